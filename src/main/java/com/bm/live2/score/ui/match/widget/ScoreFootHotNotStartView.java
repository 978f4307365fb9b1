/*
 * Binds a hot match that has not kicked off, using only the shared team binding with its own
 * layout; bindStatusExtra adds nothing, so no score or status content is drawn.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 热门场次 未开始
 */
public class ScoreFootHotNotStartView extends ScoreFootHostStartView {

    public ScoreFootHotNotStartView(Context context) {
        super(context);
    }

    public ScoreFootHotNotStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHotNotStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        // A constant, since the base constructor calls this before subclass fields exist.
        return R.layout.h_jf;
    }

    @Override
    void bindStatusExtra(MatchScheduleListItemBean item, BaseViewHolder helper, int type) {
    }

}
