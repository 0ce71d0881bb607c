// Stand-in for AndPermission (a runtime-permission library that is not served here).
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * Explains a request that the user refused before; the executor then asks again or gives up.
 */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
