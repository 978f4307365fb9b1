/*
 * Keeps a most-recent-first list of searched names in shared preferences as Gson JSON, and fetches
 * hot tournament names from the server, publishing both as LiveDataResult values. getLocalHistory
 * is the only reader of the stored JSON. addSearch and getHistory call it inside RxScheduler's
 * onSubThread callback and publish the outcome from onMainThread via setValue. An empty history is
 * reported as an error result with code -1 rather than as empty data, in addSearch, getHistory and
 * clearHistory alike.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchSearchHistoryVM extends BaseViewModel {

    private MatchHttpApi matchApi = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotSearchLiveData = new MutableLiveData<>();

    public MatchSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取本地历史
     *
     * @return List<HotSearch>
     */
    private List<HotSearch> getLocalHistory() {
        // Never returns null: missing, empty or unparseable JSON all give an empty list, and parse
        // exceptions are only printed. Items inside may still be null, which addSearch checks for.
        List<HotSearch> list = new ArrayList<>();
        String searchHistory = SpUtil.getStringOrDefault("KEY_SEARCH_MATCH_HISTORY__", "");
        if (!TextUtils.isEmpty(searchHistory)) {
            try {
                List<HotSearch> tempList = new Gson().fromJson(searchHistory, new TypeToken<List<HotSearch>>() {
                }.getType());
                if (tempList != null) {
                    list.addAll(tempList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 清除本地历史
     */
    public void clearHistory() {
        // Overwrites the stored value with an empty string, which getLocalHistory treats as no
        // history. The result is then pushed as an error with code -1 and the shared message,
        // matching how getHistory reports an empty list.
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", "");
        LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
        result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        historyLiveData.setValue(result);
    }

    /**
     * 添加历史
     *
     * @param hotSearch hotSearch
     */
    public void addSearch(HotSearch hotSearch) {
        // Null entries and blank names are dropped before any thread work, so hotSearch.getName()
        // below is never empty.
        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
            return;
        }

        RxScheduler.schedule(new OnRxSubListener<List<HotSearch>>() {

            @Override
            public List<HotSearch> onSubThread() {

                List<HotSearch> temp = getLocalHistory();
                try {
                    Iterator<HotSearch> it = temp.iterator();
                    while (it.hasNext()) {
                        HotSearch team = it.next();
                        // Duplicates are matched by exact, case-sensitive name, so a repeated
                        // search moves to the front instead of appearing twice.
                        if (team != null && hotSearch.getName().equals(team.getName())) {
                            it.remove();
                        }
                    }

                    temp.add(0, hotSearch);

                    //大于10,取前面10条
                    if (temp.size() > 10) {
                        temp = temp.subList(0, 10);
                    }

                    // If anything above throws, the exception is printed and temp is still
                    // returned, so the published list may differ from what was saved.
                    SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", new Gson().toJson(temp));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return temp;
            }
        }, new OnRxMainListener<List<HotSearch>>() {

            @Override
            public void onMainThread(@androidx.annotation.NonNull List<HotSearch> hotSearches) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (hotSearches != null && !hotSearches.isEmpty()) {
                    result.setData(hotSearches);
                } else {
                    result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                historyLiveData.setValue(result);
            }
        });
    }

    /**
     * 获取本地数据
     */
    public void getHistory() {
        RxScheduler.schedule(new OnRxSubListener<List<HotSearch>>() {

            @Override
            public List<HotSearch> onSubThread() {

                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {

            @Override
            public void onMainThread(@androidx.annotation.NonNull List<HotSearch> hotSearches) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (hotSearches != null && !hotSearches.isEmpty()) {
                    result.setData(hotSearches);
                } else {
                    result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                historyLiveData.setValue(result);
            }
        });
    }

    /**
     * 获取热门
     */
    public void getHot() {

        // The server returns plain name strings. Each non-empty one is wrapped in a HotSearch, so
        // the published list can be shorter than data.
        matchApi.fetchHotTournaments(new ScopeCallback<List<String>>(this) {
            @Override
            public void onFailed(int errCode, String errMessage) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // The stored code is always -1, and the server's errCode is not kept. An empty
                // message falls back to the fixed default text.
                result.setError(-1, TextUtils.isEmpty(errMessage) ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5" : errMessage);
                hotSearchLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<String> data) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // null data is treated as a failure and reaches onFailed with an empty message, so
                // the default text is shown. An empty list, unlike in the history path, is
                // published as successful empty data.
                if (data == null) {
                    onFailed(-1, "");
                    return;
                } else if (data.isEmpty()) {
                    result.setData(new ArrayList<>());
                } else {
                    List<HotSearch> list = new ArrayList<>();
                    for (String s : data) {
                        if (!TextUtils.isEmpty(s)) {
                            HotSearch hotSearch = new HotSearch(s);
                            list.add(hotSearch);

                        }
                    }
                    result.setData(list);
                }
                hotSearchLiveData.setValue(result);
            }
        });
    }
}
