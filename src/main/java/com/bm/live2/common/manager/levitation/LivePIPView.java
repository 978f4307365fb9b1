/*
 * Provides the control layer of the picture-in-picture live player: it plugs into the player
 * through IControlComponent.attach and acts through the ControlWrapper it receives there. A tap on
 * the view opens the live detail page, the full-screen button opens it in full screen, the mute
 * button toggles mute on the wrapper and the close button asks PIPManager to dismiss. Opening the
 * detail page posts a LiveParams event with the anchor set through setAnchorId, at most once per 2
 * seconds. All three constructors inflate the same layout and wire the same listeners, and the
 * view ignores every playback-state callback.
 */
package com.bm.live2.common.manager.levitation;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.launcher.entity.LiveParams;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 功能描述：视频画中画View
 */
public class LivePIPView extends FrameLayout implements IControlComponent {

    private String anchorId;
    private ControlWrapper controlWrapper;

    private ImageView muteButton;
    private ImageView fullScreenButton;
    private ImageView closeButton;

    /**
     * Time of the last accepted open; it starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    public LivePIPView(@NonNull Context context) {
        super(context);
        // Inflates R.layout.g_o into this view, so the findViewById calls below find the three
        // buttons inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.g_o, this, true);//添加这个组件到当前的view中
        //初始化视图
        muteButton = findViewById(R.id.iv_float_mute);
        fullScreenButton = findViewById(R.id.iv_float_full_screen);
        closeButton = findViewById(R.id.iv_close);

        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on attach having set controlWrapper; the icon is then set from the
                // wrapper's reported state rather than flipped, so it matches the player.
                controlWrapper.setMute(!controlWrapper.isMute());
                muteButton.setSelected(controlWrapper.isMute());
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(true);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PIPManager.getInstance().dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(false);
            }
        });
    }

    /**
     * Example: a click at 10000 ms posts and records 10000; a click at 11500 is dropped (gap 1500)
     * without moving the stamp, so a click at 12100 (gap 2100) posts again.
     */
    private void openDetail(boolean fullScreen) {
        // 运用系统时间戳设置防直播间抖动功能（连按间隔在2秒以内）
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 2000) {
            return;
        } else {
            lastClickTime = currentTimeMillis;
        }
        LiveParams liveParams = new LiveParams();
        // anchorId is whatever setAnchorId last stored, and is null if it was never called.
        liveParams.setAnchorId(anchorId);
        liveParams.setOpenFullScreen(fullScreen);
        liveParams.setFrom(100);
        liveParams.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(liveParams);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        // Syncing the icon here makes its first state match the player's current mute setting.
        muteButton.setSelected(controlWrapper.isMute());
    }

    /**
     * This view does nothing on size, play state, player state, progress or lock updates, or on
     * show and hide animations.
     */
    @Override
    public void adjustView(int i, int i1) {

    }

    @Override
    public void onPlayStateChanged(int i) {

    }

    @Override
    public void onPlayerStateChanged(int i) {

    }

    @Override
    public void setProgress(int i, int i1) {

    }

    @Override
    public void onLockStateChanged(boolean b) {

    }

    @Override
    public void show(Animation showAnim) {

    }

    @Override
    public void hide(Animation rmAnim) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Same setup as the one-argument constructor: the same layout, buttons and four click
     * listeners.
     */
    public LivePIPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.g_o, this, true);//添加这个组件到当前的view中
        //初始化视图
        muteButton = findViewById(R.id.iv_float_mute);
        fullScreenButton = findViewById(R.id.iv_float_full_screen);
        closeButton = findViewById(R.id.iv_close);

        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controlWrapper.setMute(!controlWrapper.isMute());
                muteButton.setSelected(controlWrapper.isMute());
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(true);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PIPManager.getInstance().dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(false);
            }
        });
    }

    /**
     * Same setup again, with a default style attribute passed to FrameLayout.
     */
    public LivePIPView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.g_o, this, true);//添加这个组件到当前的view中
        //初始化视图
        muteButton = findViewById(R.id.iv_float_mute);
        fullScreenButton = findViewById(R.id.iv_float_full_screen);
        closeButton = findViewById(R.id.iv_close);

        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controlWrapper.setMute(!controlWrapper.isMute());
                muteButton.setSelected(controlWrapper.isMute());
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(true);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PIPManager.getInstance().dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(false);
            }
        });
    }
}
