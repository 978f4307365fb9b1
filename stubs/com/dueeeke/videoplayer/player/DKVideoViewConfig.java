// Stand-in for DKVideoPlayer's global configuration (com.dueeeke.videoplayer.player.DKVideoViewConfig).
package com.dueeeke.videoplayer.player;

public class DKVideoViewConfig {
    public final boolean mIsEnableLog;
    public final PlayerFactory mPlayerFactory;
    public final boolean mPlayOnMobileNetwork;

    private DKVideoViewConfig(Builder b) {
        mIsEnableLog = b.logEnabled;
        mPlayerFactory = b.playerFactory;
        mPlayOnMobileNetwork = b.playOnMobileNetwork;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean logEnabled;
        private PlayerFactory playerFactory;
        private boolean playOnMobileNetwork;

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory factory) {
            playerFactory = factory;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean play) {
            playOnMobileNetwork = play;
            return this;
        }

        public DKVideoViewConfig build() {
            return new DKVideoViewConfig(this);
        }
    }
}
