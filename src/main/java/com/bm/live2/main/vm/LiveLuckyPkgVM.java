/*
 * Holds an API client and hands the application to BaseViewModel; it declares no requests or data
 * of its own.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;

/**幸运红包VM*/
public class LiveLuckyPkgVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public LiveLuckyPkgVM(@NonNull Application application) {
        super(application);
    }
}
