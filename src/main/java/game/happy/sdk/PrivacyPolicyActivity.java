/*
 * Shows the privacy policy from the app's assets in a WebView and records the user's consent. On
 * first run, the agree button and the exit dialog's "同意" option both call agreeAndContinue, which
 * stores "isagree" and returns to FirstActivity. Once consent is stored, the agree button is
 * hidden and exit simply closes the screen. SDKHelper uses this mode when it opens the screen
 * again from the float menu.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.elvilia.a4399sdkhelper.R;

import java.io.IOException;

/**
 * 用户隐私协议
 */

public class PrivacyPolicyActivity extends Activity {
    private Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WebView webView=findViewById(R.id.webview);
        Button exit=findViewById(R.id.btn_exit);
        Button agree=findViewById(R.id.btn_agree);
        // This is the default page if listing fails or nothing matches. Each listed file named
        // index.html, index.htm, yinsi.htm or yinsi.html replaces url, so when several exist the
        // last one in listing order wins. For example, a listing [index.html, yinsi.htm] loads
        // yinsi.htm.
        String url="file:///android_asset/web/yinsi.htm";
        try{
            String[] files=this.getAssets().list("web");
            for (int i = 0; i <files.length ; i++) {
                String file = files[i];
                if (file.equals("index.html") || file.equals("index.htm") || file.equals("yinsi.htm") || file.equals("yinsi.html")){
                    url = "file:///android_asset/web/" + file;
                }
                Log.e("app", "" + file + "::ddddd");
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        webView.loadUrl(url);
        mActivity = this;
        SharedPreferences preferences = getSharedPreferences("agree", MODE_PRIVATE);
        // Captured once at creation and declared final because the exit listener reads this copy.
        final boolean isagree = preferences.getBoolean("isagree", false);
        //判断是否同意过用户协议
        if(isagree){
            agree.setVisibility(View.GONE);
        }else{
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeAndContinue();
                }
            });
        }
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isagree) {
                    mActivity.finish();
                }else{
                    AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
                    builder.setMessage("不同意无法进入游戏");
                    builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeAndContinue();
                        }
                    });
                    builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    });
                    builder.create().show();
                }
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void agreeAndContinue() {
        SharedPreferences preferences = getSharedPreferences("agree", MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before FirstActivity starts and reads
        // it again. FirstActivity will then go past this screen.
        preferences.edit().putBoolean("isagree", true).commit();
        Intent intent=new Intent(PrivacyPolicyActivity.this,FirstActivity.class);
        startActivity(intent);
        finish();
    }
}
