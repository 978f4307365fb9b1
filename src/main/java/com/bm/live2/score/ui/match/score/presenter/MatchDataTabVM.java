/*
 * Holds a MatchHttpApi instance inside a BaseViewModel but exposes no LiveData or requests of its
 * own.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.base.BaseViewModel;

public class MatchDataTabVM extends BaseViewModel {

    private MatchHttpApi httpApi = new MatchHttpApi();

    public MatchDataTabVM(@NonNull Application application) {
        super(application);
    }
}
