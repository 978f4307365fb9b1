package com.bm.live2.common.sharesdk;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * The share dialog of a topic or post: the share targets of {@link ObriBexShareDialog}, with the
 * copy-link target when the param is flagged as a topic detail (flag B), and WeChat marked when
 * flagged as product/audio content (flag A). The style is the dialog's own (common_dialog).
 */
public class TopicDetailShareDialog extends ObriBexShareDialog {

    public TopicDetailShareDialog(@NonNull Activity context, ShareSdkParamBean param, int style) {
        super(context, param, true, param != null && param.isFlagB(), param != null && param.isFlagA());
    }
}
