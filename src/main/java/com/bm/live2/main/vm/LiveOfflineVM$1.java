package com.bm.live2.main.vm;

import com.bm.live2.baselib.data.live.data.entity.AnchorAppointment;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

/**
 * Callback for an appointment list. outer must be set before either callback runs, because both
 * dereference it.
 */
class LiveOfflineVM$1 extends ScopeCallback<List<AnchorAppointment>> {
    LiveOfflineVM outer;

    @Override
    public void onSuccess(List<AnchorAppointment> result) {
        AnchorAppointment target = outer.findActiveAppointment(result);
        if (target != null) {
            outer.appointmentData.setData(target);
            return;
        }
        // No active appointment counts as a failure, which yields the same -1 error as a request
        // failure.
        onFailed(-1, "没数据");
    }

    @Override
    public void onFailed(int code, String message) {
        outer.appointmentData.setError(-1, "");
    }

    protected LiveOfflineVM$1() {
        super(null);
    }
}
