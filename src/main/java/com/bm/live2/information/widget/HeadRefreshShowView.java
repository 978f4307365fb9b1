/*
 * Builds the refresh header by inflating its layout into itself. All constructors funnel into the
 * three-argument one. It keeps references to the title text, the head container and a Handler for
 * later use.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.information.R;

/**
 * 刷新头部自定义view
 */

public class HeadRefreshShowView extends RelativeLayout {
    private Context context;

    private TextView titleView;
    private Handler handler;
    private View headView;


    public HeadRefreshShowView(Context context) {
        this(context, null);
    }

    public HeadRefreshShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadRefreshShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clears existing children so the inflated layout is the only child.
        removeAllViews();
        // Inflated with attachToRoot false and then added explicitly with addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.e_d, this, false);
        addView(view);
        // The no-argument Handler binds to the constructing thread's Looper, so the view must be
        // created on a thread that has one.
        handler = new Handler();
        titleView = view.findViewById(R.id.tv_refresh_title);
        headView = view.findViewById(R.id.rl_refresh_head_view);
    }

}
