/*
 * Prepares strings for URLs, either by plain form-encoding or by AES encryption with KeyProvider's
 * key followed by form-encoding. Each method returns an empty string for empty input and for any
 * caught encoding or cipher failure, so callers cannot tell the two apart.
 */
package com.priterio.pyxis;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class UrlEncoding {

    public static class KeyProvider extends LogSettings {
        /**
         * The key's UTF-8 length must be 16, 24 or 32 bytes for AesCipher's init to succeed.
         */
        public static String getSecretKey() {
            return "PLACEHOLDER_AES_KEY_32_BYTES_XXX";
        }
    }

    public static String urlEncode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = "";
        try {
            // Form encoding turns "a b&c" into "a+b%26c".
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    public static String encryptAndEncode(String str) {
        String encoded = "";
        if (!TextUtils.isEmpty(str)) {
            try {
                String encrypted = AesCipher.encrypt(str,KeyProvider.getSecretKey());
                // The Base64 text's '+', '/', '=' and newlines become %2B, %2F, %3D and %0A.
                encoded = URLEncoder.encode(encrypted, "UTF-8");
            } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException |
                    NoSuchPaddingException | InvalidAlgorithmParameterException
                    | IllegalBlockSizeException | BadPaddingException e) {
            }
        }
        return encoded;
    }

    public static String decryptAndEncode(String str) {
        String encoded = "";
        if (!TextUtils.isEmpty(str)) {
            try {
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is
                // outside the catch list and reaches the caller; otherwise the plaintext is
                // form-encoded.
                String decrypted = AesCipher.decrypt(str,KeyProvider.getSecretKey());
                encoded = URLEncoder.encode(decrypted, "UTF-8");
            } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException |
                    NoSuchPaddingException | InvalidAlgorithmParameterException
                    | IllegalBlockSizeException | BadPaddingException e) {
            }
        }
        return encoded;
    }
}
