/*
 * Loads the material home screen's data: banners, recommended matches, the expert ranking,
 * football and basketball filter groups, top chat rooms and the followed-expert news count. Each
 * public loader hands its request to onScopeStart with a callback that wraps the outcome in a
 * LiveDataResult and sets it on the matching public LiveData for the screen to observe.
 * getPushMatch also records the earliest match time in startTime. init must be called with the
 * hosting Fragment so bus events can trigger repeat loads: one refreshes pushed matches only once
 * startTime holds a real time, the other refreshes top chat rooms.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.config.anchor.AnchorDetailConfig;
import com.bm.live2.config.api.CommonApi;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MatchItemWholeBean;
import com.bm.live2.material.model.entity.MaterialFilter;
import com.bm.live2.material.model.entity.MaterialFilterGroup;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialHomeVM extends BaseViewModel {
    private MaterialApi httpApi = new MaterialApi();
    private CommonApi commonApi = new CommonApi();
    //首页轮播图
    public MutableLiveData<LiveDataResult<List<CommonBannerInfo>>> bannerData = new MutableLiveData<>();
    //门户推荐
    public MutableLiveData<LiveDataResult<List<MatchItemWholeBean>>> matchPushData = new MutableLiveData<>();
    //专家榜单
    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> rankProData = new MutableLiveData<>();
    //足球筛选
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> footballFilterData = new MutableLiveData<>();

    /**
     * Basketball filter groups from getBasketballFilter; same shape and handling as
     * footballFilterData.
     */
    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> basketballFilterData = new MutableLiveData<>();

    //专家聊天室
    public MutableLiveData<LiveDataResult<List<TopicChatConversation>>> roomViewData = new MutableLiveData<>();
    //专家关注
    public LiveDataWrap<String> attentionCount = new LiveDataWrap<>();
    private int requestChatRoomCount = 0;

    public MaterialHomeVM(@NonNull Application application) {
        super(application);
    }
    /**
     * Marks every non-null filter in the list as both selected and last-selected, so each option
     * starts out chosen; a null or empty list is left alone.
     */
    private void setStatus(List<MaterialFilter> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MaterialFilter filter : list) {
            if (filter != null) {
                filter.setLastSelected(true);
                filter.setSelected(true);
            }
        }
    }

    public void getBasketballFilter() {
        // Requests filter group type 2; getFootballFilter does the same with type 1.
        onScopeStart(httpApi.getMaterialHomeFilter(2, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                // The error code is always -1 here, whatever code arrived, because onSuccess also
                // routes a null group here with -1 and an empty message.
                result.setError(-1, message);
                basketballFilterData.setValue(result);
            }

            @Override
            public void onSuccess(MaterialFilterGroup filterGroup) {
                if (filterGroup != null) {
                    // All four sub-lists are pre-selected before posting, so observers receive a
                    // group with every option already selected.
                    setStatus(filterGroup.getAll());
                    setStatus(filterGroup.getJc());
                    setStatus(filterGroup.getHot());
                    setStatus(filterGroup.getFive());
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(filterGroup);
                    basketballFilterData.setValue(result);
                    return;
                }
                onFailed(-1, "");
            }
        }));
    }
    public void getExpertAttentionNewsCount() {
        // Without a login no request is made and attentionCount keeps its last value.
        if (!LoginManager.isLogin()) {
            return;
        }
        onScopeStart(httpApi.getExpertAttentionNewsCount(new ApiCallback<String>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // A failure posts an empty string as data, not an error, so observers always see a
                // data result and can treat empty as no count.
                result.setData("");
                attentionCount.setValue(result);
            }

            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                attentionCount.setValue(result);
            }
        }));
    }

    public void getFootballFilter() {
        onScopeStart(httpApi.getMaterialHomeFilter(1, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                result.setError(-1, message);
                footballFilterData.setValue(result);
            }
            @Override
            public void onSuccess(MaterialFilterGroup data) {
                if (data != null) {
                    setStatus(data.getAll());
                    setStatus(data.getJc());
                    setStatus(data.getHot());
                    setStatus(data.getFive());
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(data);
                    footballFilterData.setValue(result);
                    return;
                }
                onFailed(-1, "");
            }
        }));
    }

    public void getPushMatch() {
        // Always asks for the first page of five recommended matches.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        onScopeStart(httpApi.getPushMatch(params, new ApiCallback<List<MatchItemWholeBean>>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常":message);
                // Resetting startTime to Long.MAX_VALUE stops the score-refresh event in init from
                // reloading after a failure.
                startTime = Long.MAX_VALUE;
                matchPushData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchItemWholeBean> data) {
                LiveDataResult<List<MatchItemWholeBean>> result = new LiveDataResult<>();
                try {
                    if (data != null && !data.isEmpty()) {
                        result.setData(data);
                        // Takes the smallest non-zero match time, skipping null items: times 1700,
                        // 0 and 1650 give startTime 1650. If every time is 0, startTime stays
                        // Long.MAX_VALUE and bus refreshes stay off.
                        long times = Long.MAX_VALUE;
                        for (MatchItemWholeBean wholeBean: data) {
                            if (wholeBean != null && wholeBean.getMatchTime() != 0) {
                                times = Math.min(times, wholeBean.getMatchTime());
                            }
                        }
                        startTime = times;
                    } else {
                        // Integer.MIN_VALUE marks an empty list or a thrown exception, kept apart
                        // from codes the server returns in onFailed.
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                        startTime = Long.MAX_VALUE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                    startTime = Long.MAX_VALUE;
                }

                matchPushData.setValue(result);
            }
        }));
    }

    /**
     * Long.MAX_VALUE means there is no usable match time; any other value is the earliest time
     * from the last successful getPushMatch.
     */
    private long startTime = Long.MAX_VALUE;
    public void init(Fragment fragment) {
        // Observing with the fragment as lifecycle owner ties both subscriptions to that
        // fragment's lifecycle, so init should be called once for each fragment instance.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(fragment, new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent event) {
                        // The match list is reloaded only after a load that found at least one
                        // non-zero match time.
                        if (startTime == Long.MAX_VALUE) return;
                        getPushMatch();
                    }
                });
        // The ten-second chat room refresh is wired only when anchor sharing is enabled, so
        // getTopRoomData otherwise runs only when called directly.
        if (AnchorDetailConfig.isAnchorShareEnabled()) {
            LiveEventBus.get("KEY_REFRESH_RATE_10S", TimeToRefreshScoreDataEvent.class)
                    .observe(fragment, event -> getTopRoomData());
        }
    }

    /**
     * Loads the first 15 weekly experts. rankType 0 sends labelType 1 and no rankTypeEnum; 1, 2
     * and 3 send the enum from getRankType.
     */
    public void getRanks(final int rankType) {
        Map<String, String> params = new HashMap<>();
        params.put("dateRange", "WEEK");
        params.put("pageNum", "1");
        params.put("pageSize", "15");
        if (rankType == 0) {
            params.put("labelType", "1");
        }
        params.put("playType", "DEFAULT");
        if (rankType != 0) {
            params.put("rankTypeEnum", getRankType(rankType));
        }
        onScopeStart(httpApi.getRanks(params, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ?"网络异常":message);
                rankProData.setValue(result);
            }

            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> data) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> result = new LiveDataResult<>();
                try {
                    if (data != null && !data.isEmpty()) {
                        // Each branch overwrites responseRate with the text shown for that
                        // ranking, so the field's meaning depends on rankType.
                        if (rankType == 2) {
                            for (ProphecyListBean.RankingBean bean: data) {
                                String rates = bean.getResponseRate();
                                if (!TextUtils.isEmpty(rates)) {
                                    // An empty rate is written back unchanged, with no percent
                                    // sign.
                                    rates = rates + "%";
                                }
                                bean.setResponseRate(rates);
                            }
                        } else if (rankType == 3) {
                            for (ProphecyListBean.RankingBean bean: data) {
                                bean.setResponseRate(bean.getContinuousRed() + "连红");
                            }
                        } else if (rankType == 1) {
                            for (ProphecyListBean.RankingBean bean: data) {
                                // Both counts go through StringParser.parseInt before joining, so
                                // sumCount 10 and winCount 7 give "10中7".
                                bean.setResponseRate(StringParser.parseInt(bean.getSumCount()) + "中" + StringParser.parseInt(bean.getWinCount() + ""));
                            }
                        } else {
                            for (ProphecyListBean.RankingBean bean: data) {
                                // Rank type 0 and any other value get the same fixed label on
                                // every entry.
                                bean.setResponseRate("名家");
                            }
                        }
                        result.setData(data);
                    } else {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                rankProData.setValue(result);
            }
        }));
    }
    /**
     * Maps 1, 2 and 3 to the server enum names; any other value gives an empty string, though
     * getRanks only calls this for non-zero types.
     */
    private String getRankType(int rankType) {
        if (rankType == 1) {
            return "WIN";
        } else if (rankType == 2) {
            return "RESPONSE";
        } else if (rankType == 3) {
            return "STREAK";
        }
        return "";
    }

    public void getTopRoomData() {
        // Called directly and also by the refresh event from init. Each result replaces
        // roomViewData.
        onScopeStart(httpApi.getTopChatRooms(new ApiCallback<List<TopicChatConversation>>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<TopicChatConversation>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常" : message);
                roomViewData.setValue(result);
            }

            @Override
            public void onSuccess(List<TopicChatConversation> data) {
                LiveDataResult<List<TopicChatConversation>> result = new LiveDataResult<>();
                try {
                    if (data != null && !data.isEmpty()) {
                        result.setData(data);
                    } else {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                roomViewData.setValue(result);
            }
        }));
    }

    public void loadBanner() {
        // Requests banner list 3. Both callbacks catch and print exceptions, so a failure while
        // posting never reaches the caller.
        onScopeStart(commonApi.fetchBannerListAsync(3, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onFailed(int code, String message) {
                try {
                    LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                    result.setError(-1, message);
                    bannerData.setValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        LiveDataResult<List<CommonBannerInfo>> result = new LiveDataResult<>();
                        result.setData(data);
                        bannerData.setValue(result);
                    } else {
                        // An empty or null banner list is reported as a failure with code -1 and
                        // an empty message, the same as a network failure.
                        onFailed(-1, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

}
