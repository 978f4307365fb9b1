/*
 * Reads the published item's id from the launching Intent and holds one boolean flag for the
 * screen.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;

public class PublishMtlSuccessVM extends BaseViewModel {

    private boolean ifNotSendFinish;

    public PublishMtlSuccessVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Returns the "MTL_ID" extra, or an empty string for a null intent; a non-null intent without
     * that extra gives null.
     */
    public String getMtlId(Intent intent) {

        if (intent != null) {
            return intent.getStringExtra("MTL_ID");
        }

        return "";
    }

    public boolean isIfNotSendFinish() {
        return ifNotSendFinish;
    }

    public void setIfNotSendFinish(boolean ifNotSendFinish) {
        this.ifNotSendFinish = ifNotSendFinish;
    }

}
