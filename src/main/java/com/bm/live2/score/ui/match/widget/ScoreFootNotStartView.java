/*
 * Binds an ordinary football match that has not kicked off, using the shared team binding with its
 * own layout and an empty bindStatusExtra, so no status-specific content is added.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 足球未开始
 */
public class ScoreFootNotStartView extends ScoreFootHostStartView {

    public ScoreFootNotStartView(Context context) {
        super(context);
    }

    public ScoreFootNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        // A constant, since the base constructor calls this before subclass fields exist.
        return R.layout.h_js;
    }

    @Override
    void bindStatusExtra(MatchScheduleListItemBean item, BaseViewHolder helper, int type) {}

}
