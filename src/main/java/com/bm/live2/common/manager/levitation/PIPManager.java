/*
 * Shows one SuperPlayerView at a time in a floating window that is shared for the whole process.
 * The player is moved out of its old parent into the window. Players are kept by key as weak
 * references, so the map does not keep them alive. show adds a player and marks the manager
 * active. close and dismiss hide the window, take the player out and, when destroying, release it.
 * A VideoObserver registered in the constructor dismisses the floating player whenever another
 * video starts. pause and resume act only while active. destroy releases every stored player and
 * unregisters the observer.
 */
package com.bm.live2.common.manager.levitation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.window.FloatView;
import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PIPManager {
    /**
     * Volatile together with the double check in getInstance, so other threads never see a
     * half-built manager.
     */
    private static volatile PIPManager instance;
    private final FloatView floatView;
    /**
     * Weak values let a player be garbage-collected even while listed; getPlayer then returns null
     * for its key.
     */
    private final Map<String, WeakReference<SuperPlayerView>> playerMap = new HashMap<>();
    /**
     * Set to "" by close; it names the player shown while active is true.
     */
    private String currentKey;
    private boolean active;

    private final VideoObserver<View> videoObserver;

    public static PIPManager getInstance() {
        if (instance == null) {
            synchronized (PIPManager.class) {
                if (instance == null) {
                    instance = new PIPManager();
                }
            }
        }
        return instance;
    }

    /**
     * These wrappers skip null players and print any exception a player throws, so one failing
     * player cannot break a pause, resume or close.
     */
    private void pausePlayer(SuperPlayerView player) {
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resumePlayer(SuperPlayerView player) {
        if (player != null) {
            try {
                player.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void releasePlayer(SuperPlayerView player) {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A view can have only one parent, and adding one that still has a parent throws
     * IllegalStateException. This is why show calls this before addView.
     */
    private void detachFromParent(View view) {
        if (view != null) {
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                if (viewParent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) viewParent;
                    viewGroup.removeView(view);
                }
            }
        }
    }

    public void dismiss() {
        close(true);
    }

    /**
     * Does nothing unless a player is showing. With isDestroy false, the player leaves the window
     * but stays in the map, so getPlayer(key) can still return it. With true, it is released and
     * its entry removed. If the weak reference was already cleared, only the window is hidden and
     * the key reset.
     */
    public void close(boolean isDestroy) {
        if (!active) {
            return;
        }
        floatView.hideWindow();
        SuperPlayerView player = getPlayer(currentKey);
        if (player != null) {
            floatView.removeView(player);
            if (isDestroy) {
                releasePlayer(player);
                playerMap.remove(currentKey);
            }
        }
        currentKey = "";
        active = false;
    }

    /**
     * 私有构造方法
     */
    private PIPManager() {
        // Bounds for the window position. With a screen 1080 wide and a FloatView.WIDTH of 300, x
        // may reach 780. The y bound subtracts twice the window height.
        int XScreenMax = ScreenUtils.getScreenWidth() - FloatView.WIDTH;
        int YScreenMax = ScreenUtils.getScreenHeight(AppUtils.getApplication()) - FloatView.HEIGHT * 2;
        floatView = new FloatView(AppUtils.getApplication(), XScreenMax, YScreenMax);

        videoObserver = new VideoObserver<View>() {

            @Override
            public void onStart(View videoView) {
                // The floating player starting again is not a reason to close. Any other video
                // starting dismisses it, and dismiss returns at once when nothing is active.
                SuperPlayerView player = getPlayer(currentKey);
                if (player != null && player == videoView) {
                    return;
                }
                dismiss();
            }
        };


        VideoPlayObservable.register(videoObserver);
    }

    public SuperPlayerView getPlayer(String key) {
        WeakReference<SuperPlayerView> reference = playerMap.get(key);
        if (reference != null) {
            return reference.get();
        } else {
            return null;
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * 悬浮隐藏，暂停播放
     */
    public void pauseAndHide() {
        Logan.log("0xPIPManager", "pause");
        // Hides the window even when nothing is active, unlike pause, which leaves visibility
        // alone.
        floatView.setVisibility(View.INVISIBLE);
        if (active) {
            SuperPlayerView liveVideoView = getPlayer(currentKey);
            pausePlayer(liveVideoView);
        }
    }

    public void pause() {
        Logan.log("0xPIPManager", "pause");
        if (active) {
            SuperPlayerView liveVideoView = getPlayer(currentKey);
            pausePlayer(liveVideoView);
        }
    }

    public void resume() {
        Logan.log("0xPIPManager", "resume");
        // Makes the window visible in every case, but resumes a player only while one is showing.
        floatView.setVisibility(View.VISIBLE);
        if (active) {
            SuperPlayerView liveVideoView = getPlayer(currentKey);
            resumePlayer(liveVideoView);
        }
    }

    /**
     * The current player is dismissed first. Then every other live player is detached and
     * released, and every entry is removed, including those whose player was already collected.
     * Removing through the iterator avoids ConcurrentModificationException. The singleton instance
     * stays, but it no longer reacts to other videos starting.
     */
    public void destroy() {
        if (isActive()) {
            dismiss();
        }
        Iterator<Map.Entry<String, WeakReference<SuperPlayerView>>> it = playerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, WeakReference<SuperPlayerView>> next = it.next();
            if (next != null) {
                WeakReference<SuperPlayerView> reference = next.getValue();
                if (reference != null && reference.get() != null) {
                    detachFromParent(reference.get());
                    releasePlayer(reference.get());
                }
                it.remove();
            }
        }

        VideoPlayObservable.unregister(videoObserver);
    }

    /**
     * Ignored while a player is already floating; the caller's view is then left where it was.
     * Putting a key that is already stored replaces the earlier reference.
     */
    public void show(String key, SuperPlayerView superPlayerView) {
        if (active) {
            return;
        }
        detachFromParent(superPlayerView);
        floatView.addView(superPlayerView);
        floatView.showWindow();
        playerMap.put(key, new WeakReference<>(superPlayerView));
        currentKey = key;
        active = true;
    }
}
