/*
 * Shows a basketball league's standings, split into season stage groups with one page per group.
 * initVM reads the league id from the arguments and gets the view model, so it must run before
 * initData, which shows page loading and requests the stages. The seasonStages observer then shows
 * an error page, an empty page, or calls showStageGroups. showStageGroups builds a promotion or
 * integral child page for each group inside a no-scroll ViewPager, and the group selector switches
 * pages by index. A season picked on the event bus replaces leagueId and reloads the stages.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.SeasonStageGroup;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.bm.live2.score.ui.match.widget.SeasonStageGroupLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchLibBasketRankingFragment extends BaseRefreshIntervalFragment {

    private MatchLibIntegralVM viewModel;

    //页面占位
    private PlaceholderView placeholder;
    //分组布局
    private SeasonStageGroupLayout stageGroupLayout;
    //分组数据
    private List<SeasonStageGroup> stageGroups;
    //Viewpager
    private NoScrollViewPager viewPager;
    //赛季ID
    private String leagueId;

    /**
     * 展示分组数据
     */
    private void showStageGroups(List<SeasonStageGroup> stageGroups) {
        // The group bar is hidden for a single group, since there is nothing to switch between,
        // and shown for two or more. An empty list never reaches here, because onSuccess sends it
        // to showPageEmpty.
        stageGroupLayout.setData(stageGroups);
        if (stageGroups == null || stageGroups.size() == 1) {
            stageGroupLayout.setVisibility(View.GONE);
        } else {
            stageGroupLayout.setVisibility(View.VISIBLE);
        }
        //添加分组
        List<Fragment> list = new ArrayList<>();
        if (stageGroups != null) {
            for (SeasonStageGroup group : stageGroups) {
                // The promotion flag decides which child page a group gets. Both kinds receive the
                // group id as a string and the current leagueId, so pages built after a season
                // change use the new id.
                if (group.isPromotionFlag()) {
                    list.add(MatchLibBasketPromotionFragment.newInstance(String.valueOf(group.getGroupId()), leagueId));
                } else {
                    list.add(MatchLibBasketIntegralFragment.newInstance(String.valueOf(group.getGroupId()), leagueId));
                }
            }
        }
        // A new adapter replaces every page on each load, and the pager then returns to the first
        // page.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }


    /**
     * 创建实例
     */
    public static MatchLibBasketRankingFragment newInstance(String leagueId) {
        Bundle args = new Bundle();
        // This key must match the one read back in initVM.
        args.putString("MATCH_LIB_LEAGUE_ID", leagueId);
        MatchLibBasketRankingFragment fragment = new MatchLibBasketRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        stageGroupLayout.setGroupItemListener(new SeasonStageGroupLayout.OnGroupItemListener() {
            @Override
            public void onGroupItemClick(SeasonStageGroup group, int index) {
                // A group's index equals its page index, because the selector data and the page
                // list come from the same list in the same order.
                viewPager.setCurrentItem(index);
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats what initData does for the current leagueId.
                showPageLoading();
                viewModel.loadSeasonStages(leagueId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_it;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadSeasonStages(leagueId);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        // This assumes arguments are present, as newInstance sets them. An absent key gives an
        // empty id.
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID", "");
    }

    @Override
    protected void initView() {
        stageGroupLayout = findViewById(R.id.seasonStageGroupLayout);
        viewPager = findViewById(R.id.viewPager);
        placeholder = findViewById(R.id.placeholder);
    }

    @Override
    protected void observeEvent() {
        // 观察赛季选择器选择结果
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                // A null season or a blank season id is ignored, so a blank event cannot wipe out
                // the current league. The reload starts without showing page loading.
                if (null != matchLibSeason && !TextUtils.isEmpty(matchLibSeason.getSeasonId())) {
                    leagueId = matchLibSeason.getSeasonId();
                    viewModel.loadSeasonStages(leagueId);
                }
            }
        });
        viewModel.seasonStages.observe(this, new LiveDataObserver<List<SeasonStageGroup>>() {
            @Override
            public void onError(int code, String msg) {
                // Both loading indicators are hidden before the error page appears, so neither one
                // stays over it.
                super.onError(code, msg);
                hideDialogLoading();
                hidePageLoading();
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<SeasonStageGroup> data) {
                // The result is kept even when it is empty; only a non-empty list builds pages.
                stageGroups = data;
                hideDialogLoading();
                hidePageLoading();
                if (data != null && data.size() > 0) {
                    showStageGroups(data);
                } else {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
