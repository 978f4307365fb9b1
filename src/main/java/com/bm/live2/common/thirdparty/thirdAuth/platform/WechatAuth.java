/*
 * Runs WeChat login through the WeChat Open SDK. login checks that the WeChat app is installed and
 * sends a SendAuth request; the response Intent is later passed to handleIntent, which has the SDK
 * decode it into onResp. onResp maps the result onto the AuthListener: a success carries the
 * authorization code inside AuthInfo, a user cancel calls onCancel, and the other failures call
 * onFail with code 100. Every callback reports platform 7. The IWXAPI built and registered in the
 * constructor is shared by login and handleIntent.
 */
package com.bm.live2.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.sharesdk.ShareManager;
import com.bm.live2.common.thirdparty.thirdAuth.AuthInfo;
import com.bm.live2.common.thirdparty.thirdAuth.AuthListener;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权
 */

public class WechatAuth implements IAuth {
    /**
     * Created and registered in the constructor with the app id from ShareManager, and never
     * reassigned afterwards.
     */
    private IWXAPI api;
    private AuthListener listener;

    public WechatAuth(Activity activity, AuthListener listener) {
        this.listener = listener;
        // The false argument turns off the SDK's signature check; the next line registers the same
        // app id.
        api = WXAPIFactory.createWXAPI(activity, ShareManager.getWxAppId(), false);
        api.registerApp(ShareManager.getWxAppId());
    }

    @Override
    public void handleIntent(Intent data) {
        // With no listener, the Intent is not handed to the SDK at all, because nobody could
        // receive the result.
        if (listener == null) {
            return;
        }
        // A null Intent is reported as failure code 100 without calling the SDK.
        if (data == null) {
            listener.onFail(getPlatform(), 100, "授权失败");
            return;
        }
        // The SDK parses the Intent and dispatches it to onReq for requests or onResp for
        // responses.
        api.handleIntent(data, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                // Incoming requests are only logged; they never reach the listener.
                if (baseReq == null || !(baseReq instanceof SendAuth.Req)) {
                    return;
                }
                SendAuth.Req req = (SendAuth.Req) baseReq;
                Logan.log("0xAuth/wechat", "type=" + req.getType());
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Any response that is not a SendAuth.Resp, null included, counts as a failure.
                if (baseResp == null || !(baseResp instanceof SendAuth.Resp)) {
                    listener.onFail(getPlatform(), 100, "授权失败");
                    return;
                }
                int type = baseResp.getType();
                int errcode = baseResp.errCode;
                // msg, state and code are normalized only for the log line; the branches below
                // read the raw fields.
                String msg = DefaultV.string(baseResp.errStr);

                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String state = DefaultV.string(resp.state);
                String code = DefaultV.string(resp.code);
                // code 是授权凭证，日志中只记录是否存在
                Logan.log("0xAuth/wechat", "type=" + type + "errcode=" + errcode
                        + "/msg=" + msg + "/state=" + state + "/code=" + (TextUtils.isEmpty(code) ? "" : "***"));

                // Success needs both the SendAuth command type and errCode 0. For example, errCode
                // 0 with an empty code still goes to onFail.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == 0) {//授权成功
                    String strCode = resp.code;
                    if(TextUtils.isEmpty(strCode)){
                        listener.onFail(getPlatform(), 100, "授权失败");
                    }else {
                        AuthInfo authInfo = new AuthInfo();
                        authInfo.setPlatform(getPlatform());
                        authInfo.setCode(strCode);
                        // The code is stored as both code and token, while openId and unionId stay
                        // unset.
                        authInfo.setToken(strCode);
                        listener.onSuccess(getPlatform(), authInfo);
                    }
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel(getPlatform());
                } else {
                    listener.onFail(getPlatform(), 100, "授权失败");
                }
            }
        });
    }

    @Override
    public void login() {
        if(api != null){
            // Without the WeChat app installed, login fails at once with the message that WeChat
            // is not installed, and no request is sent.
            if(!api.isWXAppInstalled()){
                if(listener != null){
                    listener.onFail(getPlatform(), 100, "微信未安装");
                }
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's profile. The state value "wx_login"
            // comes back in resp.state, where onResp logs it.
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            // The outcome is not returned here; it arrives later through handleIntent.
            api.sendReq(req);
        }else{
            if(listener != null){
                listener.onFail(getPlatform(), 100, "授权失败");
            }
        }
    }

    @Override
    public int getPlatform() {
        // Must stay equal to the code AuthFactory uses to choose this class.
        return 7;
    }
}
