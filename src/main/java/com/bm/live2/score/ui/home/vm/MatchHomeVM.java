/*
 * ViewModel that adds no state or behaviour to BaseViewModel and is only built from the
 * Application.
 */
package com.bm.live2.score.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.base.BaseViewModel;

public class MatchHomeVM extends BaseViewModel {
    public MatchHomeVM(@NonNull Application application) {
        super(application);
    }
}
