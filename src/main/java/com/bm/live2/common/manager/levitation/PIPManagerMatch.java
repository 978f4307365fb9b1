/*
 * Runs a floating window for match content that is shared for the whole process. The window holds
 * either a DKVideoView player or a MatchWebView page, each stored by key as a weak reference in
 * its own map. showPlayer and showWebView move the view into the window, stretch it to fill the
 * window and mark the manager active. A second show is ignored until close runs. close hides the
 * window and removes whatever the current key maps to; on destroy it releases the player and drops
 * the map entries. A VideoObserver registered in the constructor dismisses the window when any
 * other video starts.
 */
package com.bm.live2.common.manager.levitation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.webview.MatchWebView;
import com.bm.live2.window.FloatView;
import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.dueeeke.videoplayer.player.DKVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PIPManagerMatch {
    /**
     * Volatile so that getInstance's double-checked locking hands every thread a fully built
     * manager.
     */
    private static volatile PIPManagerMatch instance;
    private final FloatView floatView;
    /**
     * Players and web pages share keys, so one key may name a player, a page or both; close checks
     * both maps.
     */
    private final Map<String, WeakReference<DKVideoView>> playerMap = new HashMap<>();
    private final Map<String, WeakReference<MatchWebView>> webViewMap = new HashMap<>();
    private String currentKey;
    private boolean active;

    private final VideoObserver<View> videoObserver;

    public static PIPManagerMatch getInstance() {
        if (instance == null) {
            synchronized (PIPManagerMatch.class) {
                if (instance == null) {
                    instance = new PIPManagerMatch();
                }
            }
        }
        return instance;
    }

    /**
     * Null players are skipped, and release errors are printed instead of thrown, so close can
     * still finish.
     */
    private void releasePlayer(DKVideoView player) {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needed before addView, since Android throws if a view that still has a parent is added
     * elsewhere.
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
     * Returns early when nothing is showing. The player is released only when destroying. The web
     * view is removed from the window and forgotten, but never released here. With isDestroy
     * false, both stay in their maps for later lookup.
     */
    public void close(boolean isDestroy) {
        if (!active) {
            return;
        }
        floatView.hideWindow();
        DKVideoView player = getPlayer(currentKey);
        if (player != null) {
            floatView.removeView(player);
            if (isDestroy) {
                releasePlayer(player);
                playerMap.remove(currentKey);
            }
        }
        MatchWebView webView = getWebView(currentKey);
        if (webView != null) {
            floatView.removeView(webView);
            if (isDestroy) {
                webViewMap.remove(currentKey);
            }
        }
        currentKey = "";
        active = false;
    }

    public MatchWebView getWebView(String key) {
        WeakReference<MatchWebView> reference = webViewMap.get(key);
        if (reference != null) {
            return reference.get();
        } else {
            return null;
        }
    }

    /**
     * 私有构造方法
     */
    private PIPManagerMatch() {
        // The window's movement bounds: screen width minus the window width, and screen height
        // minus twice the window height. For a 1080-wide screen and a width of 300, x may reach
        // 780.
        int XScreenMax = ScreenUtils.getScreenWidth() - FloatView.WIDTH;
        int YScreenMax = ScreenUtils.getScreenHeight(AppUtils.getApplication()) - FloatView.HEIGHT * 2;
        floatView = new FloatView(AppUtils.getApplication(), XScreenMax, YScreenMax);

        videoObserver = new VideoObserver<View>() {

            @Override
            public void onStart(View videoView) {
                // Only the floating player starting again is ignored. Any other video start
                // dismisses the window, and dismiss does nothing when nothing is active.
                DKVideoView player = getPlayer(currentKey);
                if (player != null && player == videoView) {
                    return;
                }
                dismiss();
            }
        };


        VideoPlayObservable.register(videoObserver);
    }

    public DKVideoView getPlayer(String key) {
        WeakReference<DKVideoView> reference = playerMap.get(key);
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
     * Ignored while anything is already floating. Auto-rotation, the back button and the signal
     * view are switched off first, so the page fits the small window.
     */
    public void showWebView(String key, MatchWebView matchWebView) {
        if (active) {
            return;
        }

        matchWebView.setAutoRotate(false, null);
        detachFromParent(matchWebView);
        matchWebView.hideBackButton();
        matchWebView.setSignalVisible(false);
        floatView.addView(matchWebView);
        // Only FrameLayout params are stretched to MATCH_PARENT in both directions. Other types
        // keep their size. Setting the params again makes the view lay itself out with the new
        // size.
        ViewGroup.LayoutParams layoutParams = matchWebView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParameter = (FrameLayout.LayoutParams)layoutParams;
            if (layoutParameter == null) {
                layoutParameter = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            matchWebView.setLayoutParams(layoutParameter);
        }

        floatView.showWindow();
        webViewMap.put(key, new WeakReference<>(matchWebView));
        currentKey = key;
        active = true;
    }

    /**
     * Ignored while active. The same move-and-stretch steps as showWebView follow, but without the
     * page-specific settings.
     */
    public void showPlayer(String key, DKVideoView dkVideoView) {
        if (active) {
            return;
        }
        detachFromParent(dkVideoView);
        floatView.addView(dkVideoView);
        ViewGroup.LayoutParams layoutParams = dkVideoView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParameter = (FrameLayout.LayoutParams)layoutParams;
            if (layoutParameter == null) {
                layoutParameter = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dkVideoView.setLayoutParams(layoutParameter);
        }

        floatView.showWindow();
        playerMap.put(key, new WeakReference<>(dkVideoView));
        // Playback is resumed once the player is inside the window, so it keeps playing after the
        // move.
        dkVideoView.resume();
        currentKey = key;
        active = true;
    }
}
