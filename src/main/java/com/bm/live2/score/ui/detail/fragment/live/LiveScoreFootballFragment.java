/*
 * Football match detail screen, registered with ARouter by path. It loads match detail by numeric
 * ID and, after each successful load, rebuilds up to seven tabs gated by MatchFootballConfig
 * switches. Some tabs also depend on the loaded match: lineup availability, team names, or the
 * display mode. The index page receives football's match type. The material page is fetched from
 * ARouter with serialized parameters. Because titles and pages are appended together in a fixed
 * order, the config switches decide both which tabs exist and where each one sits.
 */
package com.bm.live2.score.ui.detail.fragment.live;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.score.R;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.AnchorThisFragment;
import com.bm.live2.score.ui.detail.fragment.FootballAnalysisFragment;
import com.bm.live2.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.bm.live2.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.MatchTipsFragment;

@Route(path = "/SCORE/LiveScoreFootballFragment")
public class LiveScoreFootballFragment extends LiveScoreBaseFragment {

    @Override
    protected void buildTabs() {
        tabTitles.clear();
        tabFragments.clear();

        if (MatchFootballConfig.isFootballFeature19()) {
            tabTitles.add(AppUtils.getString2(R.string.f_f));
            tabFragments.add(FootballMatchOutsFragment.newInstance(matchItem));
        }

        if (MatchFootballConfig.isFootballFeature4()) {
            tabTitles.add("直播");
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }

        if (MatchFootballConfig.isFootballFeature6()) {
            // The lineup tab needs a loaded match whose lineup flag is "1" or "2"; e.g. "0" or
            // null skips it.
            if (null != matchItem && ("1".equals(matchItem.getHasLineup()) || "2".equals(matchItem.getHasLineup()))) {
                tabTitles.add(AppUtils.getString2(R.string.f_d));
                tabFragments.add(FootballMatchBattleArrayFragment.newInstance(matchItem, 1));
            }
        }

        if (MatchFootballConfig.isFootballFeature8()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            // Match type 1 identifies football for the index page.
            indexParams.setMatchType(1);
            if (matchItem != null) {
                indexParams.setMatchTime(matchItem.matchTime);
            }

            tabFragments.add(IndexFragment.newInstance(indexParams,matchItem));
        }

        if (MatchFootballConfig.isFootballFeature3()) {
            tabTitles.add(AppUtils.getString2(R.string.f_n));

            tabFragments.add(FootballAnalysisFragment.fromMatchItem(matchItem));
        }

        // Added only when the switch is on and displayMode is 1, so the same match shows this tab
        // only in live mode.
        if (MatchFootballConfig.isFootballFeature20() && isLiveMode()) {
            //赛事中提示
            tabTitles.add(AppUtils.getString2(R.string.u_0));

            // The tips page gets the numeric ID plus both team names taken from the loaded match.
            tabFragments.add(MatchTipsFragment.newInstance(getMatchIdInt(), matchItem.getHostTeamName(), matchItem.getGuestTeamName()));
        }

        if (MatchFootballConfig.isFootballFeature21()) {
            tabTitles.add("有料");

            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId("" + getMatchIdInt());
            // Sport type "1" marks football here, against "2" on the basketball screen.
            materialParams.setSportType("1");
            materialParams.setMatchTime("" + matchItem.getMatchTime());
            materialParams.setLeagueIds("" + matchItem.getLeagueId());

            // Built through ARouter by path; the returned fragment carries materialParams under
            // the key "params".
            BaseFragment materialFragment = (BaseFragment) ARouter.getInstance().build("/SCORE/SchemeFragment")
                    .withSerializable("params", materialParams)
                    .navigation();
            tabFragments.add(materialFragment);
        }
    }

    @Override
    protected void requestData() {
        viewModel.loadMatchDetail(getMatchIdInt());
    }

    @Override
    protected void bindEvent() {
        // Each successful load replaces matchItem and rebuilds every tab; errors show the
        // placeholder's error page.
        viewModel.matchDetailData.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String error) {
                showLoadError(code, error);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                matchItem = data;
                refreshTabs();
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
