/*
 * Shows one technical-stat comparison row: three titles, a left and right number, and two progress
 * bars filled from a TechProgressBean. The constructor inflates the layout and caches the
 * children; setProgressDetailData must come after that and copies each bean field into its view.
 * The bean's isShowLeft flag picks which bar is visible and which number gets the darker colour.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.TechProgressBean;
import com.bm.live2.score.R;

public class IndexMatchTechProgressView extends RelativeLayout {

    private ProgressBar leftProgress, rightProgress;
    private TextView topLeftTitle, topCenterTitle, topRightTitle;
    private TextView leftNum, rightNum;
    /**
     * Kept from the constructor for the resource lookups that set the number colours.
     */
    private Context context;


    public IndexMatchTechProgressView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor stores the context and inflates; the one-argument form reaches it
     * through this(context, null).
     */
    public IndexMatchTechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Clearing first keeps a single inflated child even if initView runs again.
        removeAllViews();
        // Inflated with attachToRoot false and added by hand, so the lookups below go through the
        // returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.h_s3, this, false);
        this.addView(view);

        topLeftTitle = view.findViewById(R.id.tv_top_title_left);
        topCenterTitle = view.findViewById(R.id.tv_top_title_center);
        topRightTitle = view.findViewById(R.id.tv_top_title_right);
        leftNum = view.findViewById(R.id.tv_left_num);
        rightNum = view.findViewById(R.id.tv_right_num);
        leftProgress = view.findViewById(R.id.progress_view);
        rightProgress = view.findViewById(R.id.progress_view_revert);
    }

    public void setProgressDetailData(TechProgressBean bean) {
        topLeftTitle.setText(bean.getTopLeft());
        topCenterTitle.setText(bean.getTopCenter());
        topRightTitle.setText(bean.getTopRight());
        leftNum.setText(bean.getLeft());
        rightNum.setText(bean.getRight());
        // Exactly one bar is shown: when isShowLeft is true the left bar shows and the left number
        // gets color_4a4a4a while the right gets color_FF999999; otherwise the roles swap.
        if (bean.isShowLeft()) {
            leftProgress.setVisibility(View.VISIBLE);
            rightProgress.setVisibility(View.GONE);
            leftNum.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
            rightNum.setTextColor(context.getResources().getColor(R.color.color_FF999999));
        } else {
            rightProgress.setVisibility(View.VISIBLE);
            leftProgress.setVisibility(View.GONE);
            rightNum.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
            leftNum.setTextColor(context.getResources().getColor(R.color.color_FF999999));
        }
        // Both bars get max 100 and their progress, even the hidden one, so bean progress values
        // act as percentages; getLeftProgress() of 65 fills 65 of 100.
        leftProgress.setMax(100);
        leftProgress.setProgress(bean.getLeftProgress());
        rightProgress.setMax(100);
        rightProgress.setProgress(bean.getRightProgress());
    }
}
