/*
 * Shows a ranked list of experts for one sport, filtered by a row of league tabs and sorted by a
 * win or response toggle, with pull-to-refresh, paging and follow or unfollow. The filter state is
 * kept in fields; reloadData passes it to ExpertCelebrityVM and starts a refresh. The view model's
 * refreshData and loadMoreData results reach the adapter through observers registered in
 * bindEvent. A follow action goes through the view model, updates the matching row and posts a
 * FollowState event, which this screen also observes to keep attention flags in step. initView
 * ends in changeSport, which reaches the view model, so initVM must already have run by then.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.SelectorTextView;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.bm.live2.material.model.vm.ExpertCelebrityVM;
import com.bm.live2.material.view.ui.adapter.ExpertCelebrityAdapter;
import com.bm.live2.material.view.ui.adapter.ExpertScheduleNavAdapter;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.score.util.ScoreTabUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CelebrityFragment extends BaseRefreshFragment {

    /**
     * 赛种
     */
    private int sportId;
    /**
     * Created with an empty list, so clearData and the observers can read getData before any
     * result arrives.
     */
    private ExpertCelebrityAdapter expertAdapter = new ExpertCelebrityAdapter(new ArrayList<>());
    private ExpertCelebrityVM viewModel;
    private RecyclerView recyclerView;
    private RecyclerView navRecyclerView;
    private ExpertScheduleNavAdapter navAdapter = new ExpertScheduleNavAdapter(new ArrayList<>());
    //联赛
    private String tournamentId;
    /**
     * No code here changes this value; it is sent with every setParams call.
     */
    private String scheduleType = "WEEK";
    //排序类型
    private String sortType = "WIN";
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    /**
     * The sport id is stored in the arguments bundle, and getIntentData reads it back.
     */
    public static CelebrityFragment newInstance(int sportId) {
        CelebrityFragment fragment = new CelebrityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportId", sportId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            // Falls back to 1 when the key is missing.
            sportId = getArguments().getInt("sportId", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_j;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        // initRefresh on the next lines turns load more off again. It comes back on through
        // onRefresh, or through a refresh result that has rows.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(true);
        initRefresh();
        SelectorTextView btnWin = findView(R.id.btn_mz);
        SelectorTextView btnResponse = findView(R.id.btn_hb);
        // The win button and display type 1 start selected, to match the initial sortType of
        // "WIN".
        btnWin.setSelected(true);
        expertAdapter.setDisplayType(1);
        btnWin.setOnClickListener(v -> onWinClick(btnWin, btnResponse, v));

        btnResponse.setOnClickListener(v -> onResponseClick(btnResponse, btnWin, v));
        recyclerView = findView(R.id.recyclerView);
        navRecyclerView = findView(R.id.nav_recyclerView);
        expertAdapter.setUseOneBasedRank(true);
        recyclerView.setAdapter(expertAdapter);
        navRecyclerView.setAdapter(navAdapter);
        placeholderView = findView(R.id.placeholder);
        // Day mode gets a light placeholder background; night mode keeps the one from the layout.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }

        // Starts on sport 1, which loads the football tabs and replaces any sportId read from the
        // arguments.
        changeSport(1);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initRefresh() {
        // Header, footer and listeners are attached only when the layout was found in initView.
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshHeader(createRefreshHeader());
            getRefreshLayout().setRefreshFooter(createRefreshFooter());
            // Paging stays off until a refresh turns it back on.
            setLoadMoreEnabled(false);
            setRefreshEnabled(true);
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {//下拉刷新
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    CelebrityFragment.this.onRefresh();
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    CelebrityFragment.this.onLoadMore();
                }
            });
        }
    }


    @Override
    protected void onLoadMore() {
        // The next page comes back through the loadMoreData observer.
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Clears the list and notifies the adapter. The refresh observer redraws once the result
        // arrives.
        clearData();
        viewModel.refresh();
        // Turns paging back on after an earlier empty or failed refresh switched it off. The
        // refresh reuses the filter last passed to setParams.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 切换赛种
     */
    protected void changeSport(int sport) {
        // The tabs load first, so tournamentId is already cleared when reloadData passes the
        // filter to the view model.
        loadNavData(sport);
        this.sportId = sport;
        reloadData();
    }

    @Override
    protected void initData() {
        reloadData();
    }

    @Override
    protected void bindEvent() {
        navAdapter.setOnItemClickListener(this::onNavItemClick);
        // Both the refresh and the load-more spinners are finished here, whichever of the two was
        // running.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> scoreListBeans) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (scoreListBeans == null) {
                    return;
                }
                if (scoreListBeans.isSuccessed()) {
                    if (expertAdapter.getData() != null) {
                        expertAdapter.getData().clear();
                        expertAdapter.notifyDataSetChanged();
                    }
                    expertAdapter.setNewData(scoreListBeans.getData());
                    // With 0 rows, paging is turned off and the empty page is shown; with any
                    // rows, paging is turned on.
                    boolean hasData = expertAdapter.getData() != null && expertAdapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString2(R.string.s_g));
                    }
                } else {
                    // A failed refresh is shown the same way as an empty one: no rows, no paging
                    // and the empty page.
                    expertAdapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString2(R.string.s_g));
                }
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> scoreListBeans) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (scoreListBeans == null) {
                    return;
                }
                if (scoreListBeans.isSuccessed()) {
                    // A null list is replaced by the result; otherwise the new page is appended
                    // after the rows already shown.
                    if (expertAdapter.getData() == null) {
                        expertAdapter.setNewData(scoreListBeans.getData());
                    } else {
                        expertAdapter.getData().addAll(scoreListBeans.getData());
                        expertAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Integer.MAX_VALUE from the view model marks the end of the list, and the
                    // footer switches to its no-more-data state. Other failures leave the list as
                    // it is.
                    if (scoreListBeans.getErrorCode() == Integer.MAX_VALUE) {//nomoredata
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        expertAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Kept per listener. A follow tap less than 1000 ms after the last accepted one is
            // dropped: with taps at 0, 600 and 1200 ms, the ones at 0 and 1200 are accepted.
            private long lastClickTime;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception, such as a position outside the list, is printed and swallowed, so
                // a bad tap does nothing.
                try {
                    ProphecyListBean.RankingBean item = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (item == null) {
                        return;
                    }
                    int id = view.getId();
                    if (id == R.id.iv_expert_icon) {//跳转到专家详情页
                        NavigateToDetailUtil.toExpertDetail(getActivity(), item.userId + "", 3);
                    } else if (id == R.id.flow_expert_attention) {//关注/取消关注专家
                        // The vibration happens before the login check, so users who are not
                        // logged in feel it too.
                        VibratorManager.instance.vibrate();
                        if (!LoginManager.isLogin()) {//未登录跳转到登录页
                            NavigateToDetailUtil.toLogin(getActivity());
                            return;
                        } else {
                            if (System.currentTimeMillis() - lastClickTime < 1000) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            attentionExpert(item, position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProphecyListBean.RankingBean item = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                //跳转到专家详情页
                NavigateToDetailUtil.toExpertDetail(getActivity(), item.userId + "", 3);
            }
        });
        // Runs for follow changes posted anywhere, including by attentionExpert. Only rows whose
        // flag differs from the event are changed, and the list is redrawn once at the end, or not
        // at all when nothing changed.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState it) {
                if (it == null || TextUtils.isEmpty(it.getUserId())) {
                    return;
                }
                if (expertAdapter != null) {
                    List<ProphecyListBean.RankingBean> data = expertAdapter.getData();
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    boolean isChange = false;
                    for (ProphecyListBean.RankingBean bean : data) {
                        if (bean == null) {
                            continue;
                        }
                        if (it.getUserId().equals(bean.getUserId())) {
                            if (bean.isAttention != it.isFollow()) {
                                bean.setAttention(it.isFollow());
                                isChange = true;
                            }
                        }
                    }
                    if (isChange) {
                        expertAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 清除列表数据
     */
    private void clearData() {
        // Notifies the adapter. Callers request fresh data right after.
        if (expertAdapter != null && expertAdapter.getData() != null && expertAdapter.getData().size() > 0) {
            expertAdapter.getData().clear();
            expertAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The loading page shown here is hidden by the refreshData observer when the result arrives.
     * The filter is set before the refresh so the request uses it.
     */
    private void reloadData() {
        showPageLoading();
        viewModel.setParams(sortType, scheduleType, tournamentId, String.valueOf(sportId));
        clearData();
        viewModel.refresh();
    }

    /**
     * 是不是自己，自己不能关注自己
     */
    private boolean isSelfUser(String userId) {
        // An empty id is never treated as the current user.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // Without user info, the id is compared with an empty string, which a non-empty id never
        // equals.
        if (userId.equals((userInfo != null && userInfo.getUid() != null ? userInfo.getUid() + "" : ""))) {
            return true;
        }
        return false;
    }

    /**
     * 请求关注/取消关注专家
     */
    private void attentionExpert(ProphecyListBean.RankingBean item, int position) {
        // uid stays 0 when userId is empty or not a whole number; for example, "12a" gives 0, and
        // then "0" is checked against the current user.
        int uid = 0;
        if (!TextUtils.isEmpty(item.userId)) { //有用户id
            try {
                uid = Integer.parseInt(item.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isSelfUser(uid + "")) {
            ToastUtils.showToast(AppUtils.getString2(R.string.i_n));
            return;
        }
        // The row's current follow state is passed to the view model together with the numeric id.
        viewModel.attentionAction(uid, item.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                if (result != null) {
                    List<ProphecyListBean.RankingBean> data = expertAdapter.getData();
                    // The row is looked up again by user id, as the list may have changed before
                    // the response arrives.
                    int index = -1;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i) != null && TextUtils.equals(data.get(i).userId, item.userId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        ProphecyListBean.RankingBean bean = data.get(index);
                        // The new flag comes from the server result, not from flipping the local
                        // value.
                        bean.isAttention = result.isIsAttention();
                        expertAdapter.notifyItemChanged(index);
                        if (result.isIsAttention()) {
                            ToastUtils.showToast(AppUtils.getString2(R.string.i_d));

                        } else {
                            ToastUtils.showToast(AppUtils.getString2(R.string.i_j));
                        }
                        //通知其他界面刷新相关专家关注数据
                        FollowState.postFollowChangeEvent(bean.isAttention, item.userId + "");
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The server message is shown when it has text; otherwise a fixed fallback message
                // is shown.
                String errorMsg = AppUtils.getString2(R.string.s_y);
                ToastUtils.showToast(TextUtils.isEmpty(message) ? errorMsg : message);
            }
        });
    }

    private void onNavItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only one tab stays checked: the tapped tab is checked and supplies tournamentId, and
        // every other tab is cleared. The list is then reloaded with that filter.
        List<ScoreLeagueTabBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ScoreLeagueTabBean item = data.get(i);
            if (i == position) {
                tournamentId = item.getTournamentId();
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        navAdapter.notifyDataSetChanged();
        reloadData();
    }

    /**
     * 加载联赛数据
     */
    private void loadNavData(int sport) {
        //获取数据前先清空联赛Id
        tournamentId = "";
        List<ScoreLeagueTabBean> data;
        // Sport 1 gets the football tabs; any other value gets the basketball tabs.
        if (sport == 1) {
            data = ScoreTabUtil.INSTANCE.getFootballTabs();
        } else {
            data = ScoreTabUtil.INSTANCE.getBasketballTabs();
        }
        // An empty tab list leaves the nav adapter as it was, with tournamentId still empty.
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                ScoreLeagueTabBean item = data.get(i);
                // The first tab is checked by default, but tournamentId stays empty rather than
                // taking that tab's id.
                if (i == 0) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
            navAdapter.setNewData(data);
        }
    }

    /**
     * WIN 排序按钮点击事件
     */
    private void onWinClick(SelectorTextView btnWin, SelectorTextView btnResponse, View view) {
        selectSortType(btnWin, btnResponse, true);
    }

    /**
     * RESPONSE 排序按钮点击事件
     */
    private void onResponseClick(SelectorTextView btnResponse, SelectorTextView btnWin, View view) {
        selectSortType(btnResponse, btnWin, false);
    }

    /**
     * Both sort buttons lead here. Tapping the button that is already selected still reloads the
     * list.
     */
    private void selectSortType(SelectorTextView currentView, SelectorTextView other, boolean isWin) {
        currentView.setSelected(true);
        other.setSelected(false);
        if (isWin) {
            sortType = "WIN";
            expertAdapter.setDisplayType(1);
        } else {
            sortType = "RESPONSE";
            expertAdapter.setDisplayType(2);
        }
        reloadData();
    }
}
