/*
 * A holder with public fields that links a match id to one ValueAnimator for the score list.
 */
package com.bm.live2.score.ui.match.scorelist.bean;

import android.animation.ValueAnimator;

public class ScoreListAnimationBean {

    public int matchId;
    public ValueAnimator animatorSet;

    public ScoreListAnimationBean(int matchId, ValueAnimator animatorSet) {
        this.matchId = matchId;
        this.animatorSet = animatorSet;
    }
}
