package com.bm.live2.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

/**
 * Outcome of a like request on a personal-zone item.
 */
public interface PraiseCallbackListener {
    void onSuccess(Response response);

    void onFailure(String errorInfo);
}
