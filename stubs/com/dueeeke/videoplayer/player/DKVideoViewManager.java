// Stand-in for DKVideoPlayer's manager (com.dueeeke.videoplayer.player.DKVideoViewManager): holds
// the global configuration and whether playing on a mobile network was allowed.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

import java.util.LinkedHashMap;

public class DKVideoViewManager {
    private static volatile DKVideoViewConfig sConfig;
    private static final DKVideoViewManager INSTANCE = new DKVideoViewManager();

    private boolean playOnMobileNetwork;
    private final LinkedHashMap<String, DKVideoView> mVideoViews = new LinkedHashMap<>();

    private DKVideoViewManager() {
    }

    public static DKVideoViewManager instance() {
        return INSTANCE;
    }

    public static void setConfig(DKVideoViewConfig config) {
        sConfig = config;
        if (config != null) INSTANCE.playOnMobileNetwork = config.mPlayOnMobileNetwork;
    }

    public static DKVideoViewConfig getConfig() {
        if (sConfig == null) {
            sConfig = DKVideoViewConfig.newBuilder().setPlayerFactory(IjkPlayerFactory.create()).build();
        }
        return sConfig;
    }

    /** Keeps a player under a tag. */
    public synchronized void add(DKVideoView videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public synchronized DKVideoView get(String tag) {
        return mVideoViews.get(tag);
    }

    /** Forgets the player under a tag (it is not released). */
    public synchronized void remove(String tag) {
        mVideoViews.remove(tag);
    }

    /** Releases and forgets the player under a tag. */
    public void releaseByTag(String tag) {
        DKVideoView v;
        synchronized (this) {
            v = mVideoViews.remove(tag);
        }
        if (v != null) v.release();
    }

    public boolean playOnMobileNetwork() {
        return playOnMobileNetwork;
    }

    public void setPlayOnMobileNetwork(boolean play) {
        playOnMobileNetwork = play;
    }
}
