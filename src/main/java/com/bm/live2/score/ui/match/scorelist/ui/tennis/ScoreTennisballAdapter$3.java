package com.bm.live2.score.ui.match.scorelist.ui.tennis;

import android.widget.TextView;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;

class ScoreTennisballAdapter$3 implements Runnable {
    MatchScheduleListItemBean match;

    TextView scoreView;

    @Override
    public void run() {
        // This ends the highlight: the score push flag is cleared, a settled colour is set and the
        // background is removed.
        match.isScorePush = false;
        scoreView.setTextColor(0xff9f6324);
        scoreView.setBackground(null);
    }
}
