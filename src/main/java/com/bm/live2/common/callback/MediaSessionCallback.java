/*
 * Base MediaSessionCompat callback that turns play and pause commands into a single
 * onPlayStateChanged(boolean) hook for subclasses. Each override first calls the superclass; stop,
 * skip, seek and prepare then only log an error-level line tagged with the runtime subclass's
 * simple name, while the media-id, search and custom-action handlers add nothing beyond super.
 */
package com.bm.live2.common.callback;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

public abstract class MediaSessionCallback extends MediaSessionCompat.Callback {

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        super.onPlayFromMediaId(mediaId, extras);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        super.onPlayFromSearch(query, extras);
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        super.onCustomAction(action, extras);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause(); onPlay mirrors this with true.
        onPlayStateChanged(false);
    }

    @Override
    public void onPlay() {
        super.onPlay();
        onPlayStateChanged(true);
    }

    public abstract void onPlayStateChanged(boolean isPlay);

    @Override
    public void onStop() {
        super.onStop();
        // getClass() resolves to the concrete subclass, so the tag names it rather than this base
        // class.
        Log.e(getClass().getSimpleName(), "onStop");
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        Log.e(getClass().getSimpleName(), "onSkipToNext");
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        Log.e(getClass().getSimpleName(), "onSkipToPrevious");
    }

    @Override
    public void onSeekTo(long pos) {
        super.onSeekTo(pos);
        Log.e(getClass().getSimpleName(), "onSeekTo");
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        Log.e(getClass().getSimpleName(), "onPrepare");
    }
}
