/*
 * Runs the chat panel of one live room: LiveChatManager hands incoming messages to
 * receiveCallback, and dispatchMessage either turns each one into a LiveEventBus post, an admin or
 * identity update, or a rewritten entry for addChatMessage, which feeds chatAdapter, the gift
 * strip and the about-me index. Outgoing text passes through sendChatMessage, fillSenderInfo and
 * viewModel.checkMsg, appears at once through sendCallback, and is settled when chatMsgResult
 * reports back. bindEvent links bus keys and ViewModel LiveData to this shared state, and
 * bindGiftLayout wires the gift panel, input dialog and list clicks. initVM must set roomParams
 * and lifecycleHandler before initView builds the managers the rest reads; a PollingTimeHelper
 * tick moves recent enter messages into the marquee.
 */
package com.bm.live2.main.liveroom.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.anchor.LiveBroadcastMsg;
import com.bm.live2.base.LimitQueue;
import com.bm.live2.base.SoftKeyBoardListener;
import com.bm.live2.base.event.ILiveChatClickListener;
import com.bm.live2.base.event.ILiveLongChatClickListener;
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.base.manager.LiveAnimManager;
import com.bm.live2.base.manager.LiveAnimationPreference;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.ChatMsgAboutMe;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.GiftPointLive;
import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.callback.SendMsgCallback;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.baselib.data.live.data.entity.VipHomeParam;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.entity.GiftType;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.DataUtils;
import com.bm.live2.baselib.utils.utils.LiveChatLayoutHelper;
import com.bm.live2.baselib.utils.utils.ThreadManager;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.chat.GiftLayout;
import com.bm.live2.baselib.widget.chat.LiveChatInputDialog;
import com.bm.live2.baselib.widget.chat.LiveChatNewLayout;
import com.bm.live2.baselib.widget.chat.LiveGiftDialog;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.activity.VipHomeActivity;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.im.GrayImHelper;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.liveroom.vm.LiveChatVM;
import com.bm.live2.main.manager.LiveChatAdminManager;
import com.bm.live2.main.manager.LiveChatManager;
import com.bm.live2.main.ui.adapter.LiveChatAdapter;
import com.bm.live2.main.ui.adapter.LiveChatAdapterFormarquee;
import com.bm.live2.main.widget.LiveBarragePopProvider;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.utils.PollingCall;
import com.bm.live2.utils.PollingTimeHelper;
import com.bm.live2.widget.AutoPollRecyclerView;
import com.bm.live2.widget.HornRightDialog;
import com.bm.live2.widget.NobilityWillExpireDialog;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path; newInstance stores the room parameters under the
 * "params" argument key, and initVM reads them back from there.
 */
@Route(path = "/LIVE/LiveChatFragment")
public class LiveChatFragment extends BaseRefreshFragment {
    /**
     * True while the tvMore "more" hint is visible. scrollToBottomIfNeeded and loadMarqueeMessage
     * skip their automatic scroll while it is set, so a user reading older messages is not pulled
     * back to the end.
     */
    private boolean hintShown;
    /**
     * Created with a limit of 50. Other users' enter messages (types 1 and 10) and this user's own
     * enter and mount messages are added here. loadMarqueeMessage polls one per polling tick, and
     * onDestroyView drains the rest.
     */
    LimitQueue<ChatMsgBody> recentMsgQueue = new LimitQueue<>(50, null);
    private volatile boolean marqueeEnabled = true;
    /**
     * Constructed without an explicit Looper, so it posts to the looper of the thread that creates
     * the fragment. It carries the delayed enter messages, the combo-gift flush runnables and each
     * step of the gift-strip scroll.
     */
    private Handler mainHandler = new Handler();
    /**
     * Set by the first livePacks delivery and never cleared. onChatConnected schedules the pack
     * enter only once this is true, and the livePacks observer computes mountPack only on that
     * first delivery.
     */
    private boolean hasLoadedPacks = false;
    /**
     * Holds combo gift messages that are held back from the list. The key is gift id followed by
     * sender user id, and each held message carries its pending flush Runnable in its tag.
     */
    private Map<String, ChatMsgBody> pendingMsgs = new HashMap<>();
    /**
     * Reported by isActive; initView sets it to true and onDestroyView sets it to false.
     */
    private boolean active = true;
    private ViewGroup luckyLayout;
    private ViewGroup giftLayout;
    private TextView chatInputView;
    private ViewGroup hintLayout;
    private TextView roomNoticeView;
    private TextView tvMore;
    private ImageView emoIconView;
    private TextView bottomSendView;
    private ViewGroup vipLayout;
    private ImageView barrageSettingIcon;
    private RelativeLayout aboutMeContainer;
    private TextView aboutMeCountView;

    /**
     * Gift catalog from viewModel.gifts. findGiftById searches it to turn gift ids in type 8 and 9
     * messages into names, so a gift message that arrives before the catalog loads keeps the raw
     * id as its content.
     */
    private List<Gift> gifts = new ArrayList<>();
    private List<LivePackData> packs = new ArrayList<>();

    private RecyclerView chatRecycler;
    private LiveChatAdapter chatAdapter;
    private LiveChatAdapterFormarquee marqueeAdapter;
    private AutoPollRecyclerView marqueeView;
    private RecyclerView giftRecycler;
    private LiveChatAdapter giftAdapter;
    private PlaceholderView placeholderView;
    private GiftLayout giftPanel;
    private LiveGiftDialog giftDialog;
    private ChoiceDialog ticketDialog;
    private CommonDialog coinDialog;
    private LiveChatInputDialog inputDialog;
    private HornRightDialog hornDialog;
    private LiveChatNewLayout chatLayout;
    private LiveChatLayoutHelper layoutHelper;
    private LiveBarragePopProvider barrageProvider;
    private LiveAnimationPreference animationPreference;
    private LiveChatVM viewModel;
    private LiveRoomParams roomParams;
    private ImageView topBannerView;
    private View stubView;
    private ScrollView scrollView;
    /**
     * Makes releaseChatManager leave the chat room at most once, whether the activity-finish event
     * or onDestroyView calls it first.
     */
    private boolean chatReleased = false;
    /**
     * Set when a pack is chosen in the gift panel. The input dialog's show listener reads it once
     * to preselect that pack's panel and barrage, then clears it.
     */
    private boolean pendingPackOpen = false;

    /**
     * The message most recently polled from recentMsgQueue and shown in the marquee.
     */
    ChatMsgBody marqueeMsg;
    /**
     * One entry per message that reaches the list-adding step of dispatchMessage, recording its
     * absolute index and whether it is addressed to the current user. The about-me badge click
     * uses the flagged entries to find where to scroll.
     */
    private List<ChatMsgAboutMe> aboutMeMessages = new ArrayList<>();
    /**
     * Number of unread messages addressed to the current user; updateAboutMeCount keeps
     * aboutMeCountView in step and hides the badge when this reaches 0.
     */
    private int aboutMeCount = 0;
    /**
     * Running total of messages removed from the head of the list by addChatMessage. A stored
     * absolute index minus this value gives the current position: index 760 with 151 trimmed
     * points at position 609.
     */
    private int trimmedMsgCount = 0;
    /**
     * True while the repeating gift-strip task is scheduled. addGiftMessage checks it so a second
     * task is not started, and the task clears it when the strip runs empty.
     */
    private boolean giftScrollScheduled = false;
    /**
     * Stamped as a string on outgoing messages. It is set from viewModel.userIdentity and from
     * type 16 messages about this user, and reset to 0 on logout.
     */
    private int identity;
    private LiveChatManager chatManager;
    private LiveChatAdminManager adminManager;

    /**
     * Latest online count from the bus; it stays -1 until the first numeric value arrives.
     * Enter-message filtering treats -1 as a reason to hide type 1 messages.
     */
    private int onlineCount = -1;
    /**
     * Lets showRoomNotice add the room notice only once; onChatConnected resets it before the
     * delayed logged-in enter message so the notice is added again after that message.
     */
    private boolean roomNoticeSent = false;
    /**
     * Registered with PollingTimeHelper by startPolling and set to null after onDestroyView
     * unregisters it, so startPolling builds a new one on the next initView.
     */
    private PollingInner pollingCall = new PollingInner(this);

    // 进入聊天室的时间，早于此时间的进场消息不显示
    private long enterTime;
    /**
     * Written by dispatchMessage for type 8 and 9 messages before they reach addChatMessage, which
     * reads it to decide whether the message goes to the gift strip. flushComboMsg swaps it
     * temporarily for the same reason.
     */
    private String lastGiftId;
    /**
     * The pack currently in use. usePack and cancelPackUse send requests for it, and their success
     * callbacks read this field again when the reply arrives, so they update whatever pack is
     * selected at that moment.
     */
    private LivePackData selectedPack;
    /**
     * Message the user long-pressed to reply to. A plain click on the chat input clears it;
     * publishMessage and sendInputMessage take the link user id and nickname from it.
     */
    private ChatMsgBody replyTarget;

    /**
     * loadMarqueeMessage posts this with a 1000 ms delay when the queue is empty and removes it
     * once a message is found, so the marquee hides only after a second with no new message.
     */
    Runnable hideMarqueeTask = () -> {
        marqueeView.setVisibility(View.GONE);
        marqueeEnabled = true;
    };
    /**
     * Banner data kept for the top banner click, which opens its link.
     */
    private CommonBannerInfo topBanner;

    /**
     * Filled by sendInputMessage from replyTarget only when the text contains both "@" and ":";
     * the horn request sends these as its reply fields.
     */
    String replyUserId = "";
    String replyNickName = "";

    /**
     * Moves local messages through statuses 0 (sending), 1 (sent) and 2 (failed), keeping
     * chatAdapter and the empty-state view in step.
     */
    private SendMsgCallback sendCallback = new SendMsgCallback() {
        @Override
        public void onDelete(ChatMsgBody chatMsgBody) {
            removeMessage(chatMsgBody);
            updateEmptyHint();
        }

        @Override
        public void onSending(ChatMsgBody tempMsg) {
            // Type 11 colored barrage messages are never placed in the list here; publishMessage
            // sends them through their own request.
            if (tempMsg.getMsgType() == 11) {
                return;
            }
            tempMsg.setStatus(0);
            // Shows the message before the server answers; chatMsgResult later calls onSuccess on
            // the same object, or appendMessage when the check fails.
            appendMessage(tempMsg);
            updateEmptyHint();
        }


        @Override
        public void onSuccess(ChatMsgBody msg) {
            // The message object is already in the list, so the status change only needs a redraw.
            msg.setStatus(1);
            updateEmptyHint();
            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(ChatMsgBody msg, int errCode, String err) {
            msg.setStatus(2);
            // Redraws only that row so its status indicator changes.
            notifyMessageChanged(msg);
            updateEmptyHint();
            // Error code 23408 switches the admin manager to muted; 23409 posts the kick-out event
            // for this room's live UUID, the same post used by liveChatCallback and type 102
            // messages.
            if (errCode == 23408) {
                if (adminManager != null) {
                    adminManager.setMuted(true);
                }
            } else if (errCode == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
        }
    };

    /**
     * Reacts to admin changes reported by LiveChatAdminManager: removes listed messages and
     * refreshes the input hint when mute state changes.
     */
    private LiveChatAdminEventListener adminEventListener = new LiveChatAdminEventListener() {
        @Override
        public void onAdminListUpdated(List<String> msgUids) {
            try {
                if (msgUids != null && !msgUids.isEmpty()) {
                    List<ChatMsgBody> msgList = getMessageList();
                    if (msgList != null && !msgList.isEmpty()) {
                        // Walks backward so removing an item does not shift the indexes of items
                        // not yet visited.
                        for (int i = msgList.size() - 1; i > -1; i--) {
                            ChatMsgBody msgBody = msgList.get(i);
                            if (msgBody != null) {
                                String msgUid = msgBody.getMsgUid();
                                if (!TextUtils.isEmpty(msgUid) && msgUids.contains(msgUid) && chatAdapter != null) {
                                    chatAdapter.remove(i);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdminModeChanged(boolean muted) {
            // Shows a toast only when being muted; in both cases updateChatHint swaps the input
            // hint and closes the input dialog if muted.
            if (muted) {
                showToastMsgShort("你已被禁言 暂时无法发言");
            }
            updateChatHint();
        }
    };

    /**
     * Creates the fragment with the room parameters as a Serializable argument under "params".
     */
    public static LiveChatFragment newInstance(LiveRoomParams roomParams) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", roomParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.bm.live2.main.R.layout.t_i;
    }

    /**
     * Loads the room parameters; when the arguments hold none, an empty LiveRoomParams is used so
     * later code can dereference roomParams itself.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(LiveChatVM.class);
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
        // hideMarqueeTask is posted and removed through this handler, so it must exist before
        // polling calls loadMarqueeMessage.
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * Reports false until initView has created adminManager.
     */
    public boolean isMuted() {
        return adminManager != null && adminManager.isMuted();
    }

    /**
     * VIP and identity requests need a user, so they run only when logged in; the rest load for
     * guests too. The placeholder spins until the first message or connection result calls
     * hidePlaceholder.
     */
    @Override
    protected void initData() {
        if (isLoggedIn()) {
            viewModel.getUserVipInfo();
            viewModel.getUserIdentity(getCurrentUid(), roomParams.getRoomId());
        }
        viewModel.getChatColors();
        viewModel.loadBarrage();
        viewModel.getHornInfo();
        viewModel.getLiveNotice();//公告栏
        viewModel.getChatRoomTopBanner();//顶部贴片
        if (placeholderView != null) {
            placeholderView.showLoading();
        }
    }

    /**
     * Gift-strip scroll state shared with the repeating task in addGiftMessage: next position to
     * scroll to and remaining count.
     */
    int giftScrollIndex = 0;
    int pendingGiftCount = 0;

    /**
     * Messages currently in the gift strip; cleared and replaced when the strip hides.
     */
    List<ChatMsgBody> giftMsgs = new ArrayList<>();

    /**
     * Rebuilds the polling object when onDestroyView has set it to null, then registers it so each
     * tick calls loadMarqueeMessage.
     */
    private void startPolling() {
        if (pollingCall == null) {
            pollingCall = new PollingInner(this);
        }
        PollingTimeHelper.INSTANCE.register(pollingCall);
    }

    /**
     * Sets up the chat manager, input and gift dialogs, both lists, the marquee and the bottom
     * bar, then joins the chat room. The order matters: callbacks are set before enterChatRoom,
     * adminManager exists before updateChatHint reads isMuted, and bindGiftLayout runs last
     * because it wires the views found above.
     */
    @Override
    protected void initView() {
        startPolling();
        active = true;
        placeholderView = (PlaceholderView) findView(com.bm.live2.main.R.id.placeholder);
        // Callbacks are attached before enterChatRoom so the join result and the first messages
        // reach this fragment.
        chatManager = new LiveChatManager(this, this, roomParams.getChatId());
        chatManager.setCallback(liveChatCallback);
        chatManager.setReceiveCallback(receiveCallback);
        chatLayout = new LiveChatNewLayout(getActivity());
        inputDialog = new LiveChatInputDialog(getActivity(), chatLayout);
        layoutHelper = new LiveChatLayoutHelper();
        layoutHelper.attachChatLayout(chatLayout);
        inputDialog.setOnDismissListener(di -> onInputDismissed(di));
        giftPanel = new GiftLayout(getActivity());
        giftDialog = new LiveGiftDialog(getActivity(), giftPanel);
        // The second argument tells the preference whether the current user is this room's anchor.
        animationPreference = new LiveAnimationPreference(getActivity(), isSameUser(roomParams.getAnchorUserId(), getCurrentUid()));
        stubView = findView(com.bm.live2.main.R.id.view_stub);
        placeholderView = (PlaceholderView) findView(com.bm.live2.main.R.id.placeholder);
        hintLayout = (ViewGroup) findView(com.bm.live2.main.R.id.hintLayout);
        roomNoticeView = (TextView) findView(com.bm.live2.main.R.id.iv_room_notice);
        chatRecycler = (RecyclerView) findView(com.bm.live2.main.R.id.recyclerViewChat);
        scrollView = (ScrollView) findView(com.bm.live2.main.R.id.scroll);
        chatAdapter = new LiveChatAdapter(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chatRecycler.setLayoutManager(layoutManager);
        chatRecycler.setAdapter(chatAdapter);
        // With no item animator, the frequent notifyDataSetChanged and status redraws change rows
        // in place without animation.
        chatRecycler.setItemAnimator(null);
        marqueeAdapter = new LiveChatAdapterFormarquee(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        LinearLayoutManager layoutManager_ = new LinearLayoutManager(getContext());

        marqueeView = (AutoPollRecyclerView) findView(com.bm.live2.main.R.id.marquee);
        marqueeView.setLayoutManager(layoutManager_);
        marqueeView.setAdapter(marqueeAdapter);
        // The marquee list scrolls on its own; its content is replaced one message at a time by
        // loadMarqueeMessage.
        marqueeView.startPolling();
        viewModel.loadGifts();
        viewModel.loadLivePacks();
        viewModel.refreshUserInfo();
        topBannerView = (ImageView) findViewById(com.bm.live2.main.R.id.iv_top_banner);

        // Child views of the rl_chat_content container are looked up through dumb rather than the
        // fragment root.
        ViewGroup dumb = (ViewGroup) findView(com.bm.live2.main.R.id.rl_chat_content);
        vipLayout = (ViewGroup) dumb.findViewById(com.bm.live2.main.R.id.layoutVip);
        giftLayout = (ViewGroup) dumb.findViewById(com.bm.live2.main.R.id.layoutGift);
        luckyLayout = (ViewGroup) findView(com.bm.live2.main.R.id.layoutRp);
        chatInputView = (TextView) dumb.findViewById(com.bm.live2.main.R.id.et_chat_input);
        emoIconView = (ImageView) dumb.findViewById(com.bm.live2.main.R.id.iv_chat_emo_icon);
        bottomSendView = (TextView) dumb.findViewById(com.bm.live2.main.R.id.tvBottomSend);

        ImageView giftGifView = (ImageView) dumb.findViewById(com.bm.live2.main.R.id.iv_gift_gif);
        // Night mode loads a different gift icon and sets the container height to 52 dp; day mode
        // keeps the layout height.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImgLoadUtil.loadResource(mContext, com.bm.live2.main.R.drawable.p_o, giftGifView);
            ViewGroup.LayoutParams params = dumb.getLayoutParams();
            params.height = CommondUtil.dpToPxInt(52);
            dumb.setLayoutParams(params);
        } else {
            ImgLoadUtil.loadResource(mContext, com.bm.live2.main.R.drawable.p_0, giftGifView);
        }
        barrageSettingIcon = (ImageView) findView(com.bm.live2.main.R.id.iv_barrage_setting);
        refreshAnimationSwitch();

        // Test rooms register an IM room setting here; releaseChatManager removes it by chat id
        // when leaving.
        if (roomParams.isTest()) {
            GrayImHelper.getInstance().addRoomSetting(roomParams.getChatId(), roomParams.getShowImType());//发送聊天室配置
        }
        chatManager.enterChatRoom();
        adminManager = new LiveChatAdminManager(getActivity(), this, roomParams, adminEventListener);
        updateChatHint();

        giftRecycler = (RecyclerView) findViewById(com.bm.live2.main.R.id.recyclerViewGift);
        giftAdapter = new LiveChatAdapter(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        LinearLayoutManager layoutManager_Gift = new LinearLayoutManager(getContext());
        giftRecycler.setLayoutManager(layoutManager_Gift);
        giftRecycler.setAdapter(giftAdapter);
        tvMore = (TextView) findView(com.bm.live2.main.R.id.tv_more);
        aboutMeContainer = (RelativeLayout) findViewById(com.bm.live2.main.R.id.rl_have_about_me_message_container);
        aboutMeCountView = (TextView) findViewById(com.bm.live2.main.R.id.tv_about_me_msg_count);

        // The listener follows the fragment lifecycle and forwards each keyboard height change to
        // the input dialog.
        SoftKeyBoardListener.attach(getLifecycle(), findView(com.bm.live2.main.R.id.rootView)).addKeyBoardChangeListener((keyboardShown, height) -> this.onKeyboardChanged(keyboardShown, height));
        bindGiftLayout();

    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Both results are ignored once the activity is gone. A failure still calls
     * onChatConnected(false), which stamps enterTime and hides the placeholder without sending an
     * enter message.
     */
    private ICallback liveChatCallback = new ICallback() {
        @Override
        public void onFail(int errorCode) {
            if (isActivityGone()) return;
            // Error code 23409 raises the same kick-out event as the send failure path.
            if (errorCode == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            onChatConnected(false);
        }

        @Override
        public void onSuccess() {
            if (isActivityGone()) return;
            onChatConnected(true);
        }
    };

    LifecycleHandler lifecycleHandler;

    /**
     * Entry point for every incoming message before dispatchMessage sorts it.
     */
    private LiveChatManager.ReceiveCallback receiveCallback = new LiveChatManager.ReceiveCallback() {

        @Override
        public void onMessage(ChatMsgBody chatMsgBody) {
            if (chatMsgBody == null) return;
            if (isActivityGone()) return;
            // sendCallback has already shown the local copy, so the server echo of this user's own
            // live Android text (type 0) is dropped. History copies still pass, as do other types
            // such as enter messages.
            if (chatMsgBody.getSendSide().equals("android")) {//自己从安卓端发出的文本消息不重复显示
                if (isSelfUser(chatMsgBody.getUserId())) {
                    if (!chatMsgBody.isHistoryMsg() && chatMsgBody.getMsgType() == 0)
                        return;
                }
            }
            hidePlaceholder();//隐藏
            LiveChatVM vm = viewModel;
            dispatchMessage(chatMsgBody);//分发消息
        }
    };

    /**
     * Posts the message on this room's danmaku event while attached. isReply is true for this
     * user's own messages, which also go to sendBarrage; remote messages from dispatchMessage pass
     * false and stop after the post.
     */
    public void publishMessage(ChatMsgBody chatMsgBody, boolean isReply) {
        if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getContent())) return;
        if (getActivity() != null) {
            LiveEventBus.get("event_danma" + roomParams.getLiveUUID(), ChatMsgBody.class).post(chatMsgBody);
        }
        if (isReply)
            viewModel.sendBarrage(getCurrentUid(), roomParams.getAnchorId(), roomParams.getChatId(), chatMsgBody.getContent().replaceAll("&nbsp;", ""));
        // A colored barrage must carry its LivePackData in the tag; without it the send stops with
        // a failure toast after the danmaku post and barrage request above.
        if (isReply && chatMsgBody.getMsgType() == 11) {
            if (viewModel == null || chatMsgBody.getTag() == null || !(chatMsgBody.getTag() instanceof LivePackData)) {
                showToastMsgShort("发送失败，请稍后再试");
                return;
            }
            LivePackData pack = (LivePackData) chatMsgBody.getTag();
            // Reply fields stay empty unless a message was long-pressed for reply.
            String linkUserId = "";
            String linkNickName = "";
            if (replyTarget != null) {
                linkUserId = replyTarget.getUserId();
                linkNickName = replyTarget.getNickName();
            }

            // The pack's article id is sent as a string and the reply separator "&nbsp;" is
            // removed from the text.
            viewModel.sendChatRequestWithParams(pack.getArticleId() + "", roomParams.getAnchorId(), roomParams.getChatId(), chatMsgBody.getContent().replaceAll("&nbsp;", ""), linkUserId, linkNickName, new LifecycleCallback<String>(this) {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    showToastMsgShort(errorMsg);
                    if (barrageProvider != null) {
                        String id = barrageProvider.findArticleId(pack.getArticleId());
                        if (!TextUtils.isEmpty(id)) {
                            barrageProvider.selectPack(id);
                        } else {
                            layoutHelper.resetChatPanel();
                        }
                    }

                }

                @Override
                public void onSuccess(String s) {
                    try {
                        if (giftPanel != null) {
                            giftPanel.removePackById(pack.getArticleId());
                        }
                        if (barrageProvider != null) {
                            barrageProvider.removePack(pack.getArticleId());
                            String id = barrageProvider.findArticleId(pack.getArticleId());
                            if (!TextUtils.isEmpty(id)) {
                                barrageProvider.selectPack(id);
                            } else {
                                layoutHelper.resetChatPanel();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends with the login requirement on, so a guest is sent to the login screen instead.
     */
    public void sendMessage(ChatMsgBody chatMsgBody) {
        sendChatMessage(chatMsgBody, true);
    }

    public void hidePlaceholder() {
        if (placeholderView != null) {
            placeholderView.hide();
        }
    }

    /**
     * Called with the join result. Any result stamps enterTime, which dispatchMessage uses to drop
     * older enter messages. On success a logged-in user's list is cleared and, after a rejoin
     * outside the float window, a plain enter message follows after 1500 ms unless the user is
     * noble, has a wealth level or has a mount pack. Guests get a visitor enter message instead.
     */
    public void onChatConnected(boolean success) {
        enterTime = new Date().getTime();
        hidePlaceholder();
        if (success) {
            if (isLoggedIn()) {
                chatAdapter.getData().clear();
                chatAdapter.notifyDataSetChanged();
                // Packs and the join can complete in either order. If packs arrive first, the
                // livePacks observer sees isJoined false and skips, and this branch schedules the
                // pack enter; if the join is first, hasLoadedPacks is false here and the observer
                // schedules it later.
                if (chatManager.isJoinedOnce()) {
                    if (!roomParams.isFromFloatWindow()) {
                        if (mainHandler != null) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //贵族、有财富等级或有坐骑的用户不在这里发送进场消息
                                    if (!isNobleUser() && !hasWealthLevel()) {
                                        // If packs have not loaded within 1500 ms, mountPack is
                                        // still null and the plain enter message is sent.
                                        if (mountPack == null) {
                                            ChatMsgBody sendMsg = new ChatMsgBody();
                                            sendMsg.setMsgType(1);
                                            sendMsg.setNickName(LoginManager.getUserInfo().getNickName());
                                            sendMsg.setContent("进入直播间");
                                            sendMsg.setId((long) roomParams.getRandomUserId());
                                            sendMsg.setIdentity(identity + "");
                                            // Cleared so sendChatMessage's call to showRoomNotice
                                            // adds the notice again after this enter message.
                                            roomNoticeSent = false;
                                            sendChatMessage(sendMsg, false);
                                            // The user's own enter message is queued for the
                                            // marquee.
                                            recentMsgQueue.add(sendMsg);
                                        }
                                    }
                                }
                            }, 1500);
                            if (hasLoadedPacks) {
                                schedulePackEnter(mountPack);
                            }
                        }
                    }
                }
                if (adminManager != null) {
                    adminManager.refreshUserInfo();
                }
            } else {//未登录
                if (!roomParams.isFromFloatWindow()) {
                    if (mainHandler != null) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isNobleUser() && !hasWealthLevel()) {
                                    ChatMsgBody sendMsg = new ChatMsgBody();
                                    sendMsg.setMsgType(1);
                                    sendMsg.setNickName("游客0" + roomParams.getRandomUserId());
                                    sendMsg.setContent("进入直播间");
                                    sendMsg.setId((long) roomParams.getRandomUserId());
                                    sendChatMessage(sendMsg, false);
                                }
                            }
                        }, 1500);
                    }
                }
            }
        }
    }

    /**
     * Shared send path. Checks run in order: activity alive, non-empty content, network, then
     * login only when isLogin is true, which is how the enter messages reach guests. Muted users
     * are dropped silently after the sender fields are filled. The message is submitted to
     * checkMsg and shown locally right away.
     */
    private void sendChatMessage(ChatMsgBody chatMsgBody, boolean isLogin) {
        if (isActivityGone()) {
            return;
        }
        if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (isNetworkOff()) {
            ToastUtils.show("请检查网络");
            return;
        }
        if (isLogin && !isLoggedIn()) {
            goLogin();
            return;
        }
        // fillSenderInfo resets the id to 0, so an id set by the caller, such as the random user
        // id on enter messages, does not survive.
        chatMsgBody = fillSenderInfo(chatMsgBody);
        if (isMuted()) {
            return;
        }
        int msgType = chatMsgBody.getMsgType();
        String type = "LIVE_CHAT_ROOM";
        // Enter messages (types 1 and 10) go to checkMsg with the "LOGIN_SIGN" type; everything
        // else uses "LIVE_CHAT_ROOM".
        if (msgType == 1 || msgType == 10) {
            type = "LOGIN_SIGN";
        }
        viewModel.checkMsg(chatMsgBody, type, chatLayout.getNickName(), roomParams.getChatId(), roomParams.getRoomId());
        sendCallback.onSending(chatMsgBody);
        // An own enter message is followed by the room notice, which showRoomNotice adds once per
        // roomNoticeSent reset.
        if (msgType == 1 || msgType == 10) {
            showRoomNotice();
        }
        // Resets the input area after any send: horn panel, input hint and a hidden bottom send
        // button.
        layoutHelper.showHornPanel();
        updateChatHint();
        bottomSendView.setVisibility(View.GONE);
        updateEmptyHint();
    }

    /**
     * Stamps the current user's identity onto the same object and returns it. Without a logged-in
     * user the caller's nickname and user id stay as set. Font color, user type and level and from
     * account are cleared; id, session, status, identity, mute, wealth image and noble level are
     * overwritten.
     */
    private ChatMsgBody fillSenderInfo(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return null;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            String nickName = userInfo.getNickName();
            Long userId = userInfo.getUid();
            chatMsgBody.setUserId(userId == null ? "" : userId + "");
            chatMsgBody.setNickName(nickName == null ? "" : nickName);
            chatMsgBody.setExperienceLevel(userInfo.getExperienceLevel());
        }
        chatMsgBody.setId(0L);
        chatMsgBody.setSessionId(roomParams.getChatId());
        chatMsgBody.setStatus(0);
        chatMsgBody.setUserType("");
        chatMsgBody.setUserLevel("");
        chatMsgBody.setFontColor(null);
        chatMsgBody.setIdentity(identity + "");
        chatMsgBody.setFromAccount("");
        chatMsgBody.setMute(isMuted());
        UserWealth userWealth = LoginManager.getUserWealth();
        if (userWealth != null) {
            String imgUrl = userWealth.getWealthLevelImg();
            chatMsgBody.setWealthImgUrl(imgUrl);
        }
        if (userVipInfo != null) {
            String sorted = userVipInfo.getSorted();
            chatMsgBody.setNobleLevel(sorted);
        }
        return chatMsgBody;
    }

    /**
     * Mirrors the stored animation preference on both the bar icon and the input layout's icon.
     */
    private void refreshAnimationSwitch() {
        boolean openAnim = animationPreference.hasHiddenPreference();
        barrageSettingIcon.setSelected(openAnim);
        chatLayout.setAnimationPrefSelected(openAnim);
    }

    /**
     * All observers are bound with this fragment as lifecycle owner; keys with the live UUID
     * suffix only hear posts for this room.
     */
    @Override
    protected void bindEvent() {

        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + roomParams.getLiveUUID(), Integer.class).observe(this, new Observer<Integer>() {
            // Heights below the dp_52 dimension are raised to it before being applied to stubView.
            private int minHeight = (int) getResources().getDimension(com.bm.live2.main.R.dimen.dp_52);

            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    Integer height = integer < minHeight ? minHeight : integer;
                    ViewGroup.LayoutParams params = stubView.getLayoutParams();
                    params.height = height;
                    stubView.setLayoutParams(params);
                    setHintVisible(false);
                    scrollToBottomIfNeeded();
                }
                // The empty-state scroll view is pushed to its end whenever it is visible, even
                // for a null height.
                if (scrollView.getVisibility() == View.VISIBLE) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });

        // This key has two observers in this method; one post runs both, so loadLivePacks and
        // getHornInfo are each requested twice.
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel != null) {
                    viewModel.loadLivePacks();
                    viewModel.getHornInfo();
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel != null) {
                    viewModel.refreshUserInfo();
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel != null) {
                    viewModel.loadLivePacks();
                    viewModel.getUserVipInfo();
                    viewModel.getChatColors();
                    viewModel.loadBarrage();
                    viewModel.getHornInfo();
                }
            }
        });

        // A gift sent from elsewhere in the app goes through the same local animation and send
        // path as a panel click.
        LiveEventBus.get("KEY_MAIN_BT_SEND_GIFT", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                sendGiftMessage(gift);
            }
        });
        viewModel.gifts.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> list) {
                // The list may be null; findGiftById and the gift button click both handle a null
                // catalog.
                gifts = list;
                giftPanel.setGiftsData(list);
            }
        });

        viewModel.livePacks.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> list) {
                packs = list;
                giftPanel.setPacksData(list);
                // Only the first delivery picks the mount pack through getMoute; later deliveries
                // only refresh the gift panel.
                if (!hasLoadedPacks) {
                    hasLoadedPacks = true;
                    mountPack = viewModel.getMoute(packs);
                    if (isLoggedIn() && chatManager.isJoined()) {//已经登陆
                        schedulePackEnter(mountPack);
                    }
                }
            }
        });

        viewModel.giftPointResult.observe(this, new Observer<LiveDataResult<GiftPointLive>>() {
            @Override
            public void onChanged(LiveDataResult<GiftPointLive> liveDataResult) {
                // The result tag carries the gift type as an Integer; without it c stays -1 and
                // neither balance below is refreshed.
                if (liveDataResult != null) {
                    Object extra = liveDataResult.getTag();
                    int c = -1;
                    if (extra != null && extra instanceof Integer) {
                        c = (Integer) extra;
                    }
                    if (!liveDataResult.isSuccessed()) {
                        // Any error whose text contains the re-login wording is replaced by a
                        // generic send-failure toast; other errors are shown as received.
                        if (!liveDataResult.getErrorMsg().contains("重新登录")) {
                            showToastMsgShort(liveDataResult.getErrorMsg());
                        } else {
                            showToastMsgShort("发送礼物失败");
                        }
                    } else {
                        UmengUtil.trackClick(getActivity(), "", "直播id: " + roomParams.getMatchId(), -1, "AJ_live_sendgift", "直播间-礼物页-赠送");
                    }
                    // Balances come from the cached LoginManager user after every result, success
                    // or not.
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo == null) {
                        return;
                    }
                    // Ticket gifts refresh the integral count; diamond gifts refresh the cash
                    // balance, converted from cents by centsToYuanTrimmed.
                    if (c == GiftType.type_qiupiao) {
                        int integralAmount = userInfo.getIntegralAmount();
                        giftPanel.setTk(String.valueOf(integralAmount));
                    } else if (c == GiftType.type_qiuzuan) {
                        String rawBalance = userInfo.getRawBalance();
                        giftPanel.setMoney(StringUtils.centsToYuanTrimmed(rawBalance));
                    }
                }
            }
        });

        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The posted value is not used; the balance is read from LoginManager and shows
                // "0" when there is no user or the conversion throws.
                String rawBalance = "0";
                try {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        rawBalance = userInfo.getRawBalance();
                        rawBalance = StringUtils.centsToYuanTrimmed(rawBalance);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                giftPanel.setMoney(rawBalance);
            }
        });

        viewModel.userInfo.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                try {
                    // Both balances are overwritten from the server copy, replacing the optimistic
                    // deductions made in the gift click handler.
                    giftPanel.setTk(String.valueOf(userInfo.getIntegralAmount()));
                    giftPanel.setMoney(StringUtils.centsToYuanTrimmed(userInfo.getRawBalance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The posted text is sent as a plain type 0 message, subject to the login and mute
                // rules of sendChatMessage.
                ChatMsgBody chatMsgBody = new ChatMsgBody();
                chatMsgBody.setMsgType(0);
                chatMsgBody.setContent(s);
                sendMessage(chatMsgBody);
            }
        });
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver\u2014\u2014", LiveBroadcastMsg.class).observe(this, new Observer<LiveBroadcastMsg>() {
            @Override
            public void onChanged(LiveBroadcastMsg liveBroadcastMsg) {
                if (liveBroadcastMsg != null) {
                    // Only a broadcast about this user reloads the horn and pack data.
                    if (isLoggedIn()) {
                        if (isSelfUser(liveBroadcastMsg.getUserId())) {
                            viewModel.getHornInfo();
                            viewModel.loadLivePacks();
                        }
                    }
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true result refreshes user balance, packs, barrage and horns; false reloads
                // only packs.
                if (aBoolean) {
                    viewModel.refreshUserInfo();
                    viewModel.loadLivePacks();
                    viewModel.loadBarrage();
                    viewModel.getHornInfo();
                } else {
                    viewModel.loadLivePacks();
                }
            }
        });
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Reloads everything tied to the new user. The animation preference is told
                // whether this user is the room's anchor, and the admin manager refreshes with
                // true.
                updateChatHint();
                viewModel.getUserVipInfo();
                viewModel.getChatColors();
                viewModel.loadBarrage();
                viewModel.getHornInfo();
                viewModel.getUserIdentity(getCurrentUid(), roomParams.getRoomId());
                if (animationPreference != null) {
                    animationPreference.setTourist(isSameUser(roomParams.getAnchorUserId(), getCurrentUid()));
                    animationPreference.refreshList();
                }
                viewModel.loadLivePacks();
                viewModel.loadBarrage();
                if (adminManager != null) {
                    adminManager.refreshUserInfoConditionally(true);
                }
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // Clears per-user state so later messages are not stamped with the previous user's
                // noble level or identity.
                updateChatHint();
                userVipInfo = null;
                viewModel.getChatColors();
                viewModel.loadBarrage();
                viewModel.getHornInfo();
                identity = 0;
                if (animationPreference != null) {
                    animationPreference.setTourist(false);
                    animationPreference.refreshList();
                }
                if (adminManager != null) {
                    adminManager.refreshUserInfoConditionally(false);
                }
            }
        });
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                // Deletes the first message whose id or msgUid matches the posted id.
                removeMessageById(id);
            }
        });

        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + roomParams.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Releases the gift panel and leaves the chat room; chatReleased then keeps
                // onDestroyView from leaving a second time.
                if (giftPanel != null) {
                    giftPanel.release();
                }
                releaseChatManager();
            }
        });

        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                // In landscape the gift dialog, preference popup and soft keyboard are closed.
                if (aBoolean) {//横屏
                    if (giftDialog != null && giftDialog.isShowing()) {
                        giftDialog.dismiss();
                    }
                    if (animationPreference != null) {
                        animationPreference.hidePopup();
                    }
                    SoftInputUtils.hideSoftInput(getContext());
                }
            }
        });
        viewModel.userVipInfo.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo userVipInfo) {
                // The cached VIP info drives isNobleUser and fillSenderInfo; a null value keeps
                // the previous cache.
                if (userVipInfo != null) {
                    LiveChatFragment.this.userVipInfo = userVipInfo;
                    showNobilityExpireDialog(userVipInfo);
                }
            }
        });

        viewModel.chatColor.observe(this, new Observer<ChatTxtColor>() {
            @Override
            public void onChanged(ChatTxtColor listResult) {
                if (layoutHelper != null) {
                    layoutHelper.setTextColors(listResult.getList());
                }
            }
        });
        viewModel.hornList.observe(this, new Observer<List<HornBean>>() {
            @Override
            public void onChanged(List<HornBean> listResult) {
                if (layoutHelper != null) {
                    layoutHelper.setHornList(listResult);
                }
            }
        });

        // The combo animation reports its count: a current count of exactly 11 sends with type 1,
        // any other with type 2; both send getCbCount as the amount.
        LiveEventBus.get("KEY_ANIM_CB_TEN", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                if (gift.getCurrentCbCount() == 11) {
                    sendGiftToServer(gift, gift.getCbCount(), 1);
                } else {
                    sendGiftToServer(gift, gift.getCbCount(), 2);
                }
            }
        });

        // At combo end package gifts go through the pack request. Other gifts reset the send
        // button and, when the combo count is positive, send with type 3 if combo status is on and
        // the current count is above 10, else type 0: status on at 15 gives 3, at 5 gives 0.
        LiveEventBus.get("KEY_ANIM_CB_END", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                if (gift.isPackageGIft()) {
                    sendPackGift(gift);
                } else {
                    giftPanel.setSendBtSelected(false);
                    if (gift.getCbCount() > 0) {
                        if (gift.isCbStatus()) {
                            if (gift.getCurrentCbCount() > 10) {
                                sendGiftToServer(gift, gift.getCbCount(), 3);
                            } else {
                                sendGiftToServer(gift, gift.getCbCount(), 0);
                            }
                        } else {
                            sendGiftToServer(gift, gift.getCbCount(), 0);
                        }
                    }
                }
            }
        });

        // Selecting a barrage pack marks it as article type 2 before storing it as selectedPack
        // and passing it to the input layout; cancel hides the input panel only when input type 3
        // is open.
        barrageProvider = new LiveBarragePopProvider(getActivity(), new LiveBarragePopProvider.OnItemSelectListener() {
            @Override
            public void onItemSelect(LivePackData data) {
                if (data != null) {
                    data.setArticleType(2);
                    selectedPack = data;
                    if (layoutHelper != null)
                        layoutHelper.setSelectBarrage(data);
                }
            }

            @Override
            public void onCancelClick(View view) {
                if (layoutHelper != null && layoutHelper.getInputType() == 3) {
                    layoutHelper.hideInputPanel();
                }
            }
        });

        viewModel.barrageProps.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> list) {
                if (list != null && barrageProvider != null) {
                    barrageProvider.setPacks(list);
                }
            }
        });

        // The barrage popup is closed whenever the attention dialog opens.
        LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (barrageProvider != null) {
                        barrageProvider.dismissPopup();
                    }
                }
            }
        });

        viewModel.userIdentity.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer identity) {
                // A null identity is stored as 0.
                if (identity == null) {
                    identity = 0;
                }
                LiveChatFragment.this.identity = identity;
            }
        });

        // Any invite-data change reloads user, packs, VIP, colors, barrage and horns.
        LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent o) {
                if (viewModel != null) {
                    viewModel.refreshUserInfo();
                    viewModel.loadLivePacks();
                    viewModel.getUserVipInfo();
                    viewModel.getChatColors();
                    viewModel.loadBarrage();
                    viewModel.getHornInfo();
                }
            }
        });

        // Result of checkMsg; the tag is the same ChatMsgBody that sendChatMessage submitted and
        // already showed.
        viewModel.chatMsgResult.observe(this, new Observer<LiveDataResult<ChatMsgBody>>() {
            @Override
            public void onChanged(LiveDataResult<ChatMsgBody> liveDataResult) {
                if (liveDataResult != null) {
                    if (liveDataResult.getTag() != null && liveDataResult.getTag() instanceof ChatMsgBody) {
                        ChatMsgBody chatMsgBody = (ChatMsgBody) liveDataResult.getTag();
                        if (liveDataResult.isSuccessed()) {
                            chatMsgBody.setMute(false);
                            // Passing checks, text (type 0) and colored barrage (type 11) messages
                            // are published with isReply true, which posts the danmaku event and
                            // sends the barrage; type 11 also sends its pack request.
                            if (chatMsgBody.getMsgType() == 11 || chatMsgBody.getMsgType() == 0) {
                                publishMessage(chatMsgBody, true);
                            }
                            // Type 11 never entered the list through onSending, so it gets no
                            // success status.
                            if (chatMsgBody.getMsgType() != 11)
                                sendCallback.onSuccess(chatMsgBody);
                        } else {
                            // A rejected message is flagged muted and appendMessage redraws it if
                            // it is already listed, or adds it otherwise; the error toast is
                            // skipped in debug builds.
                            chatMsgBody.setMute(true);
                            if (!DebugUtils.isDebug()) {
                                showToastMsgShort(liveDataResult.getErrorMsg());
                            }
                            appendMessage(chatMsgBody);
                        }
                    }

                }
            }
        });

        viewModel.noticeResult.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(LiveDataResult<NoticeBean> liveDataResult) {
                // A failed notice request hides the notice bar.
                if (liveDataResult.isSuccessed()){
                    hintLayout.setVisibility(View.VISIBLE);
                    NoticeBean bean = liveDataResult.getData();
                    // 公告内容
                    String  noticeText= DefaultV.orEmpty(bean.getValue());
                    // 点击跳转链接
                    String  jumpLink=bean.getRedirectUrl();
                    // 是否用外部浏览器打开
                    boolean isBrowserType="2".equals(bean.getBrowserType());
                    roomNoticeView.setText(noticeText);
                    roomNoticeView.setOnClickListener(new View.OnClickListener() {
                        long t = 0;
                        @Override
                        public void onClick(View view) {
                            // Clicks within 1000 ms of the last accepted click are ignored; t
                            // updates only on accepted clicks, so clicks at 0, 600 and 1200 ms
                            // open the link at 0 and 1200.
                            if ((System.currentTimeMillis() - t) < 1000) {
                                return;
                            }
                            t = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(jumpLink)) {
                                // A browserType of "2" opens the link outside the app; other
                                // values open it in WebActivity.
                                if (isBrowserType) {
                                    // 调用外部浏览器
                                    AppUtils.openUri(jumpLink);
                                } else {
                                    // 本应用内置H5打开
                                    WebActivity.start(getContext(), jumpLink, "", true, 1);
                                }
                            }
                        }
                    });
                    roomNoticeView.setSelected(true);
                }else {
                    hintLayout.setVisibility(View.GONE);
                }
            }
        });

        viewModel.topBanner.observe(this, new Observer<LiveDataResult<CommonBannerInfo>>() {
            @Override
            public void onChanged(LiveDataResult<CommonBannerInfo> liveDataResult) {
                // The banner shows only when the request succeeded with data; otherwise it is
                // hidden and the previous topBanner is kept for clicks.
                if (liveDataResult.isSuccessed()&&liveDataResult.getData()!=null){
                    topBanner=liveDataResult.getData();
                    topBannerView.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadDefault(mContext,topBanner.getImgUrl(),topBannerView);
                } else{
                    topBannerView.setVisibility(View.GONE);
                }
            }
        });
        //在线人数
        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                try {
                    // A non-numeric value is ignored and the previous count, initially -1, stays.
                    onlineCount = Integer.parseInt(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Refreshes the input hint and joins the chat room again with the existing
                // chatManager.
                updateChatHint();
                chatManager.enterChatRoom();
            }
        });
    }

    @Override
    protected void loadOnResume() {
        super.loadOnResume();
    }

    /**
     * Tears down in order: hides dialogs and popups, leaves the chat room, stops the marquee,
     * empties the marquee queue, unregisters the polling tick and removes any pending marquee
     * hide.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        active = false;
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (barrageProvider != null) {
            barrageProvider.dismissPopup();
        }
        if (animationPreference != null) {
            animationPreference.hidePopup();
        }
        if (adminManager != null) {
            adminManager.dismissDialogs();
        }
        releaseChatManager();
        if (marqueeView != null) {
            marqueeView.stopPolling();
        }
        if(recentMsgQueue!=null&&recentMsgQueue.size()>0){
            recentMsgQueue.drain();
        }
        // After unregistering, pollingCall is set to null so startPolling creates a fresh one if
        // the view is rebuilt.
        PollingTimeHelper.INSTANCE.unregister(pollingCall);
        pollingCall = null;
        if (lifecycleHandler !=null){
            lifecycleHandler.removeCallbacks(hideMarqueeTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Returns the adapter's live list, installing an empty one first when the adapter holds none,
     * so callers can iterate and index it directly.
     */
    private List<ChatMsgBody> getMessageList() {
        if (chatAdapter.getData() == null) {
            chatAdapter.setNewData(new ArrayList<ChatMsgBody>());
        }
        return chatAdapter.getData();
    }

    /**
     * Sorts one incoming message by msgType. Control types return before display after posting
     * events or updating state; enter messages are filtered by time, settings and online count;
     * some types rewrite their content or start animations; whatever remains is indexed for the
     * about-me badge and added through addChatMessage.
     */
    public void dispatchMessage(ChatMsgBody chatMsgBody) {
        // Types 22, 20 and 21 are never shown; a live message from another user is relayed on its
        // bus key.
        if (22 == chatMsgBody.getMsgType()) {
            Logan.debug("MsgType.TYPE_BT_STATUS_CHANGE");
            if (!chatMsgBody.isHistoryMsg() && !isSelfUser(chatMsgBody.getUserId()))
                LiveEventBus.get("KEY_MAIN_BT_STATUS_CHANGE", Boolean.class).post(true);
            return;
        }
        if (20 == chatMsgBody.getMsgType()) {
            Logan.debug("MsgType.TYPE_BT_INFO");
            if (!chatMsgBody.isHistoryMsg() && !isSelfUser(chatMsgBody.getUserId()))
            {
                // The content of a type 20 message is JSON for BtInfo, parsed with Gson.
                BtInfo btInfo = new Gson().fromJson(chatMsgBody.getContent(), BtInfo.class);
                Logan.debugObject("btInfo",btInfo);
                if (btInfo!=null){
                    LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class).post(btInfo);
                }
            }
            return;
        }
        if (21 == chatMsgBody.getMsgType()) {
            Logan.debug("MsgType.TYPE_BT_RESULT");
            if (!chatMsgBody.isHistoryMsg() && !isSelfUser(chatMsgBody.getUserId()))
                LiveEventBus.get("KEY_MAIN_BT_RESULT", Boolean.class).post(true);
            return;
        }


        // The content holds a user id; the lock applies when it is this user's, for live and
        // history messages alike.
        if (100 == chatMsgBody.getMsgType()) {
            if (isSelfUser(chatMsgBody.getContent())) {
                if (adminManager != null) {
                    adminManager.onAccountLocked();
                }
            }
            return;
        }
        if (chatMsgBody.getMsgType() == 102) {//被踢出房间
            // The content holds the kicked user's id; only live messages about this user post the
            // kick-out event.
            String content = chatMsgBody.getContent();
            if (!chatMsgBody.isHistoryMsg() && isSelfUser(content)) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        }

        if (chatMsgBody.getMsgType() == 16) {
            // A live type 16 message about this user replaces the stored identity with its parsed
            // value.
            if (!chatMsgBody.isHistoryMsg() && isSelfUser(chatMsgBody.getUserId())) {//非历史消息
                identity = StringParser.parseInt(chatMsgBody.getIdentity());
            }
            return;
        }
        if (101 == chatMsgBody.getMsgType()) {//删除一条记录
            // The content holds the msgUid to delete; only the newest matching message is removed
            // before returning.
            if (!chatMsgBody.isHistoryMsg()) {
                String msgUid = chatMsgBody.getContent();
                if (!TextUtils.isEmpty(msgUid)) {
                    List<ChatMsgBody> chatMsgBodies = getMessageList();
                    if (chatMsgBodies != null && !chatMsgBodies.isEmpty()) {
                        for (int i = chatMsgBodies.size() - 1; i > -1; i--) {
                            ChatMsgBody msgBody = chatMsgBodies.get(i);
                            if (msgBody != null) {
                                if (msgUid.equals(msgBody.getMsgUid())) {
                                    if (chatAdapter != null) {
                                        chatAdapter.remove(i);
                                        updateEmptyHint();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        }

        if (106 == chatMsgBody.getMsgType()) {//删除某用户的全部消息
            try {
                // The content holds a user id. This runs for history messages too, and walks
                // backward so removals keep unvisited indexes valid.
                String userId = DefaultV.orEmpty(chatMsgBody.getContent());
                List<ChatMsgBody> chatMsgBodies = chatAdapter.getData();
                if (chatMsgBodies != null && !chatMsgBodies.isEmpty() && !TextUtils.isEmpty(userId)) {
                    for (int i = chatMsgBodies.size() - 1; i > -1; i--) {
                        ChatMsgBody msgBody = chatMsgBodies.get(i);
                        if (msgBody != null) {
                            if (userId.equals(msgBody.getUserId())) {
                                chatAdapter.remove(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (19 == chatMsgBody.getMsgType()) {
            // The content is passed to containSelf for live messages only.
            if (!chatMsgBody.isHistoryMsg() && viewModel != null)
                viewModel.containSelf(chatMsgBody.getContent());
            return;
        }

        if (103 == chatMsgBody.getMsgType()
                || 104 == chatMsgBody.getMsgType()) {
            // When the content is this user's id, type 103 mutes and 104 unmutes.
            if (!chatMsgBody.isHistoryMsg() && isSelfUser(chatMsgBody.getContent())) {
                if (adminManager != null) {
                    adminManager.setMuted(103 == chatMsgBody.getMsgType());
                }
            }
            return;
        }


        if (chatMsgBody.getMsgType() == 1
                || (chatMsgBody.getMsgType() == 10)) {
            // An enterTime of 0 means no join result has arrived yet, so enter messages are
            // dropped until then.
            if (chatMsgBody.getSendTime() < enterTime || enterTime == 0) {//早于进入房间时间的进场消息不显示
                return;
            }
        }


        if (1 == chatMsgBody.getMsgType() || 10 == chatMsgBody.getMsgType()) {//进房间消息
            // History and noble enter messages skip the preference checks below, but plain type 1
            // ones are still hidden when more than 200 are online or the count is unknown.
            if (chatMsgBody.isHistoryMsg() || hasNobleLevel(chatMsgBody)) {
                if (1 == chatMsgBody.getMsgType()) {
                    if (onlineCount > 200 || onlineCount == -1) {
                        return;
                    }
                }

            } else {
                if (roomParams != null) {
                    // The anchor sees tourist enter messages only with the tourist preference on;
                    // viewers need the enter preference, then logged-in viewers apply
                    // shouldSkipEnterMsg and guests hide type 1 above 200 online or with an
                    // unknown count.
                    if (isSameUser(roomParams.getAnchorUserId(), getCurrentUid())) {//主播
                        String nickName = chatMsgBody.getNickName();
                        if (!TextUtils.isEmpty(nickName) && nickName.startsWith("游客")) {
                            if (!LiveAnimationPreference.isPreferenceShown("ID_SHOW_TOURIST_ENTER_MSG"))
                                return;
                        }
                    } else {
                        if (!LiveAnimationPreference.isPreferenceShown("ID_SHOW_ENTER_MSG")) {
                            return;
                        }
                        if (1 == chatMsgBody.getMsgType()) {
                            if (isLoggedIn()) {//已登陆
                                UserVipInfo userVipInfo = UserVipInfo.buildUserVipInfoByChatMsgBody(chatMsgBody);
                                // For example, a logged-in viewer with 350 online hides a type 1
                                // message from a non-VIP sender.
                                if (shouldSkipEnterMsg(userVipInfo)) {
                                    return;
                                }
                            } else {
                                if (onlineCount > 200 || onlineCount == -1) {
                                    return;
                                }
                            }
                        }
                    }
                }

            }
        }

        if (23 == chatMsgBody.getMsgType()) {//只有主播可见
            if (roomParams != null && !isSameUser(roomParams.getAnchorUserId(), getCurrentUid()))
                return;
        }

        if (24 == chatMsgBody.getMsgType()) {//广告状态变化
            if (!chatMsgBody.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        }

        if (105 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        }
        // Unlike 105, a live or history type 115 message does not return here and continues to the
        // display path.
        if (115 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
        }

        if (6 == chatMsgBody.getMsgType()) {//标题更新
            if (!chatMsgBody.isHistoryMsg()) {
                String title = chatMsgBody.getContent();
                if (title != null)
                    LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + roomParams.getLiveUUID(), String.class).post(title);
            }
        } else if (7 == chatMsgBody.getMsgType()) {//直播已结束
            // The end-of-live event fires only when the message's record id matches this room's;
            // the message is still shown afterwards.
            if (!chatMsgBody.isHistoryMsg()
                    && roomParams.getRoomRecordId().equals(chatMsgBody.getRoomRecordId())
            ) {
                LiveEventBus.get("KEY__LIVE_STATUS__" + roomParams.getLiveUUID(), Boolean.class).post(false);
            }
            // The anchor sees the stored replacement text instead of the message's own content.
            if (isSameUser(roomParams.getAnchorUserId(), getCurrentUid())) {//主播
                chatMsgBody.setContent("您的开播状态异常，请尝试重新开播");
            }
        } else if (0 == chatMsgBody.getMsgType() || 11 == chatMsgBody.getMsgType()) {
            // Text from other platforms has "&nbsp;" stripped and is published with isReply false,
            // which only posts the danmaku event.
            if (!chatMsgBody.getSendSide().equals("android")) {//消息来源不是安卓端
                String content = chatMsgBody.getContent();
                if (content.contains("&nbsp;")) {
                    chatMsgBody.setContent(content.replaceAll("&nbsp;", ""));
                }
                publishMessage(chatMsgBody, false);
            }
        } else if (8 == chatMsgBody.getMsgType()) {
            // The content is the gift id; it is stored in lastGiftId for addChatMessage and
            // replaced by the gift name. A combo held by handleGiftCombo returns here without
            // being added now.
            Gift currentGift = findGiftById(lastGiftId = chatMsgBody.getContent());
            if (currentGift != null) {
                chatMsgBody.setContent(currentGift.getName());
                if (!chatMsgBody.isHistoryMsg() && !isSelfUser(chatMsgBody.getUserId()) && LiveAnimationPreference.isPreferenceShown("ID_show_gift_animation")) {
                    postGiftAnimation(chatMsgBody, currentGift, false);
                }
                if (handleGiftCombo(chatMsgBody, lastGiftId)) return;
            }
        } else if (9 == chatMsgBody.getMsgType()) {
            // Type 9 gifts get the big animation and are never held as combos.
            Gift currentGift = findGiftById(lastGiftId = chatMsgBody.getContent());
            if (currentGift != null) {
                chatMsgBody.setContent(currentGift.getName());
                if (!chatMsgBody.isHistoryMsg() && !isSelfUser(chatMsgBody.getUserId()) && LiveAnimationPreference.isPreferenceShown("ID_show_gift_animation")) {
                    postGiftAnimation(chatMsgBody, currentGift, true);
                }
            }
        } else if (10 == chatMsgBody.getMsgType()) {//进场动画
            if (!chatMsgBody.isHistoryMsg() && LiveAnimationPreference.isPreferenceShown("ID_show_enter_room_animation")) {
                postMountEnter(chatMsgBody);
            }
        } else if (15 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg()) {
                postBroadcastGift(chatMsgBody);
            }
        } else if (13 == chatMsgBody.getMsgType()) {//财富等级变化
            if (!chatMsgBody.isHistoryMsg()) {
                postWealthLevelChange(chatMsgBody);
            }
        }else if (14 == chatMsgBody.getMsgType()) {//返奖
            if (!chatMsgBody.isHistoryMsg()) {
                showLuckyReward(chatMsgBody);
            }

        } else {
            if (12 == chatMsgBody.getMsgType()) {//开通贵族
                // The content is the noble level; a level of 0 or less, or an unparseable value
                // read as -1, leaves the message as received.
                int level = StringParser.parseIntOrDefault(chatMsgBody.getContent(), -1);
                if (level > 0) {
                    String anchorName = roomParams.getAnchorName();
                    String userName = chatMsgBody.getNickName();
                    String content = userName + "在" + anchorName + "的直播间开通了" + VipConfigUtils.getNobleName(level) + "贵族";
                    chatMsgBody.setNobleLevel(level + "");
                    chatMsgBody.setContent(content);
                    if (!chatMsgBody.isHistoryMsg()) {
                        postNobleAnimation(anchorName, userName, level);
                    }
                }
            } else if (17 == chatMsgBody.getMsgType()) {
                // Types 17 and 18 are dropped without display.
                return;
            } else if (18 == chatMsgBody.getMsgType()) {
                return;
            }
        }

        try {
            int size = getMessageList().size() + trimmedMsgCount;
            // The index stored is the list size before this message is added plus the number of
            // entries trimmed so far. Messages addressed to the current user raise the unread
            // counter and swap the "more" hint for the about-me badge.
            if (LoginManager.getUserInfo() != null && ("" + LoginManager.getUserInfo().getUid()).equals(chatMsgBody.getLinkUserId())) {
                // For example, with 300 messages listed and 151 trimmed earlier, the stored index
                // is 451; the badge click later subtracts trimmedMsgCount and scrolls to 300.
                aboutMeMessages.add(new ChatMsgAboutMe(chatMsgBody, size, true));
                updateAboutMeCount("add");
                tvMore.setVisibility(View.GONE);
                aboutMeContainer.setVisibility(View.VISIBLE);
            } else {
                aboutMeMessages.add(new ChatMsgAboutMe(chatMsgBody, size, false));
            }
            // Only other users' enter messages join the marquee queue; the room's random user id,
            // used by the guest's own enter message, is excluded too.
            if (chatMsgBody.getMsgType() == 1 || chatMsgBody.getMsgType() == 10) {
                boolean add = false;
                if (!isSelfUser(chatMsgBody.getUserId())) {
                    if (!String.valueOf(roomParams != null ? roomParams.getRandomUserId() : "").equals(chatMsgBody.getUserId())) {
                        add = true;
                    }
                }
                if (add) recentMsgQueue.add(chatMsgBody);
            }
            addChatMessage(chatMsgBody);
            updateEmptyHint();
        } catch (Exception e) {
            // Any failure while indexing or adding is logged and the message is lost.
            Log.d("devlog", "size....................:" + e.toString());
        }

    }

    /**
     * Above 200 online, a non-VIP sender is hidden according to the sorted level: 201-500 hides
     * all, 501-1000 hides sorted 0, 1001-2000 hides sorted 10 or lower, above 2000 hides below 20.
     * At exactly 200 nothing matches, so the message shows; an unknown count of -1 hides it.
     */
    private boolean shouldSkipEnterMsg(UserVipInfo userVipInfo) {
        //200人以上按用户等级过滤进场消息
        if (onlineCount >= 200 && userVipInfo != null) {
            int sorted = Integer.parseInt(userVipInfo.getSorted());
            if (onlineCount > 200 && onlineCount <= 500) {
                if (!userVipInfo.isVip()) {
                    return true;
                }
            } else if (onlineCount > 500 && onlineCount <= 1000) {
                if (!userVipInfo.isVip() && sorted == 0) {
                    return true;
                }
            } else if (onlineCount > 1000 && onlineCount <= 2000) {
                if (!userVipInfo.isVip() && sorted <= 10) {
                    return true;
                }
            } else if (onlineCount > 2000) {
                if (!userVipInfo.isVip() && sorted < 20) {
                    return true;
                }
            }
        }
        if (onlineCount == -1) {
            return true;
        }
        return false;
    }

    private Gift findGiftById(String lastGiftId) {
        // Linear search by id; a null or empty catalog, or an empty id, returns null.
        if (gifts != null && !gifts.isEmpty() && !TextUtils.isEmpty(lastGiftId)) {
            for (Gift gift : gifts) {
                if (gift.getId().equals(lastGiftId)) return gift;
            }
        }
        return null;
    }

    /**
     * A message already in the list is only redrawn, so calling this again after onSending does
     * not duplicate it.
     */
    private void appendMessage(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) return;
        if (!getMessageList().contains(chatMsgBody)) {
            chatAdapter.addData(chatMsgBody);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        scrollToBottomIfNeeded();
    }

    /**
     * Removes the message by its position in the live list, if present.
     */
    private void removeMessage(final ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) return;
        List<ChatMsgBody> msgList = getMessageList();
        if (msgList.contains(chatMsgBody)) {
            int index = msgList.indexOf(chatMsgBody);
            chatAdapter.remove(index);
        }
    }

    /**
     * Redraws only the row holding this message, if present.
     */
    private void notifyMessageChanged(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) return;
        List<ChatMsgBody> msgList = getMessageList();
        if (msgList.contains(chatMsgBody)) {
            int index = msgList.indexOf(chatMsgBody);
            chatAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Deletes the first message whose numeric id equals the value or whose msgUid equals its
     * string form; rows missing either field are skipped.
     */
    private void removeMessageById(Long id) {
        if (chatAdapter != null && chatAdapter.getData() != null) {
            ChatMsgBody target = null;
            for (int i = 0; i < chatAdapter.getData().size(); i++) {
                ChatMsgBody msgBody = chatAdapter.getData().get(i);
                if (msgBody.getId() != null && msgBody.getMsgUid() != null
                        && (msgBody.getId().equals(id) || msgBody.getMsgUid().equals(String.valueOf(id)))) {
                    target = msgBody;
                    break;
                }
            }
            if (target != null) {
                chatAdapter.getData().remove(target);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True when detached or when the activity is finishing; callbacks use it to skip work after
     * the room closes.
     */
    private boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * An empty id is never the current user, and with no user logged in the comparison is against
     * "" so the result is false.
     */
    private boolean isSelfUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        return userId.equals(userInfo != null && userInfo.getUid() != null ? "" + userInfo.getUid() : "");
    }

    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    private boolean isNetworkOff() {
        return !NetWorkUtils.isConnected(getContext());
    }

    /**
     * A noble level counts only when VipConfigUtils has a non-zero icon resource for it.
     */
    private boolean isNobleUser() {//自己是贵族
        return userVipInfo != null && VipConfigUtils.getNobleIconRes(StringParser.parseInt(userVipInfo.getSorted())) != 0;
    }

    /**
     * Same icon-resource test as isNobleUser, applied to the noble level carried by a message.
     */
    private boolean hasNobleLevel(ChatMsgBody chatMsgBody) {
        return chatMsgBody != null && !TextUtils.isEmpty(chatMsgBody.getNobleLevel()) && VipConfigUtils.getNobleIconRes(StringParser.parseInt(chatMsgBody.getNobleLevel())) != 0;
    }


    /**
     * Events are reported only for logged-in users, tagged with the match id.
     */
    private void reportUmengEvent(String event, String type) {
        if (LoginManager.getUserInfo() != null) {
            String msg = "直播id: " + roomParams.getMatchId();
            UmengUtil.trackClick(mContext, "", msg, -1, event, type);
        }
    }

    /**
     * Builds a type 10 mount enter message from the pack name and animation URL, queues it for the
     * marquee and sends it with login required; muted users send nothing.
     */
    private void postPackEnterMsg(LivePackData livePackData) {
        try {
            if (isMuted()) {
                return;
            }
            ChatMsgBody chatMsgBody = new ChatMsgBody();
            chatMsgBody.setMountName(livePackData.getName());
            chatMsgBody.setMsgType(10);
            chatMsgBody.setContent(livePackData.getName());
            chatMsgBody.setMountUrl(livePackData.getAnimationUrl());
            recentMsgQueue.add(chatMsgBody);
            sendMessage(chatMsgBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNobilityExpireClick() {
        openVipHome();
    }

    /**
     * Leaves the chat room and removes the IM room setting once; later calls do nothing.
     */
    private void releaseChatManager() {
        if (chatManager != null && !chatReleased) {
            chatManager.leaveChatRoom();
            GrayImHelper.getInstance().removeRoomSetting(roomParams.getChatId());
            chatReleased = true;
        }
    }

    /**
     * With empty input the bar returns to the default hint color and hides the bottom send button;
     * otherwise it mirrors the typed text in the selected chat color and shows the button.
     */
    private void onInputDismissed(DialogInterface dialogInterface) {
        if (TextUtils.isEmpty(layoutHelper.getInputContent())) {
            chatInputView.setTextColor(SkinCompatResources.getColor(chatInputView.getContext(), com.bm.live2.main.R.color.skin_B6BFCE_668C98B4));
            bottomSendView.setVisibility(View.GONE);
            updateChatHint();
        } else {
            chatInputView.setTextColor(Color.parseColor(layoutHelper.getSelectChatColor()));
            chatInputView.setText(chatLayout.getInputEt().getText());
            bottomSendView.setVisibility(View.VISIBLE);
        }
    }

    private void onKeyboardChanged(boolean keyboardShown, int height) {
        inputDialog.updateLayoutHeight(height, keyboardShown);
    }

    //region 连击

    private boolean handleGiftCombo(ChatMsgBody chatMsgBody, String lastGiftId) {
        // Returns true when the message is held back for a later flush instead of being added now.
        // Eligible messages have status 2 or 1 with count at least 10, or status 3. Counts add per
        // gift and sender: status 2 with 10 is held at 10, status 2 with 12 becomes 22, then
        // status 3 with 5 is shown at once with 27.
        if (chatMsgBody == null || TextUtils.isEmpty(lastGiftId)) return false;
        int intStatus = StringParser.parseInt(chatMsgBody.getContinuityStatus());
        int intCount = StringParser.parseInt(chatMsgBody.getCount());
        if (!(TextUtils.isEmpty(lastGiftId) || TextUtils.isEmpty(chatMsgBody.getUserId())) && ((intStatus == 2 && intCount >= 10) || (intStatus == 1 && intCount >= 10) || intStatus == 3)) {
            String unique = lastGiftId + chatMsgBody.getUserId();
            ChatMsgBody chatMsgBody_ = pendingMsgs.get(unique);
            Runnable oldR = null;
            int oldCount = 0;
            if (chatMsgBody_ != null) {
                // The old flush is cancelled but its Runnable is kept, so the same task is posted
                // again for the new held message.
                if (null != chatMsgBody_.getTag() && chatMsgBody_.getTag() instanceof Runnable) {
                    if (mainHandler != null) {
                        try {
                            mainHandler.removeCallbacks((Runnable) chatMsgBody_.getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    oldR = (Runnable) chatMsgBody_.getTag();
                    chatMsgBody_.setTag(null);
                }
                // Status 1 flushes the previously held message into the list and starts a new
                // count from this message alone.
                if (intStatus == 1) {
                    pendingMsgs.remove(unique);
                    addChatMessage(chatMsgBody_);
                    updateEmptyHint();
                } else {
                    oldCount = StringParser.parseInt(chatMsgBody_.getCount());
                }
            }
            chatMsgBody.setCount((oldCount + intCount) + "");
            chatMsgBody.setTempTime(System.currentTimeMillis());
            if (intStatus == 2 || intStatus == 1) {
                pendingMsgs.put(unique, chatMsgBody);
                if (mainHandler != null) {
                    Runnable r = null == oldR ? () -> flushComboMsg(unique) : oldR;
                    chatMsgBody.setTag(r);
                    // Each update pushes the flush 6000 ms into the future.
                    mainHandler.postDelayed(r, 6000);
                }
                return true;
            } else if (chatMsgBody_ != null) {
                pendingMsgs.remove(unique);
            }
        }
        return false;
    }

    /**
     * Adds a held combo message to the list once its last update is more than 4000 ms old.
     */
    private void flushComboMsg(String unique) {
        if (isActivityGone()) return;
        try {
            ChatMsgBody chatMsgBody = pendingMsgs.get(unique);
            if (chatMsgBody != null) {
                if (System.currentTimeMillis() - chatMsgBody.getTempTime() > 4000) {
                    pendingMsgs.remove(unique);
                    chatMsgBody.setTag(null);
                    String previousGiftId = lastGiftId;
                    // Recovers the gift id by cutting the user id off the key: key "12345" with
                    // user id "345" gives "12", so addChatMessage can route the message to the
                    // gift strip; the previous value is restored afterwards.
                    lastGiftId = unique.substring(0, unique.length() - chatMsgBody.getUserId().length());
                    addChatMessage(chatMsgBody);
                    lastGiftId = previousGiftId;
                    updateEmptyHint();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region 动画

    private void postMountEnter(ChatMsgBody chatMsgBody) {
        // Mount, noble, wealth, gift and broadcast animations are built by LiveAnimManager.Builder
        // and posted on room-specific bus keys for the player view to play.
        if (chatMsgBody != null && !isActivityGone()) {
            Gift gift = LiveAnimManager.Builder.fromMount(chatMsgBody);
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + roomParams.getLiveUUID(), Gift.class).post(gift);
        }
    }

    private void postNobleAnimation(String anchorName, String userName, int level) {
        Gift gift = LiveAnimManager.Builder.fromNoble(anchorName, userName, level);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    private void postWealthLevelChange(ChatMsgBody chatMsgBody) {
        Gift gift = LiveAnimManager.Builder.fromWealthChat(chatMsgBody, roomParams.getAnchorId());
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
    }

    private void postGiftAnimation(ChatMsgBody chatMsgBody, Gift currentGift, boolean pro) {
        if (chatMsgBody != null && !isActivityGone()) {
            // pro selects the big-gift builder and key; otherwise the lite gift key is used.
            if (pro) {
                Gift gift = LiveAnimManager.Builder.fromBigGift(chatMsgBody, currentGift, roomParams.getAnchorName());
                LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + roomParams.getLiveUUID(), Gift.class).post(gift);
            } else {
                Gift gift = LiveAnimManager.Builder.fromBodyAndGift(chatMsgBody, currentGift);
                LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
            }
        }
    }

    private void postBroadcastGift(ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null && !isActivityGone()) {
            Gift gift = LiveAnimManager.Builder.fromChatMsg(chatMsgBody, roomParams.getAnchorId());
            LiveEventBus.get("KEY_LIVE_BROADCAST_" + roomParams.getLiveUUID(), Gift.class).post(gift);
        }
    }

    /**
     * The type argument comes from the caller: 0 for single sends, 1 to 3 from the combo events.
     * The count is sent as a string, and any failure is only logged.
     */
    private void sendGiftToServer(Gift currentGift, int count,int type) {
        try {
            if (currentGift != null && !isActivityGone()) {
                viewModel.sendGift(type,roomParams.getAnchorId(), roomParams.getChatId(), currentGift.getId(), count + "", currentGift.getType());//礼物类型球票球钻
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region 礼物
    private void sendGiftMessage(Gift gift) {
        // Builds a local message for this user and plays the gift animation. Marks "2" and "3"
        // also send immediately, as a pack request or one gift of type 0; mark "1" only plays the
        // small animation here; other marks do nothing.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) return;
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        if (userVipInfo != null) {//自己贵族等级
            chatMsgBody.setNobleLevel(userVipInfo.getSorted());
        }
        chatMsgBody.setUserId(userInfo.getUid() + "");
        chatMsgBody.setNickName(userInfo.getNickName());
        chatMsgBody.setHeadUrl(userInfo.getImg());
        chatMsgBody.setTag(gift.getType() + "");
        if ("1".equals(gift.getGiftMark())) {
            postGiftAnimation(chatMsgBody, gift, false);
        } else if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
            postGiftAnimation(chatMsgBody, gift, true);
            if (gift.isPackageGIft())
                sendPackGift(gift);
            else
                sendGiftToServer(gift, 1, 0);
        }
    }
    /**
     * Sends a package gift by its article id and removes it from the panel on success.
     */
    private void sendPackGift(Gift gift) {
        try {
            if (gift != null && !isActivityGone()) {
                viewModel.sendChatRequestAlt(gift.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(LiveChatFragment.this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        showToastMsgShort(TextUtils.isEmpty(msg) ? "发送礼物失败" : msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        giftPanel.removePackById(gift.getArticleId());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the selected pack as in use on the server, then updates its status in the panel and to
     * 1 on success.
     */
    private void usePack() {
        LivePackData pack = selectedPack;
        if (pack == null) {
            return;
        }
        viewModel.sendChatRequestAlt(pack.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    showToastMsgShort("道具使用失败");
                } else {
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String s) {
                giftPanel.setPackUserStatus(selectedPack.getArticleId(), selectedPack.getArticleType());
                selectedPack.setUserStatus(1);
            }
        });
    }

    private void cancelPackUse() {
        // Expects selectedPack to be set, which the cancel listener does just before calling this;
        // success resets the panel status and sets it to 0.
        viewModel.sendChatRequest(selectedPack.getArticleId(), roomParams.getAnchorId(), roomParams.getChatId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    showToastMsgShort("道具取消失败");
                } else {
                    showToastMsgShort(msg);
                }
            }

            @Override
            public void onSuccess(String s) {
                giftPanel.resetPackUserStatus(selectedPack.getArticleId(), selectedPack.getArticleType());
                selectedPack.setUserStatus(0);
            }
        });
    }
    //endregion

    private void bindGiftLayout() {
        // Gift clicks deduct the price from the shown balance before the server answers; later
        // balance updates replace these numbers. Tickets compare against the integral: 100 tickets
        // and a 30 gift show 70 and "-30".
        giftPanel.setGiftSendClickListener(new GiftLayout.OnLayoutClickListener() {//礼物图标
            @Override
            public void onGiftClick(Gift gift) {
                if (gift == null) return;
                if (gift.getType() == 1) {//球票
                    try {
                        if (giftPanel.getTk() < Integer.parseInt(gift.getIntegral())) {
                            showTicketShortDialog();
                            return;
                        } else {
                            int p = (giftPanel.getTk() - Integer.valueOf(gift.getIntegral()));
                            if (p < 0) {
                                p = 0;//不能小于0
                            }
                            giftPanel.setTk(p + "");
                            giftPanel.showFlowLikeText("-" + gift.getIntegral(), gift.getType());
                        }
                        // Big gifts (marks "2" and "3") reset the big send button; others mark the
                        // normal send button while the combo runs.
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftPanel.setSendGiftProBtSelected(false);
                        } else {
                            giftPanel.setSendBtSelected(true);
                        }
                        sendGiftMessage(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gift.getType() == 2) {//球钻

                    try {
                        // Diamond prices are in cents: a balance of 5.0 and a price of "200"
                        // leaves 3.0. A short balance opens the recharge dialog and nothing is
                        // sent.
                        if (giftPanel.getMoney() < Double.parseDouble(gift.getPrice()) / 100) {
                            showDiamondShortDialog();
                            return;
                        } else {
                            double p = (giftPanel.getMoney() - Double.parseDouble(gift.getPrice()) / 100);
                            if (p < 0) {
                                p = 0;//不能小于0
                            }
                            giftPanel.setMoney(p + "");
                            giftPanel.showFlowLikeText("-" + StringUtils.centsToYuanTrimmed(gift.getPrice()), gift.getType());
                        }
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftPanel.setSendGiftProBtSelected(false);
                        } else {
                            giftPanel.setSendBtSelected(true);
                        }
                        sendGiftMessage(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        giftPanel.setPackSendGiftListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onGiftClick(Gift gift) {
                if (gift == null) return;
                sendGiftMessage(gift);
            }
        });


        // Chat packs (article types 2 and 5) open the input dialog, and type 5 also sets the live
        // pack; muted users only get a toast. Other pack types are used immediately through
        // usePack.
        giftPanel.setOnPackUseListener(new GiftLayout.OnPackSendClickListener() {//礼物图标
            @Override
            public void onPackClick(LivePackData livePackData) {
                if (livePackData == null) return;
                selectedPack = livePackData;
                pendingPackOpen = true;
                int type = livePackData.getArticleType();
                if (2 == type || 5 == type) {
                    if (isMuted()) {
                        showToast("你已被禁言 暂时无法发言");
                    } else {
                        if (inputDialog != null) {
                            inputDialog.showInput(true);
                            if (5 == type) {
                                layoutHelper.setLivePack(livePackData);
                            }
                            if (giftDialog != null && giftDialog.isShowing()) {
                                giftDialog.dismiss();
                            }
                        }
                    }
                    loadChatConfigs();
                } else {
                    usePack();
                }
            }
        });
        // Only non-chat packs can be cancelled here.
        giftPanel.setOnPackCancelListener(new GiftLayout.OnPackSendClickListener() {
            @Override
            public void onPackClick(LivePackData livePackData) {
                if (livePackData == null) return;
                int type = livePackData.getArticleType();
                if (2 != type && 5 != type) {
                    selectedPack = livePackData;
                    cancelPackUse();
                }
            }
        });

        giftPanel.setOnTkClickListener(new GiftLayout.onTkClickLisenter() {
            @Override
            public void onTkClick() {
                reportUmengEvent("AJ_live_tk", "直播间-礼物页-球票");
                RouterIntent.toRechargeTicket(getActivity());
            }
        });

        giftPanel.setOnMoneyClickListener(new GiftLayout.onMoneyClickLisenter() {
            @Override
            public void onMoneyClick() {
                reportUmengEvent("AJ_live_diamond", "直播间-礼物页-球钻");
                RouterIntent.toRechargeDiamond(getActivity());
            }
        });

        chatAdapter.setClickListener(new ILiveChatClickListener() {
            @Override
            public void onChatClick(ChatMsgBody chatMsgBody, int type, int position) {
                // Click types: 0 avatar, 1 VIP badge, 2 resend, 3 delete, 4 message link.
                if (type == 0) {//头像
                    if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getUserId())) {
                        return;
                    }
                    if(!isLoggedIn()){
                        goLogin();
                    }else {
                        if (adminManager != null)
                            adminManager.onMessageClicked(chatMsgBody);
                    }

                } else if (type == 1) {

                    openVipHome();
                } else if (type == 2) {//重发
                    // A resend puts the message back to sending and resubmits it through the
                    // checkMsg overload without a check type.
                    chatMsgBody.setStatus(0);
                    notifyMessageChanged(chatMsgBody);
                    viewModel.checkMsg(chatMsgBody, roomParams.getChatId(), roomParams.getRoomId());
                } else if (type == 3) {
                    if (adminManager != null) {
                        adminManager.showDeleteMessageDialog(chatMsgBody, getMessageList());
                    }
                } else if (type == 4) {
                    String h5Url = chatMsgBody.getLink();
                    if (!TextUtils.isEmpty(h5Url)) {
                        if (!h5Url.startsWith("http://") && !h5Url.startsWith("https://")) {
                            h5Url = "https://" + h5Url;
                        }
                        //跳转H5
                        AppUtils.openUri(h5Url);
                    }
                }
            }
        });
        //region 长按回复
        chatAdapter.setLongClickListener(new ILiveLongChatClickListener() {
            @Override
            public void onChatLongClick(ChatMsgBody chatMsgBody, int type, int position) {
                if (LoginManager.isLogin() && !isMuted()) {//已经登陆 并且没有被禁言
                    // Self is excluded by comparing nicknames, not user ids.
                    if (!chatMsgBody.getNickName().equals(LoginManager.getUserInfo().getNickName())) {//不能是自己
                        if (inputDialog != null) {
                            replyTarget = chatMsgBody;
                            inputDialog.showInputWithNick(true, chatMsgBody.getNickName());
                        }
                    }
                }
            }
        });
        //endregion
        chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the bottom hides the more hint.
                boolean isAtBottom = !recyclerView.canScrollVertically(1);

                if (hintShown && isAtBottom) {
                    setHintVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up shows the more hint, unless the about-me badge has unread messages.
                if (dy < 0) {
                    if (aboutMeCount == 0) {
                        setHintVisible(true);
                    }
                }
            }
        });
        tvMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setHintVisible(false);
                scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
            }
        });
        aboutMeContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // One click marks one about-me message read and scrolls to the first flagged
                // entry's current position. If no entry is flagged, temp stays 0 and the first
                // entry is removed.
                updateAboutMeCount("remain");
                int size = aboutMeMessages.size();
                if (size > 0) {
                    int temp = 0;
                    for (int i = 0; i < size; i++) {
                        if (aboutMeMessages.get(i).isAboutMeMessage()) {
                            temp = i;
                            Log.d("devlog", "listMsg.get(i ).getCurrentMsgInListIndex():" + aboutMeMessages.get(i).getCurrentMsgInListIndex());
                            scrollChatTo(aboutMeMessages.get(i).getCurrentMsgInListIndex() - trimmedMsgCount);
                            break;
                        }
                    }
                    aboutMeMessages.remove(temp);
                }
            }
        });

        chatInputView.setOnClickListener(new View.OnClickListener() {//聊天输入
            @Override
            public void onClick(View view) {
                // Guests go to the login screen with request code 3000, as in goLogin.
                if (LoginManager.isLogin()) {
                    if (isMuted()) {
                        return;
                    }
                    if (inputDialog != null) {
                        replyTarget = null;
                        inputDialog.showInput(true);
                    }
                    loadChatConfigs();
                } else {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                }
            }
        });
        bottomSendView.setOnClickListener(new View.OnClickListener() {//底部按钮的发送与顶部发送一样
            @Override
            public void onClick(View v) {
                if (null != layoutHelper && null != chatLayout) {
                    sendInputMessage();
                }
            }
        });
        if (inputDialog != null) {
            inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    //重置状态
                    if (pendingPackOpen && layoutHelper != null && selectedPack != null) {
                        layoutHelper.selectPanelType(selectedPack.getArticleType());
                        if (barrageProvider != null) {
                            barrageProvider.selectPack(selectedPack.getArticleId());
                        }
                    }
                    pendingPackOpen = false;
                }
            });
        }

        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVipHome();
            }
        });

        emoIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoggedIn()) {
                    if (isMuted()) {
                        return;
                    }
                    if (inputDialog != null) {
                        inputDialog.showInput(false);
                    }
                    loadChatConfigs();
                } else {
                    goLogin();
                }
            }
        });


        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoggedIn()) {
                    goLogin();
                    return;
                }

                // An empty catalog triggers a reload of gifts and packs; a null one is replaced
                // with an empty list before the dialog opens.
                if (gifts == null || gifts.isEmpty()) {
                    viewModel.loadGifts();
                    viewModel.loadLivePacks();
                }
                if (gifts == null) {
                    gifts = new ArrayList<>();
                }
                // Opening the dialog refreshes user data and fills both balances from the cached
                // user; the login check above keeps getUserInfo non-null here.
                if (giftDialog != null && (!giftDialog.isShowing())) {
                    giftDialog.show();
                    viewModel.refreshUserInfo();
                    int integralAmount = LoginManager.getUserInfo().getIntegralAmount();
                    giftPanel.setTk(String.valueOf(integralAmount));
                    String rawBalance = LoginManager.getUserInfo().getRawBalance();
                    giftPanel.setMoney(StringUtils.centsToYuanTrimmed(rawBalance));
                }
            }
        });

        luckyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + roomParams.getLiveUUID(), Boolean.class).post(true);
            }
        });


        layoutHelper.setClickListener(new LiveChatLayoutHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks from the input layout: send, VIP page, plain text mode, horn, my horns
                // and barrage popup.
                int id = v.getId();
                if (com.bm.live2.main.R.id.tv_chat_send == id) {
                    if (null != layoutHelper && null != chatLayout) {
                        sendInputMessage();
                    }
                } else if (com.bm.live2.main.R.id.ivVip == id) {
                    openVipHome();
                } else if (com.bm.live2.main.R.id.ivText == id) {
                    if (barrageProvider != null) {
                        barrageProvider.clearSelection();
                    }
                } else if (com.bm.live2.main.R.id.ivHorn == id) {
                    // The horn dialog opens only when the user has no horns left.
                    if (layoutHelper != null && layoutHelper.getTotalHornCount() == 0L) {
                        showHornDialog();
                    }
                } else if (com.bm.live2.main.R.id.tvHornShow == id) {//我的喇叭
                    ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
                } else if (com.bm.live2.main.R.id.vBarrage == id) {
                    if (barrageProvider != null && !barrageProvider.isPopupShowing()) {
                        barrageProvider.show(v);
                    }
                }
            }
        });

        barrageSettingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationPreference.show(v);
            }
        });

        chatLayout.setOnAnimationPrefClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationPreference.show(v);
            }
        });

        animationPreference.setListener(new LiveAnimationPreference.OnPreferenceChangeListener() {
            @Override
            public void onChange() {
                refreshAnimationSwitch();
            }
        });

        topBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topBanner !=null){
                    AppUtils.openUri(topBanner.getLink());
                }
            }
        });
    }

    //region 充值弹框
    private void showDiamondShortDialog() {
        // The dialog text is chosen once, when first created, from the channel's recharge flag;
        // the confirm button checks the flag again and opens recharge only when it allows.
        if (coinDialog == null) {
            if (!ChannelInfoManager.instance.isShowRecharge()) {
                coinDialog = new CommonDialog(mContext, "", "球钻余额不足", true);
            } else {
                coinDialog = new CommonDialog(mContext, "立即充值", "球票余额不足,请前往充值");
            }
        }
        if (coinDialog.isShowing()) {
            return;
        }
        coinDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (coinDialog != null) {
                    coinDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (coinDialog != null) {
                    coinDialog.dismiss();
                    if (!ChannelInfoManager.instance.isShowRecharge()) {
                        return;
                    }
                    RouterIntent.toRechargeDiamond(getActivity());
                }
            }
        });
        coinDialog.show();
        coinDialog.setSureText("确定");
    }

    private void showTicketShortDialog() {
        // Created once and reused; each show installs a fresh listener whose confirm button opens
        // ticket recharge.
        if (ticketDialog == null) {
            ticketDialog = new ChoiceDialog(getContext(), "球票余额不足,请前往充值");
        }
        if (ticketDialog.isShowing()) {
            return;
        }
        ticketDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (ticketDialog != null) {
                    ticketDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (ticketDialog != null) {
                    ticketDialog.dismiss();
                    RouterIntent.toRechargeTicket(getActivity());
                }
            }
        });
        ticketDialog.show();
    }

    //endregion

    private boolean isSameUser(String user1, String user2) {
        // False when the first id is empty, so an empty anchor id never matches.
        return !TextUtils.isEmpty(user1) && user1.equals(user2);
    }

    /**
     * Returns the user id as a string, or "" when logged out.
     */
    private String getCurrentUid() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            return userInfo.getUid() + "";
        }
        return "";
    }

    /**
     * Created once. Confirming opens the VIP page on a named tab for logged-in users, using
     * vipRequestCode so onActivityResult reloads VIP-linked data.
     */
    private void showHornDialog() {
        if (getActivity() == null) {
            return;
        }
        if (hornDialog == null) {
            hornDialog = new HornRightDialog(getActivity());
            hornDialog.setListener(new HornRightDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (hornDialog != null) {
                        hornDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (hornDialog != null) {
                        hornDialog.dismiss();
                    }
                    if (isLoggedIn()) {
                        VipHomeParam param = new VipHomeParam();
                        param.setAnchorName(roomParams.getAnchorName());
                        param.setAnchorId(roomParams.getAnchorId());
                        param.setChatId(roomParams.getChatId());
                        param.setTabName("皇帝");
                        VipHomeActivity.start(LiveChatFragment.this, vipRequestCode, param);
                    } else {
                        goLogin();
                    }
                }
            });
        }
        if (!hornDialog.isShowing()) {
            hornDialog.show();
        }

    }

    /**
     * Login is opened with request code 3000.
     */
    private void goLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * Request code for the VIP page; onActivityResult reloads VIP, colors, packs, barrage and
     * horns when it returns.
     */
    private int vipRequestCode = 10000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (vipRequestCode == requestCode) {
            viewModel.getUserVipInfo();
            viewModel.getChatColors();
            viewModel.loadLivePacks();
            viewModel.loadBarrage();
            viewModel.getHornInfo();
        }
    }

    /**
     * Opens the VIP page for this anchor and chat, or login for guests.
     */
    private void openVipHome() {
        if (isLoggedIn()) {
            VipHomeParam param = new VipHomeParam();
            param.setAnchorName(roomParams.getAnchorName());
            param.setAnchorId(roomParams.getAnchorId());
            param.setChatId(roomParams.getChatId());
            VipHomeActivity.start(this, vipRequestCode, param);
        } else {
            goLogin();
        }
    }

    /**
     * Keeps hintShown and the tvMore visibility in step.
     */
    private void setHintVisible(boolean visible) {
        if (visible) {
            hintShown = true;
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            hintShown = false;
        }
    }

    private void scrollChatTo(int count) {
        chatRecycler.smoothScrollToPosition(count);
    }

    /**
     * Trims the list when it already holds more than 700 messages, then adds the new one. Removing
     * indexes 150 down to 0 takes 151 items from the head: 701 becomes 550, then 551 after adding.
     * About-me entries whose absolute index falls below the new trimmed total are dropped, and
     * flagged ones lower the badge count.
     */
    private void addChatMessage(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null){
            return;
        }
        try {
            List<ChatMsgBody> larr = getMessageList();
            int position = larr == null ? 0 : larr.size();
            if (position > 700) {
                for (int i = 150; i >= 0; i--) {
                    chatAdapter.remove(i);
                }
                trimmedMsgCount += 151;
                for (int i = aboutMeMessages.size() - 1; i >= 0; i--) {
                    if (aboutMeMessages.get(i).getCurrentMsgInListIndex() < trimmedMsgCount) {
                        if (aboutMeMessages.get(i).isAboutMeMessage()) {
                            updateAboutMeCount("remain");
                        }
                        aboutMeMessages.remove(i);
                    }
                }
            }
            Logan.info("infolive", "size=" + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatMsgBody msgBody = null;
        // Gift messages whose gift has type 1 go to the separate gift strip instead of the main
        // list. The gift is looked up through the field lastGiftId, which holds this message's
        // gift id when this method runs.
        if (chatMsgBody.getMsgType() == 9 || chatMsgBody.getMsgType() == 8) {
            Gift gift = findGiftById(lastGiftId);
            if (gift != null && gift.getType() == 1) {
                msgBody = chatMsgBody;
            }
        }
        if (msgBody != null) {
            addGiftMessage(msgBody);
        } else {
            // When not at the bottom, scrollToBottomIfNeeded still scrolls unless the user has the
            // more hint showing; at the bottom the list always follows the new message.
            if (!isAtBottom()) {//不在底部
                chatAdapter.addData(chatMsgBody);
                if (chatAdapter.getData() !=null && chatAdapter.getData().size()!=0){
                    scrollToBottomIfNeeded();
                }
            } else {
                chatAdapter.addData(chatMsgBody);
                scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
            }
        }
    }

    /**
     * Only one repeating task runs at a time. Each scheduled run moves to the UI thread and scrolls
     * the strip to the next gift while pendingGiftCount is positive. Once nothing is pending, it
     * clears and hides the strip and shuts the ThreadManager scheduler down.
     */
    private synchronized void addGiftMessage(ChatMsgBody chatMsgBody) {
        // Shows the strip, adds the message and starts one repeating task. pendingGiftCount is
        // reset to the total number of strip messages, so the giftScrollIndex bound is what stops
        // scrolling once the last one is reached.
        if (giftRecycler.getVisibility() == View.GONE) {
            giftRecycler.setVisibility(View.VISIBLE);
        }
        giftAdapter.addData(chatMsgBody);
        giftMsgs.add(chatMsgBody);
        pendingGiftCount = giftMsgs.size();
        if (giftScrollScheduled) {
            return;
        }
        giftScrollScheduled = true;
        ThreadManager.getPollProxy().scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick already posted after the strip was reset does nothing.
                        if (!giftScrollScheduled) {
                            return;
                        }
                        // For example, with one gift added, the first tick scrolls to 0, the next
                        // finds nothing left, clears and hides the strip and stops.
                        if (pendingGiftCount > 0 && giftScrollIndex < giftMsgs.size()) {
                            scrollGiftTo(giftScrollIndex);
                            giftScrollIndex++;
                            pendingGiftCount--;
                        } else {
                            if (giftRecycler.getVisibility() == View.VISIBLE) {
                                giftAdapter.setNewData(null);
                                giftRecycler.setVisibility(View.GONE);
                                giftMsgs.clear();
                                giftMsgs = new ArrayList<>();
                                giftScrollIndex = 0;
                            }
                            giftScrollScheduled = false;
                            ThreadManager.getPollProxy().shutdownAll();
                        }
                    }
                });
            }
        }, 2L);
    }

    private void scrollGiftTo(int count) {
        giftRecycler.smoothScrollToPosition(count);
    }

    /**
     * "add" raises the count; any other status lowers it, never below 0, and hides the badge at 0.
     */
    private synchronized void updateAboutMeCount(final String status) {
        if ("add".equals(status)) {
            aboutMeCount++;
        } else {
            if (aboutMeCount > 0) {
                aboutMeCount--;
            }
            if (aboutMeCount == 0) {
                aboutMeContainer.setVisibility(View.GONE);
            }
        }
        aboutMeCountView.setText(aboutMeCount + "");
    }

    private boolean isAtBottom() {
        // True when the last visible row is the last item. With an empty list both sides are -1,
        // since findLastVisibleItemPosition returns RecyclerView.NO_POSITION, so an empty list
        // counts as at the bottom.
        return chatAdapter != null && (((LinearLayoutManager) chatRecycler.getLayoutManager()).findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1);
    }


    private UserVipInfo userVipInfo;

    private void showNobilityExpireDialog(UserVipInfo userVipInfo) {
        if (userVipInfo == null) {
            return;
        }
        try {
            // Shown at most once per day per user, recorded under a key with the user id. The date
            // value minus the server time offset is divided by 86400000, one day in milliseconds:
            // 216000000 gives 2 days and opens the dialog, 3 or more does not, and zero or
            // negative values never do.
            Date expireDate = DataUtils.parse(userVipInfo.getExpireDate(), BaseCommonConstant.k);
            long diff = ResourceConfigApi.getServerTimeDiff();
            String curDate = DataUtils.formatDay(new Date());
            String record = SpUtil.getString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2());
            if (record.equals(curDate)) {//今天已经弹过
                return;
            }
            int expireDays = (int) ((DataUtils.getMillis(expireDate) - diff) / 86400000L);
            if (DataUtils.getMillis(expireDate) - diff > 0 && expireDays < 3) {
                SpUtil.putString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2(), curDate);
                NobilityWillExpireDialog mNobilityWillExpireDialog = new NobilityWillExpireDialog(mContext, userVipInfo.getExpireDate(), userVipInfo.getName(), () -> onNobilityExpireClick());
                mNobilityWillExpireDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 2000 ms, then posts the mount enter message for a mount pack, or the noble or wealth
     * enter path otherwise; float-window entries send nothing.
     */
    private void schedulePackEnter(LivePackData mountPack) {
        if (roomParams.isFromFloatWindow()) {
            return;
        }
        if (mountPack != null) {
            if (mainHandler != null) {
                mainHandler.postDelayed(() -> postPackEnterMsg(mountPack), 2000);
            }
        } else {
            if (mainHandler != null) {
                mainHandler.postDelayed(() -> sendEnterRoomMsg(), 2000);
            }
        }
    }

    /**
     * Noble and wealth users send their type 1 enter message here; others only get the room notice
     * and an empty-state update, since their enter message is sent by onChatConnected.
     */
    private void sendEnterRoomMsg() {
        if (isNobleUser() || hasWealthLevel()) {
            try {
                Log.d("devlog2", "只有贵族或者财富等级用户才会发送..................");
                ChatMsgBody chatMsgBody = new ChatMsgBody();
                chatMsgBody.setMsgType(1);
                chatMsgBody.setContent("进入直播间");
                sendMessage(chatMsgBody);
                recentMsgQueue.add(chatMsgBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//普通用户
            showRoomNotice();
            updateEmptyHint();
        }
    }

    /**
     * Adds a local type -1 notice with status 1, using the room notice or the y_j string when
     * empty; roomNoticeSent limits it to once until reset.
     */
    private void showRoomNotice() {
        try {
            if (isActivityGone()) {
                return;
            }
            if (roomParams != null && !roomNoticeSent) {
                roomNoticeSent = true;
                ChatMsgBody msgBody = new ChatMsgBody();
                msgBody.setMsgType(-1);
                msgBody.setContent(TextUtils.isEmpty(roomParams.getRoomNotice()) ? getString(com.bm.live2.main.R.string.y_j) : roomParams.getRoomNotice());
                msgBody.setStatus(1);
                appendMessage(msgBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A user counts as having a wealth level when a wealth level image is present.
     */
    private boolean hasWealthLevel() {
        return LoginManager.getUserWealth() != null
                && !TextUtils.isEmpty(LoginManager.getUserWealth().getWealthLevelImg());
    }

    private LivePackData mountPack;

    /**
     * Called on each polling tick. Shows the next queued message alone in the marquee and scrolls
     * the chat to its end unless the more hint is showing; an empty queue schedules the marquee to
     * hide.
     */
    private void loadMarqueeMessage() {
        marqueeMsg = recentMsgQueue.poll();
        if (marqueeMsg == null) {
            if (lifecycleHandler != null) {
                lifecycleHandler.postDelayed(hideMarqueeTask, 1 * 1000);
            }
            return;
        }
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacks(hideMarqueeTask);
        }
        if (marqueeView != null) {
            marqueeView.setVisibility(View.VISIBLE);
            if(chatRecycler !=null && !hintShown){
                scrollChatTo(((LinearLayoutManager) chatRecycler.getLayoutManager()).getItemCount());
            }
        }
        marqueeAdapter.getData().clear();
        if (LoginManager.getUserInfo() != null) {
            marqueeMsg.setExperienceLevel(LoginManager.getUserInfo().getExperienceLevel());
        }
        marqueeAdapter.addData(marqueeMsg);
    }

    /**
     * Requests only the chat configs whose loaded flags are still false.
     */
    private void loadChatConfigs() {
        if (!viewModel.chatColorsLoaded) {//请求配色列表
            viewModel.getChatColors();
        }
        if (!viewModel.barrageLoaded) {//请求弹幕道具
            viewModel.loadBarrage();
        }
        if (!viewModel.hornLoaded) {//请求喇叭信息
            viewModel.getHornInfo();
        }
    }

    // 隐藏提示
    private void dismissBarrageTip() {
        if (barrageProvider != null) {
            barrageProvider.clearSelection();
        }
    }

    /**
     * Scrolls to the end only when not already there and the user is not reading older messages.
     */
    private void scrollToBottomIfNeeded() {
        if (!isAtBottom() && !hintShown) {
            scrollChatTo(chatRecycler.getLayoutManager().getItemCount());
        }
    }


    /**
     * Reads the input type, text and color, applies reply formatting, then sends as text, horn or
     * colored barrage, and resets the input area. The j_5 string is stripped and the text trimmed;
     * the default color "#505B71" is sent as empty.
     */
    private void sendInputMessage() {
        if (null == LoginManager.getUserInfo()) {
            ToastUtils.showShort("请登录..........");
            return;
        }
        int type = layoutHelper.getInputType();
        String content = layoutHelper.getInputContent().replaceAll(getContext().getString(R.string.j_5), "").trim();
        String color = layoutHelper.getSelectChatColor();
        if (color.equals("#505B71")) {
            color = "";
        }
        LivePackData livePackData = layoutHelper.getSelectBarrage();
        //region 回复消息处理
        replyUserId = "";
        replyNickName = "";
        // Reply text is rewritten around its first colon: "@Nick:hello" becomes
        // "@Nick&nbsp;hello", and the reply fields are filled from replyTarget.
        if (replyTarget != null && content.contains("@") && content.contains(":")) {
            String[] ss = content.split(":", 2);
            if (ss != null) {
                if (ss.length > 0) content = ss[0];
                if (ss.length > 1) {
                    content = content + "&nbsp;" + ss[1];
                }
                replyUserId = replyTarget.getUserId();
                replyNickName = replyTarget.getNickName();
            }
        }

        // Input types 0 and 1 both send plain text; the link fields are set only when replying
        // with an "@" in the text.
        if (type == 0 || type == 1) {//普通聊天
            ChatMsgBody msg = new ChatMsgBody();
            msg.setMsgType(0);
            if (replyTarget != null && content.contains("@")) {
                msg.setLinkUserId(replyTarget.getUserId());
                msg.setLinkNickName(replyTarget.getNickName());
            }
            msg.setContent(content);
            msg.setContentColor(color);
            sendMessage(msg);
            if (hintShown) {
                setHintVisible(false);
                scrollToBottomIfNeeded();
            }
        } else if (type == 2) {//喇叭
            if (isNetworkOff()) {
                ToastUtils.show("请检查网络");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                showToastMsgShort("发送喇叭不能为空！");
                return;
            }

            // Horn text is limited to 20 characters. The &nbsp; separator is removed whenever a
            // reply name is set.
            if (content.length() > 20) {
                showToastMsgShort("您输入的文字已达上限！");
                return;
            }
            // The length limit above counts the separator: "@Nick&nbsp;hello" is 16 characters
            // before it is reduced to "@Nickhello" here.
            if (replyNickName != null && !replyNickName.isEmpty()) {
                content = content.replaceAll("&nbsp;", "");
            }
            String finalContent = content;
            // The horn is sent with the layout's selected article id; the live pack is cleared on
            // either result, and success replaces the horn list and reloads packs.
            viewModel.sendHornMsg(roomParams.getAnchorId(), layoutHelper.getArticleId(), roomParams.getChatId(), finalContent, replyUserId, replyNickName, new LifecycleCallback<List<HornBean>>(LiveChatFragment.this) {
                @Override
                public void onSuccess(List<HornBean> listResult) {
                    layoutHelper.setLivePack(null);
                    ToastUtils.show("已发喇叭待审核，审核通过后，全局广播！\n请知悉！");
                    if (listResult != null) {
                        if (layoutHelper != null) {
                            layoutHelper.setHornList(listResult);
                        }
                    }
                    viewModel.loadLivePacks();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    layoutHelper.setLivePack(null);
                    ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
                }
            });
            layoutHelper.showHornPanel();
            updateChatHint();
            bottomSendView.setVisibility(View.GONE);
            layoutHelper.resetChatPanel();
        } else if (type == 3) {//炫彩弹幕
            // A colored barrage takes its images and colors from the selected barrage pack, which
            // also goes in the tag for publishMessage's pack request.
            if (TextUtils.isEmpty(content)) {
                showToastMsgShort("发送炫彩弹幕不能为空！");
                return;
            }
            ChatMsgBody msg = new ChatMsgBody();
            if (replyTarget != null && content.contains("@")) {
                msg.setLinkUserId(replyTarget.getUserId());
                msg.setLinkNickName(replyTarget.getNickName());
            }
            if (replyNickName != null && !replyNickName.isEmpty()) {
                content = content.replaceAll("&nbsp;", "");
            }
            msg.setMsgType(11);
            msg.setContent(content);
            msg.setLeftUrl(livePackData.getColorBarrageLeftUrl());
            msg.setCenterUrl(livePackData.getColorBarrageBottomUrl());
            msg.setRightUrl(livePackData.getColorBarrageRightUrl());
            msg.setColorBarrageLogoUrl(livePackData.getColorBarrageLogoUrl());
            msg.setColorBarrageBotColor(livePackData.getColorBarrageBotColor());
            msg.setTag(livePackData);
            publishMessage(msg, true);
            dismissBarrageTip();
            if (hintShown) {
                setHintVisible(false);
                scrollToBottomIfNeeded();
            }
        }

        // The common reset runs after every input type, so a horn send resets twice.
        layoutHelper.showHornPanel();
        updateChatHint();
        bottomSendView.setVisibility(View.GONE);
        layoutHelper.resetChatPanel();
    }

    /**
     * Three hints: a tinted login prompt for guests, a muted notice that also closes the input
     * dialog and hides the emoji icon, or the normal prompt.
     */
    private void updateChatHint() {
        if (!LoginManager.isLogin()) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append(TextTinter.tint("登录", SkinCompatResources.getColor(getContext(), com.bm.live2.main.R.color.color_theme_color)));
            content.append("发弹幕参与主播互动");
            chatInputView.setText(content);
            emoIconView.setVisibility(View.VISIBLE);
        } else if (isMuted()) {
            if(inputDialog !=null && inputDialog.isShowing()){
                inputDialog.dismiss();
            }
            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            spanStr.append("你已被禁言 暂时无法发言");
            chatInputView.setText(spanStr);
            emoIconView.setVisibility(View.GONE);
        } else {
            chatInputView.setText("说点有爱的评论~");
            emoIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * scrollView is the empty-state view, shown only when the adapter has no messages.
     */
    private void updateEmptyHint() {
        if (chatAdapter == null || chatAdapter.getData() == null) {
            scrollView.setVisibility(View.VISIBLE);
            return;
        }
        if (chatAdapter.getData().size() == 0) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The sender gets a reward toast; the feedback animation is posted only when roomShowType is
     * "1".
     */
    private void showLuckyReward(final ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        if (isActivityGone()) {
            return;
        }
        if (isSelfUser(chatMsgBody.getUserId())) {
            showToastMsgShort("恭喜您,获得" + chatMsgBody.getMultiple()+"倍返奖"+chatMsgBody.getQzNum()+"球钻");
        }
        if ("1".equals(chatMsgBody.getRoomShowType())) {
            Gift gift = LiveAnimManager.Builder.fromQzGift(chatMsgBody,roomParams.getAnchorId());
            LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + roomParams.getLiveUUID(), Gift.class).post(gift);
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View view) {}

    /**
     * Holds the fragment weakly, so the PollingTimeHelper registration alone does not keep it
     * reachable; each tick calls loadMarqueeMessage while the fragment exists.
     */
    static class PollingInner implements PollingCall {
        private WeakReference<LiveChatFragment> fragmentRef;

        public PollingInner(LiveChatFragment fragmentInner) {
            fragmentRef = new WeakReference<>(fragmentInner);
        }

        @Override
        public void onTick(long poll) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().loadMarqueeMessage();
            }
        }

        /**
         * Period value handed to PollingTimeHelper; its unit is set by that helper.
         */
        @Override
        public int getPeriod() {
            return 1;
        }


    }

}
