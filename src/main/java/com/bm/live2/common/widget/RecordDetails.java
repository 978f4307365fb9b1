/*
 * A collapsible panel that inflates its layout through the SG binding and shows a home and an away
 * MatchOutcomeChart, each with a logo. A click on the toggle text switches between collapse and
 * expand. These hide or show the logos and charts together, change the toggle's label and end
 * icon, and set or clear the container background. The two tip texts only join that hiding and
 * showing after showTip has been called; until then they keep the visibility the layout gave them.
 * Callers fill the charts and logos through the getters.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.databinding.SGBinding;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.widget.MatchOutcomeChart;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class RecordDetails extends FrameLayout {

    private final SGBinding binding;

    /**
     * Set only by showTip and never cleared here; while false, collapse and expand leave both tip
     * views alone.
     */
    private boolean tipEnabled = false;

    public RecordDetails(@NonNull Context context) {
        this(context, null);
    }

    public RecordDetails(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDetails(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SGBinding.inflate(LayoutInflater.from(context), this, true);
        // Collapsing is posted to the view's queue, so it runs after the constructor returns and
        // the panel starts collapsed; a showTip call made before it runs means the tips are hidden
        // along with the rest.
        post(this::collapse);
        binding.tvTip.setText(StringChartEncrypt.sl);
        binding.tvCollapseOrExpand.setOnClickListener(this::toggleDetails);
    }

    // 收起详情
    private void collapse() {
        binding.homeLogo.setVisibility(GONE);
        binding.awayLogo.setVisibility(GONE);
        if (tipEnabled)
            binding.tvTip.setVisibility(GONE);
        if (tipEnabled)
            binding.tvTipRight.setVisibility(GONE);
        binding.homeDetails.setVisibility(GONE);
        binding.awayDetails.setVisibility(GONE);
        binding.container.setBackground(null);
        binding.tvCollapseOrExpand.setText("展开");
        // The end drawable and the label show which action the next click will perform.
        binding.tvCollapseOrExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.h_kj, 0);
    }

    // 展开详情
    private void expand() {
        binding.homeLogo.setVisibility(VISIBLE);
        binding.awayLogo.setVisibility(VISIBLE);
        if (tipEnabled)
            binding.tvTip.setVisibility(VISIBLE);
        if (tipEnabled)
            binding.tvTipRight.setVisibility(VISIBLE);
        binding.homeDetails.setVisibility(VISIBLE);
        binding.awayDetails.setVisibility(VISIBLE);
        // Charts are invalidated so they redraw now that they are visible again.
        binding.homeDetails.invalidate();
        binding.awayDetails.invalidate();
        // Resolved through the skin resources with the application context, so the background
        // matches the skin active at the moment of expanding.
        binding.container.setBackground(SkinCompatResources.getDrawable(AppUtils.getAppContext(), R.drawable.h_h));
        binding.tvCollapseOrExpand.setText("收起");
        binding.tvCollapseOrExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
             R.drawable.h_ad, 0);
    }

    private void toggleDetails(View v) {
        // The home logo's visibility serves as the expanded flag: collapse sets it GONE and expand
        // sets it VISIBLE, so no separate state is kept.
        if (binding.homeLogo.getVisibility() == VISIBLE) { // 如果展开了 就收起
            collapse();
        } else { // 否则就展开
            expand();
        }
    }

    /**
     * Applies the same icon at the same position in both charts, so home and away always match
     * there.
     */
    public void setChartDrawable(int position, @DrawableRes int drawable) {
        binding.homeDetails.setIconDrawable(position, drawable);
        binding.awayDetails.setIconDrawable(position, drawable);
    }

    /**
     * Besides showing both tips now, turns on tipEnabled so later toggles hide and show them too.
     */
    public void showTip() {
        tipEnabled = true;
        binding.tvTip.setVisibility(VISIBLE);
        binding.tvTipRight.setVisibility(VISIBLE);
    }

    public MatchOutcomeChart getAwayChat() {
        return binding.awayDetails;
    }

    public ImageView getAwayLogo() {
        return binding.awayLogo;
    }

    public MatchOutcomeChart getHomeChat() {
        return binding.homeDetails;
    }

    public ImageView getHomeLogo() {
        return binding.homeLogo;
    }

    public void setTipText(CharSequence tips) {
        binding.tvTipRight.setText(tips);
    }
}
