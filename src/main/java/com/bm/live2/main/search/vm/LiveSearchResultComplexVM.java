/*
 * Runs one combined live search for a keyword and splits the response across six LiveData streams,
 * one each for anchors, live rooms, matches, news, posts and teams, so that separate sections can
 * observe their own part. Starting a search also records the keyword in a search history kept as
 * JSON in shared preferences, on a task scheduled through RxScheduler. The view model also follows
 * anchors and reports on followResult, and it can pick the hottest anchor from a list.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchAnchor;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchLive;
import com.bm.live2.baselib.data.live.data.entity.Teams;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.vm.LiveSearchNewsHandler;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.InfoNews;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveSearchResultComplexVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private String keyword;

    public MutableLiveData<LiveDataResult<List<LiveSearchAnchor>>> anchorsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchLive>>> liveRoomsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchesData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<InfoNews>>> newsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CommunityPost>>> postsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<Teams>>> teamsData= new MutableLiveData<>();
    /**
     * Package-visible so that LiveSearchResultComplexVMUnfollowCallback can post unfollow outcomes
     * here too.
     */
    LiveDataWrap<String> followResult = new LiveDataWrap<>();

    /**
     * Only roomId reaches the request. An empty failure message is replaced with "关注失败", and
     * success posts an empty string as the signal.
     */
    public void follow(long anchorId, String roomId) {
        httpApi.followAnchor(roomId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String errorMessage) {
                String temp = errorMessage;
                if (TextUtils.isEmpty(errorMessage)) {
                    temp = "关注失败";
                }
                followResult.setError(code, temp);
            }

            @Override
            public void onSuccess(Object o) {
                followResult.setData("");
            }
        });
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    public LiveSearchResultComplexVM(@NonNull Application app) {
        super(app);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void searchAll() {
        // Unlike the single-category view models, this request passes newsHandler instead of null.
        // That field is declared further down, but field initializers run during construction, so
        // it is set before any call.
        onScopeStart(httpApi.searchLive(keyword, "1", newsHandler, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null response posts to none of the six streams.
                if (data != null) {
                    List<LiveSearchAnchor> anchors = data.getAnchors();
                    LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                    result.setData(anchors);
                    anchorsData.setValue(result);

                    List<LiveSearchLive> liveRooms = data.getLiveRooms();
                    LiveDataResult<List<LiveSearchLive>> liveResult = new LiveDataResult<>();
                    liveResult.setData(liveRooms);
                    liveRoomsData.setValue(liveResult);


                    List<MatchInfo> matchList = data.getMatchList();
                    // Each match gets a display date. getMatchTime is parsed as a long millisecond
                    // value and formatted as yyyy-MM-dd in place, so the list handed to
                    // matchesData already carries matchDate.
                    int size = matchList.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MatchInfo matchInfo = matchList.get(i);
                            String matchDate = TimeUtil.formatMillis(StringParser.parseLong(matchInfo.getMatchTime()), "yyyy-MM-dd");
                            matchInfo.setMatchDate(matchDate);
                        }
                    }

                    LiveDataResult<List<MatchInfo>> matchesResult = new LiveDataResult<>();
                    matchesResult.setData(matchList);
                    matchesData.setValue(matchesResult);

                    List<InfoNews> newsListResult = data.getNewsList();
                    LiveDataResult<List<InfoNews>> newsResult = new LiveDataResult<>();
                    newsResult.setData(newsListResult);
                    newsData.setValue(newsResult);


                    List<CommunityPost> postList = data.getPostList();
                    LiveDataResult<List<CommunityPost>> postListResult = new LiveDataResult<>();

                    postListResult.setData(postList);
                    postsData.setValue(postListResult);

                    List<Teams> teamList = data.getTeamList();
                    LiveDataResult<List<Teams>> teamListResult = new LiveDataResult<>();
                    teamListResult.setData(teamList);
                    teamsData.setValue(teamListResult);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure posts the same code and message to all six streams, so every observing
                // section sees it.
                LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                anchorsData.setValue(result);

                LiveDataResult<List<LiveSearchLive>> liveResult = new LiveDataResult<>();
                liveResult.setError(errorCode, errorMsg);
                liveRoomsData.setValue(liveResult);

                LiveDataResult<List<MatchInfo>> matchResult = new LiveDataResult<>();
                matchResult.setError(errorCode, errorMsg);
                matchesData.setValue(matchResult);


                LiveDataResult<List<InfoNews>> newsResult = new LiveDataResult<>();
                newsResult.setError(errorCode, errorMsg);
                newsData.setValue(newsResult);

                LiveDataResult<List<CommunityPost>> postsResult = new LiveDataResult<>();
                postsResult.setError(errorCode, errorMsg);
                postsData.setValue(postsResult);

                LiveDataResult<List<Teams>> teamsResult = new LiveDataResult<>();
                teamsResult.setError(errorCode, errorMsg);
                teamsData.setValue(teamsResult);
            }
        }));

        // History is saved as soon as the request starts, without waiting for its result, so a
        // keyword is recorded even when the search fails.
        saveSearchHistoryAsync();
    }

    /**
     * Builds the new history with the current keyword first, followed by the stored entries minus
     * the first one equal to it, then caps the list and writes it back. For example, stored
     * ["a","b","c"] with keyword "b" becomes ["b","a","c"]. Breaking right after the removal keeps
     * the for-each loop from touching the modified list. If the stored JSON cannot be parsed, the
     * error is printed and the history is rewritten as the keyword alone.
     */
    private List updateSearchHistory() throws Exception {
        List<String> historyList = new ArrayList<>();
        historyList.add(keyword);

        Gson gson = new Gson();
        String historyCache = SpUtil.getStringOrDefault("key_live_search_history", "");
        if (!TextUtils.isEmpty(historyCache)) {
            List<String> tempList = null;
            try {
                tempList = gson.fromJson(historyCache, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tempList != null && tempList.size() > 0) {
                for (String history : tempList) {
                    if (keyword.equals(history)) {
                        tempList.remove(history);
                        break;
                    }
                }
                int cachedSize = tempList.size();
                if (cachedSize > 0) {
                    historyList.addAll(tempList);
                }
            }
        }

        // 最多保留 25 条搜索记录
        int size = historyList.size();
        if (size > 25) {
            historyList = historyList.subList(0, 25);
        }

        SpUtil.putString("key_live_search_history", gson.toJson(historyList));
        return historyList;
    }

    private void saveSearchHistoryAsync() {
        // The read-modify-write of the preferences is handed to RxScheduler.schedule, and the
        // updated list is passed on to onHistoryUpdated.
        RxScheduler.schedule(() -> {
                    return updateSearchHistory();
                },
                updatedSearchHistory -> {
                    onHistoryUpdated(updatedSearchHistory);
                });
    }

    private static void onHistoryUpdated(List updatedHistory) {

    }

    private LiveSearchNewsHandler newsHandler = new LiveSearchNewsHandler();

    /**
     * Sorts the caller's list in place, hottest first, and returns the first anchor's id. The list
     * must not be empty, because get(0) throws on an empty list. With anchorHot values "30", "120"
     * and "5", the order becomes 120, 30, 5 and the id of the "120" anchor is returned.
     */
    public String getTopAnchorId(List<AnchorInfo2> tempList) {
        Collections.sort(tempList, anchorHotComparator);
        AnchorInfo2 anchor = tempList.get(0);
        return anchor.getAnchorId();
    }

    /**
     * Returns -1 when anchor1's parsed anchorHot is larger, so sorting with it puts higher values
     * first. Equal values give 0, and because Collections.sort is stable, ties keep their existing
     * relative order.
     */
    private static int compareAnchorHot(AnchorInfo2 anchor1, AnchorInfo2 anchor2) {
        int result = 0;
        long r = StringParser.parseLong(anchor1.getAnchorHot()) - StringParser.parseLong(anchor2.getAnchorHot());
        if (r > 0) {
            result = -1;
        } else if (r < 0) {
            result = 1;
        }
        return result;
    }

    private Comparator anchorHotComparator = (Comparator<AnchorInfo2>) (primary, secondary) -> {
        return compareAnchorHot(primary, secondary);
    };
}
