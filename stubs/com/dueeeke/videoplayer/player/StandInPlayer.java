// Stand-in for the DKVideoPlayer engines (IjkPlayer, ExoMediaPlayer): there is no media decoder
// here, so nothing is decoded or drawn. The engine keeps its data source and a playback clock:
// preparing answers prepared at once (duration unknown, 0), the position advances with wall time
// while playing and stays put while paused; seeking moves it.
package com.dueeeke.videoplayer.player;

import android.os.SystemClock;

import java.util.Map;

public class StandInPlayer extends AbstractPlayer {
    private String path;
    private Map<String, String> headers;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private float volumeLeft = 1f;
    private float volumeRight = 1f;
    private long basePosition;
    private long startedAt;

    @Override
    public void initPlayer() {
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
    }

    public String getDataSource() {
        return path;
    }

    @Override
    public void prepareAsync() {
        if (path == null || path.isEmpty()) {
            if (mPlayerEventListener != null) mPlayerEventListener.onError();
            return;
        }
        prepared = true;
        if (mPlayerEventListener != null) mPlayerEventListener.onPrepared();
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
    }

    @Override
    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void reset() {
        playing = false;
        prepared = false;
        basePosition = 0;
        path = null;
        headers = null;
    }

    @Override
    public void release() {
        reset();
        mPlayerEventListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        basePosition = Math.max(0, time);
        if (playing) startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return basePosition;
        return basePosition + (SystemClock.elapsedRealtime() - startedAt);
    }

    /** Unknown: nothing is decoded here. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setVolume(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
