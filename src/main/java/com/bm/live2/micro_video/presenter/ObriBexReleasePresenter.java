/*
 * Loads one user's video list of a chosen kind (type 1 works, 2 likes, 3 favorites) and undoes a
 * like or a favorite for the current type. setType and setUserId must be called before load,
 * because load copies both into the request params. cancelByType sends type 2 to cancelLike and
 * type 3 to cancelCollect.
 */
package com.bm.live2.micro_video.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.R;
import com.bm.live2.micro_video.api.ObriBexApi;
import com.bm.live2.micro_video.bean.ObriBex;

import java.util.Map;

import rxhttp.wrapper.entity.Response;

public class ObriBexReleasePresenter extends LoadMoreVM<ObriBex> {


    public ObriBexReleasePresenter(@NonNull Application application) {
        super(application);
    }


    private ObriBexApi api = new ObriBexApi();

    /**
     * onSuccess fires only when data.getCode() is 200. Null data or any other value reaches neither
     * callback. A failure always reports the fixed string.
     */
    private void cancelCollect(String id, ApiCallback<String> callback) {
        onScopeStart(api.removeFavoriteVideo(id, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                if (data == null) {
                    return;
                }

                if (200 == data.getCode()) {
                    callback.onSuccess(AppUtils.getString2(R.string.t_d));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(-1, AppUtils.getString2(R.string.m_n));
            }
        }));
    }

    /**
     * As in cancelCollect, only a 200 code reaches onSuccess, and a null or non-200 response
     * reaches neither callback; a failure passes on the server message unless it is empty, in
     * which case the fixed string is used, always with code -1.
     */
    private void cancelLike(String id, ApiCallback<String> callback) {
        onScopeStart(api.unlikeVideo(id, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                if (data == null) {
                    return;
                }

                if (200 == data.getCode()) {
                    callback.onSuccess(AppUtils.getString2(R.string.t_d));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(-1, TextUtils.isEmpty(message)
                        ? AppUtils.getString2(R.string.m_n)
                        : message);
            }
        }));
    }

    /**
     * For type 1, or any value other than 2 or 3, nothing is sent and the callback is never
     * called.
     */
    public void cancelByType(String id, LifecycleCallback<String> callback) {

        if (type ==2){
            cancelLike(id, callback);
        }else if (type ==3){
            cancelCollect(id,callback);
        }
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Defaults to 1, so load asks for works unless setType changes it.
     */
    private int type = 1;//  1、视频 2、喜欢 3、收藏
    /**
     * Defaults to the empty string, which load sends as authorId when setUserId has not been
     * called.
     */
    private String userId = "";

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void load() {
        // The paging params from LoadMoreVM gain two entries; with type 2 and user "u1", for
        // example, the request carries authorId=u1 and type=2.
        Map<String, String> params = getParams();
        params.put("authorId", userId);
        params.put("type", "" + type);

        onScopeStart(api.fetchPersonalVideos(params, getScopeCallback()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
