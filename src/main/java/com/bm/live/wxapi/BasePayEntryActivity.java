/*
 * Activity that takes payment callbacks from the WeChat open SDK and forwards payment results to
 * WechatPay. onCreate and onNewIntent hand the launching intent to the SDK, which calls back onReq
 * or onResp. A type 5 PayReq or PayResp stores its extData in payExtData. A type 5 response then
 * passes that data and the response to WechatPay.handlePayResult and closes the activity.
 */
package com.bm.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bm.live2.common.sharesdk.ShareManager;
import com.bm.live2.common.thirdparty.paysdk.WechatPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BasePayEntryActivity extends Activity implements IWXAPIEventHandler {
  protected String appId = ShareManager.getWxAppId();
  
  protected String payExtData;
  
  protected IWXAPI wxApi;
  
  @Override
  protected void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    this.wxApi = WXAPIFactory.createWXAPI(this, ShareManager.getWxAppId());
    this.wxApi.handleIntent(getIntent(), this);
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent keeps getIntent in step with the newest callback intent when this instance is
    // reused.
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }
  
  @Override
  public void onReq(BaseReq req) {
    try {
      if (req.getType() != 5 || !(req instanceof PayReq))
        return; 
      this.payExtData = ((PayReq)req).extData;
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  @Override
  public void onResp(BaseResp resp) {
    try {
      if (resp.getType() == 5 && resp instanceof PayResp) {
        this.payExtData = ((PayResp)resp).extData;
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    // This check sits outside the try, so the result is still forwarded, with the earlier
    // payExtData, even if reading extData threw.
    if (resp.getType() == 5) {
      WechatPay.handlePayResult(this.payExtData, resp);
      finish();
    } 
  }
}
