/*
 * Holds the anchor contribution list and ContributionsCallback, which writes each reply's data or
 * error onto contributionsData.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

/**主播贡献榜VM*/
public class LiveAnchorContributionVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Package-private so ContributionsCallback in this package can write to it.
     */
    LiveDataWrap<List<AnchorContribution>> contributionsData = new LiveDataWrap<>();

    public LiveAnchorContributionVM(@NonNull Application application) {
        super(application);
    }

    /**主播贡献榜回调*/
    static class ContributionsCallback extends ScopeCallback<List<AnchorContribution>> {
        /**
         * Must be assigned before the callback fires, since both handlers write through it.
         */
        LiveAnchorContributionVM vm;

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            vm.contributionsData.setError(errorCode, errorMsg);
        }

        @Override
        public void onSuccess(List<AnchorContribution> data) {
            // The list is passed on as received, null included.
            vm.contributionsData.setData(data);
        }

        protected ContributionsCallback() {
            super(null);
        }
    }
}
