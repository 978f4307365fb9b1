/*
 * Restores a text view's skin color when an animation ends. If a match item is set, it also clears
 * that item's team-change value and score-push flag; the other callbacks do nothing.
 */
package com.bm.live2.match.manager;

import android.animation.Animator;
import android.widget.TextView;

import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.match.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

class ApplyMatchItemListener implements Animator.AnimatorListener {

    TextView textView;
    MatchItem matchItem;

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // textView must be assigned before the animation ends, because it is used here without a
        // null check; the color comes from the current skin.
        textView.setTextColor(SkinCompatResources.getColor(textView.getContext(), R.color.skin_9BA7BD_66FFFFFF));

        if(matchItem != null) {
            matchItem.teamChange = 0;
            matchItem.isScorePush = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
