// Stand-in for the game's own activity (the game engine can't be had here): it does what a game
// does with the helper, and no more.
package com.bratabex.android;

import android.app.Activity;
import android.os.Bundle;

import game.happy.sdk.SDKHelper;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKHelper.getInstance().setCanShowFloatIcon(true);
        SDKHelper.getInstance().initSDKHelper(this, null);
    }
}
