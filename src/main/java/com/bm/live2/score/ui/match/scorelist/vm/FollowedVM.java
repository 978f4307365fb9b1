/*
 * Loads the current user's or device's followed matches, follows and unfollows single matches, and
 * publishes every outcome through the public LiveDataWrap fields. loadMatchList sends either the
 * logged-in uid or the device id under the "userId" query key and fetches the list on the IO
 * scheduler. On that IO thread, processMatchList adjusts each bean, stores local follow records in
 * the database and merges static info. The list is then posted to matchListLiveData on the main
 * thread, tagged with the RefreshType. addFollowed and cancelFollowed call the follow API and
 * report to followedLiveData and cancelLiveData.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.FollowedResultBean;
import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ThreadPoolUtils;
import com.bm.live2.score.data.FollowedHttpApi;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.manager.MatchEventDataManager;
import com.bm.live2.score.ui.match.manager.MatchPromptManager;
import com.bm.live2.score.ui.match.parser.MatchEventsStringStreamParser;
import com.bm.live2.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.utils.YPanTransformation;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * 关注相关vm
 */
public class FollowedVM extends BaseViewModel {
    /**
     * Builds the follow, unfollow and list requests; each request is started through onScopeStart.
     */
    private FollowedHttpApi httpApi = new FollowedHttpApi();
    /**
     * On success, receives a FollowedResultBean. On failure, the error carries the matchId in the
     * error-code slot and the sportType as its tag.
     */
    public LiveDataWrap<FollowedResultBean> followedLiveData = new LiveDataWrap<>();
    /**
     * On success, receives the matchId tagged with the sportType. On failure, receives the server
     * error code, also tagged with the sportType.
     */
    public LiveDataWrap<Integer> cancelLiveData = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> matchListExtendsLiveData = new LiveDataWrap<>();
    /**
     * Receives the processed followed list, or an error, tagged with the RefreshType that started
     * the load.
     */
    public LiveDataWrap<List<MatchScheduleListItemBean>> matchListLiveData = new LiveDataWrap<>();

    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 构建设备关注实体对象
     */
    final FollowedEntity createDeviceEntity(int matchId, int sportType, String deviceId) {
        // A device-keyed record: userId is left empty so the record is identified by deviceId, and
        // the numeric ids are stored as strings.
        FollowedEntity followedEntity = new FollowedEntity();
        followedEntity.setSportType(String.valueOf(sportType));
        followedEntity.setUserId("");
        followedEntity.setDeviceId(deviceId);
        followedEntity.setMatchId(String.valueOf(matchId));
        return followedEntity;
    }

    /**
     * 构建用户关注实体对象
     */
    final FollowedEntity createUserEntity(int matchId, int sportType, String userId) {
        // A user-keyed record, the counterpart of createDeviceEntity: deviceId is left empty.
        FollowedEntity followedEntity = new FollowedEntity();
        followedEntity.setSportType(String.valueOf(sportType));
        followedEntity.setUserId(userId);
        followedEntity.setDeviceId("");
        followedEntity.setMatchId(String.valueOf(matchId));
        return followedEntity;
    }

    /**
     * 处理关注用户数据库保存
     */
    private void queueUserFollow(MatchScheduleListItemBean bean, String userId, List list, CountDownLatch countDownLatch) {
        // A new user entity is added only when no local record exists, so an existing follow is
        // never duplicated. The list is shared by every bean's query, hence the lock. The latch is
        // counted down on both error and success, so the waiting thread in processMatchList gets
        // exactly one count per bean.
        FollowedRepository.queryUserFollowed(bean.getMatchId(), bean.getSportType(), userId, new DatabaseManager.DatabaseCallback<FollowedEntity>() {
            @Override
            public void onError(java.lang.Exception exception) {
                countDownLatch.countDown();
            }

            @Override
            public void onSuccess(FollowedEntity result) {
                if (result == null) {
                    FollowedEntity entity = createUserEntity(bean.getMatchId(), bean.getSportType(), userId);
                    synchronized (list) {
                        list.add(entity);
                    }
                }
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 处理关注设备数据库保存
     */
    private void queueDeviceFollow(MatchScheduleListItemBean bean, String deviceId, List list, CountDownLatch countDownLatch) {
        // Same pattern as queueUserFollow, but it looks up and creates device-keyed records.
        FollowedRepository.queryFollowed(bean.getMatchId(), bean.getSportType(), deviceId, new DatabaseManager.DatabaseCallback<FollowedEntity>() {
            @Override
            public void onError(java.lang.Exception exception) {
                countDownLatch.countDown();
            }

            @Override
            public void onSuccess(FollowedEntity result) {
                if (result == null) {
                    FollowedEntity entity = createDeviceEntity(bean.getMatchId(), bean.getSportType(), deviceId);
                    synchronized (list) {
                        list.add(entity);
                    }
                }
                countDownLatch.countDown();
            }
        });
    }

    /**
     * 处理关注比赛列表数据
     */
    private List processMatchList(String userId, String deviceId, int sportType, List list) throws Exception {
        // A null list means the server returned no followed matches; it is handled in the else
        // branch by clearing local follows.
        if (list != null) {
            // Passes ovalueSlash of the _1 and _121 odds entries through
            // YPanTransformation.toggleSign, in place. Beans without odds, or without that entry,
            // are left untouched.
            for (Object i : list) {
                MatchScheduleListItemBean bean = (MatchScheduleListItemBean) i;
                if (bean.getOds() != null && bean.getOds()._1 != null) {
                    bean.getOds()._1.ovalueSlash = YPanTransformation.toggleSign(bean.getOds()._1.ovalueSlash);
                }
                if (bean.getOds() != null && bean.getOds()._121 != null) {
                    bean.getOds()._121.ovalueSlash = YPanTransformation.toggleSign(bean.getOds()._121.ovalueSlash);
                }
            }
            // cache collects only the newly created follow entities. idsList (strings) feeds
            // saveFollowedList, and intList (integers) feeds the static-info lookup.
            List<FollowedEntity> cache = new ArrayList<>();
            List<String> idsList = new ArrayList<>();
            List<Integer> intList = new ArrayList<>();
            List<Runnable> runnableList = new ArrayList<>();
            // Sized to list.size() because the loop below queues exactly one follow query per
            // bean.
            CountDownLatch countDownLatch = new CountDownLatch(list.size());
            for (Object o : list) {
                MatchScheduleListItemBean bean = (MatchScheduleListItemBean) o;
                // For sportType 1, penalty and incrementBean come from the FootballDataManager
                // soft-reference cache, but only when the server left them null. If the cached
                // bean has already been collected, they stay null.
                if (bean.sportType == 1) {
                    // 从缓存中获取数据合并
                    @SuppressWarnings("unchecked")
                    SoftReference<MatchScheduleListItemBean> reference = FootballDataManager.getInstance().getSportMatchCache().get(bean.matchId);
                    if (reference != null) {
                        MatchScheduleListItemBean itemBeanCache = reference.get();
                        if (bean.penalty == null) {
                            bean.penalty = itemBeanCache != null ? itemBeanCache.penalty : null;
                        }
                        if (bean.incrementBean == null) {
                            bean.incrementBean = itemBeanCache != null ? itemBeanCache.incrementBean : null;
                        }
                    }
                }
                // 有全名时使用全名
                String hostTeamFullName = bean.hostTeamFullName;
                String guestTeamFullName = bean.guestTeamFullName;
                if (!TextUtils.isEmpty(hostTeamFullName)) {
                    bean.hostTeamName = hostTeamFullName;
                }
                if (!TextUtils.isEmpty(guestTeamFullName)) {
                    bean.guestTeamName = guestTeamFullName;
                }
                //gen ids
                idsList.add(String.valueOf(bean.matchId));
                intList.add(Integer.valueOf(bean.matchId));
                // loadMatchList makes only one of userId and deviceId non-empty. A non-empty
                // userId selects user-keyed records; otherwise device-keyed records are used.
                if (!TextUtils.isEmpty(userId)) {
                    runnableList.add(() -> queueUserFollow(bean, userId, cache, countDownLatch));
                } else {
                    runnableList.add(() -> queueDeviceFollow(bean, deviceId, cache, countDownLatch));
                }
                // Every bean in this list is marked as followed (focus 1), since the whole list
                // comes from the followed-matches endpoint.
                bean.setFocus(1);
            }
            // Runs all lookups on the thread pool; this IO thread then blocks on the latch below.
            ThreadPoolUtils.getInstance().executeAll(runnableList);
            // 最多等待3秒本地关注查询完成
            try {
                // Waits at most 3 seconds. On timeout, the method continues with whatever entities
                // the finished queries have added to cache so far.
                countDownLatch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Bulk-saves new follow records only when at least one lookup found no existing
            // record.
            if (!cache.isEmpty()) {
                FollowedRepository.saveFollowedEntities(cache);
            }
            // Stores the full set of followed ids for this user or device and sport type.
            FollowedRepository.saveFollowedList(userId, deviceId, sportType, idsList);
            //失败了仅仅不显示统计信息
            StaticInfoRepository.loadStaticInfoByIds(intList, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> result) {
                    for (Object i : list) {
                        MatchScheduleListItemBean bean = (MatchScheduleListItemBean) i;
                        MatchStaticInfoEntity staticInfoEntity = result.get(bean.matchId);
                        if (staticInfoEntity != null) {
                            MergeDataUtil.mergeStaticInfo(staticInfoEntity, bean);
                        }
                    }
                }
            });
        } else {
            //清空该用户或设备所有关注列表
            if (!TextUtils.isEmpty(userId)) {
                // A logged-in user is cleared by userId, otherwise by deviceId, for the given
                // sport type only.
                FollowedRepository.unfollowMatch(userId, sportType);
            } else {
                FollowedRepository.unfollowUser(deviceId, sportType);
            }
        }
        // Returns the same list instance, mutated in place, or null when nothing was followed.
        return list;
    }

    private void onRefreshSuccess(RefreshType refreshType, List list) throws Exception {
        // The RefreshType tag lets observers tell which kind of refresh produced the list.
        matchListLiveData.setDataWithTag(list, refreshType);
    }

    void onRefreshFailure(RefreshType refreshType, ErrorInfo errorInfo) throws Exception {
        matchListLiveData.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
    }

    /**
     * Returns an empty MatchEventBean when the event strings are null or the parsed response has
     * no dataList. Otherwise it returns the dataList entry for matchId.
     */
    final MatchEventBean parseMatchEvent(int matchId, List<String> list) {
        MatchEventBean matchEventBean = new MatchEventBean();
        if (list != null) {
            MatchEventListResponse response = new MatchEventsStringStreamParser(list).parse();
            if (response != null && response.dataList != null) {
                matchEventBean = response.dataList.get(matchId);
            }
        }
        return matchEventBean;
    }

    /**
     * 关注比赛
     */
    public void addFollowed(int matchId, int sportType, String deviceId, long matchTime, int matchStatus) {
        // For sport types 1 and 2, registers an upcoming-match prompt using the match time.
        if (sportType == 1 || sportType == 2) {
            MatchPromptManager.getInstance().checkUpcomingMatch(matchId, matchTime);
        }
        onScopeStart(httpApi.addFollowed4User(matchId, sportType, deviceId, new LifecycleCallback<Response<List<String>>>(getOwner()) {
            @Override
            public void onSuccess(Response<List<String>> listResponse) {
                // Bundles the parsed event with the request's own arguments so observers know
                // which match was followed.
                FollowedResultBean followedResultBean = new FollowedResultBean();
                followedResultBean.matchEventBean = parseMatchEvent(matchId, listResponse.getData());
                followedResultBean.matchId = matchId;
                followedResultBean.sportType = sportType;
                followedResultBean.machtTime = matchTime;
                followedResultBean.matchStatus = matchStatus;
                // Stores the event in MatchEventDataManager before posting, so the shared store
                // already holds it when observers react.
                MatchEventDataManager.getInstance().putEvent(followedResultBean.matchEventBean);
                followedLiveData.postData(followedResultBean);
            }

            @Override
            public void onFailed(int errorCode, String throwable) {
                // Puts matchId in the error-code slot, so observers can tell which match failed to
                // follow.
                followedLiveData.setErrorWithTag(matchId, throwable, sportType);
            }
        }));
    }

    /**
     * 取消关注
     */
    public void cancelFollowed(int matchId, int sportType) {
        // 关注通知取消
        if (sportType == 1 || sportType == 2) {
            // Passing -1L as the time clears the prompt for this match, mirroring the registration
            // in addFollowed.
            MatchPromptManager.getInstance().checkUpcomingMatch(matchId, -1L);
        }
        onScopeStart(httpApi.cancelFollowed4User(matchId, sportType, new LifecycleCallback<Response<String>>(getOwner()) {
            @Override
            public void onSuccess(Response<String> listResponse) {
                cancelLiveData.setDataWithTag(matchId, sportType);
            }

            @Override
            public void onFailed(int errorCode, String throwable) {
                cancelLiveData.setErrorWithTag(errorCode, throwable, sportType);
            }
        }));
    }

    public void refreshMatchList(int sportType, int sortType, int page, RefreshType refreshType) {
        // An empty date omits the "date" query parameter, so the default list is requested.
        loadMatchList(sportType, sortType, page, refreshType, "");
    }

    /**
     * 加载赛程列表
     *
     * @param sportType 体育类型
     * @param sortType  排序类型
     */
    public void loadMatchList(int sportType, int sortType, int page, RefreshType refreshType, String date) {
        // Raw map of query parameters, added to the request as a whole through addAll.
        HashMap map = new HashMap<>();
        if (!TextUtils.isEmpty(date)) {
            map.put("date", date);
        }
        map.put("sportType", String.valueOf(sportType));
        map.put("page", "");
        map.put("sortType", String.valueOf(sortType));
        String userId = "";
        String deviceId = "";
        // A logged-in user's uid is sent under "userId"; otherwise the device id is sent under the
        // same key. The value that is not used stays "", which processMatchList relies on to pick
        // user or device records.
        if (LoginManager.getUserInfo() != null) {
            userId = BaseHttpApi.getUidStr();
            map.put("userId", userId);
        } else {
            deviceId = BaseHttpApi.getDeviceId();
            map.put("userId", deviceId);
        }
        // Effectively final copies so the lambda below can capture them.
        String finalUserId = userId;
        String finalDeviceId = deviceId;
        // The list is fetched and processed on the IO scheduler, including the latch wait of up to
        // 3 seconds. Results are delivered on the main thread, and RxLife ties the subscription to
        // this ViewModel.
        onScopeStart(httpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + FollowedHttpApi.MATCH_ATTENTION)).addAll(map).asResponseList(MatchScheduleListItemBean.class).subscribeOn(SchedulersUtils.io()).map(list -> processMatchList(finalUserId, finalDeviceId, sportType, list))
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.asOnMain(this)).subscribe(list -> onRefreshSuccess(refreshType, list), (OnError) errorInfo -> onRefreshFailure(refreshType, errorInfo)));
    }
}
