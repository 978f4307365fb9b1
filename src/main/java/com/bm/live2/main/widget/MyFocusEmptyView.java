/*
 * Empty state for the followed list. It can show a tip with an optional icon, or a login prompt
 * whose link opens the login screen through ARouter. Two layout modes set the content height and
 * background, and also decide whether setTip adds the icon. So setFullLayout or setCompactLayout
 * should come before setTip.
 */
package com.bm.live2.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.main.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 关注列表为空时显示的视图
 */
public class MyFocusEmptyView extends FrameLayout {

    private View contentView;

    private TextView tipText;

    private TextView loginText;

    /**
     * Written only by the two layout methods and read only by setTip; showLoginTip ignores it.
     */
    private boolean compact;

    public MyFocusEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public MyFocusEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFocusEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated against this parent so the root gets FrameLayout params, but attached by the
        // explicit addView below.
        contentView = LayoutInflater.from(context).inflate(R.layout.m_t, this, false);
        addView(contentView);
        tipText = contentView.findViewById(R.id.tvTip);
        loginText = contentView.findViewById(R.id.tvLogin);
        loginText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this view must be created with an Activity
                // context. Request code 3000 lets that Activity's onActivityResult pick out the
                // login result.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) getContext(), 3000);
            }
        });
    }

    public void setTip(String tip) {
        tipText.setText(tip);
        // Hides the login link that showLoginTip may have shown earlier.
        loginText.setVisibility(View.GONE);
        if (compact) {
            tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, SkinCompatResources.getDrawable(getContext(), R.drawable.o_o5), null, null);
        }
    }

    public void setFullLayout() {
        compact = false;
        // Edits the height of the existing params object in place; the new height shows up on the
        // next layout pass.
        contentView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_237);
        contentView.setBackgroundResource(R.drawable.h_sr);
    }

    public void setCompactLayout() {
        compact = true;
        contentView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_80);
        contentView.setBackgroundResource(R.drawable.h_so);
    }

    public void showLoginTip() {
        tipText.setText("还没有关注，请先");
        loginText.setVisibility(View.VISIBLE);
        // The icon is cleared in both layout modes.
        tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }
}
