/*
 * Serves as the routed anchor-application entry point: other modules reach it by its router path
 * and call its interface methods. init stores the Context that the two private navigation helpers
 * later pass to the router. registerCallback and unbindLifecycle both start with
 * AnchorApplyInfoHelper.checkAnchor. registerCallback only reports the resulting boolean, while
 * unbindLifecycle navigates: an anchor goes to the live download page, and anyone else triggers an
 * apply-result request whose answer picks the certification web page or the result page.
 * bindLifecycle forwards the owner to the same helper singleton.
 */
package com.bm.live2.main.anchor.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.IChatAdminManager;
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.utils.AnchorConstant;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.information.helper.AnchorApplyInfoHelper;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.manager.MatchChatAdminManager;
import com.bm.live2.routerApi.IAnchorApplyProvider;
import com.bm.live2.skin.ServiceSettingManager;
import com.player.util.ToastUtils;

/**
 * @Desc 主播入驻路由
 */
@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements IAnchorApplyProvider {

    /**
     * One client per provider instance, reused for every apply-result request made from
     * unbindLifecycle.
     */
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Holds whatever init received; showApplyResult and openApplyWeb navigate with it, so they
     * depend on init having run first.
     */
    private Context context;
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * 获取赛事聊天室 消息逻辑
     */
    @Override
    public IChatAdminManager getChatAdminManager(FragmentActivity activity,
                                                 LifecycleOwner lifecycleOwner,
                                                 LiveRoomParams liveRoomParams,
                                                 LiveChatAdminEventListener listener) {

        // A new manager is built on every call and nothing is cached here, so each caller owns its
        // own instance.
        return new MatchChatAdminManager(activity, lifecycleOwner, liveRoomParams, listener);
    }

    @Override
    public void registerCallback(OnCallback callback) {
        // Either outcome is reduced to one boolean for the caller: an error shows a toast and is
        // reported as not an anchor.
        AnchorApplyInfoHelper.getInstance().checkAnchor(
                new AnchorApplyInfoHelper.OnCallback() {
                    @Override
                    public void onAnchorChecked(boolean isAnchor) {
                        callback.onResult(isAnchor);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                        callback.onResult(false);
                    }
                });
    }

    @Override
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {

        // Binds the shared helper singleton to this owner; registerCallback and unbindLifecycle
        // use the same singleton.
        AnchorApplyInfoHelper.getInstance().bind(lifecycleOwner);
    }

    /**
     * 已是主播则打开直播下载页，否则查询申请状态，进入认证页或申请结果页
     * @param lifecycleOwner
     */
    @Override
    public void unbindLifecycle(LifecycleOwner lifecycleOwner) {

        AnchorApplyInfoHelper.getInstance().checkAnchor(
                new AnchorApplyInfoHelper.OnCallback() {
                    @Override
                    public void onAnchorChecked(boolean isAnchor) {
                        if (isAnchor) {
                            AppUtils.openUri(getLiveDownloadUrl());
                        }else {
                            // Non-anchors trigger a second request; if it fails, the user sees the
                            // server message, or a default network-error text when that message is
                            // empty.
                            liveHttpApi.getApplyResult(
                                    new LifecycleCallback<String>(lifecycleOwner) {
                                        @Override
                                        public void onFailed(int code, String msg) {
                                            ToastUtils.show(
                                                    TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            // An empty body means no application exists yet, so
                                            // the user goes to certification; any non-empty body
                                            // opens the result page with isAnchor false.
                                            if (TextUtils.isEmpty(data)) {
                                                // 进入到主播认证
                                                openApplyWeb();
                                            }else {
                                                showApplyResult(false);
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed anchor check only shows a toast, and no page is opened.
                        ToastUtils.show(error);
                    }
                });
    }

    private void showApplyResult(boolean isApply) {
        // isApply is forwarded under the key isAnchor; the only caller here passes false.
        ARouter.getInstance().build("/LIVE/AnchorApplyResultActivity")
                .withBoolean("isAnchor",isApply)
                .navigation(context);
    }

    private void openApplyWeb() {
        // The page URL is the H5 base followed by the pending path, and the title and JS type 204
        // are passed as extras with it.
        ARouter.getInstance().build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + AnchorConstant.getPendingUrl())
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(context);
    }

    private String getLiveDownloadUrl() {
        // Every branch appends livedownload.html to the web base URL held by
        // ServiceSettingManager.
        if (DebugUtils.isDevEnv()) {
            return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
        }else if (DebugUtils.isTestEnv()) {
            return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
        }if (DebugUtils.isPreEnv()) {
            return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
        }
        return ServiceSettingManager.getInstance().getWebBaseUrl() + "livedownload.html";
    }

}
