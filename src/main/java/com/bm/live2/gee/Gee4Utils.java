/*
 * Runs a GeeTest v4 captcha and reports the final outcome to a GeeListener. startVerification
 * checks WebView support, replaces any earlier captcha client, and starts verification. A passed
 * captcha is parsed and then checked on the server through GeeApi, and only the server's answer
 * reaches listener.onSuccess. release destroys the client and drops the listener, so callbacks
 * that arrive afterwards are ignored.
 */
package com.bm.live2.gee;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.common.callback.LifecycleCallback;
import com.geetest.captcha.GTCaptcha4Client;
import com.player.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Gee4Utils {

    /**
     * Must also be a LifecycleOwner, since the server check casts it to one to tie the request to
     * its lifecycle.
     */
    private Context context;

    private GeeApi geeApi = new GeeApi();

    private GTCaptcha4Client captchaClient;

    private GeeListener listener;

    public Gee4Utils(Context context,GeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void release() {
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        this.listener = null;
    }
    public void onConfigurationChanged(Configuration newConfig){
        if (captchaClient != null) {
            captchaClient.configurationChanged(newConfig);
        }
    }


    public void startVerification(){
        Pair<Boolean, String> check = GTCaptcha4Client.isSupportWebView(context);
        // Stops only when WebView is unsupported and a message is given; unsupported with an empty
        // message still goes on.
        if (!check.first && !TextUtils.isEmpty(check.second)) {//如果不支持webview
            ToastUtils.show(check.second);
            return;
        }
        // resumeTimers affects every WebView in the process, not just this new one.
        new WebView(context).resumeTimers();//恢复全局WebView计时器
        // Each call destroys the previous captchaClient before replacing it.
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        captchaClient = CaptchaUtils.Companion.createClient(context)
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean b, String result) {
                        Log.e("Gee4Utils","onSuccess: "+result+", status: "+b);
                        // False means the captcha itself rejected the answer, reported as error
                        // code -1 without a server call.
                        if (b) {
                            try {
                                // The four result keys are required; a missing one throws
                                // JSONException.
                                JSONObject jsonObject = new JSONObject(result);
                                GeeValidateCheckV4 checkEntity = new GeeValidateCheckV4();
                                checkEntity.setLotNumber(jsonObject.getString("lot_number"));
                                checkEntity.setCaptchaOutput(jsonObject.getString("captcha_output"));
                                checkEntity.setPassToken(jsonObject.getString("pass_token"));
                                checkEntity.setGenTime(jsonObject.getString("gen_time"));

                                // The server check is posted with the parsed fields and answers
                                // through the listener on the owner's main thread.
                                geeApi.checkCaptcha(checkEntity, new LifecycleCallback<String>((LifecycleOwner) context) {

                                    @Override
                                    public void onFailed(int errCode, String msg) {
                                        if (listener != null) {
                                            listener.onFailed(errCode, msg);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        Log.e("Gee4Utils","onSuccess: "+result+", status: "+b);
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                // A result that cannot be parsed is only printed; the listener
                                // hears nothing in this case.
                                e.printStackTrace();
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailed(-1, "用户答案验证错误");
                            }
                        }
                    }
        }).addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
            @Override
            public void onFailure(String s) {
                // Logs whether the failure arrived on the main thread.
                Log.e("Gee4Utils", "onFailure:" + s+", "+(Looper.getMainLooper()==Looper.myLooper()));
                if (listener != null) {
                    listener.onFailed(-1, s);
                }
            }
        }).verifyWithCaptcha();


    }

    public interface GeeListener {
        void onFailed(int errorCode, String msg);

        void onSuccess();
    }
}
