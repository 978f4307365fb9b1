/*
 * A frame that inflates an avatar image and an overlay image whose drawable is a frame animation.
 * It loads the avatar resized to a square, and it can stop that animation. As a skin-aware view,
 * once inflated it stops the animation each time a skin is applied. stopAnimation also hides the
 * overlay and clears the animating flag.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

public class ScoreAnchorView extends FrameLayout implements SkinCompatSupportable {
    private ImageView animView, anchorView;
    private int anchorSize;
    private boolean animating = false;
    private AnimationDrawable animation;

    public ScoreAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.b_o, this, true);

        animView = findViewById(R.id.iv_anim);
        anchorView = findViewById(R.id.iv_anchor);

        // In the layout editor a fixed 48 px replaces the app dimension lookup.
        anchorSize = isInEditMode() ? 48 : (int) AppUtils.getDimension2(R.dimen.dp_18);
        // The cast requires the layout to give iv_anim an animation-list drawable; any other
        // drawable type throws ClassCastException here.
        animation = (AnimationDrawable) animView.getDrawable();
    }

    /**
     * 切换皮肤时停止动画
     */
    @Override
    public void applySkin() {
        // Both branches end in stopAnimation, so in either mode the animation is stopped and the
        // overlay hidden.
        if (animView != null) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                stopAnimation(false);
            } else {
                stopAnimation(animating);
            }
        }
    }

    // 设置主播头像
    public void setAnchor(String anchorAvator) {
        // Requests the avatar at anchorSize by anchorSize pixels, with the loader's default
        // placeholder.
        ImgLoadUtil.loadResizedWithDefaultHolder(getContext(), anchorAvator, anchorView, anchorSize, anchorSize);
    }

    public void setAnchor2(int resId) {
        anchorView.setImageResource(resId);
    }

    /**
     * Stops the frame animation when one was found and makes the overlay INVISIBLE, so it keeps
     * its layout space.
     */
    public void stopAnimation(boolean animation) {
        animating = false;
        if (this.animation != null) {
            this.animation.stop();
        }
        animView.setVisibility(View.INVISIBLE);
    }
}
