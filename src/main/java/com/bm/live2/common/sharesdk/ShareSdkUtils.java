/*
 * Static entry points that open the share UI for a ShareSdkParamBean. The info and topic helpers
 * first ask SystemShareManager whether the system share sheet is enabled. If it is, they hand the
 * bean over and stop; if not, they open an in-app dialog. The ObriBexShareDialog helpers skip that
 * check, always open the dialog, and wire its item clicks to the caller's listener.
 */
package com.bm.live2.common.sharesdk;

import android.app.Activity;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.baselib.R;
import com.bm.live2.common.sharesdk.system.SystemShareManager;

public class ShareSdkUtils {
    /**
     * 微视频分享
     */
    public static void showObriBexShare(Activity activity, ShareSdkParamBean param, boolean isMeTopic,
            boolean showDownload, boolean isMyVideo, ObriBexShareDialog.OnOtherItemClickLister otherItemClickLister) {
        // The three flags map by position onto the dialog's showQq, showExtra and showWechat. So
        // isMeTopic picks type 9 over type 8, showDownload adds copy-link, and isMyVideo marks the
        // favourite item.
        ObriBexShareDialog dialog = new ObriBexShareDialog(activity, param, isMeTopic, showDownload, isMyVideo);
        dialog.setOnOtherItemClickListener(otherItemClickLister);
        dialog.show();
    }

    /**
     * 信息分享测试
     */
    public static void showInfoShareDemo(Activity activity) {
        // Fixed sample content for trying the info dialog. It always opens InfoShareDialog,
        // without the system share check.
        ShareSdkParamBean bean = new ShareSdkParamBean();
        bean.setTitle("测试分享的标题");
        bean.setLink("https://www.baidu.com");
        bean.setContent("测试分享内容" + System.currentTimeMillis() + "https://www.baidu.com");
        bean.setImageUrl("http://pic.sc.chinaz.com/files/pic/pic9/201809/zzpic14004.jpg");
        bean.setShareUrl("https://www.baidu.com");
        new InfoShareDialog(activity, bean).show();
    }

    public static void shareInfo(Activity activity, ShareSdkParamBean param) {
        // The system share sheet takes priority, and when it is enabled no in-app dialog appears.
        if (SystemShareManager.getInstance().isEnabled()) {
            SystemShareManager.getInstance().share(activity, param);
            return;
        }

        param.setTitle(param.getTitle());
        param.setLink(param.getLink());
        param.setContent(param.getContent());
        param.setImageUrl(param.getImageUrl());
        param.setShareUrl(param.getShareUrl());
        new InfoShareDialog(activity, param).show();
    }

    /**
     * Same flow as shareInfo, but the fallback is InfoShareDialog2.
     */
    public static void shareInfoAlt(Activity activity, ShareSdkParamBean param) {
        if (SystemShareManager.getInstance().isEnabled()) {
            SystemShareManager.getInstance().share(activity, param);
            return;
        }

        param.setTitle(param.getTitle());
        param.setLink(param.getLink());
        param.setContent(param.getContent());
        param.setImageUrl(param.getImageUrl());
        param.setShareUrl(param.getShareUrl());
        new InfoShareDialog2(activity, param).show();
    }

    public static void showTopicDetailShare(AppCompatActivity activity, ShareSdkParamBean param,
            @StyleRes int style, TopicDetailShareDialog.OnOtherItemClickLister listener) {
        if (SystemShareManager.getInstance().isEnabled()) {
            SystemShareManager.getInstance().share(activity, param);
            return;
        }

        TopicDetailShareDialog dlg = new TopicDetailShareDialog(activity, param, style);
        dlg.setOnOtherItemClickListener(listener);
        dlg.show();
    }

    public static void showTopicDetailShareWithFlags(AppCompatActivity activity, ShareSdkParamBean param,
            boolean isProductAndAudio, boolean isTopicDetail,
            TopicDetailShareDialog.OnOtherItemClickLister listener, boolean h5ShareForNoPermission) {
        // A null param is dropped before the system share check, so nothing opens at all.
        if (param == null) {
            return;
        }
        if (SystemShareManager.getInstance().isEnabled()) {
            SystemShareManager.getInstance().share(activity, param);
            return;
        }

        // The three booleans are stored on param itself as flagA, flagB and flagC, so the caller's
        // bean keeps them afterwards. The dialog always gets the common_dialog style.
        param.setFlagA(isProductAndAudio);
        param.setFlagB(isTopicDetail);
        param.setFlagC(h5ShareForNoPermission);
        showTopicDetailShare(activity, param, R.style.common_dialog, listener);
    }
    /** The target a share dialog's user picked (its type, e.g. 7 for report). */
    public interface OnShareItemListener {
        void onItem(int type);
    }

    /** Shares param: through the system share sheet when that is enabled, else the info share dialog. */
    public static void share(Activity activity, ShareSdkParamBean param) {
        shareInfo(activity, param);
    }

    /**
     * The share dialog with the content actions: isSelf offers the owner's action (type 9) instead
     * of the viewer's (type 8), showExtra the copy-link target, isFavorite marks the favourite
     * target (type 6) as done. Types 6 to 9 go to listener.
     */
    public static void showShareDialog(Activity activity, ShareSdkParamBean param, boolean isSelf, boolean showExtra,
            boolean isFavorite, ObriBexShareDialog.OnOtherItemClickLister listener) {
        if (param == null) {
            return;
        }
        ObriBexShareDialog dialog = new ObriBexShareDialog(activity, param, isSelf, showExtra, isFavorite);
        dialog.setOnOtherItemClickListener(listener);
        dialog.show();
    }

    /**
     * The share dialog of a live room; the copy-link target follows param's copyLinkEnabled. The
     * picked target's type goes to listener. The dialog keeps its own style (common_dialog).
     */
    public static void showShareDialog(Activity activity, ShareSdkParamBean param, @StyleRes int style,
            OnShareItemListener listener) {
        if (param == null) {
            return;
        }
        // With showQq and showWechat both false, the grid shows an unmarked favourite, the
        // optional copy-link and type 8. The click's view is dropped, and a null listener is
        // tolerated.
        ObriBexShareDialog dialog = new ObriBexShareDialog(activity, param, false, param.isCopyLinkEnabled(), false);
        dialog.setOnOtherItemClickListener((item, v) -> {
            if (listener != null) {
                listener.onItem(item);
            }
        });
        dialog.show();
    }
}
