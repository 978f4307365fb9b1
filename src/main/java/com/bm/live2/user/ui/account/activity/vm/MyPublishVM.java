/*
 * Loads an author's profile by id and delivers it through personalInfo, either as data or as an
 * error code and message.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.user.data.UserHttpApi;

public class MyPublishVM extends BaseViewModel {

    private UserHttpApi userApi = new UserHttpApi();

    //作者个人信息
    public LiveDataWrap<PersonalInfo> personalInfo = new LiveDataWrap<>();

    public MyPublishVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 查询作者个人信息
     */
    public void loadPersonInfo(long authorId) {
        // authorId is converted to its decimal string for the API, and the returned entity is set
        // exactly as received, null included.
        userApi.getHomePagePersonalPersonInfo(String.valueOf(authorId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo entity) {
                personalInfo.setData(entity);
            }

            @Override
            public void onFailed(int code, String message) {
                personalInfo.setError(code,message);
            }
        });
    }
}
