/*
 * Compound label view inflated from a layout with one icon and one text; setLabel copies a
 * MaterialLabel's background drawable, text color and name into them.
 */
package com.bm.live2.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.material.entity.MaterialLabel;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

public class MaterialLabelView extends SkinCompatFrameLayout {

    private TextView text;
    private ImageView icon;

    public MaterialLabelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated straight into this view, so the findViewById calls that follow can find the
        // icon and text children.
        LayoutInflater.from(context).inflate(R.layout.j_i, this, true);
        text = findViewById(R.id.tv_id);
        icon = findViewById(R.id.iv_id);
    }


    /**
     * A null label changes nothing. The drawable is resolved through SkinCompatResources with the
     * label's resource id. If a step throws, the exception is printed and the remaining steps are
     * skipped, so a failed drawable lookup leaves the old color and name in place.
     */
    public void setLabel(MaterialLabel label) {
        if (label != null) {
            try {
                icon.setImageDrawable(SkinCompatResources.getDrawable(icon.getContext(), label.getBgResId()));
                text.setTextColor(label.getColor());
                text.setText(label.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
