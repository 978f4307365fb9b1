package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.common.utils.MatchIndexUtil;
import com.bm.live2.score.data.MatchIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Odds of one match. requestIndexes feeds the index tab (IndexFragment) with the odds grouped by
 * type: keys "001" (handicap), "002" (win/lose), "003" (total) and "009" (corners), the half-time
 * variants when halfTime is set. loadIndex feeds the odds bar of the live chat with the books the
 * user picked.
 */
public class IndexVM extends BaseViewModel {
    private static final int[] TAB_TYPES = {1, 2, 3, 9};

    private final LiveHttpApi api = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<Map<String, List<MatchIndex>>>> indexLiveData = new MutableLiveData<>();

    public MutableLiveData<List<MatchIndex>> indexList = new MutableLiveData<>();

    public IndexVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The endpoint answers the same odds before and during a match; living only decides whether
     * the caller polls again, so it is not sent.
     */
    public void requestIndexes(String matchId, boolean living, boolean halfTime) {
        onScopeStart(api.getMatchIndexes(matchId)
                .subscribe(list -> {
                    LiveDataResult<Map<String, List<MatchIndex>>> result = new LiveDataResult<>();
                    result.setData(groupByTab(list, halfTime));
                    indexLiveData.postValue(result);
                }, (OnError) errorInfo -> {
                    LiveDataResult<Map<String, List<MatchIndex>>> result = new LiveDataResult<>();
                    result.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    indexLiveData.postValue(result);
                }));
    }

    /**
     * bookIds is the stored choice, one id or several joined by ","; only those books are kept.
     * Errors leave the last shown odds in place.
     */
    public void loadIndex(String matchId, String bookIds) {
        final List<String> books = TextUtils.isEmpty(bookIds)
                ? new ArrayList<>() : Arrays.asList(bookIds.split(","));
        onScopeStart(api.getMatchIndexes(matchId)
                .subscribe(list -> {
                    List<MatchIndex> kept = new ArrayList<>();
                    if (list != null) {
                        for (MatchIndex index : list) {
                            if (books.isEmpty() || books.contains(index.getBookId())) {
                                kept.add(index);
                            }
                        }
                    }
                    indexList.postValue(kept);
                }, (OnError) IndexVM::ignoreError));
    }

    private static void ignoreError(ErrorInfo errorInfo) {
    }

    /**
     * Keys are the tab type ids zero-padded to three characters; a type without odds maps to an
     * empty list. Half-time odds come under their own type ids (13, 12, 14, 26), which count for
     * their full-time tab when halfTime is set.
     */
    static Map<String, List<MatchIndex>> groupByTab(List<MatchIndex> list, boolean halfTime) {
        Map<String, List<MatchIndex>> map = new HashMap<>();
        for (int type : TAB_TYPES) {
            String key = MatchIndexUtil.buildTypeIdString(type, false, true);
            String wanted = MatchIndexUtil.buildTypeIdString(type, halfTime, false);
            List<MatchIndex> items = new ArrayList<>();
            if (list != null) {
                for (MatchIndex index : list) {
                    if (wanted.equals(stripZeros(index.getTypeId()))) {
                        items.add(index);
                    }
                }
            }
            map.put(key, items);
        }
        return map;
    }

    private static String stripZeros(String typeId) {
        String value = typeId == null ? "" : typeId;
        while (value.length() > 1 && value.charAt(0) == '0') {
            value = value.substring(1);
        }
        return value;
    }
}
