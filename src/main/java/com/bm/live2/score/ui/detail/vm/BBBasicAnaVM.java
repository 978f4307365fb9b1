/*
 * Adds no behaviour of its own; everything comes from IBBBasicAnaVM.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class BBBasicAnaVM extends IBBBasicAnaVM {

    public BBBasicAnaVM(@NonNull Application application) {
        super(application);
    }
}
