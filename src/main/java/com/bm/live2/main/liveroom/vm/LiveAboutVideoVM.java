/*
 * Loads the videos linked to an anchor and publishes them, or the failure, through aboutVideos,
 * which callers reach through getAboutVideos.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.LiveAboutVideo;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveAboutVideoVM extends BaseViewModel {

    private LiveHttpApi httpApi = new LiveHttpApi();
    private LiveDataWrap<List<LiveAboutVideo>> aboutVideos = new LiveDataWrap<>();

    public LiveAboutVideoVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<LiveAboutVideo>> getAboutVideos() {
        return aboutVideos;
    }

    public void loadAboutVideos(String anchorId){
        // The handle returned by getAboutVideos is passed to onScopeStart. The server's code and
        // message reach observers unchanged, with no default text, and any list, even null or
        // empty, is published as a success.
        onScopeStart(httpApi.getAboutVideos(anchorId, new ScopeCallback<List<LiveAboutVideo>>(this) {
            @Override
            public void onFailed(int code, String message) {
                aboutVideos.setError(code, message);
            }

            @Override
            public void onSuccess(List<LiveAboutVideo> data) {
                aboutVideos.setData(data);
            }
        }));
    }
}
