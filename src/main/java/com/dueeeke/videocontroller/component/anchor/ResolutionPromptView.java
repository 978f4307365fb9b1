/*
 * Shows a short label naming the resolution being switched to. show(String) makes it visible and
 * sets the text, mapping the auto value to the suited-quality label. It is hidden by hide() or
 * when the play state becomes 3. The interface's show/hide with an animation and its other
 * callbacks do nothing, so the controller cannot show this label by itself.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videocontroller.constant.PlayerConstant;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class ResolutionPromptView extends FrameLayout implements IControlComponent {
    private TextView resolutionNameTv;

    public ResolutionPromptView(@NonNull Context context) {
        this(context, null);
    }

    public ResolutionPromptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Starts GONE until show(String) is called.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.l_r, this, true);
        resolutionNameTv = findViewById(R.id.tv_controller_resolution_name);
    }


    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void adjustView(int mOrientation, int mMarginRight) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 3: playing
        if (playState == 3) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void show(Animation anim) {

    }

    @Override
    public void hide(Animation anim) {

    }

    public void show(String resolutionName) {
        setVisibility(VISIBLE);
        if (resolutionNameTv != null) {
            // The auto value is shown as the suited-quality text instead of its raw name.
            if (PlayerConstant.Auto.equals(resolutionName)) {
                resolutionName = PlayerConstant.Suit_Quality;
            }
            resolutionNameTv.setText(resolutionName);
        }
    }
}
