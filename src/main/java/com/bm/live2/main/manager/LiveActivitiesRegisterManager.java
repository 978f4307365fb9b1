/*
 * Manages the anchor register-gift dialog. The view model loads the gift list and registers a
 * chosen gift, and observers turn those results into dialog updates and LiveEventBus events. Each
 * gift load carries a RegisterTag. An enabled, checked result only handles the first automatic
 * appearance (preloading and marking hasShown), while an enabled, unchecked result opens the
 * dialog through showIfPortrait. Instances coordinate through the bus: a successful register posts
 * this instance's hashCode so other instances dismiss and reload, and a HAS_SHOW event sets
 * hasShown in every listening instance. A show attempted in landscape waits in pendingPortraitShow
 * until the orientation event reports portrait.
 */
package com.bm.live2.main.manager;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.itemdata.LoginGift;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.data.LoginParams;
import com.bm.live2.main.vm.LiveActivitesRegisterVM;
import com.bm.live2.main.widget.AnchorRegisterGiftDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesRegisterManager implements ILiveActivitiesManager {
    /**
     * Whether the first automatic appearance has been handled; it is set here or by a HAS_SHOW
     * event from any instance.
     */
    public boolean hasShown;
    private FragmentActivity activity;
    private LiveActivitesRegisterVM viewModel;
    private String anchorId;
    private AnchorRegisterGiftDialog dialog;
    private List<LoginGift> gifts = new ArrayList<>();
    private boolean destroyed = false;
    /**
     * When false, checked results never run the first-appearance branch.
     */
    private boolean autoShow;
    /**
     * Set when a show was blocked or interrupted by landscape; consumed by the next portrait
     * event.
     */
    private boolean pendingPortraitShow = false;

    private LiveActivitiesRegisterManager() {
    }

    public LiveActivitiesRegisterManager(FragmentActivity activity, String anchorId, CommonBannerInfo bannerInfo, boolean autoShow) {
        this.activity = activity;
        viewModel = AppUtils.getViewModel(activity, LiveActivitesRegisterVM.class);
        this.anchorId = anchorId;
        this.autoShow = autoShow;
        dialog = new AnchorRegisterGiftDialog(activity);
        // A null banner is not passed on to the view model.
        if (bannerInfo != null) {
            viewModel.setBanner(bannerInfo);
        }
        bindObservers();
    }

    private void bindObservers() {

        LiveActivitesRegisterVM.RegisterTag tag = new LiveActivitesRegisterVM.RegisterTag(true);
        // The startup load is marked checked so its result goes through the first-appearance
        // branch of the gifts observer rather than opening the dialog.
        tag.checked = true;
        viewModel.loadGifts(tag);

        dialog.setOnGetBtClickListener(new AnchorRegisterGiftDialog.OnGetBtClickListener() {
            @Override
            public void onGiftClick(LoginGift gift) {
                // Guests go to login instead. A gift with status 0 is registered, status 2 shows
                // the not-received notice, and other statuses do nothing.
                if (viewModel.isLogin()) {
                    if (gift == null) return;
                    if (gift.getStatus() == 0) {
                        viewModel.register(gift.getActivityId(), gift.getPrizeType());
                    } else if (gift.getStatus() == 2) {
                        dialog.showNotReceive();
                    }
                } else {
                    gotoLogin();
                }
            }
        });

        viewModel.giftsData.observe(activity, listLdResult -> {
            if (destroyed) return;
            if (listLdResult == null || activity == null || activity.isFinishing()) return;
            // A failed load and a null payload both leave an empty gift list.
            if (listLdResult.isSuccessed()) {
                gifts = listLdResult.getData();
                if (gifts == null) {
                    gifts = new ArrayList<>();
                }
            } else {
                gifts = new ArrayList<>();
            }
            // Results without a RegisterTag only update the list and trigger no dialog action.
            if (listLdResult.getTag() != null && listLdResult.getTag() instanceof LiveActivitesRegisterVM.RegisterTag) {
                LiveActivitesRegisterVM.RegisterTag resultTag = (LiveActivitesRegisterVM.RegisterTag) listLdResult.getTag();
                if (resultTag.enabled) {
                    if (resultTag.checked) {
                        if (autoShow && !hasShown) {
                            // For guests, the first appearance is marked done without preloading,
                            // and the HAS_SHOW event tells the other instances too.
                            if (!LoginManager.isLogin()) {
                                hasShown = true;
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                                return;
                            }
                            // hasShown stays false if preloading reports failure, so a later
                            // checked load can try again.
                            if (viewModel.preloadGifts(gifts)) {
                                viewModel.preloadOpenImages(gifts);
                                hasShown = true;
                                LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).post(true);
                            }
                        }
                    } else {
                        showIfPortrait();
                    }
                }
            }
        });

        viewModel.registerData.observe(activity, integerLdResult -> {
            if (destroyed) return;

            if (integerLdResult == null || activity == null || activity.isFinishing()) return;
            if (integerLdResult.isSuccessed()) {
                // Posts this instance's hashCode so the change listener below can skip its own
                // event while other instances reload.
                LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).post(LiveActivitiesRegisterManager.this.hashCode());

                // The result tag carries the registered prize type; without it, the dialog is not
                // updated.
                Object tagObj = integerLdResult.getTag();
                String prizeType = "";
                if (tagObj != null && tagObj instanceof String) {
                    prizeType = (String) tagObj;
                }

                // Only the first gift with a matching prize type is marked status 1 and shown.
                if (!TextUtils.isEmpty(prizeType) && gifts != null && !gifts.isEmpty()) {
                    LoginGift gift = null;
                    for (LoginGift item : gifts) {
                        if (item != null && prizeType.equals(item.getPrizeType())) {
                            item.setStatus(1);
                            gift = item;
                            break;
                        }
                    }

                    if (gift != null) {
                        // Example: data "1" with prize type "1" posts GET_QZ; data "1" with type
                        // "2" or data "2" with type "3" posts BROADCAST. Other pairs post nothing
                        // but still reach showGifts.
                        String type = DefaultV.nonNull(integerLdResult.getData());
                        if (type.equals("1") && gift.getPrizeType().equals("1")) {
                            LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
                        } else if (type.equals("1") && gift.getPrizeType().equals("2")) {
                            LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                        } else if (type.equals("2") && gift.getPrizeType().equals("3")) {
                            LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).post(true);
                        }
                        dialog.showGifts(gift, gifts, type);
                    }
                }
            } else {
                // A failure shows the error message as a toast and leaves the gift list unchanged.
                ToastUtils.show(DefaultV.nonNull(integerLdResult.getErrorMsg()));
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_", Integer.class).observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (destroyed) return;
                if (integer != null) {
                    // Skips its own event; other instances close their dialog and reload the gift
                    // list.
                    if (LiveActivitiesRegisterManager.this.hashCode() != integer.intValue()) {
                        dismissDialog();
                        viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(false));
                    }
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_", Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (destroyed) return;
                hasShown = true;
            }
        });

        // The key includes the activity's hashCode, so only orientation changes of this activity
        // are heard.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + activity.hashCode(), Boolean.class).observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean landscape) {
                if (destroyed) return;
                // Turning to landscape closes an open dialog and remembers it; returning to
                // portrait reopens only if that flag is set, and then clears it.
                if (landscape) {
                    if (dialog != null && dialog.isShowing()) {
                        dismissDialog();
                        pendingPortraitShow = true;
                    }
                } else {
                    if (pendingPortraitShow) {
                        showIfPortrait();
                    }
                    pendingPortraitShow = false;
                }
            }
        });
    }

    private void gotoLogin() {
        LoginParams loginParams = new LoginParams();
        loginParams.setChannelType("1");
        loginParams.setAnchorId(anchorId);
        // Started for a result with request code 3002, with the anchor id carried in the login
        // params.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").withSerializable("params", loginParams).navigation(activity, 3002);
    }

    @Override
    public void show() {
        showIfPortrait();
    }

    @Override
    public void dismissOnHide(boolean dismiss) {
        if (dismiss) {
            dismissDialog();
        }
    }

    @Override
    public void refreshOnShow(boolean refresh) {
        if (refresh) {
            // A refresh only applies while the dialog is open: it closes the dialog and reloads.
            if (dialog != null && dialog.isShowing()) {
                showGifts(true);
            }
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
        // The flag is set first so that bus and LiveData callbacks still arriving return early.
        destroyed = true;
        dismissDialog();
    }

    public void showIfPortrait() {
        // Any value other than portrait, including undefined, defers the show.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Shown later, once the orientation listener reports portrait again
            pendingPortraitShow = true;
            return;
        }
        showGifts(false);
    }

    public void showGifts(boolean refresh) {
        // Any open dialog is closed first, in both branches.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        if (refresh) {
            viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(true));
        } else {
            // With gifts already loaded, the dialog opens at once; otherwise a load is requested
            // and the gifts observer decides what to do.
            if (gifts != null && !gifts.isEmpty()) {
                dialog.showWithGifts(gifts);
            } else {
                viewModel.loadGifts(new LiveActivitesRegisterVM.RegisterTag(false));
            }
        }
    }
}
