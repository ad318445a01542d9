package com.priterio.pyxis.platformlib;

import android.content.Context;
import android.text.TextUtils;

import com.priterio.pyxis.platformlib.info.StorageUtil;

/**
 * The signed-in state as the game and the platform ask for it: a user number stored by a sign-in.
 */
public class PAUser {

    /**
     * A context, when given, sets up the storage first (the game asks before the platform has
     * started). Without one, the storage the platform set up is read.
     */
    public static boolean isSignedIn(Context context) {
        if (context != null) {
            StorageUtil.initStorage(context);
        } else if (StorageUtil.cacheDir == null) {
            return false;
        }
        return !TextUtils.isEmpty(StorageUtil.getUserNo());
    }
}
