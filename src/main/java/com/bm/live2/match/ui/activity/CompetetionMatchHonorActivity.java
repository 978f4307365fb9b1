/*
 * Shows a team's honor screen: a scrolling list whose header shows first, second and third place
 * counts, followed by paged team info rows. Loading is chained. initData requests only the honor
 * statistics, and either the success or the error callback then builds the header and asks for the
 * first page of team infos. Later pages are requested through loadNextPage, 10 items per page. The
 * list's vertical scroll offset drives the alpha of a cover view measured once after layout, so
 * the cover fades in as the user scrolls down.
 */
package com.bm.live2.match.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.baselib.widget.OffsetLinearLayoutManager;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRecyclerViewActivity;
import com.bm.live2.match.model.CompetetionTeamHonorStatisticsBean;
import com.bm.live2.match.model.CompetetionTeamInfoBean;
import com.bm.live2.match.ui.adapter.CompetetionTeamHonorAdapter;
import com.bm.live2.match.vm.CompetitionTeamVM;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @description 参赛战队荣誉
 */
public class CompetetionMatchHonorActivity extends BaseRecyclerViewActivity {
    private CompetitionTeamVM teamViewModel;
    private int leagueId;
    private int sportId;
    private String teamLogo;
    private CompetetionTeamHonorAdapter honorAdapter;
    private FrameLayout headTitleLayout;
    private View headCover;
    private OffsetLinearLayoutManager layoutManager;
    /**
     * Height of headCover, filled in by the runnable posted in initListener. Until that runs it
     * stays 0, so any offset, even 0, takes the full-alpha branch in onScrolled.
     */
    private int coverHeight;
    /**
     * Last offset read in onScrolled. It is kept only so the three alpha branches can compare it.
     */
    private int scrollOffset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_competetion_match_honor;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Missing extras give 0 for both ids and null for teamLogo.
        leagueId = intent.getIntExtra("leagueId", 0);
        sportId = intent.getIntExtra("sportId", 0);
        teamLogo = intent.getStringExtra("teamLogo");
    }

    @Override
    protected void initView() {
        super.initView();
        headTitleLayout = (FrameLayout) findView(R.id.fl_head_titile);
        headCover = findView(R.id.head_cover);
        onlyShowEmpty(true);
        onlyShowLoadError(false);
    }

    @Override
    protected void initData() {
        // Team infos are not requested here. Their first page waits until the statistics request
        // reports back in initObserver.
        teamViewModel.loadHonorStatistics(sportId, leagueId);
    }

    @Override
    protected void initListener() {
        findView(R.id.iv_back).setOnClickListener(view -> onBackClick(view));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 该方法是当RecyclerView滑动状态改变时执行
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * 该方法是当RecyclerView已经被滚动的时候执行
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the cumulative offset from the layout manager built in
                // createLayoutManager, passing null for the RecyclerView.State argument.
                scrollOffset = layoutManager.computeVerticalScrollOffset(null);
                // At or beyond the cover height the cover is fully opaque. For example, offset 250
                // with height 200 gives alpha 1.
                if (scrollOffset >= coverHeight) {
                    headCover.setAlpha(1f);
                } else if (scrollOffset < coverHeight && scrollOffset > 0) {
                    // Reached only when 0 < scrollOffset < coverHeight, so coverHeight is positive
                    // here. For example, offset 100 and height 200 give 100 * 1.0 / 200 = 0.5.
                    headCover.setAlpha((float) (scrollOffset * 1.0 / coverHeight));
                } else {
                    // At the very top of the list (offset 0) the cover is fully transparent.
                    headCover.setAlpha(0f);
                }
            }
        });
        // Posting defers the read until the views have been measured; before measurement
        // getMeasuredHeight returns 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                coverHeight = headCover.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void loadNextPage() {
        // Requests the page after the current one. The result arrives through the teamInfos
        // observer in initObserver.
        teamViewModel.loadTeamInfos(sportId, leagueId, getNextPageIndex(), 10);
    }

    @Override
    protected void initVM() {
        // teamViewModel is read by initData, loadNextPage and the observers, so it must be
        // assigned before any of them run.
        teamViewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initImmersionBar() {
        // In night mode the status bar text is light. Both branches otherwise set a transparent
        // status bar and a white navigation bar with dark icons.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        }
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void initObserver() {
        teamViewModel.teamInfos.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                // Hands the failure to the base class together with the adapter, so the list can
                // show its load-error state.
                showLoadError(message, honorAdapter);
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> bean) {
                showPageData(bean, honorAdapter);
            }
        });
        teamViewModel.honorStatistics.observe(this, new LiveDataObserver<CompetetionTeamHonorStatisticsBean>() {
            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                // On failure the header is still added, with every count shown as "0".
                showHonorHeader(null);
                // Both outcomes start the list from its first page. resetPageIndex supplies that
                // index, so paging restarts from a known point.
                teamViewModel.loadTeamInfos(sportId, leagueId, resetPageIndex(), 10);
            }

            @Override
            public void onSuccess(CompetetionTeamHonorStatisticsBean bean) {
                showHonorHeader(bean);
                teamViewModel.loadTeamInfos(sportId, leagueId, resetPageIndex(), 10);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void retryLoad() {

    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Kept in a field so the observers and showHonorHeader can reach the same adapter the base
        // class uses.
        honorAdapter = new CompetetionTeamHonorAdapter();
        return honorAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field because onScrolled reads the scroll offset from it.
        layoutManager = new OffsetLinearLayoutManager(this);
        return layoutManager;
    }

    public static void start(Context context, int leagueId, int sportId, String teamLogo) {
        // Puts in the three extras that getIntentData reads back under the same keys.
        Intent intent = new Intent(context, CompetetionMatchHonorActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("teamLogo", teamLogo);
        context.startActivity(intent);
    }

    public void showHonorHeader(CompetetionTeamHonorStatisticsBean bean) {
        // A new header view is inflated on every call.
        View honorHeadView = LayoutInflater.from(this).inflate(R.layout.header_competetion_team_honor, null);
        ImageView iv_team_logo = honorHeadView.findViewById(R.id.iv_team_logo);
        // The logo comes from the intent extra rather than from bean, so it still loads when bean
        // is null.
        ImgLoadUtil.loadWithHolder1p(this, teamLogo, iv_team_logo);
        TextView tv_second_times = honorHeadView.findViewById(R.id.tv_second_times);
        tv_second_times.setText(bean == null ? "0" : bean.secondCount);
        TextView tv_champion_times = honorHeadView.findViewById(R.id.tv_champion_times);
        tv_champion_times.setText(bean == null ? "0" : bean.firstCount);
        TextView tv_third_times = honorHeadView.findViewById(R.id.tv_third_times);
        tv_third_times.setText(bean == null ? "0" : bean.thirdCount);
        // Attached only while the adapter has no header, so the adapter keeps the first inflated
        // header.
        if (honorAdapter != null && honorAdapter.getHeaderLayoutCount() == 0) {
            honorAdapter.addHeaderView(honorHeadView);
        }
        TextView tv_total_money = honorHeadView.findViewById(R.id.tv_reward_title);
        // The reward title text is StringChartEncrypt.jq. It is set on honorHeadView whether or
        // not that view was just attached.
        tv_total_money.setText(StringChartEncrypt.jq);
    }
}
