/*
 * Runs the promotion area beneath the video: activity banners through LiveRoomAdvertisingManager,
 * a lucky box through LuckyBoxManager, and a register-money entry fed by LivePromotionVM. initVM
 * reads the room parameters, initView creates the lucky-box manager and hands it to the
 * advertising manager, and initData loads activities. bindEvent wires room-scoped event-bus keys
 * (tab, orientation, live status, activity finish) plus login and logout to those managers. The
 * lucky box reports itself enabled only while the room's provider says it is live, and the
 * register-money entry depends on cashAdds and a user-close flag.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesParam;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.activity.BaseLiveActivity;
import com.bm.live2.main.liveroom.activity.ILiveProvider;
import com.bm.live2.main.manager.LiveRoomAdvertisingManager;
import com.bm.live2.main.manager.LuckyBoxManager;
import com.bm.live2.main.manager.LucyBoxEventListener;
import com.bm.live2.main.ui.activity.RegisterInfoWebActivity;
import com.bm.live2.main.vm.AdvertisingVM;
import com.bm.live2.main.vm.LivePromotionVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

/**
 * 礼物、折扣、活动
 */
public class LivePromotionFragment extends BaseRefreshFragment {

    private LiveRoomParams roomParams;
    private ViewGroup parentLayout;

    private LivePromotionVM promotionViewModel;
    private LiveRoomAdvertisingManager advertisingManager;
    private RelativeLayout activitiesLayout;
    private FrameLayout registerMoneyLayout;
    private ImageView registerMoneyClose;
    /**
     * Set once the user taps close and never reset, so later activity results cannot show the
     * register-money entry again.
     */
    private boolean registerMoneyClosed = false;
    /**
     * Text from the last successful activities result; empty or null keeps the register-money
     * entry hidden, and the value is passed on to the register page on click.
     */
    private String cashAdds;
    private LuckyBoxManager luckyBoxManager;

    /**
     * Looks up the room's provider in the static map by live UUID; reports offline when the entry
     * is missing or its weak reference has been cleared.
     */
    private boolean isLiveOnline() {
        WeakReference<ILiveProvider> ref = BaseLiveActivity.liveProviders.get(roomParams.getLiveUUID());
        if (ref != null && ref.get() != null) {
            return ref.get().isLiveActive();
        }
        return false;
    }

    public static LivePromotionFragment newInstance(LiveRoomParams params) {
        LivePromotionFragment fragment = new LivePromotionFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An argument of true means hide. The checks run in order: if the user closed the entry, it is
     * hidden; otherwise, with non-empty cashAdds, false shows it and true hides it; with no
     * cashAdds, it is hidden. For example, after a successful load that sets cashAdds, passing
     * false makes the entry VISIBLE. The method does nothing until initView has bound the layout.
     */
    private void updateRegisterMoneyVisibility(Boolean visibility) {
        if (registerMoneyLayout != null) {
            if (registerMoneyClosed) {//用户关闭
                registerMoneyLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(cashAdds)) {//有数据
                registerMoneyLayout.setVisibility(visibility ? View.GONE : View.VISIBLE);
            } else {//没数据
                registerMoneyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Sticky, so the current tab is applied on subscription. Every non-empty tab value is
        // passed to the advertising manager. The chat tab adds the lucky-box banner and the anchor
        // tab removes it, each only while that tab's banners were not dismissed; any other tab, or
        // a dismissed one, hides the activities layout.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + roomParams.getLiveUUID(), String.class)
                .observeSticky(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (TextUtils.isEmpty(s)) return;
                        advertisingManager.setTabType(s);
                        if ("聊天".equals(s) && !advertisingManager.isChatDismissed()) {
                            advertisingManager.addLuckyBoxBanner();
                            activitiesLayout.setVisibility(View.VISIBLE);
                            advertisingManager.refreshBanners();
                        } else if ("主播".equals(s) && !advertisingManager.isAnchorDismissed()) {
                            advertisingManager.removeLuckyBoxBanner();
                            activitiesLayout.setVisibility(View.VISIBLE);
                            advertisingManager.refreshBanners();
                        } else {
                            activitiesLayout.setVisibility(View.GONE);
                        }
                    }
                });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        // After login the banners refresh and the lucky box is called with true;
                        // logout calls the same method with false.
                        advertisingManager.refreshOnShow(true);
                        if (luckyBoxManager != null) {
                            luckyBoxManager.onPageHidden(true);
                        }
                    }
                });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        if (luckyBoxManager != null) {
                            luckyBoxManager.onPageHidden(false);
                        }
                    }
                });


        // Orientation changes are forwarded to both managers, passing the event's Boolean
        // unchanged.
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + roomParams.getLiveUUID(), Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (advertisingManager != null) {
                            advertisingManager.dismissOnHide(aBoolean);
                        }
                        if (luckyBoxManager != null) {
                            luckyBoxManager.dismissDialogIfHidden(aBoolean);
                        }
                    }
                });

        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + roomParams.getLiveUUID(), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // When this room's activity finishes, the lucky box is released.
                        if (luckyBoxManager != null) {
                            luckyBoxManager.release();
                        }
                    }
                });

        LiveEventBus.get("KEY__LIVE_STATUS__" + roomParams.getLiveUUID(), Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only the offline transition is handled: the lucky box is told the page
                        // is not visible, and a true status changes nothing. initView sets the
                        // initial state from isLiveOnline.
                        if (!aBoolean) {
                            if (luckyBoxManager != null) {
                                luckyBoxManager.onPageVisible(false);
                            }
                        }
                    }
                });

        registerMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the register page with the anchor id and cashAdds; other
                // users are routed to the login screen with channel 1 and request code 3000.
                if (LoginManager.isLogin()) {// 已登录 进入注册页
                    RegisterInfoWebActivity.start(getActivity(), roomParams.getAnchorId(), cashAdds, true);
                } else {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .withInt("GO_USER_LOGIN_CHANNEL", 1)
                            .navigation(getActivity(), 3000);
                }
            }
        });

        registerMoneyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the entry first, then sets the flag so every later
                // updateRegisterMoneyVisibility call keeps it hidden. Whether cashAdds is empty or
                // not, the result of this call is GONE.
                updateRegisterMoneyVisibility(true);
                registerMoneyClosed = true;
            }
        });

        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // An H5 activities result reloads activities, so cashAdds and the entry
                        // reflect the new state.
                        promotionViewModel.loadActivities();
                    }
                });

        promotionViewModel.activitiesData.observe(this, new Observer<LiveDataResult<RegisterMoneyActivities>>() {
            @Override
            public void onChanged(LiveDataResult<RegisterMoneyActivities> result) {
                // A failed or empty result hides the entry directly without touching cashAdds, so
                // the click handler still sees any earlier value.
                if (result.isSuccessed() && result.getData() != null) {
                    cashAdds = result.getData().getCashAdds();
                    updateRegisterMoneyVisibility(false);
                } else {
                    registerMoneyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 开奖结果
     */
    private final LucyBoxEventListener luckyBoxListener = new LucyBoxEventListener() {
        // The lucky box counts as enabled only while the room is live, checked at each call.
        @Override
        public boolean isEnabled() {
            return isLiveOnline();
        }

        @Override
        public void onStateChanged(boolean isActive) {

        }

        @Override
        public void onOpenResult(boolean success, String message) {
            // Both outcomes post to the room-scoped result key, true on success and false on
            // failure; a failure also shows the message as a short toast.
            if (success) {//成功
                LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + roomParams.getLiveUUID(), Boolean.class).post(true);
            } else {//失败
                showToastMsgShort(message);
                LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + roomParams.getLiveUUID(), Boolean.class).post(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.t_n;
    }

    @Override
    protected void initData() {
        promotionViewModel.loadActivities();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        promotionViewModel = getViewModel(LivePromotionVM.class);
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        parentLayout = findViewById(R.id.layout_parent);
        // Top padding equal to the video height places the promotion content below the player
        // area.
        parentLayout.setPadding(parentLayout.getPaddingLeft(), roomParams.getVideoHeight(), parentLayout.getPaddingRight(), parentLayout.getPaddingBottom());
        activitiesLayout = findViewById(R.id.rlActivities);
        registerMoneyLayout = findViewById(R.id.frame_register_money);
        registerMoneyClose = findViewById(R.id.iv_register_money_del);

        LiveActivitiesParam params = new LiveActivitiesParam();
        params.setAnchorId(roomParams.getAnchorId());
        AdvertisingVM advertisingVM = getViewModel(AdvertisingVM.class);
        // The lucky-box manager is built first because the advertising manager takes it as a
        // constructor argument; it then receives the current live status.
        luckyBoxManager = new LuckyBoxManager(getActivity(), this, luckyBoxListener);
        advertisingManager = new LiveRoomAdvertisingManager(getActivity(), advertisingVM, activitiesLayout, params, luckyBoxManager);
        if (luckyBoxManager != null) {
            luckyBoxManager.onPageVisible(isLiveOnline());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down both managers together with the view; initView creates new ones.
        if (advertisingManager != null) {
            advertisingManager.destroyManagers();
        }
        if (luckyBoxManager != null) {
            luckyBoxManager.release();
        }
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}
