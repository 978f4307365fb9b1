/*
 * Pages through an anchor's VIP seat list twenty rows at a time: refresh loads page 1 into
 * refreshData, and loadMore loads the page after pageNum into loadMoreData. pageNum moves only
 * when a page returns rows, so a failed or empty load leaves it where it was and the next loadMore
 * asks for the same page again.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.anchor.data.AnchorVipSeatList;
import com.bm.live2.baselib.data.live.data.entity.AnchorVipSeat;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播间贵宾席：分页查询
 * <p>
 * refreshData reports an empty first page as error Integer.MIN_VALUE (the page shows "empty"),
 * loadMoreData reports the end of the list as error Integer.MAX_VALUE (load-more stops).
 */
public class AnchorVipSeatVM extends BaseViewModel {

    private static final int PAGE_SIZE = 20;

    private final LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<AnchorVipSeat>> refreshData = new LiveDataWrap<>();
    public LiveDataWrap<List<AnchorVipSeat>> loadMoreData = new LiveDataWrap<>();

    private String anchorId;
    /**
     * Number of the last page that returned rows; starts at 1 and is reset to 1 by a refresh that
     * returns rows.
     */
    private int pageNum = 1;

    public AnchorVipSeatVM(@NonNull Application application) {
        super(application);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Builds the query for one page, for example page(3) gives pageNum=3 and pageSize=20.
     */
    private static Map<String, String> page(int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        return map;
    }

    public void refresh() {
        onScopeStart(api.getVipSeats(anchorId, page(1), new ScopeCallback<AnchorVipSeatList>(this) {
            @Override
            public void onSuccess(AnchorVipSeatList data) {
                List<AnchorVipSeat> list = data == null ? null : data.getList();
                if (list == null || list.isEmpty()) {
                    // A null body and a null or empty list both count as an empty first page, and
                    // pageNum is left unchanged.
                    refreshData.setError(Integer.MIN_VALUE, "");
                } else {
                    pageNum = 1;
                    refreshData.setData(list);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                refreshData.setError(errorCode, errorMsg);
            }
        }));
    }

    public void loadMore() {
        // next is fixed when the request starts and stored into pageNum only on a reply with rows:
        // after page 2 loads, pageNum is 2 and the following call asks for page 3.
        final int next = pageNum + 1;
        onScopeStart(api.getVipSeats(anchorId, page(next), new ScopeCallback<AnchorVipSeatList>(this) {
            @Override
            public void onSuccess(AnchorVipSeatList data) {
                List<AnchorVipSeat> list = data == null ? null : data.getList();
                if (list == null || list.isEmpty()) {
                    // A null or empty page means no more rows; the end marker is posted and
                    // pageNum stays put.
                    loadMoreData.setError(Integer.MAX_VALUE, "");
                } else {
                    pageNum = next;
                    loadMoreData.setData(list);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                loadMoreData.setError(errorCode, errorMsg);
            }
        }));
    }
}
