/*
 * Drives the hot news list. A refresh fires the hot-list request and the banner request together,
 * and a shared pending counter lets only the last callback to arrive assemble and post the result.
 * Refresh results go to newsLiveData, plus headerLiveData when there is header content; load-more
 * results go to loadMoreLiveData. Each non-empty news page advances pageNum and hasMoreNews, and
 * refresh resets both first. Activity rules load separately into actRuleLiveData.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.base.user.bean.ActRule;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.config.api.CommonApi;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.home.bean.InfoListParam;
import com.bm.live2.information.ui.home.bean.hot.BulletBlocks;
import com.bm.live2.information.ui.home.bean.hot.InfoHotHeaderData;
import com.bm.live2.information.ui.home.bean.hot.InfoHotList;
import com.bm.live2.information.ui.home.bean.hot.NewsTopBlocks;
import com.bm.live2.information.ui.home.bean.hot.SpecialBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoHotListVM extends BaseViewModel {

    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private CommonApi commonApi = new CommonApi();
    public MutableLiveData<LiveDataResult<List<InfoNews>>> newsLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<InfoNews>>> loadMoreLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<InfoHotHeaderData>> headerLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<ActRule>> actRuleLiveData = new MutableLiveData<>();
    private List<CommonBannerInfo> banners;
    private List<BulletBlocks> bulletBlocks;
    private SpecialBlocks specialBlocks;
    protected boolean hasMoreNews;
    private InfoHotList hotList;
    protected boolean refreshing;
    protected int newsTotalCount;
    private boolean hasContent = false;

    protected int pageNum = 1;
    protected int pageSize = 15;
    private boolean fromCache = false;
    private InfoListParam listParam = new InfoListParam();

    /**
     * Built fresh on each call, so the request carries whatever pageNum holds at that moment, as
     * strings.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        return params;
    }

    /**
     * Success ends in publishResults, and so does a failure while refreshing. On failure hotList is
     * set to null, so that request adds no news and no header blocks; a failed load-more posts its
     * error to loadMoreLiveData.
     */
    private ScopeCallback<InfoHotList> getScopeCallback() {
        ScopeCallback scopeCallback = new ScopeCallback<InfoHotList>(this) {
            @Override
            public void onSuccess(InfoHotList infoHotList) {
                hotList = infoHotList;
                publishResults();
            }

            @Override
            public void onFailed(int i, String s) {
                hotList = null;
                if (!refreshing) {
                    pendingRequestCount--;
                    LiveDataResult<List<InfoNews>> result = new LiveDataResult<>();
                    result.setError(i, s);
                    loadMoreLiveData.setValue(result);
                    return;
                }
                publishResults();
            }
        };
        return scopeCallback;
    }

    /**
     * Callbacks still awaited before publishResults posts: refresh sets it to 2, loadMore sets it
     * to 1, and each callback takes one off.
     */
    private int pendingRequestCount = 0;

    private void publishResults() {
        // For example, on refresh the first callback to arrive takes the count from 2 to 1 and
        // returns; the second takes it to 0 and publishes, whichever order they come in.
        if (--pendingRequestCount == 0) {
            LiveDataResult<List<InfoNews>> result = new LiveDataResult<>();
            LiveDataResult<InfoHotHeaderData> headerResult = new LiveDataResult<>();
            List data = new ArrayList<>();
            // Cleared on every publish and refilled only while refreshing, so a load-more result
            // never includes them, whereas banners keep the value from the last banner callback.
            bulletBlocks = null;
            specialBlocks = null;
            if (hotList != null) {
                if (refreshing) {
                    bulletBlocks = hotList.getBulletBlocks();
                    specialBlocks = hotList.getSpecialBlocks();
                    List<NewsTopBlocks> topBlockList = hotList.getNewsTopBlocks();
                    if (topBlockList != null && topBlockList.size() > 0) {
                        // Top blocks are placed ahead of the news items in the same raw list.
                        data.addAll(topBlockList);
                    }
                }
                ResponseListBean responseListBean = hotList.getNews();
                if (responseListBean != null && responseListBean.list != null && responseListBean.list.size() > 0) {
                    // For example, pageNum 1 with totalPage 3 gives hasMoreNews true and pageNum 2
                    // for the next request; an empty news page leaves both unchanged.
                    hasMoreNews = pageNum < responseListBean.totalPage;
                    pageNum += 1;
                    newsTotalCount = responseListBean.totalCount;
                    data.addAll(responseListBean.list);
                }
            }
            boolean hasBanners = banners != null && !banners.isEmpty();
            boolean hasBullets = bulletBlocks != null && !bulletBlocks.isEmpty();
            boolean hasSpecials = specialBlocks != null;

            // Counts as header content if there are non-empty banners, non-empty bullet blocks, or
            // any special block.
            hasContent = hasBanners || hasBullets || hasSpecials;
            headerResult.setData(new InfoHotHeaderData(banners, bulletBlocks, specialBlocks));
            // Posted as the Integer.MIN_VALUE error only when there is neither header content nor
            // any list item; otherwise the data is tagged with whether banners are present.
            if (!hasContent && data.size() <= 0) {
                result.setError(Integer.MIN_VALUE, "暂无数据");
            } else {
                result.setData(data);
                result.setTag(hasBanners);
            }
            //只有刷新才有固定数据，上拉加载时只显示新闻
            if (refreshing) {
                if (hasContent) {
                    headerLiveData.setValue(headerResult);
                }
                newsLiveData.setValue(result);
            } else {
                loadMoreLiveData.setValue(result);
            }
            // Cleared after posting so the next publish counts as a load-more unless refresh sets
            // it again.
            refreshing = false;
        }
    }

    /**
     * Returns paging to page 1 and marks the next publish as a refresh.
     */
    private void resentLoadMoreStatus() {
        pageNum = 1;
        hasMoreNews = false;
        refreshing = true;
    }

    public InfoHotListVM(@NonNull Application application) {
        super(application);
    }

    //行为规则
    public void loadActRule() {
        ScopeCallback callback = new ScopeCallback<ActRule>(this) {
            @Override
            public void onSuccess(ActRule actRule) {
                LiveDataResult<ActRule> result = new LiveDataResult<>();
                result.setData(actRule);
                actRuleLiveData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<ActRule> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                actRuleLiveData.setValue(result);
            }
        };
        // Independent of the pending counter, so it can run at any time without affecting refresh
        // or load-more publishing.
        infoHttpApi.fetchActivityRule(callback);
    }

    public void setListParam(InfoListParam listParam) {
        this.listParam = listParam;
    }


    public void loadBanner() {
        // Both outcomes count toward the pending total; a failure leaves banners null, so the
        // header then depends only on bullet and special blocks.
        commonApi.fetchBannerListAsync(2, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                banners = null;
                publishResults();
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> commonBannerInfos) {
                banners = commonBannerInfos;
                publishResults();
            }
        });
    }

    /**
     * With no more pages, posts the Integer.MAX_VALUE error instead of requesting; otherwise only
     * the hot-list callback is awaited.
     */
    public void loadMore() {
        if (hasMoreNews) {
            pendingRequestCount = 1;
            load();
        } else {
            LiveDataResult<List<InfoNews>> result = new LiveDataResult<>();
            result.setError(Integer.MAX_VALUE, "已加载全部");
            loadMoreLiveData.setValue(result);
        }
    }

    public void refresh() {
        // The counter and the refreshing flag are set before either request starts, so both
        // callbacks see the refresh state.
        pendingRequestCount = 2;
        resentLoadMoreStatus();
        load();
        loadBanner();
    }

    /**
     * Shared by refresh and loadMore; fromCache and the list parameters are read at call time.
     */
    public void load() {
        infoHttpApi.getHotList(fromCache, listParam.getCategoryId(), listParam.getMediaType(), listParam.getSportType(), listParam.getTargetId(), getParams(), getScopeCallback());
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
