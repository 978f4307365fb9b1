// Stand-in for the Alibaba face liveness SDK's AuthContext (com.alibaba.security.biometrics): one
// authentication run: its context, parameters, extras, callbacks, state and processor.
package com.alibaba.security.biometrics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;

public class AuthContext {
    public enum AuthType {
        BIO_FACE, BIO_FINGERPRINT
    }

    public enum AuthState {
        INIT, PROCESSING, SUCCESS, FAIL, CANCEL
    }

    /** What the app hears of an authentication run. */
    public interface AuthCallback {
        void onEvent(Bundle event);

        void onError(Activity host, int errorCode, Bundle data);
    }

    /** Hooks the SDK asks the app during a run. */
    public interface Callback {
        /** How to go on when the mine (spoof) limit is exceeded: 0 fails the run. */
        int handleMineExceeded(AuthContext context, Bundle data);
    }

    private final Context context;
    private AuthType authType;
    private AuthState authState = AuthState.INIT;
    private Bundle params = new Bundle();
    private final Bundle extras = new Bundle();
    private AuthCallback authCallback;
    private Callback callback;
    private IFaceRecognizer faceRecognizer;
    private Object processor;

    public AuthContext(Context context, AuthType authType, Bundle params) {
        this.context = context;
        this.authType = authType;
        if (params != null) this.params = params;
    }

    public Context getContext() {
        return context;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public AuthState getAuthState() {
        return authState;
    }

    public void setAuthState(AuthState state) {
        authState = state;
    }

    public Bundle getParams() {
        return params;
    }

    public Bundle getExtras() {
        return extras;
    }

    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public IFaceRecognizer getFaceRecognizer() {
        return faceRecognizer;
    }

    public void setFaceRecognizer(IFaceRecognizer faceRecognizer) {
        this.faceRecognizer = faceRecognizer;
    }

    public Object getProcessor() {
        return processor;
    }

    public void setProcessor(Object processor) {
        this.processor = processor;
    }
}
