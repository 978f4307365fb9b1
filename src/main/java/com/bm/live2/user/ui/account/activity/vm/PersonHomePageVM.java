/*
 * Backs an author's home page: it loads the author's profile into personalInfo and follows or
 * unfollows the author. Both requests are registered through onScopeStart.
 */
package com.bm.live2.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.user.data.UserHttpApi;

public class PersonHomePageVM extends BaseViewModel {

    private UserHttpApi userApi = new UserHttpApi();

    //作者个人信息
    public LiveDataWrap<PersonalInfo> personalInfo = new LiveDataWrap<>();

    public PersonHomePageVM(@NonNull Application application) {
        super(application);
    }

    /**
     * isAttention true sends a follow request and false cancels one. The caller's callback
     * receives the result directly, so no LiveData here changes. For example, setAttention("42",
     * false, cb) calls attentionAuthorCancel("42", cb).
     */
    public void setAttention(String authorId, boolean isAttention, ApiCallback callback) {
        if (isAttention) {
            onScopeStart(userApi.attentionAuthor(authorId, callback));
        } else {
            onScopeStart(userApi.attentionAuthorCancel(authorId, callback));
        }
    }

    /**
     * 查询作者个人信息
     */
    public void loadPersonInfo(long authorId) {
        // Makes the same profile request as MyPublishVM.loadPersonInfo, with the author id as a
        // decimal string.
        onScopeStart(userApi.getHomePagePersonalPersonInfo(String.valueOf(authorId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo1) {
                personalInfo.setData(personalInfo1);
            }

            @Override
            public void onFailed(int code, String message) {
                personalInfo.setError(code,message);
            }
        }));
    }
}
