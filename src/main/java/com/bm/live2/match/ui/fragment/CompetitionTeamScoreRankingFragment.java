/*
 * Shows a paged list of team score rankings for one sport, with the ranking type chosen from a
 * drop-down dialog and, for DOTA, a second tab family called TI. Type lists arrive first through
 * typeList: for DOTA the first non-empty result fills tiTypes and a second request fills
 * scoreTypes, while other sports fill only scoreTypes. tiSelected, together with tiTypeIndex or
 * worldTypeIndex, decides the type id in every loadRankingPage call, whether from a tab click, a
 * dialog choice, a reload or a load-more. Pages arrive through rankingPage and are bound to the
 * adapter that createAdapter hands out.
 */
package com.bm.live2.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.xpopup.XPopup;
import com.bm.live2.common.widget.xpopup.core.BasePopupView;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRecyclerViewFragment;
import com.bm.live2.match.model.CompetitionTeamWorldRanking;
import com.bm.live2.match.model.CompetitionTeamWorldRankingType;
import com.bm.live2.match.ui.adapter.CompetitionScoreRankingRcvAdapter;
import com.bm.live2.match.ui.dialog.ScoreRankingSelectBottomDialog;
import com.bm.live2.match.vm.CompetitionTeamScoreRankingVM;
import com.bm.live2.utils.ViewUtil;
import com.chad.library.adapternew.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事队伍积分排行榜
 */
public class CompetitionTeamScoreRankingFragment extends BaseRecyclerViewFragment {
    private CompetitionTeamScoreRankingVM viewModel;
    private int sportId;

    private TextView tiTab;
    private TextView worldTab;
    private TextView scoreTitle;
    private TextView dropDownText;
    /**
     * True while the TI tab is selected; it is read at call time by every loader and by the dialog
     * listener, so one listener serves both tabs.
     */
    private boolean tiSelected;
    /**
     * Index into tiTypes of the TI type in use; worldTypeIndex plays the same part for scoreTypes.
     * Both start at 0, the first entry of each list.
     */
    private int tiTypeIndex;
    private int worldTypeIndex;

    private BasePopupView popupView;
    private ScoreRankingSelectBottomDialog selectDialog;
    /**
     * Both type lists only grow from typeList results; while both are still empty, an empty or
     * failed type load shows the empty page.
     */
    private final List<CompetitionTeamWorldRankingType> scoreTypes = new ArrayList<>();
    private final List<CompetitionTeamWorldRankingType> tiTypes = new ArrayList<>();

    private CompetitionScoreRankingRcvAdapter rankingAdapter;

    public static CompetitionTeamScoreRankingFragment newInstance(int sportId) {
        Bundle bundle = new Bundle();
        bundle.putInt("sportId", sportId);
        CompetitionTeamScoreRankingFragment fragment = new CompetitionTeamScoreRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onPageRetry(View view) {
        showSelectDialog();
    }

    /**
     * Returns early when ViewUtil.isFastClickOf reports a repeat click on this view within 1000
     * ms; otherwise it selects the tab and reloads page one, even if that tab was already
     * selected.
     */
    private void onTiClick(View view) {
        if (ViewUtil.isFastClickOf(view.getId(), 1000L)) return;
        tiSelected = true;
        updateTabs(true);
    }

    private void onWorldClick(View view) {
        if (ViewUtil.isFastClickOf(view.getId(), 1000L)) return;
        tiSelected = false;
        updateTabs(true);
    }

    /**
     * 更新TI积分/世界积分tab的选中状态
     *
     * @param refresh 是否刷新榜单
     */
    private void updateTabs(boolean refresh) {
        // The selected tab is drawn white, #ffffff, and the other grey, #959db0, and both
        // selection flags are set together so exactly one tab is marked selected.
        scoreTitle.setText(tiSelected ? "TI积分" : "积分");
        worldTab.setTextColor(tiSelected ? Color.parseColor("#959db0") : Color.parseColor("#ffffff"));
        worldTab.setSelected(!tiSelected);
        tiTab.setTextColor(tiSelected ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        tiTab.setSelected(tiSelected);

        // initView passes false to style the tabs before any type list exists; a refreshing call
        // needs an entry at the selected index of the chosen list.
        if (!refresh) return;

        String tabName;
        if (tiSelected) {
            tabName = tiTypes.get(tiTypeIndex).value;
            // In every load the unused id is 0 and the last argument is true only for world
            // scores: TI loads pass (0, page, tiId, false) and world loads pass (worldId, page, 0,
            // true).
            viewModel.loadRankingPage(sportId,
                    0, resetPageIndex(), tiTypes.get(tiTypeIndex).id, false);
        } else {
            tabName = scoreTypes.get(worldTypeIndex).value;
            viewModel.loadRankingPage(sportId,
                    scoreTypes.get(worldTypeIndex).id, resetPageIndex(), 0, true);
        }
        dropDownText.setText(tabName);
    }

    private void showSelectDialog() {
        // The dialog and its popup are built on first use and then reused; the listener reads
        // tiSelected when an index arrives, so it loads from whichever tab is current.
        if (popupView == null) {
            selectDialog = new ScoreRankingSelectBottomDialog(getContext());
            popupView = new XPopup.Builder(getContext())
                    .asCustom(selectDialog);
            selectDialog.setListener(new ScoreRankingSelectBottomDialog.IndexSelectListener() {
                @Override
                public void onIndexSelected(int index) {
                    String tabName;
                    if (tiSelected) {
                        // An index outside the list, or equal to the one in use, is ignored, so
                        // choosing the type already shown sends no request.
                        if (index >= tiTypes.size() || index == tiTypeIndex || index < 0)
                            return;
                        tiTypeIndex = index;
                        tabName = tiTypes.get(tiTypeIndex).value;
                        int tiType = tiTypes.get(tiTypeIndex).id;
                        viewModel.loadRankingPage(sportId,
                                0, resetPageIndex(), tiType, false);
                    } else {
                        if (index >= scoreTypes.size() || index == worldTypeIndex || index < 0)
                            return;
                        worldTypeIndex = index;
                        tabName = scoreTypes.get(worldTypeIndex).value;
                        int scoreType = scoreTypes.get(worldTypeIndex).id;
                        viewModel.loadRankingPage(sportId,
                                scoreType, resetPageIndex(), 0, true);
                    }
                    dropDownText.setText(tabName);
                }
            });
        }
        // updateList receives the current tab's list and index on every call, so the dialog
        // reflects any tab switch made since it was created.
        boolean handled = selectDialog.updateList(
                tiSelected ? tiTypes : scoreTypes,
                tiSelected ? tiTypeIndex : worldTypeIndex, tiSelected);
        // The popup is shown only when popupView.isShow() is false and updateList did not report the
        // update as handled.
        if (!popupView.isShow()) {
            if (!handled) {
                popupView.show();
            }
        }
    }

    @Override
    protected void getIntentData() {
        sportId = getArguments().getInt("sportId", 0);
        // The sport id defaults to 0 when absent; only DOTA starts on the TI tab, and every other
        // sport starts on world scores.
        if (sportId == MatchEnum.DOTA.code) {
            // 默认选中ti积分
            tiSelected = true;
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamScoreRankingVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        scoreTitle = (TextView) findView(R.id.tv_score_title);
        dropDownText = (TextView) findView(R.id.tv_drop_down_select);
        tiTab = (TextView) findView(R.id.tv_ti);
        worldTab = (TextView) findView(R.id.tv_world);

        updateTabs(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v_f;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Created once and returned on every later call, so the adapter bound in observeData is
        // the same instance this method handed out.
        if (rankingAdapter == null) {
            rankingAdapter = new CompetitionScoreRankingRcvAdapter();
        }
        return rankingAdapter;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // DOTA asks first with false and treats that result as TI types; every other sport asks
        // once with true, and its result fills scoreTypes.
        if (sportId == MatchEnum.DOTA.code) {
            viewModel.loadRankingTypes(sportId, false);
        } else {
            viewModel.loadRankingTypes(sportId, true);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        findView(R.id.ll_drop_down).setOnClickListener(this::onPageRetry);
        tiTab.setOnClickListener(this::onTiClick);
        worldTab.setOnClickListener(this::onWorldClick);
    }

    @Override
    protected void observeData() {
        viewModel.typeList.observe(this, new LiveDataObserver<List<CompetitionTeamWorldRankingType>>() {
            @Override
            public void onSuccess(List<CompetitionTeamWorldRankingType> data) {
                if (data == null || data.size() <= 0) {
                    finishRefresh();
                    finishLoadMore();
                    hidePageLoading();
                    hideDialogLoading();
                    // An empty type result ends every loading indicator; the empty page appears
                    // only when neither list has entries, so an empty second DOTA result keeps the
                    // TI ranking on screen with the world switch hidden.
                    if (scoreTypes.size() == 0 && tiTypes.size() == 0) {
                        showPageEmpty();
                    }
                    return;
                }
                if (sportId == MatchEnum.DOTA.code) {
                    // An empty tiTypes marks this as the first DOTA result: it loads page one of
                    // the first TI type and only then requests world types, so the world request
                    // is made only after a non-empty TI list.
                    if (tiTypes.size() == 0) {
                        // 第一请求的是ti积分
                        tiTypes.addAll(data);
                        dropDownText.setText(data.get(0).value);
                        viewModel.loadRankingPage(sportId,
                                0, resetPageIndex(), data.get(0).id, false);
                        viewModel.loadRankingTypes(sportId, true);
                    } else {
                        // 第二次请求的是世界积分
                        scoreTypes.addAll(data);
                        // 显示世界积分切换按钮
                        findView(R.id.fl_world_score_switch).setVisibility(View.VISIBLE);
                    }
                } else {
                    scoreTypes.addAll(data);
                    dropDownText.setText(data.get(0).value);
                    viewModel.loadRankingPage(sportId,
                            data.get(0).id, resetPageIndex(), 0, true);
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                if (scoreTypes.size() == 0 && tiTypes.size() == 0) {
                    showPageEmpty();
                }
            }
        });

        viewModel.rankingPage.observe(this, new LiveDataObserver<PageResponse<CompetitionTeamWorldRanking>>() {
            @Override
            public void onSuccess(PageResponse<CompetitionTeamWorldRanking> data) {
                bindPageData(data, rankingAdapter);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                showListError(message, rankingAdapter);
            }
        });
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to CompetitionTeamWorldRanking; its teamId is sent under the extra key
        // leagueId, together with sportId.
        CompetitionTeamWorldRanking teamWorldRanking = (CompetitionTeamWorldRanking) adapter.getItem(position);

        ARouter.getInstance()
                .build("/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
                .withInt("leagueId", teamWorldRanking.teamId)
                .withInt("sportId", sportId)
                .navigation();
    }

    @Override
    protected void retryLoad() {

    }

    @Override
    protected void loadMoreData() {
        // Uses the same type selection as reloadData, but asks for the next page index instead of
        // resetting to the first page.
        if (tiSelected) {
            viewModel.loadRankingPage(sportId,
                    0, getNextPageIndex(), tiTypes.get(tiTypeIndex).id, false);
        } else {
            viewModel.loadRankingPage(sportId,
                    scoreTypes.get(worldTypeIndex).id, getNextPageIndex(), 0, true);
        }
    }

    @Override
    protected void reloadData() {
        if (tiSelected) {
            viewModel.loadRankingPage(sportId,
                    0, resetPageIndex(), tiTypes.get(tiTypeIndex).id, false);
        } else {
            viewModel.loadRankingPage(sportId,
                    scoreTypes.get(worldTypeIndex).id, resetPageIndex(), 0, true);
        }
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
