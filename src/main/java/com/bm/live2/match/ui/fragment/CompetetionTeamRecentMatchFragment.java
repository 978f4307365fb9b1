/*
 * Lists a league's matches as grouped rows and, in its second mode, lets the user follow or
 * unfollow a match. isRecent is read from the arguments and passed to the adapter and the loader.
 * It also decides whether CommonMatchVM is created and whether its observers and the row click
 * listener are bound. Each response page is flattened into group title rows, each followed by its
 * matches. A tap on a row's expand icon stores that row in curInfo; the reply observers then flip
 * its hasFollow flag, post a collection-change event and redraw.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRecyclerViewFragment;
import com.bm.live2.match.model.CompetetionRecentMatchBean;
import com.bm.live2.match.ui.adapter.CompetetionRecentMatchAdapter;
import com.bm.live2.match.vm.CompetitionTeamVM;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamRecentMatchFragment extends BaseRecyclerViewFragment {
    public CompetetionRecentMatchAdapter recentMatchAdapter = null;
    private int leagueId,sportId;
    private CompetitionTeamVM teamVM;
    private CommonMatchVM commonVM;
    /**
     * Row being followed or unfollowed; set on tap and read by the reply observers, so it must
     * stay the tapped row until the reply arrives.
     */
    private CompetetionRecentMatchBean.MatchMainInfo curInfo;
    /**
     * Defaults to true but is overwritten from the arguments in getIntentData.
     */
    private boolean isRecent = true;

    /**
     * Requires login; otherwise the login screen opens and nothing is sent. With hasFollow 0 the
     * push-setting request runs, and its success marks the match followed; otherwise the
     * vote-status request runs, and its success marks it unfollowed.
     */
    private void checkPushSetting() {
        if (LoginManager.isLogin()) {
            if (curInfo.hasFollow == 0) {
                commonVM.fetchPushSetting(sportId, curInfo.matchId);
            } else {
                commonVM.fetchVoteStatus(sportId, curInfo.matchId);
            }
        } else {
            RouterIntent.openLoginRegister(getHostActivity());
        }
    }

    private void onRecentItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_expand){
            curInfo = (CompetetionRecentMatchBean.MatchMainInfo) adapter.getItem(position);
            checkPushSetting();
        }
    }

    public static CompetetionTeamRecentMatchFragment newInstance(int leagueId ,int sportId , boolean isRecent) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId",sportId);
        args.putBoolean("isRecentMatch", isRecent);
        CompetetionTeamRecentMatchFragment dataCenterFragment = new CompetetionTeamRecentMatchFragment();
        dataCenterFragment.setArguments(args);
        return dataCenterFragment;
    }

    @Override
    protected void bindListeners() {
        teamVM.recentMatches.observe(this, new LiveDataObserver<PageResponse<CompetetionRecentMatchBean>>(){
            @Override
            public void onError(int errorCode, @Nullable String error) {
                showListError(error, createAdapter());
            }

            @Override
            public void onSuccess(PageResponse<CompetetionRecentMatchBean> data) {
                finishLoadMore();
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                // Page 1 clears old rows; any later page advances pageIndex only once it has
                // arrived.
                if (data != null && recentMatchAdapter!=null ) {
                    if ( data.getPageNum() == 1)
                        recentMatchAdapter.getData().clear();
                    else
                        pageIndex++;
                    if (data.getList() != null){
                        // 每组先放标题，再放该组的比赛
                        List resultList = new ArrayList<>();
                        // Example: two groups with 3 and 2 matches become 7 rows: a title, 3
                        // matches, a title, 2 matches. The list is raw because titles and matches
                        // are different types.
                        for (int i=0;i<data.getList().size();i++){
                            CompetetionRecentMatchBean bean = data.getList().get(i);
                            resultList.add(bean.getHeadTitle());
                            resultList.addAll(bean.getMatchMainInfoList());
                        }
                        recentMatchAdapter.addData(resultList);
                    }
                    // The empty page appears only when nothing has accumulated across all loaded
                    // pages.
                    if (recentMatchAdapter.getData().isEmpty())
                        showPageEmpty();
                    // Load more stays on while pages remain, for example page 1 of 2.
                    setLoadMoreEnabled(data.getPageNum() < data.getTotalPage());
                } else
                    showPageEmpty();
            }
        });
        // Follow actions exist only in the non-recent mode, and commonVM is created under the same
        // condition in initVM; the click listener needs recentMatchAdapter to have been built by
        // createAdapter.
        if (!isRecent){
            commonVM.pushResult.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onError(int errorCode, @Nullable String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void onSuccess(String data) {
                    ToastUtils.show("收藏成功");
                    curInfo.hasFollow = 1;
                    // Tells listeners on this key that the collection changed; the same event is
                    // posted on unfollow.
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE",Boolean.class).post(true);
                    recentMatchAdapter.notifyDataSetChanged();
                }
            });
            commonVM.voteResult.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onError(int errorCode, @Nullable String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void onSuccess(String data) {
                    ToastUtils.show("取消成功");
                    curInfo.hasFollow = 0;
                    LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE",Boolean.class).post(true);
                    recentMatchAdapter.notifyDataSetChanged();
                }
            });
            recentMatchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onRecentItemChildClick(adapter, view, position);
            });
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        isRecent = getArguments().getBoolean("isRecentMatch");
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        recentMatchAdapter = new CompetetionRecentMatchAdapter(isRecent,sportId);
        return recentMatchAdapter;
    }

    @Override
    protected void initData() {
        teamVM.loadRecentMatches(sportId,leagueId,getPageIndex(),isRecent);
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
        // Must match the condition in bindListeners, which reads commonVM only when isRecent is
        // false.
        if (!isRecent)
            commonVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setLoadMoreEnabled(true);
        setAutoLoadMoreEnabled(false);
    }

    @Override
    protected void loadMoreData() {
        teamVM.loadRecentMatches(sportId,leagueId,getNextPageIndex(),isRecent);
    }

    @Override
    protected void retryLoad() {
        // Retry starts again from the first page.
        teamVM.loadRecentMatches(sportId,leagueId,resetPageIndex(),isRecent);

    }

    @Override
    protected void reloadData() {

    }
}
