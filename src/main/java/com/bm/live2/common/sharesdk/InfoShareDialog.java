package com.bm.live2.common.sharesdk;

import android.app.Activity;

import androidx.annotation.NonNull;

/** The share dialog of an information item: WeChat, copy link, and the other app. */
public class InfoShareDialog extends ObriBexShareDialog {

    public InfoShareDialog(@NonNull Activity context, ShareSdkParamBean param) {
        super(context, param, false, true, false);
    }
}
