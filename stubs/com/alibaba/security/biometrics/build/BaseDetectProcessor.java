// Stand-in for the Alibaba face liveness SDK's processor chain
// (com.alibaba.security.biometrics.build.BaseDetectProcessor): a processor that accepts some runs,
// processes them, and otherwise hands the run to the next processor.
package com.alibaba.security.biometrics.build;

import android.app.Activity;

import com.alibaba.security.biometrics.AuthContext;

public abstract class BaseDetectProcessor {
    protected AuthContext.AuthType authType;
    protected AuthContext authContext;
    private BaseDetectProcessor next;
    private Activity host;

    public BaseDetectProcessor getNext() {
        return next;
    }

    public void setNext(BaseDetectProcessor next) {
        this.next = next;
    }

    /** The activity the processor runs in, if any. */
    public Activity getHost() {
        return host;
    }

    public void setHost(Activity host) {
        this.host = host;
    }

    protected boolean accepts(AuthContext context) {
        return context != null && context.getAuthType() == authType;
    }

    protected void prepare(AuthContext context) {
        this.authContext = context;
        if (context != null && context.getContext() instanceof Activity && host == null) {
            host = (Activity) context.getContext();
        }
    }

    protected boolean doProcess(AuthContext context) {
        return processImage(context);
    }

    protected boolean processImage(AuthContext context) {
        return false;
    }

    public boolean process(AuthContext context) {
        if (accepts(context)) {
            prepare(context);
            if (doProcess(context)) return true;
        }
        return next != null && next.process(context);
    }
}
