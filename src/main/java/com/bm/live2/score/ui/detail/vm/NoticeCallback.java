/*
 * Wraps a notice response in a LiveDataResult on the chat view model's noticeResult. Each response
 * posts exactly one value, either data or error. vm must be set first.
 */
package com.bm.live2.score.ui.detail.vm;

import android.text.TextUtils;

import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

class NoticeCallback extends ScopeCallback<NoticeBean> {
    MatchLiveChatVM vm;

    protected NoticeCallback() {
        super(null);
    }

    @Override
    public void onSuccess(NoticeBean noticeBean) {
        LiveDataResult<NoticeBean> result;
        // A null notice or an empty value is treated as failure code -1 with an empty message.
        if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getValue())) {
            noticeBean.getValue();
            result = new LiveDataResult<>();
            result.setData(noticeBean);
            vm.noticeResult.setValue(result);
        } else {
            this.onFailed(-1, "");
        }

    }

    @Override
    public void onFailed(int code, String errorMessage) {
        LiveDataResult<NoticeBean> result = new LiveDataResult<>();
        result.setError(code, errorMessage);
        vm.noticeResult.setValue(result);
    }
}
