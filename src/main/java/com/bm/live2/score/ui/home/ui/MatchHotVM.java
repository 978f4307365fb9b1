/*
 * Drives a match search screen: it keeps a search history, loads hot search terms, and searches
 * matches by keyword. The history is stored in SpUtil as Gson JSON, newest first and capped at 20
 * entries. getLocalHistory is the reader shared by getHistory and saveHistory, which run it in
 * RxScheduler's sub-thread listener and publish to history from the main-thread listener. Search
 * results become HotMatchScoreBean items, are tagged with follow state from the local database by
 * user id or device id, then sorted and posted to matches. Each LiveData holds either data or an
 * error.
 */
package com.bm.live2.score.ui.home.ui;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.api.entity.HotSchedule;
import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.data.match.SearchScheduleListItemBean;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MatchHotVM extends BaseViewModel {
    /**
     * Shared client for the hot-term request in getHot and the keyword search in searchMatches.
     */
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Only written by SchedulesCallback.
     */
    public LiveDataWrap<List<HotSchedule>> schedules = new LiveDataWrap<>();
    /**
     * Written by searchMatches on failure, by refreshMatches after the follow lookup, and by
     * MatchesCallback.
     */
    public LiveDataWrap<List<HotMatchScoreBean>> matches = new LiveDataWrap<>();

    /**
     * An empty history is published as error -1, not as an empty list, so observers read that
     * error as "no history".
     */
    public MutableLiveData<LiveDataResult<List<HotSearch>>> history = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotSearches = new MutableLiveData<>();

    public MatchHotVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 清空记录
     */
    public void clearHistory() {
        //清空历史记录
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", "");
        //通知UI更新
        LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
        // Publishes the same error -1 that getHistory uses for an empty history, so the UI shows
        // the cleared state the same way.
        result.setError(-1, "网络异常,请稍后再试");
        history.setValue(result);
    }

    /**
     * 查询记录
     */
    public void getHistory() {
        // The SpUtil read and JSON parsing happen in onSubThread, and the resulting list is handed
        // to onMainThread.
        RxScheduler.schedule(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> data) {
                //数据解析更新到主线程
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // getLocalHistory never returns null, so this branch only separates a non-empty
                // list from an empty one.
                if (data != null && !data.isEmpty()) {
                    result.setData(data);
                } else {
                    result.setError(-1, "网络异常,请稍后再试");
                }
                history.setValue(result);
            }
        });
    }

    /**
     * 获取热搜
     */
    public void getHot() {
        // Hot terms arrive as plain strings and are wrapped into HotSearch items.
        api.fetchHotTournaments(new ScopeCallback<List<String>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                hotSearches.setValue(result);
            }

            @Override
            public void onSuccess(List<String> data) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // An empty server list is published as empty data, not as an error; a null list
                // goes to onFailed(-1, ""), which puts the default message in place of the blank
                // one.
                if (data != null) {
                    if (data.isEmpty()) {
                        result.setData(new ArrayList<HotSearch>());
                    } else {
                        // This local list hides the hotSearches field only inside this block; the
                        // setValue below the block goes to the field.
                        List<HotSearch> hotSearches = new ArrayList<>();
                        for (String one : data) {
                            // Blank entries are dropped, so ["a", "", "b"] yields two items.
                            if (!TextUtils.isEmpty(one)) {
                                hotSearches.add(new HotSearch(one));
                            }
                        }
                        result.setData(hotSearches);
                    }
                    hotSearches.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * 查询赛事
     */
    public void searchMatches(String keyword) {
        onScopeStart(api.searchLiveNews(keyword, "4", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // When data is null nothing is published, so matches keeps its previous value.
                if (data != null) {
                    List<MatchInfo> matchList = data.getMatchList();
                    int size = matchList.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MatchInfo matchInfo = matchList.get(i);
                            // matchTime is parsed as epoch millis and stored on each MatchInfo as
                            // a yyyy-MM-dd string before it is wrapped.
                            String date = TimeUtil.formatMillis(StringParser.parseLong(matchInfo.getMatchTime()), "yyyy-MM-dd");
                            matchInfo.setMatchDate(date);
                        }
                    }

                    List<SearchScheduleListItemBean> list = new ArrayList<>();
                    for (MatchInfo info : matchList) {
                        list.add(new SearchScheduleListItemBean(info));
                    }

                    // Each item yields one HotMatchScoreBean and adds its matchId to
                    // statusMatchIds, so both lists keep the same order.
                    List<HotMatchScoreBean> scoreList = new ArrayList<>();
                    ArrayList<Integer> statusMatchIds = new ArrayList<>();
                    for (SearchScheduleListItemBean one : list) {
                        scoreList.add(new HotMatchScoreBean(one));
                        statusMatchIds.add(one.matchId);
                    }
                    // A logged-in user is looked up by uid, a guest by device id. If the user is
                    // logged in but getUidStr is empty, the guest query runs with a null device
                    // id.
                    UserInfo info = LoginManager.getUserInfo();
                    String uidStr = null;
                    String deviceIdStr = null;
                    if (info != null) {
                        //查询用户关注信息
                        uidStr = BaseHttpApi.getUidStr();
                    } else {
                        //查询游客关注信息
                        deviceIdStr = BaseHttpApi.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(uidStr)) {
                        // Both callbacks end in refreshMatches. A database error passes a null
                        // map, so every match is marked as not followed.
                        FollowedRepository.queryUserFollowedMap(statusMatchIds, uidStr, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                                refreshMatches(scoreList, result);
                            }

                            @Override
                            public void onError(Exception e) {
                                //数据库查询失败
                                refreshMatches(scoreList, null);
                            }
                        });
                    } else {
                        //查询游客
                        FollowedRepository.queryFollowedMap(statusMatchIds, deviceIdStr, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                                refreshMatches(scoreList, result);
                            }

                            @Override
                            public void onError(Exception e) {
                                //数据库查询失败
                                refreshMatches(scoreList, null);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server code and message are published unchanged.
                LiveDataResult<List<HotMatchScoreBean>> result = new LiveDataResult<>();
                result.setError(code, msg);
                matches.setValue(result);
            }
        }));
    }

    /**
     * 保存记录
     */
    public void saveHistory(HotSearch item) {
        //保存到本地
        if (item == null || TextUtils.isEmpty(item.getName())) return;
        // Reads the stored list, drops older entries with the same name, puts the item first,
        // trims the list to 20, writes it back and publishes it.
        RxScheduler.schedule(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                List<HotSearch> history = getLocalHistory();
                try {
                    //移除旧记录
                    Iterator<HotSearch> iterator = history.iterator();
                    while (iterator.hasNext()) {
                        HotSearch searchHistory = iterator.next();
                        if (searchHistory != null) {
                            if (item.getName().equals(searchHistory.getName())) {
                                iterator.remove();
                            }
                        }
                    }
                    //添加新纪录
                    history.add(0, item);
                    // With 21 entries after the insert, the first 20 are kept and the oldest is
                    // dropped.
                    if (history.size() > 20) {
                        history = history.subList(0, 20);
                    }
                    // If anything in the try block throws, the list as changed so far is still
                    // returned and published, but it may not have been saved.
                    SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", new Gson().toJson(history));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return history;
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> data) {
                //数据解析更新到主线程
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (data != null && !data.isEmpty()) {
                    result.setData(data);
                } else {
                    result.setError(-1, "网络异常,请稍后再试");
                }
                history.setValue(result);
            }
        });
    }

    /**
     * 获取本地历史
     */
    private List<HotSearch> getLocalHistory() {
        List<HotSearch> data = new ArrayList<>();
        // A missing key gives "", and a parse failure is caught, so either case yields an empty
        // list and never null.
        String json = SpUtil.getStringOrDefault("KEY_SEARCH_MATCH_HISTORY__", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<HotSearch> temp = new Gson().fromJson(json, new TypeToken<List<HotSearch>>() {
                }.getType());
                if (temp != null) {
                    data.addAll(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }


    /**
     * Sets focus to 1 when the match id is a key of the follow map and to 0 otherwise, including
     * when the map is null. It then sorts the list in place.
     */
    private void refreshMatches(List<HotMatchScoreBean> list, HashMap<Integer, FollowedEntity> result) {
        if (list != null) {
            for (HotMatchScoreBean one : list) {
                if (one.match != null) {
                    if (result != null && result.containsKey(one.match.matchId)) {
                        one.match.focus = 1;
                    } else {
                        one.match.focus = 0;
                    }
                }
            }
        }

        if (list != null) {
            // Orders by match date ascending. On the same date, matches with different statuses go
            // in the order 2, 1, 3, then any other status. Matches with the same status are
            // ordered by matchTime ascending. Example: two games on the same day with statuses 1
            // and 2 put the status-2 game first.
            Collections.sort(list, new Comparator<HotMatchScoreBean>() {
                @Override
                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                    // An item without a match compares equal to anything, so its position depends
                    // on the sort's stability.
                    if (o1.getMatch() == null
                            || o2.getMatch() == null) return 0;

                    if (o1.getMatchDateLong() == o2.getMatchDateLong()) {
                        if (o1.getMatch().getStatus() == o2.getMatch().getStatus()) {
                            return (int) (o1.match.matchTime - o2.match.matchTime);
                        } else {
                            if (o1.getMatch().getStatus() == 2) {
                                return -1;
                            } else if (o2.getMatch().getStatus() == 2) {
                                return 1;
                            }

                            if (o1.getMatch().getStatus() == 1) {
                                return -1;
                            } else if (o2.getMatch().getStatus() == 1) {
                                return 1;
                            }

                            if (o1.getMatch().getStatus() == 3) {
                                return -1;
                            } else if (o2.getMatch().getStatus() == 3) {
                                return 1;
                            }

                            // Two different statuses, both outside 1 to 3, compare equal.
                            return 0;
                        }
                    } else {
                        //date
                        return Long.compare(o1.getMatchDateLong(), o2.getMatchDateLong());
                    }
                }
            });
        }
        // Called back on the database thread, so the result is posted to the main thread.
        matches.postData(list);
    }

    /**
     * Forwards an ApiCallback result into schedules. No constructor sets viewModel, so it must be
     * assigned before the callback fires.
     */
    static class SchedulesCallback
    implements ApiCallback<List<HotSchedule>> {
        MatchHotVM viewModel;

        @Override
        public void onSuccess(List<HotSchedule> result) {
            this.viewModel.schedules.setData(result);
        }

        @Override
        public void onFailed(int code, String message) {
            this.viewModel.schedules.setError(code, message);
        }
    }

    /**
     * Forwards an ApiCallback result into matches. Like SchedulesCallback, it needs viewModel
     * assigned first.
     */
    static class MatchesCallback
    implements ApiCallback<List<HotMatchScoreBean>> {
        MatchHotVM viewModel;

        @Override
        public void onSuccess(List<HotMatchScoreBean> result) {
            this.viewModel.matches.setData(result);
        }

        @Override
        public void onFailed(int code, String message) {
            this.viewModel.matches.setError(code, message);
        }
    }
}
