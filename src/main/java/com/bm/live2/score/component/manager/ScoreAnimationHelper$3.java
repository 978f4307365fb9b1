package com.bm.live2.score.component.manager;

import android.view.View;

import com.bm.live2.common.im.entity.EventBean;
import com.bm.live2.common.utils.OnSingleClickListener;

/**
 * Closes the pop-up and forgets its match's event. bean must be set and non-null before a click.
 */
class ScoreAnimationHelper$3 extends OnSingleClickListener {
    View view;
    EventBean bean;
    ScoreAnimationHelper helper;

    @Override
    public void onSingleClick(View v) {
        helper.dismissView(this.view);
        helper.eventBeans.remove(Integer.valueOf(bean.matchId));
    }
}
