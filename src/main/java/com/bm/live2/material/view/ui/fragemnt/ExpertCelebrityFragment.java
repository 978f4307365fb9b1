/*
 * Shows one expert ranking page: the view model loads a ranking for rankType, period and sportId.
 * The first three entries go into the header views and the rest into a RecyclerView list, which
 * grows page by page through load more. tabIndex, read from the arguments, picks rankType and the
 * adapter's display type, and the week/month buttons switch period and reload. Follow taps from
 * the header buttons and from list rows both go through toggleAttention, which posts a FollowState
 * event that the observer registered in bindEvent uses to sync matching list rows. bindEvent,
 * initData, setSportId and the refresh callbacks all use viewModel, so initVM has to have run
 * before any of them.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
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
import com.bm.live2.material.view.widget.ExpertHeadTopView;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpertCelebrityFragment extends BaseRefreshFragment {
    /**
     * 榜单类型
     */
    private String rankType = "STREAK";
    /**
     * 周期：周榜/月榜
     */
    private String period = "WEEK";

    /**
     * setParams has to be called before each refresh so the request uses the current rankType,
     * period and sportId.
     */
    private ExpertCelebrityVM viewModel;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private View tabView;
    /**
     * Created with an empty list, so clearData and the observers can read getData() before any
     * result arrives. When a result has three or more entries, it holds only the entries after the
     * first three.
     */
    private ExpertCelebrityAdapter adapter = new ExpertCelebrityAdapter(new ArrayList<>());

    /**
     * Stays 3 when there are no arguments. getIntentData maps 1 to WIN, 3 to STREAK and any other
     * value to RESPONSE, and the same value also goes to the adapter and to each header view.
     */
    private int tabIndex = 3;
    private int sportId;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Runs from initView after setLoadMoreEnabled(true), so setLoadMoreEnabled(false) here is the
     * last value set through that method before the first result arrives.
     */
    @Override
    protected void initRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshHeader(createRefreshHeader());
            getRefreshLayout().setRefreshFooter(createRefreshFooter());
            setLoadMoreEnabled(false);
            setRefreshEnabled(true);
            // Both listeners forward to this class's own onRefresh and onLoadMore, which drive the
            // view model.
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    ExpertCelebrityFragment.this.onRefresh();
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    ExpertCelebrityFragment.this.onLoadMore();
                }
            });
        }
    }

    @Override
    protected void onLoadMore() {
        // Requests the next page for the parameters of the last setParams call; the rows come back
        // through loadMoreData in bindEvent.
        viewModel.loadMore();
    }

    /**
     * Clears the backing list and notifies the adapter. The refresh observer clears and
     * notifies again when the result arrives.
     */
    @Override
    protected void onRefresh() {
        clearData();
        viewModel.setParams(rankType, period, "", String.valueOf(sportId));
        viewModel.refresh();
        // Turns load more back on for the new query after an earlier empty or failed result turned
        // it off; the refresh observer then sets it again from hasData.
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Clears in place and notifies the adapter, so no rows stay until the next result is delivered.
     */
    private void clearData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isCurrentUser(String userId) {
        // An empty id gives false before the user lookup, and with no logged-in uid the id is
        // compared to "", which a non-empty id cannot match.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        return userId.equals((userInfo != null && userInfo.getUid() != null) ? userInfo.getUid() + "" : "");

    }

    /**
     * Shared by the header buttons and the list follow buttons, so a tap on either within 1000 ms
     * of the last accepted tap is dropped.
     */
    private long lastClickTime;

    @Override
    protected void bindEvent() {
        viewModel.refreshData.observe(getViewLifecycleOwner(), new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> response) {
                // Ends the page loading and both refresh states before the null check, so a null
                // result still stops the spinners.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (response == null) return;
                if (response.isSuccessed()) {
                    // Clears again because rows may have been appended by load more after
                    // onRefresh cleared the list.
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<ProphecyListBean.RankingBean> temp = response.getData();
                    // For example, five entries A to E give the header B, A, C in child order and
                    // the list D, E. With fewer than three entries, all of them go to the list and
                    // the header views keep whatever they showed before.
                    if (temp.size() >= 3) {
                        List<ProphecyListBean.RankingBean> top3 = new ArrayList<>();
                        List<ProphecyListBean.RankingBean> queue = new ArrayList<>();

                        // 将前三个数据按照指定顺序加入到top3中
                        top3.add(temp.get(1));
                        top3.add(temp.get(0));
                        top3.add(temp.get(2));
                        // Copies every entry from index 3 onward, keeping their order.
                        for (int i = 0; i < temp.size(); i++) {
                            ProphecyListBean.RankingBean bean = temp.get(i);
                            if (3 <= i) {
                                //将指定范围之外的数据加入到queue中
                                queue.add(bean);
                            }
                        }
                        showTopThree(top3);
                        adapter.setNewData(queue);
                    } else {
                        adapter.setNewData(temp);
                    }
                    // Counts the header entries as well, so exactly three entries leave the list
                    // empty but still count as data.
                    boolean hasData = temp.size() >= 3 || (adapter.getData() != null && adapter.getData().size() > 0);
                    getRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        // Reached only when the result is empty, because one or two entries are
                        // still in the list and make hasData true.
                        showPageEmpty(AppUtils.getString2(R.string.s_g));
                    }

                } else {
                    // A failed refresh empties the list and shows the empty page, but the header
                    // views are left as they were.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString2(R.string.s_g));
                }
            }
        });
        // Appends each page to the current list. An error code of Integer.MAX_VALUE marks the end
        // of the ranking, and any other failure only stops the loading indicators.
        viewModel.loadMoreData.observe(getViewLifecycleOwner(), new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> response) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (response == null) return;
                if (response.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(response.getData());
                    } else {
                        adapter.getData().addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (response.getErrorCode() == Integer.MAX_VALUE) {
                    /*没有更多了*/
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Looks the row up in this fragment's adapter field. Any exception thrown while handling
        // the click is printed and not passed on.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    ProphecyListBean.RankingBean rankingBean = ExpertCelebrityFragment.this.adapter.getItem(position);
                    if (rankingBean != null) {
                        Logan.error("position==" + position);
                        Logan.error("rankingBean==" + rankingBean.toString());
                    } else {
                        Logan.error("rankingBean==" + rankingBean);
                        return;
                    }
                    int id = view.getId();
                    if (id == R.id.iv_expert_icon) {
                        // The user id is sent as a string, together with the value 3 for the
                        // detail screen.
                        NavigateToDetailUtil.navigateToExpertDetail(getActivity(), rankingBean.userId + "",3);
                    } else if (id == R.id.flow_expert_attention) {
                        // Vibrates before toggleAttention runs, so the vibration happens even when
                        // the debounce or the login check stops the request.
                        VibratorManager.instance.vibrate();
                        // No button is passed, so the callback finds the row again by user id and
                        // refreshes it through the adapter.
                        toggleAttention(rankingBean, position, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the entry from the clicked adapter's data at the given position and opens
                // the same detail screen as the icon click.
                ProphecyListBean.RankingBean rankingBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (rankingBean == null) return;
                NavigateToDetailUtil.navigateToExpertDetail(getActivity(), rankingBean.userId + "",3);

            }
        });

        // Receives follow changes, including the ones this fragment posts from toggleAttention.
        // Only rows in the adapter list are checked, and the header entries are not in that list.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                if (state == null) {
                    return;
                }

                if (TextUtils.isEmpty(state.getUserId()) || adapter == null) {
                    return;
                }

                List<ProphecyListBean.RankingBean> list = adapter.getData();

                if (list == null || list.isEmpty()) {
                    return;
                }

                // Issues one notifyDataSetChanged for all changed rows and none when nothing
                // differed. For example, when a row has already been updated in toggleAttention,
                // its own posted event matches and causes no redraw.
                boolean needRefresh = false;
                for (ProphecyListBean.RankingBean item : list) {
                    if (item != null) {
                        if (state.getUserId().equals(item.getUserId())) {
                            if (item.isAttention != state.isFollow()) {
                                item.setAttention(state.isFollow());
                                needRefresh = true;
                            }
                        }
                    }
                }
                if (needRefresh) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Expects at least three entries and at least three ExpertHeadTopView children in ll_group.
     * Entry i is bound to child i, and each call replaces the child's follow-button listener with
     * one that captures the new entry.
     */
    private void showTopThree(List<ProphecyListBean.RankingBean> data) {
        LinearLayout parent = (LinearLayout) findViewById(R.id.ll_group);
        int index = 0;
        for (int i = 0; i < 3; i++) {
            ProphecyListBean.RankingBean rankingBean = data.get(i);
            ExpertHeadTopView topView = (ExpertHeadTopView) parent.getChildAt(index);
            topView.bindData(rankingBean, tabIndex);
            TextView attentionButton = topView.findViewById(R.id.btn_attention);
            updateAttentionButton(attentionButton, rankingBean.isAttention());
            topView.findViewById(R.id.btn_attention).setOnClickListener(view -> onAttentionClick(rankingBean, attentionButton, view));
            index++;
        }
    }

    /**
     * Passing the button selects the header branch of the callback, which updates the bean and the
     * button directly.
     */
    private void onAttentionClick(ProphecyListBean.RankingBean rankingBean, TextView attentionButton, View view) {
        toggleAttention(rankingBean, -1, attentionButton);
    }

    /**
     * Not logged in opens the login screen. Otherwise the tap is debounced, the id is parsed, the
     * user's own id is rejected with a toast, and the request is sent. The new follow state is
     * taken from the response, not by flipping the flag locally.
     */
    private void toggleAttention(ProphecyListBean.RankingBean rankingBean, int position, TextView attentionButton) {
        if (LoginManager.isLogin()) {
            // For example, accepted taps at 1000 ms and 1500 ms apart: the second is dropped, and
            // lastClickTime changes only for taps that pass this check.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            int userId = 0;
            if (!TextUtils.isEmpty(rankingBean.userId)) {
                try {
                    // An empty or non-numeric id leaves userId at 0, which is still sent and
                    // compared as "0".
                    userId = Integer.parseInt(rankingBean.userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isCurrentUser(userId + "")) {
                ToastUtils.show(AppUtils.getString2(R.string.i_n));
                return;
            }
            viewModel.attentionAction(userId, rankingBean.isAttention, new ApiCallback<AttentionResult>() {
                @Override
                public void onSuccess(AttentionResult response) {
                    if (response == null) {
                        return;
                    }
                    // Header entries are not in the adapter list, so the bean and the button are
                    // updated here directly.
                    if (attentionButton != null) {
                        rankingBean.isAttention = response.isIsAttention();
                        updateAttentionButton(attentionButton, response.isIsAttention());
                        if (response.isIsAttention()) {
                            ToastUtils.show(AppUtils.getString2(R.string.i_d));
                        } else {
                            ToastUtils.show(AppUtils.getString2(R.string.i_j));
                        }

                        // Lets FollowState observers, including the one in bindEvent, bring rows
                        // for the same user into line.
                        FollowState.postFollowChangeEvent(response.isIsAttention(), rankingBean.userId + "");

                    } else {
                        List<ProphecyListBean.RankingBean> data = adapter.getData();

                        // Looks the entry up again by user id, because the list may have changed
                        // before the response arrived.
                        int index = -1;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) != null && TextUtils.equals(data.get(i).userId, rankingBean.userId)) {
                                index = i;
                                break;
                            }
                        }
                        if (index < 0) {
                            // If the row is gone by the time the response arrives, no toast is
                            // shown and no event is posted.
                            return;
                        }

                        ProphecyListBean.RankingBean item = data.get(index);
                        item.isAttention = response.isIsAttention();
                        //刷新item
                        adapter.notifyItemChanged(index);

                        if (response.isIsAttention()) {
                            ToastUtils.show(AppUtils.getString2(R.string.i_d));
                        } else {
                            ToastUtils.show(AppUtils.getString2(R.string.i_j));
                        }

                        FollowState.postFollowChangeEvent(item.isAttention, rankingBean.userId + "");
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {

                    // Shows the server message, or the fallback text when it is empty; the follow
                    // state and the buttons stay as they were.
                    String content = AppUtils.getString2(R.string.s_y);
                    ToastUtils.show(TextUtils.isEmpty(errMsg) ? content : errMsg);
                }
            });
        } else {
            NavigateToDetailUtil.navigateToLogin(getActivity());
        }
    }

    private void updateAttentionButton(TextView attentionButton, boolean isAttention) {
        // Followed shows "已关注" in color_9BA7BD on a color_66edf3fc tint; not followed shows "关注"
        // in white on the theme color.
        if (isAttention) {
            attentionButton.setText("已关注");
            attentionButton.setTextColor(SkinCompatResources.getColor(attentionButton.getContext(), R.color.color_9BA7BD));
            attentionButton.setBackgroundTintList(ContextCompat.getColorStateList(attentionButton.getContext(), R.color.color_66edf3fc));
        } else {
            attentionButton.setText("关注");
            attentionButton.setTextColor(SkinCompatResources.getColor(attentionButton.getContext(), R.color.white));
            attentionButton.setBackgroundTintList(ContextCompat.getColorStateList(attentionButton.getContext(), R.color.color_theme_color));
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void getIntentData() {
        // When arguments exist but lack a key, the value defaults to 1; when there are no
        // arguments, tabIndex stays 3 and sportId stays 0.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex", 1);
            sportId = getArguments().getInt("sportId", 1);
        }
        // ExpertFragment creates pages with 3, 1 and 2, which map here to STREAK, WIN and
        // RESPONSE.
        switch (tabIndex) {
            case 1://命中榜
                rankType = "WIN";
                break;
            case 3://连红榜
                rankType = "STREAK";
                break;
            default:
                rankType = "RESPONSE";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_h;
    }

    /**
     * Stores the values under the keys that getIntentData reads.
     */
    public static ExpertCelebrityFragment newInstance(int tabIndex, int sportId) {
        ExpertCelebrityFragment fragment = new ExpertCelebrityFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Called when the sport tab changes. It reloads at once with the current rankType and period,
     * showing the page loading state.
     */
    protected void setSportId(int sportId) {
        this.sportId = sportId;
        loadData();
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Unlike onRefresh, this shows the full-page loading state first. setParams still comes before
     * refresh so the request carries the new values.
     */
    private void loadData() {
        showPageLoading();
        Log.i("LDF", "ExpertCelebrityFragment loadData: " + rankType + " " + period + " " + sportId);
        viewModel.setParams(rankType, period, "", String.valueOf(sportId));
        clearData();
        viewModel.refresh();
    }

    /**
     * 周榜 月榜 切换
     */
    private void selectWeek(SelectorTextView btn_week, SelectorTextView btn_month, View view) {
        // Only updates the field; highlightTab triggers the reload.
        period = "WEEK";
        highlightTab(btn_week, btn_month);
    }

    private void selectMonth(SelectorTextView btn_month, SelectorTextView btn_week, View view) {
        period = "MONTH";
        highlightTab(btn_month, btn_week);
    }

    /**
     * Reloads on every tap, including a tap on the button that is already selected.
     */
    private void highlightTab(SelectorTextView selected, SelectorTextView unselected) {
        selected.setSelected(true);
        unselected.setSelected(false);

        loadData();
    }

    // 将dp单位转换为像素单位
    public static int dpToPx(Context context, int dp) {
        // For example, 95 dp at density 2.75 gives 261.25, which is truncated to 261 px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initView() {
        tabView = findView(R.id.mtl_Tab);
        SelectorTextView btn1 = (SelectorTextView) findViewById(R.id.btn1);  // 周按钮
        SelectorTextView btn2 = (SelectorTextView) findViewById(R.id.btn2);  // 月按钮

        // Pre-selects the week button to match the initial period "WEEK".
        btn1.setSelected(true);

        btn1.setOnClickListener(view -> selectWeek(btn1, btn2, view));
        btn2.setOnClickListener(v -> selectMonth(btn2, btn1, v));

        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        setAutoLoadMoreEnabled(true);//自动加载
        setLoadMoreEnabled(true);
        initRefresh();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Uses tabIndex as it stands when initView runs.
        adapter.setDisplayType(this.tabIndex);
        recyclerView.setAdapter(adapter);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        View emptyContainerView = placeholderView.emptyContainer;

        // The cast requires emptyContainer's parent to be a FrameLayout. Gravity and the 95 dp top
        // margin are written into the existing params object.
        ViewGroup.LayoutParams params = emptyContainerView.getLayoutParams();
        // 设置 emptyContainer 在水平方向居中
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        // 设置自定义的上边距
        int customTopMargin = dpToPx(getContext(), 95);  // 使用 dpToPx 方法转换为像素值
        ((FrameLayout.LayoutParams) params).topMargin = customTopMargin;
        // Only day mode gets the color_F3F3F3 background; in night mode the placeholder keeps its
        // own background.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }
    }


}
