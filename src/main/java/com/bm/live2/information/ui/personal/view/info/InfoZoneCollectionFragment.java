/*
 * Shows a paged list of news items grouped under sticky date headers, loaded through a presenter
 * whose refresh and load-more LiveData results are rendered by onRefreshResult and
 * onLoadMoreResult. The adapter's list is the shared state: event-bus observers registered in
 * bindEvent edit it in place for removals, comment counts and likes, or trigger a full refresh
 * when an item is added. Deleting a row calls the presenter's collect request and, on a 200 reply,
 * removes every matching row plus its date header once that date has no other rows. Each refresh
 * posts the presenter's total count to the parent on a channel keyed by parentHashCode, and an
 * AutoPlayPresenter bound to the RecyclerView plays inline videos and is released whenever the
 * page stops being visible.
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
import com.bm.live2.information.ui.personal.vm.ItemPraisePresenter;
import com.bm.live2.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.bm.live2.information.widget.GoodView;
import com.bm.live2.micro_video.bean.Count;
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

public class InfoZoneCollectionFragment extends BaseRefreshFragment {

    /**
     * Passed to the adapter in initView, so newInstance arguments must already have been read by
     * initVM before the adapter is built.
     */
    private String personId = "";
    private boolean isIndex = false;
    /**
     * This fragment's position among its parent's tabs, sent back with the total count so the
     * parent can tell which tab the number belongs to.
     */
    private int index;
    /**
     * Suffix of the count event key; only a parent observing the same key receives this fragment's
     * counts.
     */
    private int parentHashCode;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InfoZoneCollectionAdapter adapter;
    private GoodView goodView;
    /**
     * Holds the position subscriptions made by removeCollect, addCollect and the delete callback,
     * and is cleared in onDestroy.
     */
    private CompositeDisposable disposables;
    InfoZoneCollectPresenter presenter;
    private AutoPlayPresenter autoPlayPresenter;

    private void observeViewModel() {
        // Both results are delivered only while this fragment's lifecycle is active, since the
        // fragment is passed as the LifecycleOwner.
        presenter.refreshData.observe(this, this::onRefreshResult);
        presenter.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPageLoading();
                presenter.refresh();
            }
        });
    }

    /**
     * Removes every row whose id matches; the trailing -1 from findNewsPositions reaches
     * removeNewsAt too, which ignores negative positions.
     */
    private void removeCollect(String infoId) {
        disposables.add(findNewsPositions(infoId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        removeNewsAt(position);
                    }
                }));
    }

    /**
     * Each emitted value triggers a refresh, so one refresh runs even when no row matches (only
     * the trailing -1 is emitted), and one extra refresh runs per matching row.
     */
    private void addCollect(String infoId) {
        disposables.add(findNewsPositions(infoId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        if (InfoZoneCollectionFragment.this.presenter != null) {
                            InfoZoneCollectionFragment.this.presenter.refresh();
                        }
                    }
                }));
    }

    //新增评论
    private void increaseCommentCount(String newsId) {
        // Only the first row with a matching id is updated, because the loop breaks after it; a
        // null or empty list does nothing.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        List<InfoNews> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            InfoNews InfoNews = list.get(i);
            String id = InfoNews.getId();
            int count = InfoNews.getCommentCount();
            if (newsId.equals(id)) {
                count++;
                InfoNews.setCommentCount(count);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    //标记已点赞
    private void markLiked(String infoId) {
        // As in increaseCommentCount, the first match is marked and redrawn, and later duplicates
        // keep their old state.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        List<InfoNews> list = adapter.getData();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            InfoNews InfoNews = list.get(i);
            String id = InfoNews.getId();
            if (infoId.equals(id)) {
                InfoNews.setLike(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void onRefreshResult(LiveDataResult result) {
        // Loading indicators are stopped first so that every exit, including the null result,
        // leaves the spinners hidden.
        finishLoading();
        if (result == null) {
            return;
        }

        boolean successed = result.isSuccessed();
        if (successed) {
            List<InfoNews> results = (List<InfoNews>) result.getData();
            if (results != null && results.size() > 0) {
                int size = results.size();
                for (int i = 0; i < size; i++) {
                    InfoNews InfoNews = results.get(i);
                    // Every new row is reset to not gray before assignShowDates builds the list
                    // the adapter shows, which presumably includes the date rows read by
                    // removeNewsAt and the sticky header.
                    InfoNews.setGray(false);
                }
                List<InfoNews> dlist = presenter.assignShowDates(results);
                adapter.setNewData(dlist);
            } else {
                adapter.setNewData(new ArrayList<InfoNews>());
            }
            // Load more stays off until a refresh produces at least one row; initView turns it off
            // at start.
            boolean hasReuslt = adapter.getData() == null || adapter.getData().size() <= 0 ? false : true;
            setLoadMoreEnabled(hasReuslt);
            if (!hasReuslt) {
                showPageEmpty(AppUtils.getString2(R.string.s_g));
            }

        } else {
            int errorCode = result.getErrorCode();
            if (errorCode == -0x80000000) { //数据为空，则空页面
                adapter.setNewData(new ArrayList<InfoNews>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString2(R.string.s_g));

            } else {
                // When the network is reported available, a failed refresh is shown as an empty
                // page; the error page with the server message appears only when it is not.
                boolean isNetWorkError = NetWorkUtils.isNetworkAvailable(AppContext.getContext());
                if (isNetWorkError) {
                    adapter.setNewData(new ArrayList<InfoNews>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString2(R.string.s_g));

                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }

        //更新主tab当前fragment位置数据
        LiveEventBus
                .get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                .post(new Count(presenter.getTotalCount(), index));

    }

    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }

        boolean successed = result.isSuccessed();
        if (successed) {
            // New rows are appended to the existing list rather than replacing it, and a full
            // notifyDataSetChanged redraws all rows, including date rows.
            List<InfoNews> results = (List<InfoNews>) result.getData();
            if (results != null && results.size() > 0) {
                int size = results.size();
                for (int i = 0; i < size; i++) {
                    InfoNews InfoNews = results.get(i);
                    InfoNews.setGray(false);
                }
                List<InfoNews> dlist = presenter.assignShowDates(results);
                if (adapter.getData() == null) {
                    adapter.replaceData(dlist);
                } else {
                    adapter.getData().addAll(dlist);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            int errorCode = result.getErrorCode();
            // Only this code ends paging with the no-more-data footer; any other failure just
            // stops the load-more spinner, so the user can try again.
            if (errorCode == Integer.MAX_VALUE) { //没有更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Emits the index of every item whose id matches, last first so a removal keeps the lower
     * indices valid, then -1 at the end; -1 is emitted even when nothing matches or the list is
     * empty, so each subscriber must accept a negative position.
     */
    private Observable<Integer> findNewsPositions(final String infoId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int position = -1;
                if (adapter != null && adapter.getData() != null
                        && adapter.getData().size() > 0) {
                    List<InfoNews> data = adapter.getData();
                    for (int i = data.size() - 1; i >= 0; i--) {
                        InfoNews cmt = data.get(i);
                        if (infoId.equals(cmt.getId())) {
                            emitter.onNext(i);
                        }
                    }
                }
                emitter.onNext(position);
            }
        });
    }

    /**
     * The four values travel as fragment arguments so they survive re-creation; initVM reads them
     * back with the same keys.
     */
    public static InfoZoneCollectionFragment newInstance(String personId, boolean isIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragment fragment = new InfoZoneCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void finishLoading() {
        hidePageLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void pauseAutoPlay(boolean isVisible) {
        // The player is released only when the page is hidden; becoming visible does not restart
        // playback.
        if (autoPlayPresenter != null && !isVisible) {
            autoPlayPresenter.releasePlayer();
        }
    }

    /**
     * Removes the row at position and, if it was the last non-title row for its show date, also
     * removes that date's title row; a null list or out-of-range position does nothing. Example:
     * with rows [title A, A1, title B, B1], removing 3 finds zero other B rows, leaves [title A,
     * A1, title B], then drops title B at index 2, giving [title A, A1].
     */
    final void removeNewsAt(int position) {
        List<InfoNews> data = adapter.getData();
        if (data == null || position < 0 || data.size() <= position) {
            return;
        }
        InfoNews InfoNews = data.get(position);

        //判断该条的时间头部时候需要移除
        int count = 0;//同日期下其他主体新闻个数
        // Counted before the removal, with title rows and the row itself excluded, so zero means
        // the date would be left with only its header.
        for (int i = 0; i < data.size(); i++) {
            InfoNews justForCountData = data.get(i);
            if (justForCountData.getShowDate().equals(InfoNews.getShowDate()) && !justForCountData.isTitle() && i != position) {
                count++;
            }
        }

        //移除该条新闻
        if (data.contains(InfoNews)) {
            // Removed by object rather than index, so the first element that equals the stored row
            // is the one taken out.
            data.remove(InfoNews);
        }
        adapter.notifyDataSetChanged();

        //移除带有日期头部
        //如果同日期下没有其他主体新闻，则需要移除head
        if (count == 0) {
            for (int i = 0; i < data.size(); i++) {
                InfoNews infoNews = data.get(i);
                if (infoNews.getShowDate().equals(InfoNews.getShowDate()) && infoNews.isTitle()) {
                    adapter.remove(i);
                    adapter.notifyItemChanged(i);
                }
            }
        }

        // Checked after headers are removed, so a list left with no rows at all shows the empty
        // page.
        if (data.size() == 0) {
            showPageEmpty(AppUtils.getString2(R.string.s_g));
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
        // Created here because the listeners below add to it; this method also relies on initView
        // having already built adapter and goodView.
        disposables = new CompositeDisposable();
        observeViewModel();
        bindRetryListener();

        //播放回调监听
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.play(position);
                }
            }
        });

        //删除
        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final InfoNews InfoNews) {
                // The loading dialog is shown only when the host is a BaseActivity, and both
                // callbacks hide it under the same check.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString2(R.string.k_k));
                }
                presenter.collect(InfoNews.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUIFailed(int code, String message) {
                        // Any exception here, for example from getActivity() once the fragment is
                        // detached, is caught and printed so a late callback cannot crash.
                        try {
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty server message falls back to a generic localized text,
                                // which is also what the -1 calls from onUISuccess end up showing.
                                if (TextUtils.isEmpty(message)) {
                                    message = AppUtils.getString2(R.string.m_n);
                                }
                                showToastMsgShort(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUISuccess(String response) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject httpResult = new JSONObject(response);
                                int code = httpResult.optInt("code");
                                // Only a JSON body whose code field is 200 counts as success; any
                                // other code is passed to onUIFailed with the body's msg field.
                                if (200 == code) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }

                                        // Every row with the deleted id is removed, using the same
                                        // trailing-first order as removeCollect so earlier indices
                                        // stay valid.
                                        disposables.add(findNewsPositions(InfoNews.getId())
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer position) throws Exception {
                                                        removeNewsAt(position);
                                                    }
                                                }));
                                    }
                                } else {
                                    onUIFailed(code, httpResult.optString("msg"));
                                }
                            } else {
                                onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON and any other failure during success handling are
                            // reported as a generic failure instead of being dropped.
                            onUIFailed(-1, "");
                        }
                    }
                });
            }
        });

        // goodView, set up in initView with a "+1" text and image, is handed to the praise helper
        // for the like animation.
        ItemPraiseAdapterHelper.bindPraise(adapter, new ItemPraisePresenter(), goodView);


        //删除收藏
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, this::removeCollect);


        //添加收藏
        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, this::addCollect);

        //评论数量刷新
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, this::increaseCommentCount);

        //点赞状态刷新
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, this::markLiked);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_p;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The first load shows the full-page loader; later refreshes use the pull-to-refresh
        // header instead.
        presenter.refresh();

        //初始化播放控制
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        // The player presenter is attached to the same RecyclerView whose play clicks bindEvent
        // forwards to play(position).
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            // isIndex keeps its default of false when the key is missing, and the value is passed
            // straight to the presenter as its collect flag.
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }

        presenter = getViewModel(InfoZoneCollectPresenter.class);
        presenter.setCollectFlag(isIndex);

    }

    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.n_1q));

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        initRefresh();
        // Load more starts disabled and is enabled by onRefreshResult only after a refresh returns
        // rows.
        refreshLayout.setEnableLoadMore(false);

        adapter = new InfoZoneCollectionAdapter(getActivity(), new ArrayList<InfoNews>(), personId);
        recyclerView.setAdapter(adapter);

        // Rows are grouped by their formatted show date, so neighboring rows with the same
        // formatted date share one sticky header; both methods index the adapter list directly, so
        // the position must be in range.
        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return adapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {

                View root = getLayoutInflater().inflate(R.layout.h_g1, null, false);
                TextView tvTitle = (TextView) root.findViewById(R.id.tvTitle);
                tvTitle.setText(adapter.getData().get(position).getShowDateForm());
                return root;

            }
        };

        // The sticky header is 30dp tall, converted to pixels for the current screen density.
        StickyRecycleviewUtil.attach(recyclerView, DensityUtil.dp2px(getContext(), 30f), new LinearLayoutManager(getContext()), groupListener);

        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Clearing disposes the subscriptions added by removeCollect, addCollect and the
            // delete callback.
            disposables.clear();
        }
        if (autoPlayPresenter != null) {
            autoPlayPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing false makes every pause release the player, even when the fragment is still the
        // visible tab.
        pauseAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab switches that hide this page release the player through the same check as onPause.
        pauseAutoPlay(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
