/*
 * A text tab that switches its text color and bottom drawable between a selected and an unselected
 * look. Both looks are loaded through SkinCompatResources, so they follow the active skin.
 */
package com.bm.live2.circle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.information.R;
import com.bm.live2.widget.PowerTextView;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * Description : Tab选项卡
 */
public class CircleTabView extends PowerTextView {

    public CircleTabView(@NonNull Context context) {
        this(context, null);
    }

    public CircleTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every instance starts with the unselected color and
     * drawable before any setSelected call.
     */
    public CircleTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF));
        setDrawableBottom(SkinCompatResources.getDrawable(getContext(), R.drawable.h_rs));
    }

    @Override
    public void setSelected(boolean selected) {
        // The base state is set first. Each branch then sets both color and drawable, so switching
        // back fully restores the unselected look.
        super.setSelected(selected);
        if (selected) {
            setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
            setDrawableBottom(SkinCompatResources.getDrawable(getContext(), R.drawable.h_re));
        } else {
            setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF));
            setDrawableBottom(SkinCompatResources.getDrawable(getContext(), R.drawable.h_rs));
        }
    }
}
