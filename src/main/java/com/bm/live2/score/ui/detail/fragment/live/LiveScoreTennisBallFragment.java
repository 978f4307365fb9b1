/*
 * Tennis match detail screen, registered with ARouter by path. It loads match detail by numeric ID
 * and, on each successful load, rebuilds up to three tabs chosen by MatchTennisballConfig
 * switches. The tabs are the match outs page, the anchor page and the index page. They are built
 * from the loaded matchItem and from the IDs read from the arguments. Load errors fall through to
 * the base class's error page.
 */
package com.bm.live2.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.config.match.MatchTennisballConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.AnchorThisFragment;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.TennisMatchOutsFragment;

@Route(path = "/SCORE/LiveScoreTennisBallFragment")
public class LiveScoreTennisBallFragment extends LiveScoreBaseFragment {


    @Override
    protected void buildTabs() {
        tabTitles.clear();
        tabFragments.clear();

        if (MatchTennisballConfig.isMatchOutsTabEnabled()) {
            tabTitles.add(AppUtils.getString2(R.string.f_f));
            tabFragments.add(TennisMatchOutsFragment.newInstance(matchItem));
        }

        if (MatchTennisballConfig.isAnchorTabEnabled()) {
            // Unlike the other sports, the anchor tab title here comes from a string resource
            // rather than a literal.
            tabTitles.add(AppUtils.getString2(R.string.x_q));
            tabFragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }

        if (MatchTennisballConfig.isIndexTabEnabled()) {


            tabTitles.add(StringChartEncrypt.zh_sh);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId("" + matchId);
            // Match type 5 identifies tennis for the index page; the match time is copied only
            // once a match is loaded.
            indexParams.setMatchType(5);
            if (matchItem != null) {
                indexParams.setMatchTime(matchItem.matchTime);
            }
            tabFragments.add(IndexFragment.newInstance(indexParams,matchItem));
        }
    }

    @Override
    protected void requestData() {
        // Called from initData and from the retry button, with 0 when the ID cannot be parsed.
        viewModel.loadMatchDetail(getMatchIdInt());
    }

    @Override
    protected void bindEvent() {
        // Each successful load stores the match and rebuilds the tabs; errors go to showLoadError.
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
