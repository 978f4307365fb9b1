/*
 * Loads the offline-screen data for a live room and publishes each result as data or error through
 * its own LiveDataWrap. The match-notice request posts straight into nextNoticeData. The
 * appointment path runs through AppointmentCallback, which picks one appointment with
 * findActiveAppointment and posts it into appointmentData. Empty or failed responses always become
 * an error with code -1 and an empty message.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.AnchorAppointment;
import com.bm.live2.baselib.data.live.data.entity.NextNoticeMatch;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * appointmentData：status=1 且 statusCode 不在 40~43 的预约
 * nextNoticeData：比赛预告
 */
public class LiveOfflineVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<Integer> intData = new LiveDataWrap<>();
    public LiveDataWrap<AnchorAppointment> appointmentData = new LiveDataWrap<>();
    public LiveDataWrap<NextNoticeMatch> nextNoticeData = new LiveDataWrap<>();

    public LiveOfflineVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the first non-null item whose status is "1" and whose statusCode is not 40, 41, 42
     * or 43, or null for a null or empty list or no match. Example: statuses [("1","41"),
     * ("0","10"), ("1","10")] return the third item. The order of the list decides which match
     * wins.
     */
    final AnchorAppointment findActiveAppointment(List<AnchorAppointment> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (AnchorAppointment item : list) {
            if (item == null) {
                continue;
            }
            // Comparing with the literal first keeps a null status from throwing.
            if ("1".equals(item.getStatus())) {
                String statusCode = item.getStatusCode();
                if ("40".equals(statusCode) || "41".equals(statusCode)
                        || "42".equals(statusCode) || "43".equals(statusCode)) {
                    continue;
                }
                return item;
            }
        }
        return null;
    }

    /**
     * 加载比赛预告
     */
    public void loadNextNotice(String leagueId) {
        api.getNextNoticeMatch(leagueId, new ScopeCallback<NextNoticeMatch>(this) {
            @Override
            public void onSuccess(NextNoticeMatch result) {
                if (result != null) {
                    nextNoticeData.setData(result);
                    return;
                }
                // A null body is routed through onFailed, so observers see the same error as for a
                // failed request.
                onFailed(-1, "没数据");
            }

            @Override
            public void onFailed(int code, String message) {
                // The server code and message are dropped; observers always get -1 with an empty
                // message.
                nextNoticeData.setError(-1, "");
            }
        });
    }

    static class AppointmentCallback extends ScopeCallback<List<AnchorAppointment>> {
        LiveOfflineVM outer;

        @Override
        public void onSuccess(List<AnchorAppointment> result) {
            // outer must be assigned before a response arrives, because onSuccess and onFailed
            // dereference it.
            AnchorAppointment target = outer.findActiveAppointment(result);
            if (target != null) {
                outer.appointmentData.setData(target);
                return;
            }
            onFailed(-1, "没数据");
        }

        @Override
        public void onFailed(int code, String message) {
            outer.appointmentData.setError(-1, "");
        }

        protected AppointmentCallback() {
            // A null scope owner is passed up, unlike the anonymous callbacks that pass the view
            // model.
            super(null);
        }
    }
}
