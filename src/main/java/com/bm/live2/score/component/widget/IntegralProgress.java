/*
 * Renders the counts sheng, ping and fu as labelled blocks whose widths share the screen width
 * minus 32dp in proportion to the counts, with an optional remark text. Each call to setResult or
 * setWinLoseBars clears the children and inflates a fresh layout (h_q9 for three counts, h_q8 for
 * two). The view therefore holds only the latest call's content, and the two methods may be called
 * in any order. Every constructor stores the context used for the inflater and the size lookups.
 */
package com.bm.live2.score.component.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;

public class IntegralProgress extends SkinCompatLinearLayout {
    /**
     * Kept from construction for the inflater service and the screen and dp measurements; all
     * three constructors set it.
     */
    Context context;

    public IntegralProgress(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public IntegralProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IntegralProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflates h_q9 and attaches it to this view in place of the bar an earlier call drew. Lookups
     * go through rootView, which is this view.
     */
    public void setResult(int sheng, int ping, int fu, SpannableStringBuilder spanStr) {
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.h_q9, this);

        TextView shengView = rootView.findViewById(R.id.tv_sheng);
        TextView fuView = rootView.findViewById(R.id.tv_fu);
        TextView pingView = rootView.findViewById(R.id.tv_ping);
        TextView remark = rootView.findViewById(R.id.tv_remark);
        LinearLayout shengLayout = rootView.findViewById(R.id.sheng);
        LinearLayout fuLayout = rootView.findViewById(R.id.fu);

        // The labels show the raw counts; the zero substitution below changes only the widths.
        shengView.setText(sheng + "胜");
        fuView.setText(fu + "负");
        pingView.setText(ping + "平");

        remark.setText(spanStr);
        // A null spanStr hides the remark with GONE, so it takes no space.
        if (spanStr == null) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
        }
        // The blocks are sized from the screen width minus 32dp, not from this view's own measured
        // width.
        int screenWidth = DisplayUtil.getScreenWidth(context);
        int horizontalPading = DisplayUtil.dipToPx(32.0F);
        int allWidth = screenWidth - horizontalPading;
        // Each zero is raised to 1 so the divisor is never zero for non-negative counts, and every
        // block keeps some width: counts 0, 0, 0 become 1, 1, 1, and each block gets a third.
        if (sheng == 0) {
            sheng = 1;
        }
        if (fu == 0) {
            fu = 1;
        }
        if (ping == 0) {
            ping = 1;
        }
        // Multiplying before dividing keeps integer precision: allWidth 1000 with sheng 5, ping 2
        // and fu 3 gives 500 and 300. Only the sheng and fu layouts are resized here.
        int sWidth = (sheng * allWidth / (fu + ping + sheng));
        int fWidth = (allWidth * fu / (sheng + ping + fu));
        Log.d("printspf", "sWidth:" + sWidth + ",fWidth:" + fWidth + ",spf:" + sheng + "," + ping + "," + fu);

        ViewGroup.LayoutParams lp1 = shengLayout.getLayoutParams();
        lp1.width = sWidth;
        shengLayout.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = fuLayout.getLayoutParams();
        lp2.width = fWidth;
        fuLayout.setLayoutParams(lp2);
    }


    /**
     * Two-count form of setResult over h_q8, with the same reset, remark rule and zero-to-1 rule,
     * and the width split between sheng and fu only. For example, allWidth 1000 with sheng 0 and
     * fu 4 becomes 1 and 4, giving 200 and 800.
     */
    public void setWinLoseBars(int sheng,int fu,SpannableStringBuilder spanStr) {
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.h_q8, this);

        TextView shengView = rootView.findViewById(R.id.tv_sheng);
        TextView fuView = rootView.findViewById(R.id.tv_fu);
        TextView pingView = rootView.findViewById(R.id.tv_ping);
        TextView remark = rootView.findViewById(R.id.tv_remark);
        LinearLayout shengLayout = rootView.findViewById(R.id.sheng);
        LinearLayout fuLayout = rootView.findViewById(R.id.fu);

        shengView.setText(sheng + "胜");
        fuView.setText(fu + "负");

        remark.setText(spanStr);
        if (spanStr == null) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
        }
        int screenWidth = DisplayUtil.getScreenWidth(context);
        int horizontalPading = DisplayUtil.dipToPx(32.0F);
        int allWidth = screenWidth - horizontalPading;
        if (sheng == 0) {
            sheng = 1;
        }
        if (fu == 0) {
            fu = 1;
        }
        int sWidth = (sheng * allWidth / (fu + sheng));
        int fWidth = (allWidth * fu / (sheng + fu));

        ViewGroup.LayoutParams lp1 = shengLayout.getLayoutParams();
        lp1.width = sWidth;
        shengLayout.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = fuLayout.getLayoutParams();
        lp2.width = fWidth;
        fuLayout.setLayoutParams(lp2);
    }
}
