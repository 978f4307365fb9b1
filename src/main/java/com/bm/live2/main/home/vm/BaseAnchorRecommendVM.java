/*
 * Builds the anchor-recommendation list from three groups: banners, hot matches and anchors. They
 * are gathered in pendingList and published through resultLiveData once both loaders have
 * reported. refresh first tries the cache held by LiveLoadDataManager and polls it with a Handler
 * while it is still filling. It falls back to the network when the cache is missing, in another
 * state or not ready after the polls. A separate path pages recommended and followed anchors into
 * the public LiveDataWrap fields. setOwner supplies the Handler and the anchor observer, and
 * setResultLiveData supplies the output, so both must be called before refresh.
 */
package com.bm.live2.main.home.vm;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.anchor.MyFocusBean;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.data.bean.LevelComparable;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.config.api.CommonApi;
import com.bm.live2.main.provider.LiveLoadDataManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import rxhttp.wrapper.entity.PageList;

public class BaseAnchorRecommendVM extends LoadMoreVM<AnchorInfo> {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private CommonApi commonApi = new CommonApi();
    /**
     * Output for both the cache path and dispatchResult; the cache path writes to it without a
     * null check.
     */
    private MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData;
    /**
     * Shared by both loaders; a complete result holds exactly 3 groups, and the list is cleared
     * before each network round and after publishing.
     */
    private List<LevelComparable> pendingList = new ArrayList<>();
    /**
     * Stops refresh and reloadFromNetwork from starting a round that overlaps one in progress;
     * every dispatchResult call clears it, not only the last.
     */
    private boolean loading = false;
    /**
     * Loaders still to report in the current round: set to 2 before starting, decremented by each
     * dispatchResult call.
     */
    private int pendingLoads = 0;
    private Handler handler;
    /**
     * Both page counters start at 1 and are reset to 1 by reloadAll.
     */
    private int recommendPage = 1;
    private int followPage = 1;
    public LiveDataWrap<MyFocusBean> focusData = new LiveDataWrap<>();
    public LiveDataWrap<PageList<AnchorInfo>> recommendData = new LiveDataWrap<>();
    public LiveDataWrap<PageList<AnchorInfo>> followData = new LiveDataWrap<>();

    public BaseAnchorRecommendVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> getLoadMoreData() {
        return loadMoreData;
    }

    /**
     * The page is advanced before the request and rolled back on failure, so a retry asks for the
     * same page: 3 becomes 4, and a failure returns it to 3.
     */
    public void loadMoreFollow() {
        followPage++;
        onScopeStart(httpApi.getAttentionPage(followPage).subscribe(list -> onFollowPageLoaded(list), (OnError) info -> {
            followPage--;
            onFollowPageFailed(info);
        }));
    }

    /**
     * When logged out, the error goes to focusData rather than recommendData, and the page is left
     * unchanged.
     */
    public void loadMoreRecommend() {
        if (!LoginManager.isLogin()) {
            focusData.postError(-1, "");
            return;
        }
        recommendPage++;
        onScopeStart(httpApi.getRecommendAnchors(recommendPage).subscribe(list -> onRecommendPageLoaded(list), (OnError) info -> {
            recommendPage--;
            onRecommendPageFailed(info);
        }));
    }

    /**
     * Both first pages are fetched together by fetchPageLists and published as one MyFocusBean.
     */
    public void reloadAll() {
        recommendPage = 1;
        followPage = 1;
        onScopeStart(Observable.<MyFocusBean>create(emitter -> fetchPageLists(emitter)).subscribe(bean -> onFocusLoaded(bean), (OnError) info -> onFocusFailed(info)));
    }

    /**
     * Same steps as reloadFromNetwork, but it skips the loading guard and does not set loading.
     */
    public void restartLoad() {
        pendingLoads = 2;
        if (pendingList == null) {
            pendingList = new ArrayList<>();
        }
        pendingList.clear();
        loadBannersAndMatches();
        // This is the second of the two loads counted by pendingLoads; its anchors are expected to
        // reach refreshObserver.
        super.refresh();
    }

    /**
     * Calls load directly, without the cache check, the pendingLoads reset or the pendingList
     * clear.
     */
    public void retryLoad() {
        isReset = false;
        load();
    }

    public void setResultLiveData(MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData) {
        this.resultLiveData = resultLiveData;
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // A page size of 1000 on page 1 requests the anchors in one call rather than page by page.
        params.put("pageSize", "1000");
        httpApi.getAnchorResponse(params, getScopeCallback());
    }

    /**
     * Polls the cache every 250 ms. retryCount goes 1, 2, 3 with reposts, and the fourth run falls
     * back to the network, after about 200 + 3 × 250 = 950 ms.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            // state 4: the cached result is ready to be used
            if (LiveLoadDataManager.getInstance().getFinishedCount() == 4) {
                resultLiveData.setValue(LiveLoadDataManager.getInstance().getLiveResult());
                // Paging state is copied from the cache so the next load-more continues from the
                // cached page; reset() then keeps the same cached result from being used twice.
                pageNum = LiveLoadDataManager.getInstance().getPage();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isHasMore();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().reset();
            } else {
                if (retryCount <= 3) {
                    handler.postDelayed(retryRunnable, 250);
                } else {
                    reloadFromNetwork();
                }
            }
        }
    };

    private int retryCount = 0;

    @Override
    public void refresh() {
        if (loading) {
            return;
        }
        if (LiveLoadDataManager.getInstance().hasGroups()) {
            // Restarts the poll budget for this refresh.
            retryCount = 0;
            Logan.log("0xpre", "主播推荐页读取缓存");
            // states 2 and 3: the cache is still being filled, check again shortly
            if (LiveLoadDataManager.getInstance().getFinishedCount() == 2 || LiveLoadDataManager.getInstance().getFinishedCount() == 3) {
                handler.postDelayed(retryRunnable, 200);
            } else if (LiveLoadDataManager.getInstance().getFinishedCount() == 4) {
                resultLiveData.setValue(LiveLoadDataManager.getInstance().getLiveResult());
                pageNum = LiveLoadDataManager.getInstance().getPage();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isHasMore();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().reset();
            } else {
                reloadFromNetwork();
            }
        } else {
            Logan.log("0xpre", "主播推荐页从网络获取");
            reloadFromNetwork();
        }
    }

    private void reloadFromNetwork() {
        if (loading) {
            return;
        }
        // loading and both pending loads are set before either request starts, so a fast first
        // reply still finds the correct count.
        loading = true;
        pendingLoads = 2;
        if (pendingList == null) {
            pendingList = new ArrayList<>();
        }
        // Clearing drops groups left from an earlier round, which would otherwise count toward the
        // 3 needed.
        pendingList.clear();
        loadBannersAndMatches();
        super.refresh();
    }

    /**
     * A null or unsuccessful result, or an exception thrown while adding anchors, still counts as
     * one failed report, so pendingLoads always drops.
     */
    private Observer<LiveDataResult<List<AnchorInfo>>> refreshObserver = new Observer<LiveDataResult<List<AnchorInfo>>>() {
        @Override
        public void onChanged(LiveDataResult<List<AnchorInfo>> listLiveDataResult) {
            try {
                if (listLiveDataResult != null && listLiveDataResult.isSuccessed()) {
                    applyAnchors(listLiveDataResult.getData());
                } else {
                    dispatchResult(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dispatchResult(false);
            }
        }
    };

    private void applyAnchors(List<AnchorInfo> data) {
        LiveLoadDataManager.addTodayHotGroup(pendingList, data);
        dispatchResult(true);
    }

    @Override
    public void setOwner(LifecycleOwner owner) {
        // handler is created only for a non-null owner, and the cache path of refresh posts to it.
        if (owner != null) {
            refreshData.observe(owner, refreshObserver);
            handler = new LifecycleHandler(owner);
        }
        // Starts filling the shared cache that refresh reads.
        LiveLoadDataManager.getInstance().loadData();
    }

    /**
     * Both requests start before either get() is awaited, so they run at the same time; get()
     * blocks the thread the Observable runs on.
     */
    private void fetchBannersAndMatches(ObservableEmitter emitter) throws Exception {
        Future<List<CommonBannerInfo>> rxBanner = commonApi.fetchBannerList(1).toFuture();
        Future<List<AnchorHotMatch>> rxHotMatch = httpApi.getHotMatches().toFuture();
        List<CommonBannerInfo> result1 = null;
        // A failed request leaves null here instead of stopping the other group from being added.
        try {
            result1 = rxBanner.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("anchor", "subscribe: ", e);
        }
        List<AnchorHotMatch> result2 = null;
        try {
            result2 = rxHotMatch.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("anchor", "subscribe: ", e);
        }
        applyBanners(result1);
        applyHotMatches(result2);
        // The groups are already in pendingList; the emitted value is ignored by onBannersLoaded.
        emitter.onNext(pendingList);
    }

    final void applyBanners(List<CommonBannerInfo> result) {
        LiveLoadDataManager.addBannerGroup(pendingList, result);
    }

    final void applyHotMatches(List<AnchorHotMatch> result) {
        LiveLoadDataManager.addHotMatchGroup(pendingList, result);
    }

    private void loadBannersAndMatches() {
        onScopeStart(Observable.<List>create(emitter -> fetchBannersAndMatches(emitter))
                .subscribe(list -> onBannersLoaded(list), (OnError) info -> onBannerLoadFailed(info)));
    }

    /**
     * The combined banner and match load counts as a single report, however many groups it added.
     */
    private void onBannersLoaded(List list) throws Exception {
        dispatchResult(true);
    }

    private void onBannerLoadFailed(ErrorInfo info) throws Exception {
        dispatchResult(false);
    }

    /**
     * Called once by the banner/match loader and once by the anchor loader, in either order. The
     * call that finds 3 groups publishes, and the last call publishes an error if groups are
     * missing. An earlier call leaves the list intact for the other one to complete.
     */
    final void dispatchResult(boolean success) {
        Logan.log("0xpre", "onResultBack=" + success);
        loading = false;
        // Example: banners finish first with 2 groups, so pendingLoads becomes 1, the size is 2
        // and nothing is sent; the anchor report then makes the size 3, and the result is
        // published.
        pendingLoads--;
        LiveDataResult result = new LiveDataResult<>();
        try {
            // banners, hot matches and anchors must all be present
            if (pendingList == null || pendingList.size() != 3) {
                result.setError(-1, "网络异常");
            } else {
                // Sorting puts the groups in the order given by levelComparator, whatever order
                // the loaders finished in.
                Collections.sort(pendingList, LiveLoadDataManager.levelComparator);
                // The copy keeps the published data intact when pendingList is cleared below.
                result.setData(new ArrayList<>(pendingList));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setError(-1, "网络异常");
        }
        // Results with fewer than 3 groups are delivered only once both loaders have reported.
        if (pendingList != null && pendingList.size() == 3) {
            pendingList.clear();
            Logan.log("0xpre", "主播推荐页获取数据获取成功1");
            if (resultLiveData != null) {
                resultLiveData.setValue(result);
            }
        } else if (pendingLoads <= 0 && resultLiveData != null) {
            resultLiveData.setValue(result);
        }
    }

    /**
     * Both pages are requested at the same time. A failed request becomes a null field in
     * MyFocusBean, so onFocusFailed sees only errors thrown outside the caught get() calls.
     */
    private void fetchPageLists(ObservableEmitter emitter) throws Exception {
        Future<PageList<AnchorInfo>> rxRecommendAnchor = httpApi.getRecommendAnchors(recommendPage).toFuture();
        Future<PageList<AnchorInfo>> rxMyFocus = httpApi.getAttentionPage(followPage).toFuture();
        PageList<AnchorInfo> result1 = null;
        try {
            result1 = rxRecommendAnchor.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("focus", "subscribe: ", e);
        }
        PageList<AnchorInfo> result2 = null;
        try {
            result2 = rxMyFocus.get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("focus", "subscribe: ", e);
        }
        emitter.onNext(new MyFocusBean(result1, result2));
    }

    /**
     * Each handler below forwards its result or error to the matching LiveDataWrap field.
     */
    private void onRecommendPageLoaded(PageList list) throws Exception {
        recommendData.postData(list);
    }

    private void onRecommendPageFailed(ErrorInfo info) throws Exception {
        recommendData.postError(info.getErrorCode(), info.getErrorMsg());
    }

    private void onFollowPageLoaded(PageList list) throws Exception {
        followData.postData(list);
    }

    private void onFollowPageFailed(ErrorInfo info) throws Exception {
        followData.postError(info.getErrorCode(), info.getErrorMsg());
    }

    private void onFocusLoaded(MyFocusBean info) throws Exception {
        focusData.postData(info);
    }

    private void onFocusFailed(ErrorInfo info) throws Exception {
        focusData.postError(info.getErrorCode(), info.getErrorMsg());
    }
}
