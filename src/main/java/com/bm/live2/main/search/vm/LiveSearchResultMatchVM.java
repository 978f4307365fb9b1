/*
 * Searches matches by keyword and publishes them on refreshData, with LoadMoreVM's load hook
 * calling searchMatches. Before publishing, each match gets a yyyy-MM-dd date derived from its
 * match time. It also offers getTopAnchorId, which picks the anchor with the highest parsed
 * anchorHot from a list the caller passes in.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.common.utils.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveSearchResultMatchVM extends LoadMoreVM<MatchInfo> {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private String keyword;

    public LiveSearchResultMatchVM(@NonNull Application app) {
        super(app);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void searchMatches() {
        onScopeStart(httpApi.searchLive(keyword, "4", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                if (data != null) {
                    List<MatchInfo> matchList = data.getMatchList();

                    // getMatchTime is parsed to a long and treated as milliseconds. The formatted
                    // date is stored on the same MatchInfo objects that are published.
                    int size = matchList.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MatchInfo matchInfo = matchList.get(i);
                            String matchDate = TimeUtil.formatMillis(StringParser.parseLong(matchInfo.getMatchTime()), "yyyy-MM-dd");
                            matchInfo.setMatchDate(matchDate);
                        }
                    }

                    LiveDataResult<List<MatchInfo>> liveResult = new LiveDataResult<>();
                    liveResult.setData(matchList);
                    refreshData.setValue(liveResult);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                refreshData.setValue(result);
            }
        }));
    }

    @Override
    protected void load() {
        searchMatches();
    }

    /**
     * Sorts the passed list in place, hottest first, and returns the first id; an empty list makes
     * get(0) throw. For anchorHot values "7", "7" and "2", the two sevens compare equal and keep
     * their order, so the first of them wins.
     */
    public String getTopAnchorId(List<AnchorInfo2> tempList) {
        Collections.sort(tempList, anchorHotComparator);
        AnchorInfo2 anchor = tempList.get(0);
        return anchor.getAnchorId();
    }

    /**
     * Negative when anchor1 is hotter, which inverts the natural order so that larger anchorHot
     * values sort first.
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
