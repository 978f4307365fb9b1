package com.bm.live2.common.sharesdk;

import android.app.Activity;

import androidx.annotation.NonNull;

/** The second share dialog of an information item: WeChat, copy link, and QQ. */
public class InfoShareDialog2 extends ObriBexShareDialog {

    public InfoShareDialog2(@NonNull Activity context, ShareSdkParamBean param) {
        super(context, param, true, true, false);
    }
}
