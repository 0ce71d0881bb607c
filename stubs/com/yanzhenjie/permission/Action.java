// Stand-in for AndPermission (a runtime-permission library that is not served here).
package com.yanzhenjie.permission;

/**
 * The outcome of a permission request: called with the permissions that it is about.
 */
public interface Action<T> {
    void onAction(T data);
}
