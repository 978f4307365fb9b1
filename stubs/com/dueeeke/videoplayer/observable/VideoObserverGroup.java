// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.observable): an observer that hands each
// event on to the observers registered with it.
package com.dueeeke.videoplayer.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoObserverGroup<T> extends VideoObserver<T> {
    private final List<VideoObserver<T>> observers = new CopyOnWriteArrayList<>();

    public void register(VideoObserver<T> observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void unregister(VideoObserver<T> observer) {
        observers.remove(observer);
    }

    public void clear() {
        observers.clear();
    }

    @Override
    public void onStart(T videoView) {
        for (VideoObserver<T> o : observers) o.onStart(videoView);
    }

    @Override
    public void onDefinitionChange(String definition) {
        for (VideoObserver<T> o : observers) o.onDefinitionChange(definition);
    }

    @Override
    public void onMute(boolean mute) {
        for (VideoObserver<T> o : observers) o.onMute(mute);
    }
}
