/*
 * Paged attention-list model: each load merges stored filter values into the shared paging
 * parameters, and it also starts follow or unfollow requests for an author, all run under
 * onScopeStart.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.user.data.AttentionItemData;
import com.bm.live2.user.data.UserHttpApi;

import java.util.HashMap;
import java.util.Map;

public class AttentionVM extends LoadMoreVM<AttentionItemData> {
    private UserHttpApi userHttpApi;
    private Map<String, String> attentionParams = new HashMap<>();

    public AttentionVM(@NonNull Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
    }

    /**
     * When cancel is true the cancel endpoint is called, and when it is false the follow endpoint;
     * the result goes only to the given callback, not to this model's paged data.
     */
    public void toggleAttention(String authorId, boolean cancel, ApiCallback callback) {
        if (cancel) {
            onScopeStart(userHttpApi.attentionAuthorCancel(authorId, callback));
        } else {
            onScopeStart(userHttpApi.attentionAuthor(authorId, callback));
        }
    }

    /**
     * The filter stays in attentionParams and is merged into every later load until this is called
     * again; type is sent as its decimal string.
     */
    public void setAttentionFilter(int type, String focusUserId) {
        attentionParams.put("focusUserId", focusUserId);
        attentionParams.put("type", String.valueOf(type));
    }

    @Override
    protected void load() {
        Map<String, String> stringStringMap = getParams();
        // putAll runs after getParams, so a filter key that matches a paging key replaces the
        // paging value.
        stringStringMap.putAll(attentionParams);
        onScopeStart(userHttpApi.getUserAttentionList(stringStringMap, getScopeCallback()));
    }
}
