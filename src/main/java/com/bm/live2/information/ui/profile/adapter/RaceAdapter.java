package com.bm.live2.information.ui.profile.adapter;

import com.bm.live2.information.R;
import com.bm.live2.information.ui.profile.data.ClubSeasonAgendaBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of a club's schedule: competition, the two teams, the score (or "VS" before kick-off) and
 * the time.
 */
public class RaceAdapter extends BaseQuickAdapter<ClubSeasonAgendaBean, BaseViewHolder> {

    public RaceAdapter(List<ClubSeasonAgendaBean> data) {
        super(R.layout.infouser_item_profile_race, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubSeasonAgendaBean item, int position) {
        helper.setText(R.id.tvRaceLeague, item.leagueName == null ? "" : item.leagueName);
        helper.setText(R.id.tvRaceHome, item.homeTeamName == null ? "" : item.homeTeamName);
        helper.setText(R.id.tvRaceAway, item.awayTeamName == null ? "" : item.awayTeamName);
        helper.setText(R.id.tvRaceScore, scoreText(item));
        helper.setText(R.id.tvRaceTime, item.matchTime == null ? "" : item.matchTime);
    }

    /** "2 - 1" once the match has a score, "VS" while it has not started (status 0). */
    static String scoreText(ClubSeasonAgendaBean item) {
        if (item.status == 0) {
            return "VS";
        }
        return item.homeScore + " - " + item.awayScore;
    }
}
