// Stand-in for DKVideoPlayer's observer (com.dueeeke.videoplayer.observable.VideoObserver): hears
// a player start, a definition change and a mute change. Every method does nothing by default.
package com.dueeeke.videoplayer.observable;

public class VideoObserver<T> {
    public void onStart(T videoView) {
    }

    public void onDefinitionChange(String definition) {
    }

    public void onMute(boolean mute) {
    }
}
