/*
 * Base screen for the face flow. When created, it builds the shared parameter helper from the
 * intent extras. It also relays pause, resume and destroy to an optional lifecycle listener.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.view.Menu;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceBaseActivity extends BaseActivity2{

    private int faceCount;
    private ActivityLifecycleListener lifecycleListener;
    public FaceParamsHelper paramsHelper;

    public FaceParamsHelper getParamsHelper(){
        return paramsHelper;
    }

    public int getFaceCount(){
        return faceCount;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Any failure in the parent's setup or in parameter parsing is reported and logged, and
        // the activity ends with result code 200. If the parent throws, initParams never runs and
        // paramsHelper stays null.
        try {
            super.onCreate(bundle);

            initParams();

        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
            LogUtil.e("FaceBaseActivity.onCreate:" + e.getMessage());
            this.finishWithResult(200);
        }
    }

    @Override
    public void onDestroy() {

        // The listener is told before the parent tears down; on resume it is told after the
        // parent, once the activity is running again.
        if (lifecycleListener != null){
            lifecycleListener.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (lifecycleListener != null){
            lifecycleListener.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleListener != null){
            lifecycleListener.resume();
        }
    }

    protected void initParams(){
        paramsHelper = FaceParamsHelper.create(getIntentExtras());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }

    public interface ActivityLifecycleListener{
        void resume();
        void pause();
        void destroy();
    }

}
