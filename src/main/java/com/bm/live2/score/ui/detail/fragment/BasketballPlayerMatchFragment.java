/*
 * Shows a player's match list filtered by season tabs. Nothing loads in initData. The host calls
 * setSeasons, which rebuilds the season id and league name lists, redraws the tab row through
 * showTabs and requests the matches of tab 0. onTabClick restyles the old and new tab and requests
 * the tapped season, and the matches observer fills the adapter or shows the empty page.
 * isBasketBall comes from the arguments and selects both the header column titles and the adapter
 * mode.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.BasketBallPlayerMatch;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.BasketballPlayerMatchRcvAdapter;
import com.bm.live2.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 球员赛程
 */
public class BasketballPlayerMatchFragment extends BaseRefreshFragment {
    private RecyclerView listView;
    private BasketBallPlayerDetailVM viewModel;
    private BasketballPlayerMatchRcvAdapter matchAdapter;

    private String playerId;

    private LinearLayout tabsLayout;

    /**
     * Parallel lists: seasonIds.get(i) is the id loaded when tab i, titled leagueNames.get(i), is
     * selected.
     */
    private List<String> seasonIds = new ArrayList<>();
    private List<String> leagueNames = new ArrayList<>();


    /**
     * Read from the arguments with a default of true; it stays false if the fragment has no
     * arguments at all.
     */
    private boolean isBasketBall;

    private void initListView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.h_tr, null);

        // For non-basketball matches, two header column titles are replaced with time and rating.
        if (!isBasketBall) {
            ((TextView) headerView.findViewById(R.id.tv_schedule_asia_rate_title)).setText("时间");
            ((TextView) headerView.findViewById(R.id.tv_schedule_big_small_title)).setText("评分");
        }

        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        matchAdapter = new BasketballPlayerMatchRcvAdapter(isBasketBall);
        matchAdapter.addHeaderView(headerView);

        listView.setAdapter(matchAdapter);
    }

    /**
     * Index of the highlighted tab and of its season in seasonIds; setSeasons resets it to 0.
     */
    private int selectedTab = 0;

    /**
     * Recreates one TextView per name. Each view's tag stores its index, which onTabClick uses as
     * the tab position.
     */
    private void showTabs(List<String> leagueNames) {
        tabsLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = DpUtil.dp2px(10);

        for (int i = 0; i < leagueNames.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTag(i);
            tabView.setPadding(DpUtil.dp2px(12), 0, DpUtil.dp2px(12), 0);
            tabView.setText(leagueNames.get(i));
            // Tab 0 always gets the selected style. This matches selectedTab because setSeasons
            // resets it to 0 before calling here.
            if (i == 0) {
                tabView.setTextColor(AppUtils.getSkinColor(R.color.color_ffffff));
            } else {
                SkinCompatResources.setTextAppearance(tabView,
                        R.style.skin_text_9BA7BD_66ffffff,
                        R.color.skin_959db0_66ffffff);
            }
            tabView.setBackground(SkinCompatResources.getDrawable(
                    i == 0 ? tabView.getContext() : getContext(),
                    i == 0 ? R.drawable.d_e : R.drawable.h_r));
            tabView.setOnClickListener(v -> onTabClick(v));
            tabsLayout.addView(tabView, params);
        }

        // The guard keeps an empty seasonIds list from throwing. Otherwise the selected season is
        // requested without a loading dialog.
        if (selectedTab < seasonIds.size()) {
            viewModel.loadMatches(playerId, seasonIds.get(selectedTab), isBasketBall);
        }
    }

    private void onTabClick(View view) {
        VibratorManager.instance.vibrate();
        int tabTag = (int) view.getTag();
        // Re-tapping the highlighted tab does nothing.
        if (tabTag == selectedTab) {
            return;
        }

        view.setBackground(SkinCompatResources.getDrawable(view.getContext(),
                R.drawable.d_e));
        ((TextView) view).setTextColor(Color.parseColor("#ffffff"));

        // The previous tab is reset using selectedTab before selectedTab is overwritten below;
        // swapping these steps would restyle the new tab instead.
        tabsLayout.getChildAt(selectedTab).setBackground(SkinCompatResources.getDrawable(
                tabsLayout.getContext(), R.drawable.h_r));
        SkinCompatResources.setTextAppearance((TextView) tabsLayout.getChildAt(selectedTab),
                R.style.skin_text_9BA7BD_66ffffff,
                R.color.skin_959db0_66ffffff);

        selectedTab = (int) view.getTag();

        showDialogLoading();
        // Either observer callback hides this loading dialog.
        viewModel.loadMatches(playerId, seasonIds.get(selectedTab), isBasketBall);
    }


    public static BasketballPlayerMatchFragment newInstance(String playerId, boolean isBasketBall) {

        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putBoolean("isBasketBall", isBasketBall);
        BasketballPlayerMatchFragment fragment = new BasketballPlayerMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        // Errors and empty lists both clear the adapter and show the empty page; a non-empty list
        // hides the placeholder and replaces the rows.
        viewModel.matches.observe(this, new LiveDataObserver<List<BasketBallPlayerMatch>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                matchAdapter.setNewData(null);
                showPageEmpty();
                hideDialogLoading();
            }

            @Override
            public void onSuccess(List<BasketBallPlayerMatch> list) {
                hideDialogLoading();
                if (list != null && list.size() > 0) {
                    hidePage();
                    matchAdapter.setNewData(list);
                } else {
                    showPageEmpty();
                    matchAdapter.setNewData(null);
                }
            }
        });
    }

    /**
     * seasons and both of its strings must be non-null. With several ids, the first tab is an
     * extra "全部" entry whose id is the whole comma-joined string: ids "11,12" and names "A,B" give
     * names [全部, A, B] and ids ["11,12", "11", "12"]. A single id gives one tab.
     */
    public void setSeasons(MatchLibTeamSeason seasons) {
        seasonIds.clear();
        leagueNames.clear();

        if (seasons.getSeasonIdArray().contains(",")) {
            String[] leagueNameArray = seasons.getLeagueNameArray().split(",");
            leagueNames.add(0, "全部");
            leagueNames.addAll(Arrays.asList(leagueNameArray));

            String[] seasonIdArray = seasons.getSeasonIdArray().split(",");
            seasonIds.add(0, seasons.getSeasonIdArray());
            seasonIds.addAll(Arrays.asList(seasonIdArray));
        } else {
            leagueNames.add(seasons.getLeagueNameArray());
            seasonIds.add(seasons.getSeasonIdArray());
        }

        selectedTab = 0;
        showTabs(leagueNames);
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            isBasketBall = getArguments().getBoolean("isBasketBall", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_ki;
    }

    /**
     * Left empty because the first load starts from setSeasons.
     */
    @Override
    protected void initData() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Looked up from the layout on each call instead of being cached.
        return (PlaceholderView) findViewById(R.id.pv_match_lib_placeholder);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        tabsLayout = (LinearLayout) findViewById(R.id.ll_tabs);
        listView = (RecyclerView) findViewById(R.id.rv_list);
        initListView();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
