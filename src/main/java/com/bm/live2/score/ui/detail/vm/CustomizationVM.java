package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;

/**
 * View model of the odds-company customisation screen. It sizes the screen's status-bar
 * placeholder to the status bar's height, so the custom title bar starts below it.
 */
public class CustomizationVM extends BaseViewModel {

    public CustomizationVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null placeholder is ignored; one without layout params gets new ones.
     */
    public void setStatusBarHeight(View placeholder, int statusBarHeight) {
        if (placeholder == null) {
            return;
        }
        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        } else {
            lp.height = statusBarHeight;
        }
        placeholder.setLayoutParams(lp);
    }
}
