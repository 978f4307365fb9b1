/*
 * Pages through the user's match appointments by way of LoadMoreVM's load hook, and adds or
 * cancels an appointment. It also picks the hottest anchor from a list.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.presenter.LoadMoreVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyReservationVM extends LoadMoreVM<MatchInfo> {
    private LiveHttpApi api = new LiveHttpApi();

    public MyReservationVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Raw Comparator type, so it can be passed to Collections.sort on a List<AnchorInfo2>.
     */
    private Comparator anchorHotComparator = (Comparator<AnchorInfo2>) (o1, o2) -> compareAnchorHot(o1, o2);

    /**
     * Orders by parsed anchorHot, highest first. Example: 500 versus 200 gives a difference of
     * 300, which is greater than 0, so -1 and 500 sorts ahead. Equal values give 0, so their order
     * is kept.
     */
    private static int compareAnchorHot(AnchorInfo2 o1, AnchorInfo2 o2) {
        long v1 = StringParser.parseLong(o1.getAnchorHot());
        long v2 = StringParser.parseLong(o2.getAnchorHot());
        long result = v1 - v2;
        if (result > 0) {
            return -1;
        } else if (result < 0) {
            return 1;
        } else {
            return 0;
        }
    }


    public String getTopAnchorId(List<AnchorInfo2> hotList) {
        // Sorts the caller's list in place, and get(0) needs a non-empty list.
        Collections.sort(hotList, anchorHotComparator);
        return hotList.get(0).getAnchorId();
    }

    /*预约或取消预约*/
    public void setReservation(boolean isReservation, String matchId, LifecycleCallback<String> callback) {
        if (isReservation) {
            // The callback goes straight to the API, so its result reaches the caller unchanged.
            api.addAppointment(matchId, callback);
        } else {
            api.cancelAppointment(matchId, callback);
        }
    }

    //获取数据
    @Override
    protected void load() {
        // Paging parameters and the callback come from LoadMoreVM, which handles the results.
        api.getMatchAppointments(getParams(), getScopeCallback());
    }
}
