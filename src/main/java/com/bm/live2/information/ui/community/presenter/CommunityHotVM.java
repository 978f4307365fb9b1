/*
 * Builds the community hot page from three requests started together by refresh: hot circles,
 * recommended posts, and hot posts, whose result arrives through refreshData. Each completion adds
 * its section to items and decrements pendingRequests; the last one sorts the sections by item
 * type and posts them on resultLive, or posts an error when nothing arrived. observeRefresh has to
 * be called first so the hot posts completion is delivered. Entries whose circle name contains the
 * text from StringChartEncrypt.getJCai() are dropped while isCommunityFeature2 is false.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.circle.model.api.CircleApi;
import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.CommunityBestPost;
import com.bm.live2.information.ui.community.data.CommunityBestPostList;
import com.bm.live2.information.ui.community.data.CommunityHotCircle;
import com.bm.live2.information.ui.community.data.CommunityRecommendBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 社区热门
 */
public class CommunityHotVM extends CommunityBaseVM {
    private CircleApi circleApi = new CircleApi();
    /**
     * Receives the result of checkUserFreeze and stays unchanged when that request fails.
     */
    public LiveDataWrap<Boolean> userFreezeLive = new LiveDataWrap<>();

    /**
     * Sections collected during one refresh; refresh replaces the list rather than clearing it, so
     * a list already posted to observers is left alone.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLive = new MutableLiveData<>();
    /**
     * Sent with both the hot posts and recommended posts requests; changed through setFromCache.
     */
    private boolean fromCache = false;
    /**
     * Counts refresh requests still outstanding; results are posted only when it returns to 0.
     */
    private int pendingRequests = 0;
    /**
     * Blocks a second refresh until the current round has posted its result.
     */
    private boolean refreshing = false;

    public CommunityHotVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Completion for the hot posts request. Posts get item type 2 so they sort after the other
     * sections; a failed request counts as success while the network is up, so an empty page shows
     * as empty rather than as a network error.
     */
    private void onRefreshData(LiveDataResult result) {
        if (result != null && result.isSuccessed()) {
            List<CommunityPost> post = (List<CommunityPost>) result.getData();
            if (post != null) {
                ifShowCircleJc(post);
                for (CommunityPost data : post) {
                    data.setItemViewType(2);
                    items.add(data);
                }
            }
            onRequestDone(200, "");
        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                onRequestDone(200, "");
            } else {
                onRequestDone(-1, AppUtils.getString2(R.string.t_y));
            }
        }
    }

    /**
     * Item types are 0 for hot circles, 1 for recommended posts and 2 for posts, so ascending
     * order fixes the section layout whatever order the responses arrive in.
     */
    private static int compareByItemType(MultiItemEntity it0, MultiItemEntity it1) {
        return Integer.compare(it0.getItemType(), it1.getItemType());
    }

    private void requestSections() {
        // 热门圈子
        circleApi.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                onRequestDone(code, message);
            }

            @Override
            public void onSuccess(List<CircleHotItemBean> data) {
                if (data != null && !data.isEmpty()) {
                    // The same circle-name filter as ifShowCircleJc, applied to hot circles.
                    if (!IndexCommunityConfig.isCommunityFeature2()) {
                        try {
                            Iterator<CircleHotItemBean> iterator = data.iterator();
                            while (iterator.hasNext()) {
                                CircleHotItemBean it = iterator.next();
                                if (it != null && !TextUtils.isEmpty(it.circleName) && it.circleName.contains(StringChartEncrypt.getJCai())) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    CommunityHotCircle hotCircle = new CommunityHotCircle();
                    hotCircle.setHotCircleList(data);
                    // Type 0 puts the hot circle section first after sorting.
                    hotCircle.setItemViewType(0);
                    items.add(hotCircle);
                }
                onRequestDone(200, "");
            }
        });
        // 推荐帖子
        api.getRecommendPosts(fromCache, new ScopeCallback<CommunityRecommendBean>(this) {
            @Override
            public void onSuccess(CommunityRecommendBean data) {
                if (data != null) {
                    List<CommunityBestPost> postRecommends = data.postRecommends;
                    if (postRecommends != null) {
                        if (!IndexCommunityConfig.isCommunityFeature2()) {
                            try {
                                Iterator<CommunityBestPost> iterator = postRecommends.iterator();
                                while (iterator.hasNext()) {
                                    CommunityBestPost it = iterator.next();
                                    if (it != null && !TextUtils.isEmpty(it.circleName) && it.circleName.contains(StringChartEncrypt.getJCai())) {
                                        iterator.remove();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CommunityBestPostList bestPostList = new CommunityBestPostList();
                        bestPostList.setBestPosts(postRecommends);
                        // Wrapped as a single type 1 section, which sorts between hot circles and
                        // posts.
                        bestPostList.setItemViewType(1);
                        items.add(bestPostList);
                    }
                }
                onRequestDone(200, "");
            }

            @Override
            public void onFailed(int code, String message) {
                onRequestDone(code, message);
            }
        });
    }

    /**
     * Only the call that brings pendingRequests to 0 builds the result, so its code decides the
     * error when items is empty: a 200 yields Integer.MIN_VALUE with a string resource, while any
     * other code is posted with its message, falling back to a string resource when the message is
     * blank.
     */
    private void onRequestDone(int code, String msg) {
        --pendingRequests;
        if (pendingRequests == 0) {
            refreshing = false;
            LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
            if (items.isEmpty()) {
                if (200 == code) {
                    result.setError(Integer.MIN_VALUE, AppUtils.getString2(R.string.s_g));
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        msg = AppUtils.getString2(R.string.t_y);
                    }
                    result.setError(code, msg);
                }
            } else {
                // Collections.sort is stable, so posts keep their server order within type 2.
                Collections.sort(items, (o1, o2) -> compareByItemType(o1, o2));
                result.setData(items);
            }
            resultLive.setValue(result);
        }
    }

    /**
     * Must be called before refresh: it routes refreshData into onRefreshData, the third
     * completion that pendingRequests waits for.
     */
    public void observeRefresh(LifecycleOwner lifecycleOwner) {
        setOwner(lifecycleOwner);
        this.refreshData.observe(getOwner(), it -> this.onRefreshData(it));
    }

    public void checkUserFreeze() {
        api.judgeUserFreeze(new ScopeCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean data) {
                userFreezeLive.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    @Override
    protected void load() {
        // Uses the base paging parameters and scope callback, adding the fromCache flag.
        api.getHotPosts(fromCache, getParams(), getScopeCallback());
    }

    @Override
    public void refresh() {
        if (refreshing) {
            return;
        }
        // The flag, the fresh list and the count of 3 (two section calls plus the hot posts
        // completion) must all be in place before any request starts.
        refreshing = true;
        items = new ArrayList<>();
        pendingRequests = 3;
        requestSections();
        super.refresh();
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
