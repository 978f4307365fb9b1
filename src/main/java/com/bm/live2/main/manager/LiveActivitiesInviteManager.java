/*
 * Drives the invite-activity dialog for a FragmentActivity. The view model loads the invite list,
 * and an observer copies each result into the invites field and pushes it into the dialog. The
 * dialog's buttons lead to the detail web page, to sharing, or to claiming a single invite. A
 * successful claim marks the invite as status "2" and broadcasts a change event on LiveEventBus.
 * After onDestroy, the destroyed flag makes later list results be ignored.
 */
package com.bm.live2.main.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.api.H5UrlConstant;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.sharesdk.ShareSdkUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.LiveActivitiesInviteVM;
import com.bm.live2.main.widget.LiveActivitiesInviteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesInviteManager implements ILiveActivitiesManager {
    private FragmentActivity activity;
    private LiveActivitiesInviteVM viewModel;
    private LiveActivitiesInviteDialog dialog;
    private List<LiveActivitiesInvite> invites = new ArrayList<>();
    /**
     * Set by onDestroy and checked by the list observer, so late results don't update a dismissed
     * dialog.
     */
    private boolean destroyed = false;

    /**
     * Private, so every instance is built with an activity and a banner.
     */
    private LiveActivitiesInviteManager() {
    }

    public LiveActivitiesInviteManager(FragmentActivity activity, CommonBannerInfo bannerInfo) {
        this.activity = activity;
        viewModel = AppUtils.getViewModel(activity, LiveActivitiesInviteVM.class);
        // The banner is kept in the view model because share() later reads its link from there.
        viewModel.setBanner(bannerInfo);
        dialog = new LiveActivitiesInviteDialog(activity);

        // Must run after the dialog is created, because it sets listeners on it.
        bindDialogListeners();
    }

    private void bindDialogListeners() {
        // Starts the first fetch; its result arrives through the invitesData observer below.
        viewModel.loadInvites();
        viewModel.invitesData.observe(activity, invitesLdResult -> {
            if (destroyed) return;
            // Results that arrive after the activity starts finishing are dropped.
            if (invitesLdResult == null || activity == null || activity.isFinishing()) return;
            // A failed load and a null payload both leave an empty list, so the dialog shows no
            // rows rather than stale ones.
            if (invitesLdResult.isSuccessed()) {
                invites = invitesLdResult.getData();
                if (invites == null) {
                    invites = new ArrayList<>();
                }
            } else {
                invites = new ArrayList<>();
            }
            refreshDialog();
        });

        dialog.setOnDetailClickListener(new LiveActivitiesInviteDialog.OnDetailClickListener() {
            @Override
            public void onDetailClick() {
                openDetailPage();
            }
        });
        dialog.setOnShareClickListener(new LiveActivitiesInviteDialog.OnShareClickListener() {
            @Override
            public void onShareClick() {
                share();
            }
        });
        dialog.setOnItemChildClickListener(new LiveActivitiesInviteDialog.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception, such as a bad cast or an out-of-range position, is printed and
                // swallowed instead of crashing the tap handler.
                try {
                    // Only the receive button inside a row is handled; other child views are
                    // ignored.
                    if (R.id.tvReceive == view.getId()) {
                        LiveActivitiesInvite invite = (LiveActivitiesInvite) adapter.getData().get(position);
                        // Status "1" is the only claimable state. The button stays disabled until
                        // the request ends, to block repeat taps while the request is in flight.
                        if (invite != null && "1".equals(invite.getStatus())) {
                            view.setEnabled(false);
                            viewModel.submitInvite(invite.getActivityId(), invite.getId(), new LifecycleCallback<String>(activity) {
                                @Override
                                public void onFailed(int code, String result) {
                                    view.setEnabled(true);
                                    // An empty server message falls back to a generic
                                    // network-failure text.
                                    ToastUtils.show(TextUtils.isEmpty(result) ? "网络出了小差，连接失败~" : result);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    view.setEnabled(true);
                                    ToastUtils.show("领取成功");
                                    // Updates the object captured at tap time, in addition to the
                                    // matching row found below.
                                    invite.setStatus("2");
                                    // A reload while the claim was pending replaces the rows, so
                                    // the claimed invite is looked up by id, not by position.
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        LiveActivitiesInvite item = (LiveActivitiesInvite) adapter.getData().get(i);
                                        if (item != null && TextUtils.equals(item.getId(), invite.getId())) {
                                            item.setStatus("2");
                                            adapter.notifyItemChanged(i);
                                            break;
                                        }
                                    }

                                    // Tells other listeners that invite data changed; the Intent
                                    // carries no extras.
                                    LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).post(new Intent());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openDetailPage() {
        // Guarded so no page is launched from a missing or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            WebActivity.start(activity, H5UrlConstant.getShareActivityDetailUrl(), "活动详情", true, -1);
        }
    }

    private void refreshDialog() {
        if (dialog != null) {
            dialog.setInvites(invites);
        }
    }

    private void share() {
        if (activity != null && !activity.isFinishing()) {
            // Guests are sent to the login screen instead, and must tap share again after logging
            // in.
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
                return;
            }

            String appName = AppUtils.getAppName();
            // Title and content are the same string: a formatted resource filled with the app name
            // twice, followed by fixed text.
            String title = AppUtils.getFormattedString(R.string.g_0, appName, appName) + "分" + StringChartEncrypt.hb + "，撩主播";
            String content = title;

            // The banner link is passed in two positions, so this relies on the banner set in the
            // constructor.
            ShareSdkParamBean shareParam = new ShareSdkParamBean(title, viewModel.getBanner().getLink(),
                    content, "", viewModel.getBanner().getLink(), "0", "5");
            ShareSdkUtils.shareInfo(activity, shareParam);
        }
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
            refreshDialog();
            viewModel.loadInvites();
        }
    }

    @Override
    public void dismissOnHide(boolean dismiss) {
        // Passing false leaves the dialog open.
        if (dismiss) {
            dismissDialog();
        }
    }

    @Override
    public void refreshOnShow(boolean refresh) {
        if (refresh) {
            viewModel.loadInvites();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before dismissing so that any result still in flight is ignored.
        destroyed = true;
        dismissDialog();
    }
}
