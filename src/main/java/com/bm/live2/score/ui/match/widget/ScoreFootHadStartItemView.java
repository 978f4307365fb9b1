/*
 * A list row that adds nothing to ScoreFootHotItemView: its three constructors pass the context,
 * attributes and style attribute straight to the parent, so all binding and drawing come from
 * there.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 足球列表 已经开赛 的比赛行：与热门场次的已开赛行相同（比分、半场比分和角球、进球动画、状态节点）。
 */
public class ScoreFootHadStartItemView extends ScoreFootHotItemView {

    public ScoreFootHadStartItemView(Context context) {
        super(context);
    }

    public ScoreFootHadStartItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreFootHadStartItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
