// Stand-in for AndPermission (a runtime-permission library that is not served here).
package com.yanzhenjie.permission;

/**
 * Handed to a Rationale: execute asks Android, cancel ends the request as denied.
 */
public interface RequestExecutor {
    void execute();

    void cancel();
}
