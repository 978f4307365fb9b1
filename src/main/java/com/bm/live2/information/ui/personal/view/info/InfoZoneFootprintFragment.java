/*
 * Shows a user's browsing footprint as a refreshable list grouped under sticky date headers, with
 * inline video playback, per-item delete and likes. initVM reads personId, tab index and parent
 * hash code from the arguments before initView builds the adapter with personId. initData then
 * starts the first refresh and attaches the auto-play presenter to the RecyclerView. Pages from
 * the presenter's refreshData and loadMoreData streams are un-grayed and given show dates before
 * they reach the adapter, and each refresh posts the total count to the parent through an event
 * keyed by parentHashCode. Playback is paused when the page is paused or hidden, and released in
 * onDestroy.
 */
package com.bm.live2.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.sticky.StickyRecycleviewUtil;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.ui.community.bean.InfoPlayInfo;
import com.bm.live2.information.ui.community.presenter.AutoPlayPresenter;
import com.bm.live2.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.bm.live2.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.bm.live2.information.ui.personal.adapter.info.InfoZoneFootprintAdapter;
import com.bm.live2.information.ui.personal.vm.ItemPraisePresenter;
import com.bm.live2.information.ui.personal.vm.info.InfoZoneFootprintPresenter;
import com.bm.live2.information.widget.GoodView;
import com.bm.live2.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sticky.StickyGroupHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 个人中心==》信息流==》浏览足迹
 */
public class InfoZoneFootprintFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    /**
     * Declared with the collection adapter type but holds an InfoZoneFootprintAdapter, so the play
     * and delete listener interfaces come from InfoZoneCollectionAdapter.
     */
    private InfoZoneCollectionAdapter adapter;
    private GoodView goodView;

    /**
     * Created in bindEvent and cleared in onDestroy.
     */
    private CompositeDisposable disposables;

    /**
     * Stays null until initData runs. Every later use checks for null, so events that arrive
     * earlier are ignored.
     */
    private AutoPlayPresenter autoPlayPresenter;

    private InfoZoneFootprintPresenter presenter;

    /**
     * 用户id
     */
    private String personId = "";

    /**
     * 当前tab的index
     */
    private int index;

    /**
     * 父级的hashCode，用于数量事件的key
     */
    private int parentHashCode;

    public InfoZoneFootprintFragment() {
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_08;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading page is shown only on this first load and on retry. Pull-to-refresh does not
        // show it.
        showPageLoading();
        presenter.refresh();
        // Attached after the refresh request and needs the RecyclerView found in initView, so it
        // cannot move ahead of initView.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(InfoZoneFootprintPresenter.class);
        // Arguments are read here rather than in initView, because initView already needs personId
        // to build the adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
    }

    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.n_1q));
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        adapter =
                new InfoZoneFootprintAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(adapter);

        initRefresh();
        // Load more stays off until a refresh returns rows and setLoadMoreEnabled turns it on.
        refreshLayout.setEnableLoadMore(false);
        // Header grouping reads each row's show date text, which assignShowDates fills in. Rows
        // that have not passed through it would have no group name.
        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return adapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                // A new header view is inflated on every call, and its title is the same date text
                // that getGroupName returns.
                View view = getLayoutInflater().inflate(R.layout.h_g1, null, false);
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(adapter.getData().get(position).getShowDateForm());
                return view;
            }

            @Override
            public void bindGroupView(View view, int position, View groupView) {
                StickyGroupHelper.bindGroupView(this, view, position, groupView);

            }

            @Override
            public View getStickyView(int position) {
                return StickyGroupHelper.getStickyView(this, position);
            }
        };
        // A header height of 30 dp is converted to pixels. The LinearLayoutManager is supplied
        // here because initView never sets one on the RecyclerView directly.
        StickyRecycleviewUtil.attachStickyHeader(recyclerView, DensityUtil.dp2px(getContext(), 30.0F),
                new LinearLayoutManager(getContext()), groupListener);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Created before any subscriptions so onDestroy has something to clear.
        disposables = new CompositeDisposable();
        observeData();
        bindRetryListener();
        //播放点击事件
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                // Tapping a play control starts playback for that adapter position. Nothing
                // happens before initData has created the presenter.
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.play(position);
                }
            }
        });

        //删除事件
        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews infoNews) {
                // The loading dialog is shown and hidden only when the host is a BaseActivity.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString2(R.string.k_k));
                }
                // The row is removed only after the server confirms. On failure the row stays and
                // a toast is shown.
                presenter.removeFootprint(infoNews.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUIFailed(int errorCode, String errorMsg) {
                        try {
                            // The early return skips the dialog and toast once the host activity
                            // is finishing. Any exception thrown here is caught and printed.
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty server message falls back to a fixed string, so the
                                // user always sees some text.
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = AppUtils.getString2(R.string.m_n);
                                }
                                showToastMsgShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUISuccess(String response) {
                        try {
                            // The response must be JSON whose "code" is 200. For example,
                            // {"code":500,"msg":"busy"} calls onUIFailed and shows the toast
                            // "busy". An empty body or a parse error calls onUIFailed(-1, ""),
                            // which shows the fallback text.
                            if (!TextUtils.isEmpty(response)) {
                                final JSONObject json = new JSONObject(response);
                                final int status = json.optInt("code");

                                if (200 == status) {
                                    if (getActivity().isFinishing()) {
                                        return;
                                    }
                                    if (getActivity() instanceof BaseActivity) {
                                        ((BaseActivity) getActivity()).hideDialogLoading();
                                    }
                                    //删除成功
                                    adapter.getData().remove(infoNews);
                                    // A full notify is used instead of an item notify, so the date
                                    // headers are rebuilt after a group loses a row.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    onUIFailed(status, json.optString("msg"));
                                }
                            } else {
                                onUIFailed(-1, "");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }
                });


            }
        });


        //添加点赞
        ItemPraiseAdapterHelper.bindNewsPraise(adapter, new ItemPraisePresenter(), goodView);
    }


    private void handleRefreshResult(LiveDataResult pageResult) {
        // The spinners and the loading page are closed before the null check, so a null result
        // still ends the refresh.
        finishRefreshing();

        if (pageResult == null) {
            return;
        }

        // Every row is un-grayed and given show dates before it reaches the adapter. An empty
        // successful page clears the list, so hasData is then false and the empty page is
        // shown. Error code Integer.MIN_VALUE, or any error while the network is up, empties the
        // list. Only an error with no network shows the retry page.
        if (pageResult.isSuccessed()) {
            List<InfoNews> datas = (List<InfoNews>) pageResult.getData();
            if (datas != null && datas.size() > 0) {
                final int size = datas.size();
                for (int i = 0; i < size; i++) {
                    InfoNews dataBean = datas.get(i);
                    dataBean.setGray(false);
                }
                // The list returned by assignShowDates replaces the page, and that returned list
                // is what goes to the adapter.
                datas = presenter.assignShowDates(datas);
                adapter.setNewData(datas);
            } else {
                adapter.setNewData(new ArrayList<>());
            }

            boolean hasData = false;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                hasData = true;
            }
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }

        } else if (pageResult.getErrorCode() == Integer.MIN_VALUE) {
            adapter.setNewData(new ArrayList<>());
            setLoadMoreEnabled(false);
            showPageEmpty(AppUtils.getString2(R.string.s_g));

        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else {
                showPageError(pageResult.getErrorMsg());
            }
        }
        // Posted after every non-null refresh, including errors, so the parent's tab count follows
        // presenter.getTotalCount(). With parentHashCode 12345 the key is
        // "KEY_EVENT_INFO_ZONE_COUNT_12345".
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                .post(new Count(presenter.getTotalCount(), index));
    }

    /**
     * Each new page gets the same un-gray and date steps as a refresh before it is appended.
     * assignShowDates sees only the new page, not the rows already shown. An empty page changes
     * nothing, and errors other than Integer.MAX_VALUE only stop the spinners.
     */
    private void handleLoadMoreResult(LiveDataResult pageResult) {
        finishRefreshing();

        if (pageResult == null) {
            return;
        }

        if (pageResult.isSuccessed()) {
            List<InfoNews> datas = (List<InfoNews>) pageResult.getData();
            if (datas == null || datas.size() <= 0) {
                return;
            }
            final int size = datas.size();
            for (int i = 0; i < size; i++) {
                InfoNews dataBean = datas.get(i);
                dataBean.setGray(false);
            }
            datas = presenter.assignShowDates(datas);
            // A null backing list is replaced. Otherwise rows are appended in place and the whole
            // list is redrawn so the headers regroup.
            if (adapter.getData() == null) {
                adapter.replaceData(datas);
            } else {
                adapter.getData().addAll(datas);
                adapter.notifyDataSetChanged();
            }

        } else if (pageResult.getErrorCode() == Integer.MAX_VALUE) {
            // Integer.MAX_VALUE marks the end of the data, so the footer switches to its
            // no-more-data state.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void observeData() {
        presenter.refreshData.observe(this, pageResult -> {
            handleRefreshResult(pageResult);
        });

        presenter.loadMoreData.observe(this, pageResult -> {
            handleLoadMoreResult(pageResult);
        });
    }

    private void bindRetryListener() {
        // Unlike pull-to-refresh, retry shows the loading page before refreshing.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            presenter.refresh();
        });
    }

    private void finishRefreshing() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * The keys must match those read in initVM. With no arguments personId keeps its default "".
     */
    public static InfoZoneFootprintFragment newInstance(String personId, int index, int parentHashCode) {
        InfoZoneFootprintFragment fragment = new InfoZoneFootprintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the disposables and releasing the player frees resources that the page's
        // lifetime would otherwise keep.
        if (disposables != null) {
            disposables.clear();
        }

        if (autoPlayPresenter != null) {
            autoPlayPresenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false always pauses playback when the page is paused.
        updateAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initData, when there is no presenter yet, and then it has no effect.
        updateAutoPlay(isVisibleToUser);
    }

    /**
     * Only pauses. Becoming visible again does not resume playback; that waits for a new play tap.
     */
    private void updateAutoPlay(boolean isVisibleToUser) {
        if (autoPlayPresenter != null && !isVisibleToUser) {
            autoPlayPresenter.pausePlay();
        }
    }

}
