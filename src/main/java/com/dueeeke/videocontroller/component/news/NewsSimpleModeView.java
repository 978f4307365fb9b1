/*
 * Shows a mute toggle button that keeps its icon matched to the controller's mute state. In simple
 * mode each mute change is also written to the static NewsVideoController.isMute, and 300 ms after
 * attach that stored value is applied back to the player, so players share one mute setting
 * through that field. Visibility is raised at play state 3 and player state 10 and dropped at
 * player state 11, while adjustView pads the button away from the status bar in landscape.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.observable.VideoObserver;

/**
 *
 * 简易模式下带静音按钮的控件
 */

public class NewsSimpleModeView extends FrameLayout implements IControlComponent, View.OnClickListener{

    protected ControlWrapper mControlWrapper;
    protected ImageView mMuteButton;

    public NewsSimpleModeView(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsSimpleModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsSimpleModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Called from init during construction, so an override runs before the subclass's own fields
     * are set; any layout returned must contain mute_view, otherwise the listener call in init
     * fails on null.
     */
    protected int getLayoutId(){
        return R.layout.s_d;
    }

    private void init() {


        setVisibility(VISIBLE);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mMuteButton = findViewById(R.id.mute_view);
        mMuteButton.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Reads mControlWrapper directly, so it must only run after attach; a missing key counts as
     * not simple mode.
     */
    private boolean isSimpleMode(){
        Boolean data = mControlWrapper.getData("KEY_NEWS_SIMPLE_PORTRAIT_MODE____", Boolean.class);
        return data != null && data;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        // Each attach registers a fresh observer; the icon is updated on every mute change whether
        // or not simple mode is on.
        controlWrapper.registerObsever(new VideoObserver(){
            @Override
            public void onMute(boolean mute) {
                super.onMute(mute);
                if(isSimpleMode()) {
                    // Only simple mode writes the shared static, so mute changes made outside
                    // simple mode are not carried over.
                    NewsVideoController.isMute = mute;
                }
                if(mute){
                    mMuteButton.setImageResource(R.drawable.q_z);
                }else{
                    mMuteButton.setImageResource(R.drawable.q_a);
                }
            }
        });

        // The delay is 300 ms after attach; simple mode is checked when the task runs, not when it
        // is posted, so the key may be set in between.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSimpleMode()) {
                    mControlWrapper.setMute(NewsVideoController.isMute);
                }
            }
        },300);
    }

    @Override
    public void onPlayStateChanged(int playState) {

        // Play state 3 is the only play state that changes visibility here; hiding is left to
        // player state 11.
        if(playState == 3) {
            setVisibility(VISIBLE);
            mMuteButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case 10:
                setVisibility(VISIBLE);
                break;
            case 11:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void adjustView(int currentOrientation, int statusBarHeight) {
        // Example: landscape with statusBarHeight 60 gives 60 px left padding, reverse landscape
        // gives 60 px right padding; other orientations keep the current padding.
        if(currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setPadding(0, 0, 0, 0);
            setPadding(0, 0, 0, 0);
        }else if(currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setPadding(statusBarHeight, 0, 0, 0);
            setPadding(statusBarHeight, 0, 0, 0);
        }else if(currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            setPadding(0, 0, statusBarHeight, 0);
            setPadding(0, 0, statusBarHeight, 0);
        }
    }

    @Override
    public void show(Animation visibility) {

    }

    @Override
    public void hide(Animation visibility) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mute_view) {
            // Toggles from the wrapper's current mute value rather than a local flag, so the
            // button stays correct after mute changes made elsewhere.
            mControlWrapper.setMute(!mControlWrapper.isMute());
        }
    }

}
