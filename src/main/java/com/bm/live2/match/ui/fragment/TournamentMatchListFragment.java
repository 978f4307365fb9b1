/*
 * Shows one tournament's match schedule as a list and lets a logged-in user follow or unfollow
 * each match. getIntentData reads the game type and tournament id from the arguments, and
 * onRefresh asks MatchDataVM for that tournament's matches. The tournamentMatches observer
 * replaces the adapter's rows with each successful result. A row tap opens match detail, and a tap
 * on the collect icon goes to CommonMatchVM. The pushResult and voteResult observers then call
 * updateFollowState, which changes the row's hasFollow flag and posts a change event on the bus.
 */
package com.bm.live2.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.model.TournamentMatchListBean;
import com.bm.live2.match.ui.adapter.TournamentMatchListAdapter;
import com.bm.live2.match.vm.MatchDataVM;
import com.bumptech.glide.Glide;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 类描述: 电竞_赛事--赛程
 */
public class TournamentMatchListFragment extends BaseRefreshESportsFragment {
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TournamentMatchListAdapter adapter;
    private MatchDataVM matchDataVM;
    private CommonMatchVM commonMatchVM;
    /**
     * Defaults to DOTA only when there is no arguments bundle; with a bundle, getIntentData
     * overwrites it, and a missing "matchType" key gives Bundle's default of 0.
     */
    private int matchType=MatchEnum.DOTA.code;
    private String tournamentId;

    /**
     * Finds the first row whose id equals matchId, sets hasFollow to 1 or 0 and redraws that row.
     * An empty or null matchId matches no row, and the bus event is posted whether or not a row
     * matched.
     */
    private void updateFollowState(String matchId, boolean hasFollow) {
        if (adapter==null)return;
        // The local variable shadows the field as a raw BaseQuickAdapter, so each item from
        // getData has to be cast back to TournamentMatchListBean.
        BaseQuickAdapter adapter = this.adapter;
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            TournamentMatchListBean t = (TournamentMatchListBean) adapter.getData().get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(t.id)) {
                t.hasFollow = hasFollow?1:0;
                position = i;
                break;
            }
        }
        adapter.notifyItemChanged(position);
        // Posts true under the "MATCH_COLLECTION_ADD_CHANGE" key after every follow or unfollow
        // success, for any observer of that key.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    private void initAdapter() {
        adapter = new TournamentMatchListAdapter(getHostActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Glide pauses image requests while the list is being dragged or is settling, and resumes
        // them once scrolling stops, so images load only for rows that are on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 恢复加载图片资源
                    Glide.with(getHostActivity()).resumeRequests();
                }else {
                    // 暂停加载图片资源
                    Glide.with(getHostActivity()).pauseRequests();
                }
            }
        });
    }

    /**
     * Ignores rows with no item or an empty id. It passes the sport id, match id, an empty string
     * and whether hasLive equals 1 to the detail route.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TournamentMatchListBean t = (TournamentMatchListBean) adapter.getItem(position);
        if (t == null) return;
        if (TextUtils.isEmpty(t.id)) return;
        RouterIntent.startMatchDetail(getHostActivity(),t.sportId,t.id,"",t.hasLive==1);
    }
    /**
     * Reacts only to the collect icon. A user who is not logged in is sent to login and no request
     * is made. hasFollow 0 starts the follow path, and any other value starts the unfollow path.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_collect) {
            TournamentMatchListBean t = this.adapter.getData().get(position);
            if (t==null)return;
            if (!LoginManager.isLogin()){
                RouterIntent.startLogin(getHostActivity());
                return;
            }
            if (t.hasFollow ==0) {
                // The observers in observeEvent treat a pushResult success as a follow, shown with
                // the "收藏成功" toast.
                commonMatchVM.fetchPushSetting(t.sportId, t.id);
            } else {
                // A voteResult success is treated as an unfollow, shown with the "取消成功" toast, and
                // it clears hasFollow.
                commonMatchVM.fetchVoteStatus(t.sportId, t.id);
            }
        }
    }

    /**
     * Stores the values under "matchType" and "id", the same keys getIntentData reads back.
     */
    public static TournamentMatchListFragment newInstance(int matchType,String id){
        Bundle bundle = new Bundle();
        bundle.putInt("matchType",matchType);
        bundle.putString("id",id);
        TournamentMatchListFragment fragment = new TournamentMatchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void onRefresh() {
        // The uid is turned into a String by concatenation before it is passed with the game type
        // and tournament id.
        matchDataVM.loadTournamentMatches(matchType,tournamentId,LoginManager.getUid2()+"");
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle arg=getArguments();
        if (arg!=null){
            matchType=arg.getInt("matchType");
            tournamentId=arg.getString("id");
        }
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tournament_match_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The first load uses the same request as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void initVM() {
        matchDataVM = getViewModel(MatchDataVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout=(SmartRefreshLayout) findView(R.id.srl_refresh);
        recyclerView=(RecyclerView) findView(R.id.rcv_recycler);
        placeholderView=(PlaceholderView) findView(R.id.pv_placeholder);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        initRefreshLayout();
        initAdapter();
        // Each load returns the whole schedule and replaces the list, so load-more paging is
        // switched off.
        setLoadMoreEnabled(false);
    }

    @Override
    protected void observeEvent() {
        matchDataVM.tournamentMatches.observe(this, new LiveDataObserver<List<TournamentMatchListBean>>() {
            @Override
            public void onError(int errorCode, String errorMseg) {
                // A failed load shows the empty page with "暂无数据" rather than an error page, and no
                // retry is wired here.
                super.onError(errorCode, errorMseg);
                finishLoadMore();
                hidePageLoading();
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<TournamentMatchListBean> data) {
                finishLoadMore();
                hidePageLoading();
                // With a null result the previous rows stay in the adapter under the empty page.
                // An empty, non-null list clears the rows without showing the empty page.
                if (data == null) {
                    showPageEmpty();
                    return;
                } else {
                    // The old rows are cleared and the list is redrawn before the new rows are
                    // appended, so rows from an earlier refresh never mix with the new ones.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    adapter.addData(data);
                }
            }
        });
        commonMatchVM.pushResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String matchId) {
                ToastUtils.show("收藏成功");
                updateFollowState(matchId, true);
            }
        });
        commonMatchVM.voteResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String matchId) {
                ToastUtils.show("取消成功");
                updateFollowState(matchId, false);
            }
        });

    }

}
