/*
 * Fetches one page of invitation records and publishes it as a LiveDataResult in recordResult. The
 * caller supplies the page number, and getInviteRecord receives it together with the fixed
 * pageSize.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.VisitorRecord;

public class InviteRecordVM extends BaseViewModel {

    private UserHttpApi userApi = new UserHttpApi();
    /**
     * 50 records per page; the field is protected, so a subclass can change it.
     */
    protected int pageSize = 50;

    //分页请求结果
    public MutableLiveData<LiveDataResult<VisitorRecord>> recordResult = new MutableLiveData<>();

    public InviteRecordVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call emits a new result for that page alone; this method does not merge pages.
     */
    public void loadInviteRecords(int page, boolean showLoading) {
        onScopeStart(userApi.getInviteRecord(pageSize, page, new ApiCallback<VisitorRecord>() {
            @Override
            public void onSuccess(VisitorRecord data) {
                if (recordResult == null) return;
                LiveDataResult<VisitorRecord> result = new LiveDataResult<>();
                result.setData(data);
                recordResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (recordResult == null) return;
                LiveDataResult<VisitorRecord> result = new LiveDataResult<>();
                // An empty error message falls back to h_yp here, not to the y_n text used by the
                // other view models.
                result.setError(errorCode, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.h_yp) : message);
                recordResult.setValue(result);
            }
        }));
    }


}
