/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both methods build the key from the UTF-8 bytes of the key string and use the
 * shared static iv. Text encrypted here therefore decrypts only with the same key and the same iv
 * contents.
 */
package com.priterio.pyxis;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * 16 bytes, one AES block, as CBC needs; it is public and mutable, and any change affects both
     * methods.
     */
    public static byte[] iv = new byte[16];

    public static String encrypt(String str, String key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decText = str.getBytes("UTF-8");
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        // AES accepts only 16, 24 or 32 key bytes; any other UTF-8 length makes init throw
        // InvalidKeyException.
        SecretKeySpec newKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivspec);

        // Padding always adds 1 to 16 bytes: 5 input bytes give 16 ciphertext bytes, and 16 give
        // 32.
        byte[] encrypted = cipher.doFinal(decText);

        // Base64.DEFAULT wraps long output and ends it with a newline; decode accepts that form.
        String enc = Base64.encodeToString(encrypted, Base64.DEFAULT);
        return enc;
    }

    public static String decrypt(String encstr, String key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encText = Base64.decode(encstr, Base64.DEFAULT);
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        SecretKeySpec newKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, newKey, ivspec);

        // A wrong key or altered data usually fails the padding check with BadPaddingException.
        byte[] decrypted = cipher.doFinal(encText);
        return new String(decrypted, "UTF-8");
    }
}
