// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.player.AbstractPlayer): the playback engine
// a DKVideoView drives.
package com.dueeeke.videoplayer.player;

import java.util.Map;

/**
 * Unlike DKVideoPlayer's AbstractPlayer, this declares no surface, display, speed or option
 * methods, so a player here is never given a surface.
 */
public abstract class AbstractPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setVolume(float left, float right);

    public abstract void setLooping(boolean looping);

    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }
}
