package com.bm.live2.main.home.vm;

import android.text.TextUtils;

import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * This is the callback for a single Anchor. It clears the same loading flag that loadAnchorGroups
 * sets.
 */
class AnchorHomeVM$2 extends ScopeCallback<Anchor> {
   AnchorHomeVM viewModel;

      @Override
      public void onSuccess(Anchor anchor) {
         viewModel.loading=false;
         if(anchor!=null){
            Logan.log("0xpre","主播首页从网络获取成功");
            LiveDataResult<Anchor> result=new LiveDataResult<>();
            result.setData(anchor);
            viewModel.anchorLiveData.setValue(result);

         }else{
            // A null anchor is published as error -1 with the fallback message.
            onFailed(-1,"");
         }
      }

      @Override
      public void onFailed(int errorCode,String errorMsg) {
         viewModel.loading=false;
         Logan.log("0xpre","主播首页从网络获取失败");
         LiveDataResult<Anchor> result=new LiveDataResult<>();
         result.setError(errorCode,TextUtils.isEmpty(errorMsg)?"网络异常,请稍后再试":errorMsg);
         viewModel.anchorLiveData.setValue(result);
      }

   protected AnchorHomeVM$2() {
      super(null);
   }
}
