// Stand-in for the operate center (the channel's login SDK, which can't be had here): nobody signs in.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    boolean debugEnabled;
    String gameKey;
    int orientation;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
