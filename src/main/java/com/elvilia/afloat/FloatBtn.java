package com.elvilia.afloat;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

/**
 * A small button floating over the activity's content. A tap opens a menu of 客服, 隐私 and
 * 更多游戏, each reported to the Listener.
 */
public class FloatBtn {
    private static FloatBtn floatBtn;
    private Activity mActivity;
    private Button button;
    private float positionPercent = 0.3f;

    public static synchronized FloatBtn getInstance(){
        if (floatBtn==null) floatBtn=new FloatBtn();
        return floatBtn;
    }

    /**
     * Adds the button, hidden until show. Each flag that is true hides one menu entry, in the
     * Listener's order: more games, privacy, customer service.
     */
    public void init(Activity activity, final boolean hideMoreGame, final boolean hideYinSi, final boolean hideKeFu, final Listener listener){
        mActivity=activity;
        button=new Button(activity);
        button.setText("菜单");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#FF6F00"));
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu=new PopupMenu(mActivity, button);
                if (!hideKeFu) menu.getMenu().add(0, 0, 0, "客服");
                if (!hideYinSi) menu.getMenu().add(0, 1, 1, "隐私");
                if (!hideMoreGame) menu.getMenu().add(0, 2, 2, "更多游戏");
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId()==0) listener.onClickKeFu();
                        else if (item.getItemId()==1) listener.onClickYinSi();
                        else listener.onClickMoreGame();
                        return true;
                    }
                });
                menu.show();
            }
        });
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setFloatViewPosition(positionPercent);
    }

    /**
     * Does nothing before init.
     */
    public void show(){
        if (button!=null) button.setVisibility(View.VISIBLE);
    }

    /**
     * The button's top as this fraction of the screen's height. Kept for init when called before.
     */
    public void setFloatViewPosition(float percent){
        positionPercent=percent;
        if (button!=null) {
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) button.getLayoutParams();
            params.topMargin=Math.round(mActivity.getResources().getDisplayMetrics().heightPixels*percent);
            button.setLayoutParams(params);
        }
    }
}
