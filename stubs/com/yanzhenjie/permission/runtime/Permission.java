// Stand-in for AndPermission (a runtime-permission library that is not served here).
package com.yanzhenjie.permission.runtime;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions that the app asks for, and their names for a person.
 */
public final class Permission {
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }

    /**
     * Each permission's readable name, once each.
     */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = READ_PHONE_STATE.equals(permission) ? "电话"
                    : WRITE_EXTERNAL_STORAGE.equals(permission) ? "存储" : permission;
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
