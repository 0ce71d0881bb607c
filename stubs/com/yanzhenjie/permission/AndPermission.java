// Stand-in for AndPermission (a runtime-permission library that is not served here): a small
// working replacement with only the members that this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One runtime-permission request, built by chained calls and run by start. Granted permissions
 * go straight to onGranted. Otherwise Android is asked through Bridge, a see-through activity
 * that receives Android's answer; when a permission was refused before and a rationale is set,
 * the rationale comes first.
 */
public class AndPermission implements RequestExecutor {
    private static AndPermission pending;
    private final Activity activity;
    private String[] permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public AndPermission rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            answer();
            return;
        }
        if (rationale != null) {
            for (String permission : missing) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationale.showRationale(activity, missing, this);
                    return;
                }
            }
        }
        execute();
    }

    @Override
    public void execute() {
        pending = this;
        activity.startActivity(new Intent(activity, Bridge.class));
    }

    @Override
    public void cancel() {
        answer();
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Android's grants decide: all granted goes to onGranted, else the missing ones to onDenied. */
    private void answer() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            granted.onAction(Arrays.asList(permissions));
        } else {
            denied.onAction(missing);
        }
    }

    /**
     * Asks Android for the pending request's permissions and hands the answer back.
     */
    public static class Bridge extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(pending.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AndPermission request = pending;
            pending = null;
            finish();
            request.answer();
        }
    }
}
