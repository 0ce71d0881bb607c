/*
 * Shows the splash ad and then launches the game activity that MainApplication supplies. onCreate
 * drops a duplicate launcher start, keeps the screen on and asks for runtime permissions. Either
 * outcome leads through checkUpdate to loadAd, which jumps straight on in multi-window mode or
 * when there is no splash id. Otherwise loadAd shows the ad after one second, with a fallback
 * timeout. jump is guarded by hasPaused so the game starts once per visible period; onStop sets
 * the guard, and onRestart clears it and jumps.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvilia.a4399adsdk.Ad4399SDK;
import com.elvilia.a4399adsdk.SplashListener;
import com.elvilia.a4399sdkhelper.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class SplashActivity extends Activity {
    private static String TAG = "SplashActivity";
    private static final int MSG_AD_TIMEOUT = 1001;
    private static final int AD_TIMEOUT = 8000;
    private static Activity mActivity;
    private boolean hasPaused = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this is not the root of its task, a fresh launcher intent would otherwise stack a
        // second splash on an existing task, so the activity finishes instead.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                this.finish();
                return;
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SharedPreferences preferences = getSharedPreferences("agree", MODE_PRIVATE);
        boolean isagree = preferences.getBoolean("isagree", false);
        mActivity = this;
        setContentView(R.layout.activity_splash);
        ImageView iv = findViewById(R.id.ivsplash);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        rootView=findViewById(R.id.rootsplash);
        Log.e("ryw", "brand" + Build.BRAND);
        requestPermission();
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
                        checkUpdate();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        checkUpdate();
                    }
                })
                .start();
    }
    void checkUpdate(){
        loadAd();
    }

    final class RuntimeRationale implements Rationale<List<String>> {

        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            String message = "为保证游戏正常运行请授权" ;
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

    private Handler timeoutHandler = new Handler() {
        public void handleMessage(Message msg) {
            jump();
        }
    };
    /**
     * hasPaused doubles as a one-shot guard. The first caller sets it and starts the game; later
     * calls from the timeout or from toNextActivity are ignored until onRestart resets it.
     */
    private void jump() {
        if (!hasPaused) {
            hasPaused = true;
            Intent mainIntent = new Intent(this, MainApplication.application.getGameActivity());
            startActivity(mainIntent);
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        // Removing the timeout stops a jump while another activity covers this one. hasPaused also
        // blocks toNextActivity until onRestart.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    private RelativeLayout rootView;
    private Handler splashHandler;
    private void loadAd(){
        // In multi-window mode the splash is skipped and the game starts at once.
        if (isMultiWin()) {
            jump();
            return;
        }
        final String vivoAdSplashId=MainApplication.application.params.getAdSplashId();
        if (TextUtils.isEmpty(vivoAdSplashId)) {
            Log.e("VivoAd", "直接跳转");
            jump();
        }else{
            Log.e("VivoAd", "显示开屏 参数==="+vivoAdSplashId);
            // onDestroy cancels this if the user leaves before it runs.
            splashHandler = new Handler() {
                public void handleMessage(Message msg) {
                    // The timeout is AD_TIMEOUT / 2 = 8000 / 2 = 4000 ms. If showSuccess has not
                    // cleared timeoutHandler by then, jump moves on to the game. The timeout is
                    // posted before showSplash, so a callback that never arrives still ends in the
                    // game.
                    timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT / 2);
                    Ad4399SDK.getInstance().showSplash(mActivity, rootView, vivoAdSplashId, new SplashListener() {
                        @Override
                        public void showSuccess() {
                            Log.e("VivoAd", "显示开屏成功");
                            // Clears every pending message, including the timeout. From here on,
                            // only toNextActivity or onRestart leads to jump.
                            timeoutHandler.removeCallbacksAndMessages(null);
                        }

                        @Override
                        public void toNextActivity() {
                            Log.e("VivoAd", "下一个activity");
                            jump();
                        }

                    });
                }
            };
            // The ad is requested 1000 ms after permissions resolve, so the fallback fires about
            // 1000 + 4000 = 5000 ms after that point.
            splashHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private boolean isMultiWin(){
        // isInMultiWindowMode exists only from API 24 (N); older releases are treated as
        // single-window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        if (isInMultiWindowMode()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        // Null when loadAd jumped without creating the handler.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
