/*
 * Fetches one anchor's appointment list and posts it, or the error, to refreshData; the anchor id
 * comes from setAnchorId and is sent with each refresh. Booking and cancelling go to the API with
 * the caller's own callback, so their results never reach refreshData.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.AnchorAppointment;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 主播预告（约单）列表及预约、取消预约
 */
public class AnchorReservationVM extends BaseViewModel {

    private final LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<AnchorAppointment>> refreshData = new LiveDataWrap<>();

    /**
     * Null until setAnchorId is called; refresh sends whatever value it holds at that moment.
     */
    private String anchorId;

    public AnchorReservationVM(@NonNull Application application) {
        super(application);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void refresh() {
        onScopeStart(api.getAnchorAppointments(anchorId, new ApiCallback<List<AnchorAppointment>>() {
            @Override
            public void onSuccess(List<AnchorAppointment> data) {
                refreshData.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                refreshData.setError(code, error);
            }
        }));
    }

    /**
     * The server answers the whole list at once, so loading more fetches it again; the page then
     * shows it and ends loading.
     */
    public void loadMore() {
        refresh();
    }

    /**
     * 预约或取消预约
     *
     * @param isAppointed true: 已预约，取消；false: 预约
     */
    public void submitAppointment(boolean isAppointed, String matchId, LifecycleCallback<String> callback) {
        // The flag is the state before the tap: true sends a cancel request, false sends a
        // booking.
        if (isAppointed) {
            onScopeStart(api.cancelAppointment(matchId, callback));
        } else {
            onScopeStart(api.addAppointment(matchId, callback));
        }
    }
}
