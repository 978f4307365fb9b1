/*
 * A frame that inflates a circular avatar, a circular border and an animation image. It loads the
 * avatar as a square whose size comes from a dimension resource. Callers can show or hide the
 * border.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;

public class ScoreDetailAnchorView extends FrameLayout {
    private ImageView animView;
    private STCircleImageView anchorView, borderView;
    private int anchorSize;
    private AnimationDrawable animation;

    public ScoreDetailAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.b_r, this, true);

        animView = findViewById(R.id.iv_anim);
        anchorView = findViewById(R.id.iv_anchor);
        borderView = findViewById(R.id.tv_border);
        // Read once at construction; every avatar load uses this square size.
        anchorSize = (int) AppUtils.getDimension2(R.dimen.dp_38);
        // The cast requires iv_anim in this layout to hold an animation-list drawable.
        animation = (AnimationDrawable) animView.getDrawable();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden border gives up its space in the frame.
     */
    public void setBorderVisible(boolean used) {
        borderView.setVisibility(used ? VISIBLE : GONE);
    }

    /**
     * Loads the given string into the circular avatar at anchorSize square, with the loader's
     * default placeholder.
     */
    public void setAnchor(String anchorAvator) {
        ImgLoadUtil.loadResizedWithDefaultHolder(getContext(), anchorAvator, anchorView, anchorSize, anchorSize);
    }
}
