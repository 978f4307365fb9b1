/*
 * Loads invite activities from the banner's link into invitesData and submits invite codes. Call
 * setBanner before loadInvites, or the link comes from a freshly constructed CommonBannerInfo.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

import java.util.List;

public class LiveActivitiesInviteVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivitiesInvite>>> invitesData = new MutableLiveData<>();
    private CommonBannerInfo banner = new CommonBannerInfo();

    public LiveActivitiesInviteVM(@NonNull Application application) {
        super(application);
    }

    public CommonBannerInfo getBanner() {
        return banner;
    }

    public void loadInvites() {
        onScopeStart(api.getActivityInvites(banner.getLink(), new ScopeCallback<List<LiveActivitiesInvite>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<LiveActivitiesInvite>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                invitesData.setValue(result);
            }

            @Override
            public void onSuccess(List<LiveActivitiesInvite> data) {
                // A null or empty list becomes a failure with code -1 and an empty message, so
                // data results always hold at least one invite.
                if (data == null || data.isEmpty()) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<LiveActivitiesInvite>> result = new LiveDataResult<>();
                result.setData(data);
                invitesData.setValue(result);
            }
        }));
    }

    /**
     * The caller's callback receives the reply directly; nothing is published on invitesData.
     */
    public void submitInvite(String code, String key, LifecycleCallback<String> callback) {
        onScopeStart(api.receiveShareReward(code, key, callback));
    }

    public void setBanner(CommonBannerInfo banner) {
        this.banner = banner;
    }
}
