/*
 * Builds a compound player widget by inflating a layout into this LinearLayout and caching its
 * avatar, number, name and two event-row children. Every constructor funnels into the
 * three-argument one, so inflation happens once per instance. Both event rows are emptied right
 * after inflation, so no placeholder children from the layout show.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerView extends LinearLayout {

    private AppCompatImageView ivAvatar;
    private View numBg;
    private TextView num;
    private LinearLayout topEvents;
    private LinearLayout bottomEvents;
    private TextView name;

    public FootballPlayerView(Context context) {
        this(context, null);
    }

    public FootballPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        // Passing this as the root with no attachToRoot flag attaches the inflated children
        // directly to this view, so findViewById on this finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.h_da, this);
        ivAvatar = findViewById(R.id.ivAvatar);
        numBg = findViewById(R.id.vNumBg);
        num = findViewById(R.id.tvNum);
        topEvents = findViewById(R.id.llTopEvents);
        bottomEvents = findViewById(R.id.llBottomEvents);
        name = findViewById(R.id.tvName);
        // Clearing both rows here means callers always start from empty event containers, whatever
        // the layout file holds.
        topEvents.removeAllViews();
        bottomEvents.removeAllViews();
    }

    /**
     * Instance field initializers run after super() returns but before the constructor body calls
     * initView(), so these params and the two icon lists below already exist by then.
     */
    LinearLayout.LayoutParams eventParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    List<ImageView> topIcons = new ArrayList<>();
    List<ImageView> bottomIcons = new ArrayList<>();


}
