package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.data.CompanyWheel;
import com.bm.live2.score.data.IndexHistoryTotal;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.detail.fragment.IndexSubStrategy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rxhttp.RxHttp;

/**
 * One odds type of the index tab (IndexSubFragment): the rows handed over by IndexFragment, run
 * through the page's strategy, and the history summary of the chosen book (one row for all
 * leagues, one with isSameLeague "1" for the same league).
 */
public class IndexSubVM extends BaseViewModel {
    public MutableLiveData<LiveDataResult<List<MatchIndex>>> indexData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<IndexHistoryTotal>>> historyTotalData = new MutableLiveData<>();

    public IndexSubVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The strategy prepares the rows (sorting, aggregate rows) and answers through its listener.
     */
    public void updateIndexes(List<MatchIndex> indexes, IndexSubStrategy strategy) {
        strategy.loadIndexes(indexes, data -> {
            LiveDataResult<List<MatchIndex>> result = new LiveDataResult<>();
            result.setData(data);
            indexData.setValue(result);
        });
    }

    /** The real book rows of the list, without the aggregate rows; never null. */
    public List<MatchIndex> filterByStrategy(List<MatchIndex> indexes, IndexSubStrategy strategy) {
        List<MatchIndex> list = strategy == null ? indexes : strategy.filterIndexes(indexes);
        return list == null ? new ArrayList<>() : list;
    }

    /** One entry per book, in the order the books first appear. */
    public List<CompanyWheel> getCompanies(List<MatchIndex> indexes) {
        List<CompanyWheel> companies = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        if (indexes != null) {
            for (MatchIndex index : indexes) {
                if (index != null && !TextUtils.isEmpty(index.getBookId()) && seen.add(index.getBookId())) {
                    companies.add(new CompanyWheel(index.getBookName(), index.getBookId()));
                }
            }
        }
        return companies;
    }

    public boolean containsBook(String bookId, List<MatchIndex> indexes) {
        if (TextUtils.isEmpty(bookId) || indexes == null) {
            return false;
        }
        for (MatchIndex index : indexes) {
            if (index != null && bookId.equals(index.getBookId())) {
                return true;
            }
        }
        return false;
    }

    /** The first book of the list, or null for an empty list. */
    public MatchIndex getDefaultIndex(List<MatchIndex> indexes) {
        if (indexes != null) {
            for (MatchIndex index : indexes) {
                if (index != null) {
                    return index;
                }
            }
        }
        return null;
    }

    /** The all-leagues row (isSameLeague other than "1"), or null when there is none. */
    public IndexHistoryTotal findSummary(List<IndexHistoryTotal> totals) {
        if (totals != null) {
            for (IndexHistoryTotal total : totals) {
                if (total != null && !"1".equals(total.getIsSameLeague())) {
                    return total;
                }
            }
        }
        return null;
    }

    public void loadHistoryTotal(String matchId, String bookId, int indexType) {
        onScopeStart(baseHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchHistoryUrl))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("typeId", indexType)
                .asResponseList(IndexHistoryTotal.class)
                .subscribe(list -> {
                    LiveDataResult<List<IndexHistoryTotal>> result = new LiveDataResult<>();
                    result.setData(list);
                    historyTotalData.postValue(result);
                }, (OnError) errorInfo -> {
                    LiveDataResult<List<IndexHistoryTotal>> result = new LiveDataResult<>();
                    result.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    historyTotalData.postValue(result);
                }));
    }
}
