/*
 * Shows a date-grouped list of InfoNews rows with sticky date headers, pull-to-refresh and in-list
 * video playback. Arguments read in initVM configure the presenter, whose refreshData and
 * loadMoreData LiveData feed onRefreshResult and onLoadMoreResult; those replace or extend the
 * adapter list after assignShowDates. The item-delete callback and the LiveEventBus handlers
 * locate rows by news id, mostly through findItemPositions, which emits matching indices and a
 * closing -1 that removeItemAt ignores. The adapter's list is the state every handler reads and
 * edits, and the playback presenter is released on pause, when hidden, and on destroy.
 */
package com.bm.live2.information.ui.personal.view.info;

import android.graphics.drawable.Drawable;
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
import com.bm.live2.information.ui.personal.adapter.info.InfoZoneCollectionAdapterNew;
import com.bm.live2.information.ui.personal.vm.ItemPraisePresenter;
import com.bm.live2.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.bm.live2.information.widget.GoodView;
import com.bm.live2.micro_video.bean.Count;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfoZoneCollectionFragmentNew extends BaseRefreshFragment {
    /**
     * Passed to the adapter when initView builds it, so initVM has to read the arguments before
     * that, or the adapter keeps the empty default.
     */
    private String personId = "";
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Defaults to false and is also the fallback when the bundle lacks "isIndex"; initVM forwards
     * it to the presenter through setCollectFlag.
     */
    private boolean isIndex = false;
    /**
     * Sent back, paired with the presenter's total, in the Count posted after each refresh result.
     */
    private int index;
    /**
     * Appended to the LiveEventBus key of the Count event, so only a listener registered under the
     * same number receives this fragment's totals.
     */
    private int parentHashCode;

    @Override
    protected void initView() {
        // Built here because bindEvent hands it to ItemPraiseAdapterHelper.bind, so it has to
        // exist before bindEvent runs.
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        Drawable drawable = SkinCompatResources.getInstance().getDrawable(R.drawable.n_1q);
        goodView.setImage(drawable);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        initRefresh();
        // Load more starts off; onRefreshResult later calls setLoadMoreEnabled with whether any
        // rows arrived.
        refreshLayout.setEnableLoadMore(false);
        adapter = new InfoZoneCollectionAdapterNew(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(adapter);

        // Both callbacks read showDateForm of the row at pos, so every row, title or content,
        // needs its date text, which assignShowDates provides before the data reaches the adapter.
        PowerGroupListener powerGroupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int pos) {
                return adapter.getData().get(pos).getShowDateForm();
            }

            @Override
            public View getGroupView(int pos) {
                // A fresh header view is inflated on each call, and its text equals the group
                // name, so the drawn header always matches the grouping.
                View view = getLayoutInflater().inflate(R.layout.h_g1, null, false);
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(adapter.getData().get(pos).getShowDateForm());
                return view;
            }
        };
        // Headers are 30dp tall; that height, converted to pixels, goes in with a new vertical
        // LinearLayoutManager and the header callbacks.
        StickyRecycleviewUtil.init(recyclerView, DensityUtil.dp2px(getContext(), 30.0F), new LinearLayoutManager(getContext()), powerGroupListener);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    private GoodView goodView;
    @Override
    protected void initData() {
        // The loading page stays until finishLoading runs on the first result; results arrive
        // later through the LiveData observed in bindEvent.
        showPageLoading();
        presenter.refresh();
        // The playback presenter is only created here, which is why the play-click handler and
        // controlAutoPlay check it for null.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // With a bundle, missing keys give null for personId and 0 for index and parentHashCode;
        // with no bundle the field defaults remain.
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.personId = bundle.getString("personId");
            this.isIndex = bundle.getBoolean("isIndex", isIndex);
            this.index = bundle.getInt("index");
            this.parentHashCode = bundle.getInt("parentHashCode");
        }
        // The presenter must exist before setCollectFlag, before observeData binds its LiveData
        // and before initData calls refresh.
        presenter = getViewModel(InfoZoneCollectPresenter.class);
        presenter.setCollectFlag(isIndex);
    }

    @Override
    protected void bindEvent() {
        // Created before observeData and any findItemPositions subscription is added to it;
        // onDestroy clears it.
        disposables = new CompositeDisposable();
        observeData();
        bindRetryListener();
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.play(position);
                }
            }
        });

        // Shows a loading dialog, sends the row's id to presenter.collect, and removes matching
        // rows only after a reply whose code is 200.
        adapter.setOnItemDeleteListener(info -> {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString2(R.string.k_k));
            }
            presenter.collect(info.getId(), new OnUICallback<String>() {
                @Override
                public void onUIFailed(int errorCode, String errorReason) {
                    try {
                        // The dialog is hidden and the toast shown only while the activity is
                        // alive; an empty reason falls back to a default string, and exceptions
                        // such as a null activity are caught and printed.
                        if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).hideDialogLoading();
                            String msg;
                            if (TextUtils.isEmpty(errorReason)) {
                                msg = AppUtils.getString2(R.string.m_n);
                            } else {
                                msg = errorReason;
                            }
                            showToastMsgShort(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUISuccess(String s) {
                    try {
                        // The reply must be JSON with an integer "code": {"code":200} removes the
                        // rows, {"code":500,"msg":"x"} toasts "x", and an empty or unparsable body
                        // goes to onUIFailed(-1, "") and shows the default text.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject json = new JSONObject(s);
                            int code = json.optInt("code");
                            if (200 == code) {
                                if (!getActivity().isFinishing()) {
                                    if (getActivity() instanceof BaseActivity) {
                                        ((BaseActivity) getActivity()).hideDialogLoading();
                                    }
                                    // Indices arrive highest first, so each removal leaves the
                                    // lower ones valid; the trailing -1 is dropped by the bounds
                                    // check in removeItemAt.
                                    disposables.add(findItemPositions(info.getId())
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Integer>() {
                                                @Override
                                                public void accept(Integer integer) throws Exception {
                                                    removeItemAt(integer);
                                                }
                                            }));
                                }
                            } else {
                                onUIFailed(code, json.optString("msg"));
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
        });

        // Praise clicks on rows are handled by the helper with a new ItemPraisePresenter and the
        // shared +1 view.
        ItemPraiseAdapterHelper.bind(adapter, new ItemPraisePresenter(), goodView);
        // These observers are bound to this fragment's lifecycle; each message carries a news id
        // used to find rows.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, s -> removeCollectedNews(s));
        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, s -> refreshOnCollect(s));
        // Adds one to the comment count of the first row with the given id.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, s -> increaseCommentCount(s));
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, s -> markLiked(s));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_p;
    }

    @Override
    protected void processClick(View v) {
    }

    private void removeCollectedNews(String newsId) {
        // Subscribing on the main thread runs the scan and each removal there, on the UI thread
        // where the adapter list is read and changed.
        disposables.add(findItemPositions(newsId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        removeItemAt(integer);
                    }
                }));
    }

    /**
     * Each emitted value, including the trailing -1, calls refresh, so the whole list reloads
     * rather than a single row.
     */
    private void refreshOnCollect(String newsId) {
        disposables.add(findItemPositions(newsId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (null != presenter) {
                            presenter.refresh();
                        }
                    }
                }));
    }

    /**
     * Only the first row with the id is changed: a count of 4 becomes 5 and just that row is
     * rebound. newsId must not be null, since equals is called on it.
     */
    private void increaseCommentCount(String newsId) {
        if (adapter == null || adapter.getData() == null || adapter.getData()
                .size() <= 0) {
            return;
        }
        List<InfoNews> list = adapter.getData();
        InfoNews thisInfo;
        String thisInfoId;
        int count;
        for (int i = 0, j = list.size(); i < j; i++) {
            thisInfo = list.get(i);
            thisInfoId = thisInfo.getId();
            count = thisInfo.getCommentCount();
            if (newsId.equals(thisInfoId)) {
                count++;
                thisInfo.setCommentCount(count);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Only the first matching row is marked liked and rebound; later rows with the same id stay as
     * they are.
     */
    private void markLiked(String newsId) {
        if (adapter == null || adapter.getData() == null || adapter.getData()
                .size() <= 0) {
            return;
        }
        List<InfoNews> list = adapter.getData();
        InfoNews thisInfo;
        String thisInfoId;
        for (int i = 0, j = list.size(); i < j; i++) {
            thisInfo = list.get(i);
            thisInfoId = thisInfo.getId();
            if (newsId.equals(thisInfoId)) {
                thisInfo.setLike(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void onRefreshResult(LiveDataResult liveDataResult) {
        // Runs before the null check so the spinners and loading page stop even when the result is
        // null.
        finishLoading();
        if (liveDataResult == null) {
            return;
        }
        if (liveDataResult.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) liveDataResult.getData();
            if (list != null && list.size() > 0) {
                for (int i = 0, j = list.size(); i < j; i++) {
                    InfoNews newsBean = list.get(i);
                    // Every row's gray flag is cleared before dates are assigned.
                    newsBean.setGray(false);
                }
                // The list returned by assignShowDates, not the original, is what the adapter
                // shows.
                list = presenter.assignShowDates(list);
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
            }
            boolean hasData = adapter.getData() != null && adapter.getData()
                    .size() > 0;
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }
        } else {
            // Integer.MIN_VALUE, or any failure while the network is connected, ends in an empty
            // list and empty page; only a failure while offline keeps the current rows and shows
            // the error page with its message.
            if (liveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            } else {
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString2(R.string.s_g));
                } else {
                    showPageError(liveDataResult.getErrorMsg());
                }
            }
        }
        // Posted after every non-null result, success or failure, so the listener keyed by
        // parentHashCode gets the presenter's current total together with index.
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                .post(new Count(presenter.getTotalCount(), index));
    }

    private void onLoadMoreResult(LiveDataResult liveDataResult) {
        finishLoading();
        if (liveDataResult == null) {
            return;
        }
        if (liveDataResult.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) liveDataResult.getData();
            // An empty page changes nothing, leaving the current rows and the load-more state as
            // they were.
            if (list == null || list.size() <= 0) {
                return;
            }
            for (int i = 0, j = list.size(); i < j; i++) {
                InfoNews newsBean = list.get(i);
                newsBean.setGray(false);
            }
            list = presenter.assignShowDates(list);
            // With no list yet, the page replaces the data; otherwise it is appended and the whole
            // list rebound.
            if (adapter.getData() == null) {
                adapter.replaceData(list);
            } else {
                adapter.getData()
                        .addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Integer.MAX_VALUE marks the end, so the footer switches to no more data; other
            // failures only stop the spinners.
            if (liveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 停止刷新动画
     */
    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * 不可见时释放播放器
     *
     * @param autoPlay    是否可见
     */
    private void controlAutoPlay(boolean autoPlay) {
        // Only the hidden case acts: true leaves the player untouched here.
        if (autoPlayPresenter != null && !autoPlay) {
            autoPlayPresenter.releasePlayer();
        }
    }

    /**
     * 按下标移除条目
     */
    final void removeItemAt(int integer) {
        // The range check turns the -1 from findItemPositions and any out-of-range index into a
        // no-op.
        List<InfoNews> list = adapter.getData();
        if (list == null || integer < 0 || list.size() <= integer) {
            return;
        }
        InfoNews newsBean = list.get(integer);
        InfoNews thisNewsBean;
        int contentNumber = 0;
        // 先检查是否是当天同一天的最后一条newsBean，如果是，把title也移除掉
        for (int i = 0, j = list.size(); i < j; i++) {
            thisNewsBean = list.get(i);
            if (thisNewsBean.getShowDate()
                    .equals(newsBean.getShowDate()) && !thisNewsBean.isTitle()) {
                if (i != integer) {
                    contentNumber += 1;
                }
            }
        }
        // 再把这个条目给移除掉
        if (list.contains(newsBean)) {
            list.remove(newsBean);
        }
        // A full rebind follows because every row after the removed one shifts up.
        adapter.notifyDataSetChanged();
        if (contentNumber == 0) {
            // 这天的最后一个,要将 title 一同删除
            for (int i = 0; i < list.size(); i++) {
                thisNewsBean = list.get(i);
                if (thisNewsBean.getShowDate()
                        .equals(newsBean.getShowDate())) {
                    if (thisNewsBean.isTitle()) {
                        adapter.remove(i);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
        // Removing the final row switches to the empty page, as an empty refresh would.
        if (list.size() == 0) {
            showPageEmpty(AppUtils.getString2(R.string.s_g));
        }
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    private void observeData() {
        // Both observers follow this fragment's lifecycle and route results to the two handlers.
        presenter.refreshData.observe(this, liveDataResult -> onRefreshResult(liveDataResult));
        presenter.loadMoreData.observe(this, liveDataResult -> onLoadMoreResult(liveDataResult));
    }

    private void bindRetryListener() {
        // Retry on the error page shows loading again and repeats a full refresh.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                presenter.refresh();
            }
        });
    }

    /**
     * 视频播放器
     */
    private AutoPlayPresenter autoPlayPresenter;

    /**
     * Package-private, unlike the other fields, and set in initVM.
     */
    InfoZoneCollectPresenter presenter;
    private CompositeDisposable disposables;
    private InfoZoneCollectionAdapterNew adapter;

    /**
     * The bundle keys here must match those read in initVM.
     */
    public static InfoZoneCollectionFragmentNew newInstance(String personId, boolean isIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragmentNew fragment = new InfoZoneCollectionFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing cancels any findItemPositions subscription still waiting, so no removal runs on
        // a destroyed view.
        if (disposables != null) {
            disposables.clear();
        }
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always releases the player through controlAutoPlay.
        controlAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden releases the player; becoming visible leaves it alone.
        controlAutoPlay(isVisibleToUser);
    }

    /**
     * 根据传输过来的newsId 找到所有对应的条目下标，之后再发送 -1
     *
     * @param newsId id
     * @return Observable<Integer>
     */
    private Observable<Integer> findItemPositions(String newsId) {
        // Emits every index whose id equals newsId, in descending order, and then -1. An absent or
        // empty list emits only -1. Descending order keeps the lower indices valid when a row is
        // removed during emission.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            // Runs on each subscription, so it scans the adapter list as it is then, not as it was
            // when the Observable was built.
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (adapter != null && adapter.getData() != null && adapter.getData()
                        .size() > 0) {
                    List<InfoNews> list = adapter.getData();
                    InfoNews thisInfo;
                    String thisInfoId;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        thisInfo = list.get(i);
                        thisInfoId = thisInfo.getId();
                        if (newsId.equals(thisInfoId)) {
                            emitter.onNext(i);
                        }
                    }
                }
                // Sent even after matches, so every subscriber gets at least one value;
                // refreshOnCollect therefore refreshes even when no row matches.
                emitter.onNext(-1);
            }
        });
    }
}
