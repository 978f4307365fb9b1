package com.bm.live2.information.ui.personal.vm;

import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.personal.constant.PraiseCallbackListener;

import rxhttp.wrapper.entity.Response;

/**
 * Sends the like of a personal-zone item: type 0 a news item (id the news id), 1 a comment (id
 * the comment id). The listener hears the answer on the main thread.
 */
public class ItemPraisePresenter {
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_COMMENT = 1;

    private final PersonalHttpApi api = new PersonalHttpApi();

    public void praise(String id, int type, final PraiseCallbackListener listener) {
        OnUICallback<Response> callback = new OnUICallback<Response>() {
            @Override
            public void onUIFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }

            @Override
            public void onUISuccess(Response data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }
        };
        if (type == TYPE_COMMENT) {
            int commentId;
            try {
                commentId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                callback.onFailed(-1, "");
                return;
            }
            api.likeComment(commentId, callback);
        } else {
            api.likeNews(id, callback);
        }
    }
}
