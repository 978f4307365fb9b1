/*
 * Inflates a bound layout as its own content and exposes the bound rate bars and text views
 * through getters, so callers set text and rates directly on those views.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.databinding.SRBinding;

/**
 * 显示index页面的积分布局
 */
public class PointsView extends ConstraintLayout {
    private final SRBinding binding;

    public PointsView(@NonNull Context context) {
        this(context, null);
    }

    public RateBarView getAwayRateBar() {
        return binding.awayRate;
    }

    public RateBarView getHomeRateBar() {
        return binding.homeRate;
    }

    public TextView getTvAway() {
        return binding.tvAwayNum;
    }

    public TextView getTvDuplicateSeqLeft() {
        return binding.tvDuplicateSeqLeft;
    }

    public TextView getTvDuplicateSeqRight() {
        return binding.tvDuplicateSeqRight;
    }

    public TextView getTvHome() {
        return binding.tvHomeNum;
    }


    public TextView getTvName() {
        return binding.tvName;
    }

    public PointsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view puts the layout's views inside the ConstraintLayout; the binding
        // field is final and set only here, so every getter relies on this inflate.
        binding = SRBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PointsView);
        String title = ta.getString(R.styleable.PointsView_title);
        // A missing or empty title attribute keeps whatever text the layout already gives tvName.
        if (!TextUtils.isEmpty(title)) {
            binding.tvName.setText(title);
        }
        ta.recycle();

    }
}
