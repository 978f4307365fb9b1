/*
 * Shows live-room animation overlays by listening on LiveEventBus channels and handing each
 * payload to a LiveAnimManager built over the layout container. bindEvent and initView both read
 * the room params, so getIntentData must have run before them: the params' live UUID scopes the
 * per-room channel keys and their anchor id filters the channels that are not room-scoped.
 * initView creates the manager sized from the video height, and every handler drops its event
 * while the manager is still null. A sticky tab channel turns playback on or off, and
 * onDestroyView stops all running animations.
 */
package com.bm.live2.base.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.bm.live2.anchor.LiveBroadcastMsg;
import com.bm.live2.anchor.LiveGiftFeedback;
import com.bm.live2.anchor.LiveWealthLevel;
import com.bm.live2.anchor.LuckyPkgMsg;
import com.bm.live2.anchor.VipBigGiftGlobalMarquee;
import com.bm.live2.anchor.VipOpenEmperor;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class PCLiveAnimationFragment extends BaseRefreshFragment {
    /**
     * Created in initView and stopped in onDestroyView; each handler checks it for null, so an
     * event that arrives before initView has run is ignored.
     */
    private LiveAnimManager animManager;
    private RelativeLayout container;
    /**
     * Never null once getIntentData has run, because that method substitutes an empty instance;
     * its anchor id and live UUID drive the event filters and channel keys.
     */
    private LiveRoomParams liveRoomParams;

    private void onGiftProEvent(Gift gift) {
        if (animManager != null) {
            animManager.showMarqueeGift(gift);
        }
    }

    private void onGiftLiteEvent(Gift gift) {
        if (animManager != null) {
            animManager.showWealthGift(gift);
        }
    }

    // 坐骑进场事件
    private void onMountEnterEvent(Gift gift) {
        if (animManager != null) {
            animManager.showLuckyGift(gift);
        }
    }

    // 广播事件
    private void onBroadcastEvent(Gift gift) {
        if (animManager != null) {
            animManager.showNormalGift(gift);
        }
    }

    // 财富等级变更事件
    private void onWealthLevelEvent(Gift gift) {
        if (animManager != null) {
            animManager.showRewardGift(gift);
        }
    }

    // VIP开通皇帝大广播
    private void onVipOpenEmperorEvent(VipOpenEmperor emperor) {
        // A null payload is ignored, and a message whose anchor id equals this room's anchor is
        // skipped, so only emperor openings from other rooms become a big marquee.
        if (emperor == null) {
            return;
        }
        //主播相同不显示
        if (emperor.getAnchorId().equals(liveRoomParams.getAnchorId())) {
            return;
        }
        if (animManager != null) {
            animManager.showBigMarqueeGift(LiveAnimManager.Builder.fromEmperor(emperor));
        }
    }

    private void onBigGiftMarqueeEvent(VipBigGiftGlobalMarquee marquee) {
        // Filters apply in order: a null payload, this room's own anchor, the logged-in user as
        // sender (via isCurrentUser), then the gift-animation preference switch; only a message
        // that passes all four is turned into a banner.
        if (marquee == null) {
            return;
        }
        //主播相同不显示
        if (marquee.getAnchorId().equals(liveRoomParams.getAnchorId())) {
            return;
        }
        //和当前用户一致不显示
        if (isCurrentUser(marquee.getUserId())) {
            return;
        }
        //礼物动画的开关
        if (!LiveAnimationPreference.isPreferenceShown("ID_show_gift_animation")) {
            return;
        }
        if (animManager != null) {
            animManager.showBannerGift(LiveAnimManager.Builder.fromBigMarquee(marquee));
        }
    }

    /**
     * Stores the params as a Serializable under the key "params"; getIntentData reads the
     * arguments back through ParamsUtil, so create the fragment through this factory.
     */
    public static PCLiveAnimationFragment newInstance(LiveRoomParams liveParams) {
        PCLiveAnimationFragment fragment = new PCLiveAnimationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", liveParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        // Channels whose key ends with the live UUID belong to this room alone, so their payloads
        // are shown without an anchor check; keys without the UUID are shared by every instance,
        // which is why all of their handlers compare anchor ids.
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    onGiftProEvent(gift);
                });

        //财富等级变更
        LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class)
                .observe(this, new Observer<LiveWealthLevel>() {
                    @Override
                    public void onChanged(LiveWealthLevel wealthLevel) {
                        // Builder.fromWealthLevel converts the message into the same reward
                        // display that the room-scoped wealth-level channel feeds with a Gift
                        // directly.
                        if (wealthLevel == null) {
                            return;
                        }
                        //主播相同不显示
                        if (wealthLevel.getAnchorId().equals(liveRoomParams.getAnchorId())) {
                            return;
                        }
                        if (animManager != null) {
                            animManager.showRewardGift(LiveAnimManager.Builder.fromWealthLevel(wealthLevel));
                        }
                    }
                });

        // 礼物反馈
        LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class)
        .observe(this, new Observer<LiveGiftFeedback>() {
            @Override
            public void onChanged(LiveGiftFeedback feedback) {
                // Uses the same anchor filter as the other shared IM channels; the converted
                // feedback goes to showFeedbackGift, which the room-scoped feedback-change channel
                // also calls.
                if (feedback == null) {
                    return;
                }
                //主播相同不显示
                if (feedback.getAnchorId().equals(liveRoomParams.getAnchorId())) {
                    return;
                }
                if (animManager != null) {
                    animManager.showFeedbackGift(LiveAnimManager.Builder.fromFeedback(feedback));
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    onGiftLiteEvent(gift);
                });

        // 坐骑进场
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    onMountEnterEvent(gift);
                });

        LiveEventBus.get("KEY_LIVE_BROADCAST_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    onBroadcastEvent(gift);
                });

        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, gift -> {
                    onWealthLevelEvent(gift);
                });

        // 贵族
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        if (animManager != null) {
                            animManager.showBigMarqueeGift(gift);
                        }
                    }
                });

        //礼物反馈变更
        LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        if (animManager != null) {
                            animManager.showFeedbackGift(gift);
                        }
                    }
                });

        //监听标签切换，聊天标签时启用动画
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + liveRoomParams.getLiveUUID(), String.class)
                .observeSticky(this, new Observer<String>() {
                    @Override
                    public void onChanged(String tab) {
                        // observeSticky replays the last tab posted before registration, so the
                        // manager still learns the current tab; only the exact string "聊天" enables
                        // animations, and any other value, null included, disables them.
                        if (animManager != null) {
                            animManager.setAnimEnabled("聊天".equals(tab));
                        }
                    }
                });

        // VIP开通皇帝大广播
        LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class)
                .observe(this, new Observer<VipOpenEmperor>() {
                    @Override
                    public void onChanged(VipOpenEmperor emperor) {
                        onVipOpenEmperorEvent(emperor);
                    }
                });
        // 大礼物全局广播
        LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class)
                .observe(this, marquee -> {
                    onBigGiftMarqueeEvent(marquee);
                });
        // 全站广播
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class)
                .observe(this, new Observer<LiveBroadcastMsg>() {
                    @Override
                    public void onChanged(LiveBroadcastMsg gift) {
                        // A full-site broadcast about this room's own anchor is skipped; any other
                        // broadcast is converted and shown through showNormalGift.
                        if (gift == null) {
                            return;
                        }
                        //主播相同不显示
                        if (gift.getAnchorId().equals(liveRoomParams.getAnchorId())) {
                            return;
                        }
                        if (animManager != null) {
                            animManager.showNormalGift(LiveAnimManager.Builder.fromBroadcastMsg(gift));
                        }
                    }
                });
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG2__" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        // Room-scoped lucky-package payloads skip the anchor filter but still drop
                        // null, and they share showLaunchGift with the IM message handled next.
                        if (gift == null) {
                            return;
                        }
                        if (animManager != null) {
                            animManager.showLaunchGift(gift);
                        }
                    }
                });
        //接收红包
        LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver—s—", LuckyPkgMsg.class)
                .observe(this, new Observer<LuckyPkgMsg>() {
                    @Override
                    public void onChanged(LuckyPkgMsg msg) {
                        // Both lucky-package IM channels carry LuckyPkgMsg and apply the anchor
                        // filter, but they differ in converter and target: this one uses
                        // fromLuckyPkg with showLaunchGift, the next uses fromLuckyPkgEnvelope
                        // with showNobleGift.
                        if (msg == null) {
                            return;
                        }
                        //主播相同不显示
                        if (msg.getAnchorId().equals(liveRoomParams.getAnchorId())) {
                            return;
                        }
                        if (animManager != null) {
                            animManager.showLaunchGift(LiveAnimManager.Builder.fromLuckyPkg(msg));
                        }
                    }
                });

        //接收红包
        LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver—s—", LuckyPkgMsg.class)
                .observe(this, new Observer<LuckyPkgMsg>() {
                    @Override
                    public void onChanged(LuckyPkgMsg msg) {
                        if (msg == null) {
                            return;
                        }
                        //主播相同不显示
                        if (msg.getAnchorId().equals(liveRoomParams.getAnchorId())) {
                            return;
                        }
                        if (animManager != null) {
                            animManager.showNobleGift(LiveAnimManager.Builder.fromLuckyPkgEnvelope(msg));
                        }
                    }
                });

        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        // Null sends are dropped; everything else goes straight to showNobleGift
                        // without conversion.
                        if (gift == null) {
                            return;
                        }
                        if (animManager != null) {
                            animManager.showNobleGift(gift);
                        }
                    }
                });
    }

    /**
     * Compares the decimal form of LoginManager.getUid2() with the given id as strings: uid 12345
     * matches "12345" but not "012345". An empty or null id, or a uid of 0, never matches.
     */
    protected boolean isCurrentUser(String otherId) {
        if (TextUtils.isEmpty(otherId)) {
            return false;
        }
        long myId = LoginManager.getUid2();
        if (myId == 0) {
            return false;
        }
        return String.valueOf(myId).equals(otherId);
    }

    @Override
    public void initData() {
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to a default LiveRoomParams when none is recovered, so bindEvent and initView
        // can dereference it without checks.
        liveRoomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (liveRoomParams == null) {
            liveRoomParams = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_live_animation;
    }

    @Override
    protected void initView() {
        container = (RelativeLayout) findView(R.id.layout_container);
        int videoHeight = liveRoomParams.getVideoHeight();
        int padding = (int) AppUtils.getDimension2(R.dimen.dp_100);
        // The play area adds the dp_100 dimension in pixels to the video height. For example, a
        // 600 px video with a 300 px dimension gives 900, which is passed as both of the last two
        // constructor arguments.
        int playMaxHeight = videoHeight + padding;
        animManager = new LiveAnimManager(container, videoHeight, playMaxHeight, playMaxHeight);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This only stops playback and does not clear the field, so initView replaces the manager
        // if the view is created again.
        if (animManager != null) {
            animManager.stopAll();
        }
    }

}
