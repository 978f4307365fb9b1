package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.data.IndexHistoryItem;

import java.util.List;

import rxhttp.RxHttp;

/**
 * Past matches whose odds at one book matched this match's (IndexHistoryDetailActivity), a page at
 * a time. The first page goes to refreshData, later pages to loadMoreData; a page that comes back
 * empty is answered on loadMoreData with the error code Integer.MAX_VALUE, which the screen reads
 * as "no more data".
 */
public class IndexHistoryDetailVM extends BaseViewModel {
    static final int PAGE_SIZE = 20;

    public MutableLiveData<LiveDataResult<List<IndexHistoryItem>>> refreshData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<IndexHistoryItem>>> loadMoreData = new MutableLiveData<>();

    private String matchId;
    private String bookId;
    private int indexType;
    private boolean sameHistory;
    /** The last page loaded; 0 before the first refresh. */
    private int page = 0;

    public IndexHistoryDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only stores the parameters; the next refresh or loadMore sends them. sameHistory limits the
     * history to matches of the same league.
     */
    public void setRequestParams(String matchId, String bookId, int indexType, boolean sameHistory) {
        this.matchId = matchId;
        this.bookId = bookId;
        this.indexType = indexType;
        this.sameHistory = sameHistory;
    }

    public void refresh() {
        request(1, refreshData);
    }

    public void loadMore() {
        request(page + 1, loadMoreData);
    }

    private void request(final int pageNum, final MutableLiveData<LiveDataResult<List<IndexHistoryItem>>> target) {
        onScopeStart(baseHttpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.historySameOddUrl))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("typeId", indexType)
                .add("isSameLeague", sameHistory ? 1 : 0)
                .add("pageNum", pageNum)
                .add("pageSize", PAGE_SIZE)
                .asResponseList(IndexHistoryItem.class)
                .subscribe(list -> {
                    LiveDataResult<List<IndexHistoryItem>> result = new LiveDataResult<>();
                    if (pageNum > 1 && (list == null || list.isEmpty())) {
                        result.setError(Integer.MAX_VALUE, "");
                    } else {
                        page = pageNum;
                        result.setData(list);
                    }
                    target.postValue(result);
                }, (OnError) errorInfo -> {
                    LiveDataResult<List<IndexHistoryItem>> result = new LiveDataResult<>();
                    result.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    target.postValue(result);
                }));
    }
}
