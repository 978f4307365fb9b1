/*
 * Reports an unfollow outcome into a LiveSearchResultComplexVM's followResult and uses "取消关注失败"
 * when the server sends no message. vm must be assigned before a response arrives, because both
 * handlers dereference it.
 */
package com.bm.live2.main.search.vm;

import android.text.TextUtils;

import com.bm.live2.common.callback.ScopeCallback;

class LiveSearchResultComplexVMUnfollowCallback extends ScopeCallback {

    protected LiveSearchResultComplexVMUnfollowCallback() {
        super(null);
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        String temp = errorMessage;
        if (TextUtils.isEmpty(errorMessage)) {
            temp = "取消关注失败";
        }
        vm.followResult.setError(code, temp);
    }

    @Override
    public void onSuccess(Object o) {
        vm.followResult.setData("");
    }

    LiveSearchResultComplexVM vm;
}
