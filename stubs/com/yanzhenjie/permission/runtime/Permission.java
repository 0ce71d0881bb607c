// Stand-in for AndPermission (a runtime-permission library that is not served here).
package com.yanzhenjie.permission.runtime;

import android.Manifest;

/**
 * The runtime permissions that the app asks for.
 */
public final class Permission {
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }
}
