/*
 * Looks up an anchor's author space and reports whether that user is a prophecy author. The single
 * result goes into materialUserData as an Integer. A failure or a null response posts -1 as data
 * rather than an error, so observers tell the cases apart by value.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.http.PersonalHttpApi;

public class MaterialMatchSelectVM extends BaseViewModel {
    private PersonalHttpApi httpApi = new PersonalHttpApi();
    public MaterialMatchSelectVM(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<LiveDataResult<Integer>> materialUserData = new MutableLiveData<>();
    public void getMaterialState(String anchorId) {
        onScopeStart(httpApi.getAuthorSpace(anchorId, new ApiCallback<PersonalInfo>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<Integer> result = new LiveDataResult<>();
                // -1 is posted as ordinary data, so observers must check the value rather than an
                // error state.
                result.setData(-1);
                materialUserData.setValue(result);
            }

            @Override
            public void onSuccess(PersonalInfo data) {
                // Posts the raw flag from getIsProphecyAuthor, with no mapping applied.
                if (data != null) {
                    LiveDataResult<Integer> result = new LiveDataResult<>();
                    result.setData(data.getIsProphecyAuthor());
                    materialUserData.setValue(result);
                }
                else {
                    onFailed(-1, "");
                }
            }
        }));
    }
}
