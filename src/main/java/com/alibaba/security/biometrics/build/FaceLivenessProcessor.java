/*
 * Decides whether a biometric face request is for liveness detection and, if so, either reports a
 * failure or opens the liveness screen. The processors form a chain: `process` runs this one's
 * `accepts` and `doProcess` and passes the context to `getNext()` when the request is not handled.
 * Before launching the screen, `doProcess` reports a failure through the callback if the system
 * check or the optional environment check fails. Otherwise it registers an error receiver once,
 * keyed by `processorName`, and starts `FaceLivenessActivity` with that name and the request
 * params.
 */
package com.alibaba.security.biometrics.build;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 活体检测处理
 */

public class FaceLivenessProcessor extends ApiEchat2ErrorConsumer {
    @Override
    protected boolean accepts(AuthContext authContext) {
        // A request is accepted only when the context and params are non-null, the auth type is
        // `BIO_FACE`, `K_FACEDETECT_ONLY` is false or absent, `SDK_TYPE` is 1 or 2, and
        // `K_ACTION_T` is 0 or absent. A missing `SDK_TYPE` reads as 0 from the Bundle, so it is
        // rejected, as is `SDK_TYPE` 3.
        return (
                authContext != null
                        && authContext.getParams() != null
                        && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE
                        && !authContext.getParams().getBoolean(
                        "K_FACEDETECT_ONLY")
                        && (
                        authContext.getParams().getInt(
                                "SDK_TYPE")
                                == 2 ||
                                authContext
                                        .getParams()
                                        .getInt(
                                                "SDK_TYPE")
                                        == 1
                )
                        && authContext
                        .getParams()
                        .getInt(
                                "K_ACTION_T",
                                0
                        )
                        == 0
        );
    }

    public FaceLivenessProcessor() {
        LogUtil.e("FaceLivenessProcessor: version=2.1.6.15 20190505(OPEN)");
    }

    @Override
    protected boolean doProcess(AuthContext authContext) {
        LogUtil.debug("FaceLivenessProcessor.doProcess");
        boolean handled;
        // An unsupported system fails at once with fixed reason 170. The callback gets a start
        // event, then a result event with `succ` 0, reason 170 and `retry_tt` 0, then `onError`
        // with the same code. `handled` becomes true, so no later processor sees the request.
        if (!SystemChecker.isSupported()) {
            Bundle startEvent = new Bundle();
            // `nav` is "1" only when `STEP_NAV` is true. It is "0" when the flag is false or
            // missing.
            startEvent.putString(
                    "nav",
                    authContext.getParams().getBoolean("STEP_NAV", false)
                            ? "1"
                            : "0"
            );
            startEvent.putString("code", "10000");
            startEvent.putString("eventId", "10000");
            authContext.getAuthCallback().onEvent(startEvent);
            Bundle resultEvent = new Bundle();
            resultEvent.putInt("succ", 0);
            resultEvent.putInt("reason", 170);
            resultEvent.putString("code", "10031");
            resultEvent.putString("eventId", "10031");
            resultEvent.putInt("retry_tt", 0);
            authContext.getAuthCallback().onEvent(resultEvent);
            LogUtil.debug("before authContext.getAuthCallback().onError");
            authContext
                    .getAuthCallback()
                    .onError(this.getHost(), 170, new Bundle());
            LogUtil.debug("after authContext.getAuthCallback().onError");
            handled = true;
        } else {
            // A back camera config, when given, is passed to `DisplayUtil` before the activity is
            // launched below.
            if (authContext != null
                    && authContext.getParams() != null
                    && authContext
                    .getParams()
                    .containsKey("K_BACK_CAMERA_CFG")) {
                DisplayUtil.setBackCameraConfig(
                        authContext
                                .getParams()
                                .getString("K_BACK_CAMERA_CFG")
                );
            } else {
                LogUtil.debug("no KEY_BACK_CAMERA_CFG");
            }

            // The environment check is skipped when `SHOW_CHECK_DIALOG` is true. A missing key
            // counts as false, so the check runs.
            if (!authContext
                    .getParams()
                    .getBoolean("SHOW_CHECK_DIALOG", false)) {
                EnvironmentChecker checker = new EnvironmentCheckerImpl(
                        authContext.getContext()
                );
                // This failure path sends the same event sequence as the unsupported-system
                // branch, but with the checker's own error code. The events go out only if a
                // callback exists, yet the method returns true either way, so the chain stops
                // here.
                if (!checker.check(authContext.getParams())) {
                    if (authContext.getAuthCallback() != null) {
                        Bundle startEvent = new Bundle();
                        startEvent.putString(
                                "nav",
                                authContext.getParams()
                                        .getBoolean("STEP_NAV", false)
                                        ? "1"
                                        : "0"
                        );
                        startEvent.putString("code", "10000");
                        startEvent.putString("eventId", "10000");
                        authContext.getAuthCallback().onEvent(startEvent);
                        Bundle resultEvent = new Bundle();
                        resultEvent.putInt("succ", 0);
                        resultEvent.putInt("reason", checker.getErrorCode());
                        resultEvent.putString("code", "10031");
                        resultEvent.putString("eventId", "10031");
                        resultEvent.putInt("retry_tt", 0);
                        authContext.getAuthCallback().onEvent(resultEvent);
                        LogUtil.debug("before authContext.getAuthCallback().onError");
                        authContext
                                .getAuthCallback()
                                .onError(
                                        this.getHost(),
                                        checker.getErrorCode(),
                                        new Bundle()
                                );
                        LogUtil.debug(
                                "after authContext.getAuthCallback().onError"
                        );
                    }

                    return true;
                }
            }

            // The receiver is created and registered only on the first launch by this instance and
            // is reused afterwards. Its filter action is `processorName`, the same value sent to
            // the activity as `K_PROCESSOR_NAME`.
            if (errorReceiver == null) {
                errorReceiver = new ApiEchat2ErrorConsumer.ErrorReceiver();
                IntentFilter filter = new IntentFilter(
                        processorName
                );
                LocalBroadcaster
                        .getInstance(authContext.getContext().getApplicationContext())
                        .registerReceiver(errorReceiver, filter);
            }

            // The context records this processor and is saved under the activity's class name
            // before `startActivity`, so both are in place before the launch.
            authContext.setProcessor(this);
            Intent intent = new Intent();
            intent.setClassName(
                    authContext.getContext(),
                    FaceLivenessActivity.class.getName()
            );
            // `NEW_TASK` lets the launch succeed from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("K_PROCESSOR_NAME", processorName);
            intent.putExtra(
                    "KEY_FACE_PARAMS",
                    authContext.getParams()
            );
            saveAuthContext(
                    FaceLivenessActivity.class.getName(),
                    authContext
            );
            this.getHost().startActivity(intent);
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean process(AuthContext authContext) {
        // Every path through `doProcess` returns true, so the request moves to the next processor
        // only when `accepts` rejects it. If there is no next processor, the result is false.
        boolean handled = false;
        if (this.accepts(authContext)) {
            this.prepare(authContext);

            authContext.setAuthState(
                    AuthContext.AuthState.PROCESSING
            );

            handled = this.doProcess(authContext);
        }

        // Hand the request on to the next processor when this one did not handle it
        return !handled && this.getNext() != null
                ? this.getNext().process(authContext)
                : handled;
    }
}
