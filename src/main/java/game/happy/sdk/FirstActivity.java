/*
 * Acts as the entry gate: onCreate checks the "isagree" flag in the "agree" preferences and, if it
 * is unset, hands off to PrivacyPolicyActivity and finishes. Otherwise it shows the drawable from
 * MainApplication.getJianKangZhongGao when that is non-null, then posts a delayed message whose
 * handler starts the runtime permission request. Whether permissions are granted or denied,
 * startGameActivity initialises the application's SDKs, opens SplashActivity and finishes this
 * activity. onDestroy clears the pending message, so a destroyed activity does not start the
 * request.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvilia.a4399sdkhelper.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class FirstActivity extends Activity {
    private static Activity mActivity;
    private RelativeLayout rootView;
    private Handler permissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity= this;
        setContentView(R.layout.activity_first);
        final ImageView iv = findViewById(R.id.iv);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Drawable drawable = MainApplication.application.getJianKangZhongGao();
        // Delay before the permission request: 100 ms when there is no image, raised to 3000 ms
        // when a drawable is shown so that it stays on screen for three seconds.
        int delay = 100;
        if (drawable != null){
            iv.setImageDrawable(drawable);
            delay = 3000;
        }
        Log.e("VivoAd", "onCreate");
        rootView=findViewById(R.id.root);
        // PrivacyPolicyActivity.agreeAndContinue writes this same "agree"/"isagree" pair. A
        // missing key reads as false, so a first launch always goes to the policy screen.
        SharedPreferences preferences = getSharedPreferences("agree", MODE_PRIVATE);
        boolean isagree = preferences.getBoolean("isagree", false);
        //判断是否同意过用户协议
        if(!isagree){
            Intent intent=new Intent(this,PrivacyPolicyActivity.class);
            startActivity(intent);
            // Returning here skips the handler setup, so permissionHandler stays null on this
            // path.
            finish();
            return;
        }
        // The handler ignores the message, so only the delay matters. onDestroy cancels it.
        permissionHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                requestPermission();
            }
        };
        permissionHandler.sendEmptyMessageDelayed(1, delay);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early to the policy screen.
        if (permissionHandler != null) {
            permissionHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    //动态权限
    private void requestPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.READ_PHONE_STATE, Permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.e("ryw", "用户授权");
                        startGameActivity();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startGameActivity();
                    }
                })
                .start();
    }

    /**
     * SDK initialisation happens here, after the permission flow has finished and before
     * SplashActivity is started.
     */
    private void startGameActivity() {
        Log.e("VivoAd", "startGameActivity");
        Log.e("VivoAd", "startGameActivity");
        Log.e("VivoAd", "startGameActivity");
        MainApplication.application.initSDK();
        toGameActivity();
    }

    private void toGameActivity(){
        Log.e("VivoAd", "直接跳转1111111111");
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    /**
     * A dialog that cannot be cancelled, so the user has to choose a button: "继续" resumes the
     * pending request through executor.execute, and "取消" calls executor.cancel.
     */
    final class RuntimeRationale implements Rationale<List<String>> {

        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            String message = "为保证游戏正常运行请授权";
            new AlertDialog.Builder(context).setCancelable(false)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.execute();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.cancel();
                        }
                    })
                    .show();
        }
    }

    private Handler timeOutHandler = new Handler() {
        public void handleMessage(Message msg) {
            toGameActivity();
        }
    };
}
