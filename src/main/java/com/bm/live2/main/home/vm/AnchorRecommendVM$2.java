package com.bm.live2.main.home.vm;

import android.text.TextUtils;

import com.bm.live2.anchor.RandomAnchorInfo;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

class AnchorRecommendVM$2 extends ScopeCallback<RandomAnchorInfo> {
    AnchorRecommendVM viewModel;

    @Override
    public void onSuccess(RandomAnchorInfo data) {
        if(data!=null){
            // Logged-in users go through checkLoginGift, which may publish nothing; logged-out
            // users get the anchor at once.
            if(viewModel.isLogin()) {
                viewModel.checkLoginGift(data);
            }else{
                LiveDataResult<RandomAnchorInfo> result=new LiveDataResult<>();
                result.setData(data);
                viewModel.randomAnchorLiveData.setValue(result);
            }
        }else{
            // Null data is published as error -1 with the fallback message.
            onFailed(-1,"");
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        LiveDataResult<RandomAnchorInfo> result=new LiveDataResult<>();
        result.setError(errorCode,TextUtils.isEmpty(errorMsg)?"网络异常,请稍后再试":errorMsg);
        viewModel.randomAnchorLiveData.setValue(result);
    }

    protected AnchorRecommendVM$2() {
        super(null);
    }

}
