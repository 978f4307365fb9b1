package com.bm.live2.common.sharesdk.system;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.common.sharesdk.ShareManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;

/**
 * Decides whether the app shares through the system share sheet instead of its own share
 * dialogs (which go through the third-party SDKs), and does that share. The system sheet is used
 * when no real third-party app id is configured, so the SDK shares could not work.
 */
public final class SystemShareManager {

    private static final SystemShareManager INSTANCE = new SystemShareManager();

    private boolean enabled = true;

    private SystemShareManager() {
    }

    public static SystemShareManager getInstance() {
        return INSTANCE;
    }

    /** Reads the share configuration; call once the app started. */
    public void init() {
        String wxAppId = ShareManager.config == null ? null : ShareManager.config.getWxAppId();
        enabled = TextUtils.isEmpty(wxAppId) || wxAppId.startsWith("YOUR_");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Shares the param's title with its share url (else its link, else its content). */
    public void share(Context context, ShareSdkParamBean param) {
        if (context == null || param == null) {
            return;
        }
        String url = !TextUtils.isEmpty(param.getShareUrl()) ? param.getShareUrl() : param.getLink();
        String text;
        if (TextUtils.isEmpty(url)) {
            text = param.getContent();
        } else if (TextUtils.isEmpty(param.getTitle())) {
            text = url;
        } else {
            text = param.getTitle() + " " + url;
        }
        SystemShareUtil.share(context, null, param.getTitle(), text);
    }
}
