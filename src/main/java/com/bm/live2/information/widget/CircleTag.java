/*
 * Compound view that inflates a small layout holding a logo image and a name label, and shows a
 * circle's name and its logo loaded from a URL.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.utils.ImgLoadUtil;

public class CircleTag extends LinearLayout {

    public CircleTag(Context context) {
        this(context, null);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the layout is inflated exactly once on each creation path.
     */
    public CircleTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ImageView logoView;
    private TextView nameView;

    private void initView() {
        // Inflates into this view itself. setCircleInfo depends on ivCircleLogo and tvCircleName
        // existing in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.b_e, this);
        logoView = findViewById(R.id.ivCircleLogo);
        nameView = findViewById(R.id.tvCircleName);
    }

    public void setCircleInfo(String name, String logo) {
        nameView.setText(name);
        // Loads the logo through ImgLoadUtil, which shows a placeholder image.
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), logo, logoView);
    }
}
