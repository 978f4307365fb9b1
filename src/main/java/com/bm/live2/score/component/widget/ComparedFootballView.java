/*
 * Shows one statistic as a label between two side names, above a horizontal ProgressBar whose fill
 * marks the leading side's share of the total. The constructors inflate h_sd, wrap its children in
 * a ViewHolder and add it as the only child. setData fills in the texts, chooses a progress
 * drawable by which side leads and marks the leading name as selected.
 */
package com.bm.live2.score.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class ComparedFootballView extends FrameLayout {

    private ViewHolder viewHolder;

    public ComparedFootballView(@NonNull final Context context) {
        this(context, null);
    }

    public ComparedFootballView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedFootballView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the root's own layout_ attributes are not applied; addView
        // then gives it this FrameLayout's default params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.h_sd,null);
        viewHolder = new ViewHolder(rootView);
        addView(rootView);
    }

    /**
     * The NewApi lint warning is suppressed for setProgressDrawableTiled, which exists from API
     * level 21. The drawable is swapped before setProgress in setData.
     */
    @SuppressLint("NewApi")
    public static void setProgressDrawable(@NonNull ProgressBar progressBar, @DrawableRes int drawableRes) {
        progressBar.setProgressDrawableTiled(progressBar.getResources().getDrawable(drawableRes));
    }

    public void setData(Model model) {
        // A non-null title takes priority over titleSpannable.
        viewHolder.middleText.setText(model.title == null ? model.titleSpannable : model.title);
        viewHolder.leftText.setText(model.leftName);
        viewHolder.rightText.setText(model.rightName);
        // A non-positive total shows an empty bar over a full secondary track, and neither side is
        // marked selected.
        if (model.leftValue + model.rightValue <= 0) {
            viewHolder.rightText.setSelected(false);
            viewHolder.leftText.setSelected(false);
            viewHolder.progressBar.setMax(1);
            viewHolder.progressBar.setSecondaryProgress(1);
            viewHolder.progressBar.setProgress(0);
            setProgressDrawable(viewHolder.progressBar, R.drawable.o_ud);
            return;
        }
        // Max and secondary progress both equal the total, so the secondary layer fills the whole
        // track and the primary fill shows the larger side's share. Left 3 and right 5 give max 8,
        // progress 5 and the o_ud drawable.
        viewHolder.progressBar.setMax(model.leftValue + model.rightValue);
        viewHolder.progressBar.setSecondaryProgress(model.leftValue + model.rightValue);
        // Ties take the else branch: equal values use o_ui and the left value, which fills half
        // the bar.
        if (model.rightValue > model.leftValue) {
            setProgressDrawable(viewHolder.progressBar, R.drawable.o_ud);
            viewHolder.progressBar.setProgress(model.rightValue);
        } else {
            setProgressDrawable(viewHolder.progressBar, R.drawable.o_ui);
            viewHolder.progressBar.setProgress(model.leftValue);
        }
        // On a tie neither name is selected, even though the bar uses the left side's drawable.
        viewHolder.rightText.setSelected(model.rightValue > model.leftValue);
        viewHolder.leftText.setSelected(model.rightValue < model.leftValue);
    }

    // 数据Model
    public static class Model {
        public String title;
        public SpannableString titleSpannable;
        public String leftName;
        public String rightName;
        public int leftValue;
        public int rightValue;
    }

    // 视图
    public static class ViewHolder {
        public TextView middleText;
        public TextView leftText;
        public TextView rightText;
        public ProgressBar progressBar;

        public ViewHolder(View view) {
            middleText = view.findViewById(R.id.tv_compared_middle);
            leftText = view.findViewById(R.id.tv_compared_left);
            rightText = view.findViewById(R.id.tv_compared_right);
            progressBar = view.findViewById(R.id.pb_content);
        }
    }
}
