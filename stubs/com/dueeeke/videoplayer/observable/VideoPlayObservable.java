// Stand-in for DKVideoPlayer's global play observable
// (com.dueeeke.videoplayer.observable.VideoPlayObservable): every DKVideoView that starts playing
// is announced to the observers registered here.
package com.dueeeke.videoplayer.observable;

import android.view.View;

public class VideoPlayObservable {
    private static final VideoObserverGroup<View> GROUP = new VideoObserverGroup<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void register(VideoObserver observer) {
        GROUP.register(observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void unregister(VideoObserver observer) {
        GROUP.unregister(observer);
    }

    public static void notifyStart(View videoView) {
        GROUP.onStart(videoView);
    }
}
