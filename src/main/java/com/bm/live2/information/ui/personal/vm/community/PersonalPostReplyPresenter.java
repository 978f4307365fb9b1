/*
 * Loads a user's reply posts page by page through getSpaceReplies and also sends a single-post
 * request whose outcome is published on replyResult. The list request uses the shared user id,
 * paging parameters and scope callback; replyToPost builds its own callback, so its result reaches
 * replyResult instead of the paged list.
 */
package com.bm.live2.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.http.PersonalHttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 回复
 */
public class PersonalPostReplyPresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    private ZoneParams zoneParams;

    /**
     * Observed by the view; holds the server string on success, tagged with the post and its
     * position, or an error code and message on failure.
     */
    public LiveDataWrap<String> replyResult = new LiveDataWrap<>();


    public PersonalPostReplyPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getSpaceReplies(parseUserId(), getParams(), getScopeCallback()));
    }

    /**
     * Calls httpApi.likePost with the post id parsed from bean.getId(); position is not sent and
     * is only echoed back in the success tag so the view can find the row to update.
     */
    public void replyToPost(CommunityPost bean, int position) {
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // KEY_BEAN and KEY_POSITION are the keys a listener must read from the tag map.
                Map<String, Object> params = new HashMap<>();
                params.put("KEY_BEAN", bean);
                params.put("KEY_POSITION", position);
                replyResult.setDataWithTag(data, params);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                replyResult.setError(errCode, errMsg);
            }
        };
        onScopeStart(httpApi.likePost(StringParser.parseInt(bean.getId()), callback));
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    private int parseUserId() {
        // Falls back to 0 when setZoneParams has not been called or was given null.
        return zoneParams == null ? 0 : StringParser.parseInt(zoneParams.getUserId());
    }
}
