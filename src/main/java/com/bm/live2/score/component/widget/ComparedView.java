/*
 * Shows one statistic as a centre label between two side names, above a ProgressBar filled to the
 * leading side's share of the total. The constructors inflate h_sd into a ViewHolder and add it as
 * the only child. MatchDataLayout reuses instances as list rows, so setData writes the texts, max,
 * secondary progress, progress, drawable and both selected states on both paths. That means a
 * reused row keeps nothing from its previous model.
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

public class ComparedView extends FrameLayout {

    private ViewHolder viewHolder;

    public ComparedView(@NonNull final Context context) {
        this(context, null);
    }

    public ComparedView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With a null parent the root's layout_ attributes are ignored, and addView gives it the
        // FrameLayout defaults.
        View rootView = LayoutInflater.from(context).inflate(R.layout.h_sd,null);
        viewHolder = new ViewHolder(rootView);
        addView(rootView);
    }

    /**
     * setProgressDrawableTiled exists from API level 21, and the NewApi lint warning for it is
     * suppressed here.
     */
    @SuppressLint("NewApi")
    public static void setProgressDrawable(@NonNull ProgressBar progressBar, @DrawableRes int drawableRes) {
        progressBar.setProgressDrawableTiled(progressBar.getResources().getDrawable(drawableRes));
    }

    public void setData(Model model) {
        // title is used when it is non-null; otherwise titleSpannable is shown.
        viewHolder.middleText.setText(model.title == null ? model.titleSpannable : model.title);
        viewHolder.leftText.setText(model.leftName);
        viewHolder.rightText.setText(model.rightName);
        // A non-positive total shows an empty bar over a full secondary track. This clears both
        // selected states and returns before the code below.
        if (model.leftValue + model.rightValue <= 0) {
            viewHolder.rightText.setSelected(false);
            viewHolder.leftText.setSelected(false);
            viewHolder.progressBar.setMax(1);
            viewHolder.progressBar.setSecondaryProgress(1);
            viewHolder.progressBar.setProgress(0);
            setProgressDrawable(viewHolder.progressBar, R.drawable.o_uj);
            return;
        }
        // The secondary layer spans the full total, and the primary layer shows the larger side:
        // left 2 and right 6 give max 8, progress 6 and the o_uj drawable.
        viewHolder.progressBar.setMax(model.leftValue + model.rightValue);
        viewHolder.progressBar.setSecondaryProgress(model.leftValue + model.rightValue);
        // Equal values fall to the else branch, which uses o_uh with the left value and fills half
        // the track.
        if (model.rightValue > model.leftValue) {
            setProgressDrawable(viewHolder.progressBar, R.drawable.o_uj);
            viewHolder.progressBar.setProgress(model.rightValue);
        } else {
            setProgressDrawable(viewHolder.progressBar, R.drawable.o_uh);
            viewHolder.progressBar.setProgress(model.leftValue);
        }
        // Only a strict lead selects a name, so on a tie both names stay unselected.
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
