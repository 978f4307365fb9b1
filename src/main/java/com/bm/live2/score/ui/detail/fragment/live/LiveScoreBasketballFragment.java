/*
 * Basketball match detail screen, registered with ARouter by path. It loads match detail by
 * numeric ID and rebuilds its tabs on each successful load. Each tab is gated by a config switch,
 * mostly from MatchBasketballConfig, and some tabs also depend on fields of the loaded match. The
 * last tab's page is not constructed directly: it is obtained from ARouter by path with serialized
 * parameters. Titles and pages are appended in the same order so that the tab layout and the pager
 * stay aligned.
 */
package com.bm.live2.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.config.match.MatchBasketballConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.score.R;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.AnchorThisFragment;
import com.bm.live2.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.bm.live2.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;

@Route(path = "/SCORE/LiveScoreBasketballFragment")
public class LiveScoreBasketballFragment extends LiveScoreBaseFragment {
    @Override
    protected void buildTabs() {
        tabTitles.clear();
        tabFragments.clear();

        if (MatchBasketballConfig.isMatchOutsTabEnabled()) {
            tabTitles.add(AppUtils.getString2(R.string.f_f));
            tabFragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItem));
        }

        if (MatchBasketballConfig.isAnchorTabEnabled()) {
            tabTitles.add("直播");
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }

        if (MatchBasketballConfig.isBattleArrayTabEnabled()) {
            // The lineup tab appears only when a match has been loaded and it reports player stats
            // as the string "1"; any other value, or no match, skips both the title and the page.
            if (null != matchItem && "1".equals(matchItem.getHasPlayerStat())) {
                tabTitles.add(AppUtils.getString2(R.string.f_h));
                tabFragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItem));
            }
        }

        if (MatchBasketballConfig.isIndexTabEnabled()) {
            tabTitles.add(StringChartEncrypt.zh_sh);

            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            // Match type 2 identifies basketball for the index page.
            indexParams.setMatchType(2);
            if (matchItem != null) {
                indexParams.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexParams,matchItem));
        }

        if (MatchBasketballConfig.isAnalysisTabEnabled()) {
            tabTitles.add(AppUtils.getString2(R.string.f_n));
            tabFragments.add(BasketballAnalysisFragment.newInstance(matchItem));
        }

        // The switch for this tab is read from MatchFootballConfig.
        if (MatchFootballConfig.isMaterialTabEnabled()) {
            // Falls back to 0 when no match has been loaded.
            long matchTime = null == matchItem ? 0 : matchItem.getMatchTime();
            tabTitles.add(AppUtils.getString2(R.string.f_s));
            MaterialParams materialParams = new MaterialParams();
            // Sport type "2" is sent with the numeric ID, so an unparseable matchId is sent as
            // "0".
            materialParams.setMatchId("" + getMatchIdInt());
            materialParams.setSportType("2");
            materialParams.setMatchTime("" + matchTime);
            materialParams.setLeagueIds("" + matchItem.getLeagueId());


            // ARouter's navigation() on a fragment route returns a new instance whose arguments
            // carry materialParams under the key "params"; it is cast to BaseFragment before being
            // added.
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
        // Same load cycle as the other sports: success stores matchItem and rebuilds the tabs, and
        // errors go to showLoadError.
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
    }
}
