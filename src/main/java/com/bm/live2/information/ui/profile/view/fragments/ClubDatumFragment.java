/*
 * Shows a club's basics as label/value rows once they arrive on the event bus. bindEvent
 * subscribes with the fragment as lifecycle owner, and each event rebuilds the rows through show.
 * The team fields come first, then rank and points, then recent records. DatumRows leaves out any
 * row whose value is empty.
 */
package com.bm.live2.information.ui.profile.view.fragments;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.profile.data.ClubBasicsInfoBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 资料 tab of a club: the basics that ProfileClubActivity loads and dispatches under
 * "KEY_DISPATCH_CLUB_BASICS_INF0_EVENT" (observed sticky, since the tab is built just before the
 * post).
 */
public class ClubDatumFragment extends BaseFragment {

    private LinearLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.infouser_fragment_profile_datum;
    }

    @Override
    protected void initView() {
        container = findView(R.id.llProfileDatum);
    }

    @Override
    protected void bindEvent() {
        // The key has to match the posting side's string character for character, including the
        // digit zero in INF0.
        LiveEventBus.get("KEY_DISPATCH_CLUB_BASICS_INF0_EVENT", ClubBasicsInfoBean.class).observeSticky(this, new Observer<ClubBasicsInfoBean>() {
            @Override
            public void onChanged(ClubBasicsInfoBean info) {
                show(info);
            }
        });
    }

    /**
     * There is nothing to load here; content arrives only through the bus observer.
     */
    @Override
    protected void initData() {
    }

    void show(ClubBasicsInfoBean info) {
        // A null info, or an event that arrives before initView has found the container, leaves
        // the rows unchanged.
        if (container == null || info == null) {
            return;
        }
        // Clearing first keeps a repeated event from appending a second set of rows.
        container.removeAllViews();
        ClubBasicsInfoBean.TeamBean team = info.getTeam();
        if (team != null) {
            DatumRows.add(container, "球队", team.getCnName());
            DatumRows.add(container, "英文名", team.getEnName());
            DatumRows.add(container, "成立时间", team.getFoundingDate());
            DatumRows.add(container, "城市", team.getCity());
            DatumRows.add(container, "主场", team.getVenueName());
            DatumRows.add(container, "主教练", team.getCoachName());
        }
        ClubBasicsInfoBean.TeamRankBean rank = info.getTeamRank();
        if (rank != null) {
            // A value of 0 still becomes the text "0", which DatumRows keeps, so both rows show
            // whenever a rank section exists.
            DatumRows.add(container, "排名", String.valueOf(rank.getTeamRank()));
            DatumRows.add(container, "积分", String.valueOf(rank.getPoints()));
        }
        // This row is added even when team and rank are null, as long as the records text is not
        // empty.
        DatumRows.add(container, "近期战绩", info.getRecentRecords());
    }
}
