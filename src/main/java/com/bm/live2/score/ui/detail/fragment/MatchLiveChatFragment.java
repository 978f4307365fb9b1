/*
 * Runs the chat panel of a match live room. It joins the IM chat room named by liveId and receives
 * messages through LiveEventBus observers. onReceiveMessage filters them, and dispatchMessage
 * routes them by msgType into the chat list, the entry marquee, the ticket-gift strip or combo
 * merging. Outgoing text and entry messages are stamped locally and passed to the view model's
 * checkMsg, whose chatMsgResult then updates their status. chatAdapter, created in bindEvent, is
 * used by nearly every method, often without null checks. Joining waits until initData sets
 * chatReady.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.LimitQueue;
import com.bm.live2.base.SoftKeyBoardListener2;
import com.bm.live2.base.event.IChatAdminManager;
import com.bm.live2.base.event.ILiveChatClickListener;
import com.bm.live2.base.event.ILiveLongChatClickListener;
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.base.manager.LiveAnimManager;
import com.bm.live2.base.manager.LiveAnimationPreference;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.ChatMsgAboutMe;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.ChatBlackRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.ThreadManager;
import com.bm.live2.baselib.widget.chat.GiftLayout;
import com.bm.live2.baselib.widget.chat.LiveGiftDialog;
import com.bm.live2.baselib.widget.chat.MatchChatLayout;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.im.ChatContent;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.manager.EcupSkinManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.routerApi.IAnchorApplyProvider;
import com.bm.live2.routerApi.IReportProvider;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.detail.adapter.LiveChatAdapterMatch;
import com.bm.live2.score.ui.detail.adapter.chat.LiveChatAdapterFormarquee;
import com.bm.live2.score.ui.detail.adapter.chat.LiveChatHolder;
import com.bm.live2.score.ui.detail.vm.MatchLiveChatVM;
import com.bm.live2.score.ui.match.score.adapter.YPanAdapter;
import com.bm.live2.utils.HiExecutor;
import com.bm.live2.utils.PollingCall;
import com.bm.live2.utils.PollingTimeHelper;
import com.bm.live2.widget.AutoPollRecyclerView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * initVM reads liveId from the LIVE_ID argument and roomParams through ParamsUtil, falling back to
 * an empty LiveRoomParams. With no arguments at all, liveId stays the empty string, and
 * enterChatRoom then refuses to join.
 */
@Route(path = "/SCORE/MatchLiveChatFragment")
public class MatchLiveChatFragment extends BaseRefreshFragment {
    MatchLiveChatVM viewModel;
    private boolean alive = true;
    /**
     * Holds entry messages (types 1 and 10) waiting for the marquee. dispatchMessage,
     * showEnterAnimation and sendEnterMessage add to it, refreshMarquee takes one per poll tick,
     * and onDestroyView drains what is left.
     */
    LimitQueue<ChatMsgBody> messageQueue = new LimitQueue<>(50, null);
    private UserInfo userInfo = null;
    private volatile boolean inputEnabled = true;
    /**
     * scheduleEnterAnimation does nothing while this is false. leaveChatRoom clears it before
     * asking the IM layer to leave.
     */
    boolean inRoom = false;
    private String liveId = "";
    private int maxCount = 3;
    private int retryCount = 0;
    private UserVipInfo vipInfo;
    private LinkedList<ChatMsgBody> pendingMessages = new LinkedList<>();
    /**
     * Messages held here are appended to the chat list 150 ms after the device returns to
     * portrait, and the buffer is then cleared.
     */
    private LinkedList<ChatMsgBody> landscapeBuffer = new LinkedList<>();
    private LiveChatHolder      chatAdapter         = null;
    private List<Gift> gifts = new ArrayList<>();
    private CommonDialog rechargeDialog;
    List<LivePackData> packs = new ArrayList<>();
    private Handler uiHandler = new Handler();
    /**
     * Combo gifts being merged, keyed by gift id followed by sender user id. Each value carries
     * its pending expiry Runnable in its tag and the time of its last merge in tempTime.
     */
    private Map<String, ChatMsgBody> pendingBodies = new HashMap<>();
    /**
     * Set once the pack list has arrived. For a logged-in user, scheduleEnterAnimation waits for
     * it, so the entrance can use the pack chosen from that list.
     */
    boolean packsLoaded = false;
    private RelativeLayout aboutMeContainer;
    private TextView aboutMeCount;
    /**
     * The viewer's role value from identityData, or 0 when that value is null. sendMessage and
     * fillSenderInfo write it as a string into outgoing messages.
     */
    private int identity = 0;
    /**
     * One entry per plain chat message appended, flagged when the message @-mentions the current
     * user. Each entry stores the list index the message took when it was added, counting the
     * entries trimmed before it.
     */
    private List<ChatMsgAboutMe> aboutMeMessages = new ArrayList<>();
    /**
     * Unread @-mention count shown in aboutMeCount. updateAboutMeCount never lets it drop below
     * zero.
     */
    private int aboutMeUnread = 0;
    /**
     * Total chat entries removed by appendMessage's trimming; it grows by 151 per trim.
     * Subtracting it from an index stored in aboutMeMessages gives that message's current position
     * in the list.
     */
    private int trimmedMsgCount = 0;
    private ImageView toTopView;
    private ImageView toBottomView;
    /**
     * True while the to-top button is showing. The two buttons flip it and swap their own
     * visibility.
     */
    private boolean scrollToBottom = true;
    ImHttpApi imApi = new ImHttpApi();
    /**
     * Each listed status code shows a different string resource. 0 clears the label, and any other
     * code leaves the previous text in place.
     */
    private Observer<Integer> imStatusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            Logan.info(TAG, "imStatusChangeObserver status:" + integer);
            if (-1 == integer) {
                connectStatus.setText(AppUtils.getString2(R.string.h_0k));
            } else if (1 == integer) {
                connectStatus.setText(AppUtils.getString2(R.string.h_01));
            } else if (2 == integer) {
                connectStatus.setText(AppUtils.getString2(R.string.h_0q));
            } else if (5 == integer) {
                connectStatus.setText(AppUtils.getString2(R.string.h_0z));
            } else if (integer == 0) {
                connectStatus.setText("");
            }
        }
    };
    /**
     * onReceiveMessage drops type 1 and 10 messages sent before this time. enterChatRoom resets it
     * to 0 whenever it requests history, so those older entries are not dropped then.
     */
    long lastEnterTime = 0;
    /**
     * Clears the cached userInfo so the next sendChatText re-reads the login state, and takes the
     * admin manager out of admin mode.
     */
    private Observer<LogoutEvent> logoutObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent event) {
            Logan.info(TAG, "userExitBeanBusObserver success");
            userInfo = null;
            if (adminManager != null) {
                adminManager.setAdminMode(false);
            }
        }
    };
    private Observer<Integer> loginStartObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            Logan.info(TAG, "imLoginStartObserver");
            placeholderView.hide();
            userInfo = LoginManager.getUserInfo();
        }
    };
    /**
     * When the completed login matches the default IM type, the room is joined again. It asks for
     * 50 history messages only if the list is empty, and -1 otherwise, as enterRoomIfReady does.
     * For any other IM type, the placeholder is just hidden.
     */
    private Observer<Integer> loginCompleteObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            Logan.info(TAG, "imLoginCompleteObserver");
            userInfo = LoginManager.getUserInfo();
            if (IMUtils.defaultImType == integer) {
                if (getActivity() != null) {
                    int count = -1;
                    if (chatAdapter.getData() == null || chatAdapter.getData().size() == 0) {
                        count = 50;//拉取历史记录
                    }
                    enterChatRoom(getLiveId(), count);
                }
            } else {
                placeholderView.hide();
            }
        }
    };
    /**
     * Reloads the viewer's role using roomParams.getRoomId(), whereas initData uses the live id.
     * The result arrives through identityData.
     */
    private Observer<UserInfo> loginSuccessObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo message) {
            Logan.info(TAG, "userLoginSuccessBusObserver message:" + message);
            userInfo = LoginManager.getUserInfo();
            if (adminManager != null) {
                adminManager.setAdminMode(true);
            }
            viewModel.getUserIdentity(String.valueOf(message.getUid()), roomParams.getRoomId());
        }
    };
    /**
     * 观察IM消息
     */
    private Observer<ChatMsgBody> receiveMessageObserver = new Observer<ChatMsgBody>() {
        @Override
        public void onChanged(ChatMsgBody message) {
            Logan.info(TAG, "imReceiveChatMessageObserver message:" + message);
            onReceiveMessage(message);
        }
    };
    /**
     * State for enqueueGiftMarquee. pendingIndex is the next strip position to scroll to,
     * pendingCount is how many queued gifts remain to be shown, giftScrollScheduled says whether
     * the poll task is running, and msgInQueue holds the gifts added since the strip was last
     * cleared.
     */
    int pendingIndex = 0;
    int pendingCount = 0;
    private boolean giftScrollScheduled = false;
    List<ChatMsgBody> msgInQueue = new ArrayList<>();
    /**
     * 管理员删除消息后，按消息id移除列表中的对应条目
     */
    private LiveChatAdminEventListener adminEventListener = new LiveChatAdminEventListener() {
        @Override
        public void onAdminListUpdated(List<String> msgUids) {
            try {
                if (msgUids != null && !msgUids.isEmpty()) {
                    List<ChatMsgBody> chatMsgBodies = getChatData();
                    if (chatMsgBodies != null && !chatMsgBodies.isEmpty()) {
                        // Walks from the end, so removing entry i leaves the indices still to be
                        // visited unchanged. Every entry whose msgUid is in the list is removed,
                        // not only the first.
                        for (int i = chatMsgBodies.size() - 1; i > -1; i--) {
                            ChatMsgBody temp = chatMsgBodies.get(i);
                            if (temp != null) {
                                String msgUid = temp.getMsgUid();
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
        public void onAdminModeChanged(boolean isAdmin) {
        }
    };

    /**
     * count is passed to joinChatRoom. Callers use 50 to pull history into an empty list, -1 when
     * the list already has messages, and 0 when rejoining. A null or empty room id is only logged.
     */
    private void enterChatRoom(String mRoomId, int count) {
        Logan.info(TAG, "enterChatRoom :" + mRoomId + "==count=" + count);
        if (mRoomId != null && !mRoomId.isEmpty()) {
            if (count > 0) {
                lastEnterTime = 0;
            }
            IMUtils.getInstance().joinChatRoom(mRoomId, count, new MatchLiveChatJoinCallback(this, count));
        } else {
            Logan.info(TAG, "enterChatRoom mRoomId:" + mRoomId);
        }
    }

    /**
     * Runs at most once per fragment, since welcomeSent is set before anything is posted. It waits
     * until the viewer is in the room and, for a logged-in viewer, until the pack list has loaded.
     * With a pack, the mount entrance is shown after 2 s; without one, the plain entry message is
     * sent after 2 s.
     */
    final void scheduleEnterAnimation(LivePackData data) {
        if (welcomeSent || (!packsLoaded && isLoggedIn()) || !inRoom) return;
        welcomeSent = true;
        if (data != null) {
            if (uiHandler != null) {
                uiHandler.postDelayed(() -> showEnterAnimation(data), 2000);
            }
        } else {
            if (uiHandler != null) {
                uiHandler.postDelayed(() -> sendEnterMessage(), 2000);
            }
        }
    }

    /**
     * Never returns null. With no adapter it returns a new, unattached list, and an adapter with
     * no data is first given an empty list. Otherwise it returns the adapter's own list, so
     * removing from it changes what the adapter holds.
     */
    private List<ChatMsgBody> getChatData() {
        if (chatAdapter == null) {
            return new ArrayList<ChatMsgBody>();
        }
        if (chatAdapter.getData() == null) {
            chatAdapter.setNewData(new ArrayList<ChatMsgBody>());
        }
        return chatAdapter.getData();
    }

    /**
     * Linear search by gift id over the list last delivered by giftListData. Returns null when the
     * list or the id is empty, or when nothing matches.
     */
    private Gift findGift(String giftId) {
        if (gifts == null || gifts.isEmpty() || TextUtils.isEmpty(giftId)) {
            return null;
        }
        for (Gift gift : gifts) {
            if (gift.getId().equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    private String getLiveId() {
        return liveId;
    }

    /**
     * "add" increments the unread count. Any other value decrements it, never below 0, and hides
     * the container once it reaches 0. For example, with 1 unread, a "remain" call leaves 0, hides
     * the badge and sets its text to "0".
     */
    private synchronized void updateAboutMeCount(String type) {
        if ("add".equals(type)) {
            aboutMeUnread += 1;
        } else {
            if (aboutMeUnread > 0)
                aboutMeUnread -= 1;
            if (aboutMeUnread == 0) {
                aboutMeContainer.setVisibility(View.GONE);
            }
        }
        aboutMeCount.setText("" + aboutMeUnread);
    }

    /**
     * Messages without a nickname are dropped. A mount message (type 10) has its content rewritten
     * to the mount phrase and, if entrance animations are enabled, gets a lucky-gift animation.
     * Everything then goes to dispatchMessage, and any exception thrown on the way is swallowed.
     */
    private void onIncomingMessage(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null ||
                chatMsgBody.getNickName() == null ||
                chatMsgBody.getNickName().isEmpty()) {

            return;
        }
        try {
            if (10 == chatMsgBody.getMsgType()) {
                chatMsgBody.setContent("骑着 " + chatMsgBody.getMountName() + " 驾临");
                if(LiveAnimationPreference.isPreferenceShown("ID_show_enter_room_animation")){
                    Gift gift = LiveAnimManager.Builder.fromMount(chatMsgBody);
                    if (animManager != null) animManager.showLuckyGift(gift);
                }}
            dispatchMessage(chatMsgBody);
        } catch (Exception e){

        }
    }

    /**
     * Clearing bookId stops onResume and the timer from reloading odds. The "book" event also
     * reaches this fragment's own KEY_DELETE_INDEX observer, which disposes the timer.
     */
    private void onCloseClick(View v) {
        oddsLayout.setVisibility(View.GONE);
        SpUtil.putString("bookId", "");
        LiveEventBus.get("KEY_DELETE_INDEX", String.class).post("book");
    }

    private void onKeyboardChange(boolean open, int height) {
        setChatBackground(open);
    }

    /**
     * Only the Ecup skin changes the input background: a solid color while the keyboard is open
     * and a drawable when it closes. Any error is ignored.
     */
    public void setChatBackground(boolean isKeyboard) {
        try {
            if (EcupSkinManager.getInstance().isEcupSkinSelected()) {
                if (isKeyboard) {
                    inputLayout.getLl_chat_content().setBackgroundResource(com.bm.live2.baselib.R.color.skin_ffffff_181920);
                } else {
                    inputLayout.getLl_chat_content().setBackgroundResource(com.bm.live2.baselib.R.drawable.h_t8);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates chatAdapter, which later methods use without null checks, and wires the input, gift
     * and list listeners. Only after that does it register the event and view-model observers, so
     * those observers always find the adapter set.
     */
    @Override
    protected void bindEvent() {
        msgRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new LiveChatHolder(pendingMessages, getActivity(), "");
        marqueeAdapter = new LiveChatAdapterFormarquee(getContext(), "", "");
        LinearLayoutManager marqueeManager = new LinearLayoutManager(getContext());
        marqueeView = (AutoPollRecyclerView) findView(R.id.marquee);
        marqueeView.setLayoutManager(marqueeManager);
        marqueeView.setAdapter(marqueeAdapter);
        marqueeView.startPolling();
        viewModel.identityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                identity = value == null ? 0 : value;
            }
        });
        viewModel.indexVM.indexList.observe(this, new Observer<List<MatchIndex>>() {
            @Override
            public void onChanged(List<MatchIndex> data) {
                showOdds(data);
            }
        });
        // Closing the odds panel stops the 30-second odds timer. onResume starts a new one only if
        // a bookId is still stored.
        LiveEventBus.get("KEY_DELETE_INDEX", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                oddsLayout.setVisibility(View.GONE);
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                    timerDisposable = null;
                }
            }
        });
        chatAdapter.setChatClickListener(new ILiveChatClickListener() {
            @Override
            public void onChatClick(ChatMsgBody body, int clickType, int position) {
                // clickType 0 opens the sender's user dialog, sending a logged-out viewer to login
                // first. clickType 3 opens the admin message menu with the whole chat list. Other
                // types do nothing.
                if (clickType == 0) {
                    if (body == null || TextUtils.isEmpty(body.getUserId())) {
                        return;
                    }
                    if (!LoginManager.isLogin()) {
                        openLogin();
                        return;
                    }
                    if (adminManager != null) {
                        adminManager.showUserDialog(body);
                    }
                } else if (clickType == 3 && adminManager != null) {
                    adminManager.showMessageMenu(body, getChatData());
                }
            }
        });
        chatAdapter.setMsgOnRetryListener(new LiveChatHolder.OnRetryListener() {
            @Override
            public void onRetry(@NotNull ChatMsgBody body) {
                // Passing false keeps the failed body from being appended a second time, and a
                // barrageFee of 0 sends it on the LIVE_CHAT_ROOM topic.
                sendMessage(body, false, 0, inputLayout.getNickName());
            }
        });
        msgRecycler.setAdapter(chatAdapter);
        userInfo = LoginManager.getUserInfo();
        inputLayout.setOnSendListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String inputContent = inputLayout.getInputContent();
                sendChatText(inputContent, 0);
            }
        });
        inputLayout.setOnReportListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (reportProvider != null) {
                    reportProvider.report(liveId, 7);
                }
            }
        });
        inputLayout.setOnGiftDialogListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // isLoggedIn ensures getUserInfo is non-null for the balance reads below. The
                // balances shown come from the cached user info, and loadUserInfo is asked to
                // refresh it.
                if (!isLoggedIn()) {
                    openLogin();
                    return;
                }
                if (gifts == null) {
                    gifts = new ArrayList<>();
                }
                if (giftDialog != null && !giftDialog.isShowing()) {
                    giftDialog.show();
                    viewModel.loadUserInfo();
                    int integralAmount = LoginManager.getUserInfo().getIntegralAmount();
                    giftLayout.setTk(String.valueOf(integralAmount));
                    String rawBalance = LoginManager.getUserInfo().getRawBalance();
                    giftLayout.setMoney(StringUtils.centsToYuanTrimmed(rawBalance));
                }
            }
        });
        chatAdapter.setLongChatClickListener(new ILiveLongChatClickListener() {
            @Override
            public void onChatLongClick(ChatMsgBody body, int clickType, int position) {
                // Long-press sets the @ target for the next send, except on the viewer's own
                // messages, which are recognised by nickname rather than user id. sendChatText
                // uses the target and checkChatMessage clears it.
                if (LoginManager.isLogin()) {
                    if (body.getNickName().equals(LoginManager.getUserInfo().getNickName())) {
                        return;
                    }
                    atTargetBody = body;
                    inputLayout.setNickName("@" + atTargetBody.getNickName());
                }
            }
        });
        msgRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }
        });
        // When the input layout changes size, the list is scrolled to its latest message and the
        // empty-state view to its bottom.
        inputLayout.setOnSizeChangeListener(new MatchChatLayout.OnSizeChangeListener() {
            @Override
            public void onChange() {
                if (chatAdapter != null && chatAdapter.getItemCount() != 0) {
                    scrollToLatest();
                }
                if (scrollView.getVisibility() == View.VISIBLE) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        registerObservers();
        // A post on this key makes the fragment try to join the room again through
        // enterRoomIfReady.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                enterRoomIfReady();
            }
        });
        updateEmptyState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_hj;
    }

    /**
     * chatReady must be set before enterRoomIfReady, which returns at once while it is false. The
     * pack list loaded here later triggers scheduleEnterAnimation, and the gift list hides the
     * dialog loading shown here.
     */
    @Override
    protected void initData() {
        if (LoginManager.isLogin()) {
            viewModel.getUserIdentity(String.valueOf(LoginManager.getUid2()), getLiveId());
        }
        showDialogLoading();
        chatReady = true;
        enterRoomIfReady();
        reportProvider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.reportPageView(getActivity());
        }
        viewModel.loadGifts();
        viewModel.loadPackList();
        viewModel.loadUserInfo();
        viewModel.getUserVipInfo();
        viewModel.loadUserWealth();
    }

    /**
     * lifecycleHandler is created here. refreshMarquee uses it to post and cancel the marquee hide
     * task.
     */
    @Override
    public void initVM() {
        Bundle arguments = getArguments();
        viewModel = getViewModel(MatchLiveChatVM.class);
        if (arguments != null) {
            liveId = arguments.getString("LIVE_ID");
        }
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
        lifecycleHandler = new LifecycleHandler(this);
    }

    private LiveGiftDialog giftDialog;
    /**
     * Stores the live id under LIVE_ID and the room parameters as a Serializable under "params".
     */
    public static MatchLiveChatFragment newInstance(String liveId, LiveRoomParams params) {
        MatchLiveChatFragment fragment = new MatchLiveChatFragment();
        Bundle args = new Bundle();
        args.putString("LIVE_ID", liveId);
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Views are looked up before setupGiftLayout, which attaches listeners to
        // aboutMeContainer, toTopView and toBottomView and needs them already found. startPolling
        // registers pollingCall, so refreshMarquee runs on every tick from here until
        // onDestroyView.
        hintLayout = (RelativeLayout) findView(R.id.hintLayout);
        hintIcon = (ImageView) findView(R.id.iv_hint);
        noticeText = (TextView) findView(R.id.tv_notice);
        connectStatus = (TextView) findView(R.id.tv_connect_status);
        inputLayout = (MatchChatLayout) findView(R.id.inputChatLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        msgRecycler = (RecyclerView) findView(R.id.msgRecyclerView);
        scrollView = (NestedScrollView) findView(R.id.scroll);
        oddsFirst = (MultTextView) findView(R.id.mult_tv_01);
        oddsSecond = (MultTextView) findView(R.id.mult_tv_02);
        chatLayout = (LinearLayout) findView(R.id.ll_match_chat);
        oddsLayout = findView(R.id.odd_layout);
        giftLayout = new GiftLayout(getActivity());
        giftLayout.getRlPack().setVisibility(View.GONE);
        giftDialog = new LiveGiftDialog(getActivity(),giftLayout);
        startPolling();

        // The admin manager comes from a routed provider and may be absent, which is why
        // adminManager is null-checked wherever it is used. Both chatId and roomId are set to the
        // live id.
        IAnchorApplyProvider provider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (provider != null) {
            LiveRoomParams param = new LiveRoomParams();
            param.setChatId(getLiveId());
            param.setRoomId(liveId);
            adminManager = provider.getChatAdminManager(getActivity(), this,param, adminEventListener);
        }

        aboutMeContainer = (RelativeLayout) findViewById(R.id.rl_have_about_me_message_container);
        aboutMeCount = (TextView) findViewById(R.id.tv_about_me_msg_count);
        giftRecycler = (RecyclerView) findViewById(R.id.recyclerViewGiftMatch);
        giftAdapter = new LiveChatAdapterMatch(getContext(), roomParams.getAnchorUserId(), roomParams.getAnchorLevelUrl());
        LinearLayoutManager gfManager = new LinearLayoutManager(getContext());
        giftRecycler.setLayoutManager(gfManager);
        giftRecycler.setAdapter(giftAdapter);
        toTopView = (ImageView) findViewById(R.id.tv_to_top);
        toBottomView = (ImageView) findViewById(R.id.tv_to_bottom);
        setupGiftLayout();
        int videoH = roomParams.getVideoHeight();
        int marginBottom = (int) AppUtils.getDimension2(com.bm.live2.baselib.R.dimen.dp_100);
        animLayout = (RelativeLayout) findView(R.id.layout_live_animation);
        animManager = new LiveAnimManager(animLayout, videoH, videoH + marginBottom, videoH + marginBottom);
        findView(R.id.iv_close).setOnClickListener(this::onCloseClick);
        new SoftKeyBoardListener2((AppCompatActivity) getActivity()).addKeyBoardChangeListener(this::onKeyboardChange);

        inputLayout.getInputEt().setTextColor(SkinCompatResources.getColor(inputLayout.getInputEt().getContext(), R.color.skin_222222_ccffffff));

    }
    private void setupGiftLayout() {
        giftLayout.setOnTkClickListener(new GiftLayout.onTkClickLisenter() {
            @Override
            public void onTkClick() {
                trackEvent("AJ_live_tk", "直播间-礼物页-球票");
                //跳转到购买TK页面
                RouterIntent.doNothing(getActivity());

            }
        });
        giftLayout.setOnMoneyClickListener(new GiftLayout.onMoneyClickLisenter() {
            @Override
            public void onMoneyClick() {
                trackEvent("AJ_live_diamond", "直播间-礼物页-球钻");
                RouterIntent.openWallet(getActivity());
            }
        });

        // Ticket gifts (type 1) are checked against the ticket balance and cash gifts (type 2)
        // against the money balance. The shown balance is lowered locally, clamped at 0, before
        // sendGift. Gift marks "2" and "3" are the pro gifts, whose send button is handled
        // separately. A parse failure is printed and the gift is not sent.
        giftLayout.setGiftSendClickListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onGiftClick(Gift gift) {
                if (gift == null) {
                    return;
                }
                final int GIFT_TYPE_TK = 1;
                if (gift.getType() == GIFT_TYPE_TK) {
                    try {
                        if (giftLayout.getTk() < Integer.parseInt(gift.getIntegral())) {
                            showTicketDialog();
                            return;
                        }
                        //更新余额显示
                        int remain = giftLayout.getTk() - Integer.valueOf(gift.getIntegral());
                        if (remain < 0)
                            remain = 0;
                        giftLayout.setTk(String.valueOf(remain));
                        giftLayout.showFlowLikeText("-" + gift.getIntegral(), gift.getType());
                        if (!"2".equals(gift.getGiftMark()) && !"3".equals(gift.getGiftMark())) {
                            giftLayout.setSendBtSelected(true);
                        } else {
                            giftLayout.setSendGiftProBtSelected(false);
                        }
                        sendGift(gift); //购买
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gift.getType() == 2) {
                    try {
                        // Prices are in cents while the shown balance is in yuan, hence the
                        // division by 100. A price of "500" is 5.0, so a balance of 3.2 opens the
                        // recharge dialog, and a balance of 8.0 drops to 3.0.
                        if (giftLayout.getMoney() < Double.parseDouble(gift.getPrice()) / 100) {
                            showRechargeDialog();
                            return;
                        } else {
                            //更新余额显示
                            double remain = (giftLayout.getMoney() - Double.parseDouble(gift.getPrice()) / 100);
                            if (remain < 0)
                                remain = 0;
                            giftLayout.setMoney(String.valueOf(remain));
                            giftLayout.showFlowLikeText("-" + StringUtils.centsToYuanTrimmed(gift.getPrice()), gift.getType());
                            if (!"2".equals(gift.getGiftMark()) && !"3".equals(gift.getGiftMark())) {
                                giftLayout.setSendBtSelected(true);
                            } else {
                                giftLayout.setSendGiftProBtSelected(false);
                            }
                            sendGift(gift);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        // Decrements the badge, scrolls to the first flagged entry at its stored index minus
        // trimmedMsgCount, and then removes that entry. For example, an entry stored at 720 after
        // one trim of 151 scrolls to 569.
        aboutMeContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                updateAboutMeCount("remain");  //更新@的数量
                int count = aboutMeMessages.size();
                if (count > 0) {
                    int iterAdd = 0;
                    for (int i = 0; i < count; i++) {
                        if (aboutMeMessages.get(i).isAboutMeMessage()) {
                            iterAdd = i;
                            scrollMsgList(aboutMeMessages.get(i).getCurrentMsgInListIndex() - trimmedMsgCount);
                            break;
                        }
                    }
                    aboutMeMessages.remove(iterAdd);
                }
            }
        });
        /**
         * 回到顶部
         */
        toTopView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Acts only while scrollToBottom is true, so repeated taps do nothing until the
                // to-bottom button has been used.
                if (chatAdapter != null && chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                    if (scrollToBottom){
                        scrollMsgList(0);
                        toBottomView.setVisibility(View.VISIBLE);
                        toTopView.setVisibility(View.GONE);
                        scrollToBottom = !scrollToBottom;
                    }

                }
            }
        });
        toBottomView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Mirror of the to-top button. It acts only while scrollToBottom is false, scrolls
                // to the item count and restores the to-top button.
                if (chatAdapter != null && chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                        if (!scrollToBottom){
                            scrollMsgList(msgRecycler.getLayoutManager().getItemCount());
                            toBottomView.setVisibility(View.GONE);
                            toTopView.setVisibility(View.VISIBLE);
                            scrollToBottom = !scrollToBottom;
                        }
                }
            }
        });
        VibratorManager.Companion.hookViews(toBottomView);
    }


    /**
     * 显示返奖提示
     */

    private void showRewardTip(ChatMsgBody msg) {
        // The toast appears only for the viewer's own reward. When roomShowType is "1", a gift
        // built from the reward is posted on the feedback key for this room's liveUUID, whoever
        // received it.
        if (msg == null || isActivityFinishing()) {
            return;
        }

        if (isSelfUser(msg.getUserId())) {
            showToastMsgShort("恭喜您,获得" + msg.getMultiple() + "倍返奖" + msg.getQzNum() + "球钻");
        }

        if ("1".equals(msg.getRoomShowType())) {
            Gift giftBig = LiveAnimManager.Builder.fromQzGift(msg,roomParams.getAnchorId());
            LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + roomParams.getLiveUUID(),
                    Gift.class).post(giftBig);
        }
    }

    private void trackEvent(String eventId, String eventName) {
        // Events are recorded only for logged-in users, tagged with the match id.
        if (LoginManager.getUserInfo() != null) {
            UmengUtil.trackClick(mContext, "", "直播id: " + roomParams.getMatchId(), -1, eventId, eventName);
        }
    }

    /**
     * status is passed through unchanged: sendGift uses 0, KEY_ANIM_CB_TEN uses 1 or 2, and
     * KEY_ANIM_CB_END uses 3 or 0. liveId is sent in both id arguments. Nothing is reported once
     * the activity is finishing.
     */
    private void reportGiftCombo(Gift gift, int cbCount, int status) {
        try {
            if (gift != null && !isActivityFinishing()) {
                viewModel.sendGift(status, liveId, liveId, gift.getId(), cbCount + "", gift.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String giftContent;
    /**
     * Builds a body from the current user, with the gift type as its tag. Gift mark "1" shows the
     * lite animation and marks "2" and "3" the pro one. This method reports only pro gifts that
     * are not package gifts, with count 1 and status 0. Other marks do nothing.
     */
    private void sendGift(Gift gift) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        ChatMsgBody msg = new ChatMsgBody();
        msg.setUserId(userInfo.getUid() + "");
        msg.setNickName(userInfo.getNickName());
        msg.setHeadUrl(userInfo.getImg());
        msg.setTag(gift.getType() + "");
        if ("1".equals(gift.getGiftMark())) {
            showGiftAnimation(msg, gift, false);  //lite gift
        } else if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
            showGiftAnimation(msg,gift,true);//pro gift
            if (!gift.isPackageGIft()) {
                reportGiftCombo(gift, 1, 0);
            }
        }
    }

    private ChoiceDialog choiceDialog;
    /**
     * One dialog is reused. A call while it is showing returns, and the listener is set again on
     * each show; confirming dismisses it before calling RouterIntent.doNothing.
     */
    private void showTicketDialog() {
        if (choiceDialog == null) {
            choiceDialog = new ChoiceDialog(getContext(), "球票余额不足,请前往充值");
        }
        if (choiceDialog.isShowing()) {
            return;
        }
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                    //跳转到购买TK页面
                    RouterIntent.doNothing(getActivity());
                }
            }
        });
        choiceDialog.show();
    }

    /**
     * Checks for empty content, the network and, when isLogin is true, the login. It then fills in
     * the sender and forces the content to "进入直播间" with status 1. The message type is passed as
     * payBarrage, so types 1 and 10 go out on the LOGIN_SIGN topic. For a mount message, the
     * chatMsgResult observer later turns the content back into the mount phrase.
     */
    private void sendLocalMessage(ChatMsgBody message, boolean isLogin) {
        if (isActivityFinishing()) {
            return;
        }
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (isNetworkUnavailable()) {
            ToastUtils.showShort("请检查网络");
            return;
        }
        if (isLogin && !isLoggedIn()) {
            openLogin();
            return;
        }

        fillSenderInfo(message);
        message.setContent("进入直播间");
        message.setStatus(1);
        checkChatMessage(message, message.getMsgType());

    }
    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new CommonDialog(mContext, "立即充值", "球钻余额不足,请前往充值");
        }
        if (rechargeDialog.isShowing()) {
            return;
        }
        rechargeDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (rechargeDialog != null) {
                    rechargeDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (rechargeDialog != null) {
                    rechargeDialog.dismiss();
                    RouterIntent.openWallet(getActivity());
                }
            }
        });
        rechargeDialog.show();
        rechargeDialog.setSureText("确定");
    }
    /**
     * 显示动画
     */
    private void showGiftAnimation(ChatMsgBody chatMsgBody, Gift gift, boolean pro) {

        // Pro gifts are posted on the PRO key and others on the LITE key, each suffixed with this
        // room's liveUUID, so only listeners for that room receive them.
        if (chatMsgBody == null || isActivityFinishing()) {
            return;
        }
        if (pro) {
            Gift giftBig = LiveAnimManager.Builder.fromBigGift(chatMsgBody, gift, roomParams.getAnchorName());
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + roomParams.getLiveUUID(), Gift.class).post(giftBig);

        } else {
            Gift giftSmall = LiveAnimManager.Builder.fromBodyAndGift(chatMsgBody, gift);
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + roomParams.getLiveUUID(), Gift.class).post(giftSmall);
        }
    }
    private AutoPollRecyclerView marqueeView;
    private Disposable timerDisposable;
    /**
     * Runs on the timer's thread every 30 seconds and loads nothing unless a bookId is stored.
     */
    private void onBookTimerTick(Long aLong) throws Exception {
        String bookIds = SpUtil.getString("bookId");
        if (!TextUtils.isEmpty(bookIds)) {
            viewModel.indexVM.loadIndex(liveId, bookIds);
        }
    }
    private static void printTimerError(Throwable throwable) throws Exception {
        System.err.println("发生错误: " + throwable.getMessage());
    }
    /**
     * An empty list hides the panel. Otherwise the first two entries fill the two text views, and
     * bindOddsText skips a null entry.
     */
    private void showOdds(List<MatchIndex> data) {
        if (ListUtil.isEmpty(data)) {
            oddsLayout.setVisibility(View.GONE);
            return;
        }
        oddsLayout.setVisibility(View.VISIBLE);
        bindOddsText(oddsFirst, ListUtil.get(data, 0));
        bindOddsText(oddsSecond, ListUtil.get(data, 1));
    }
    private void startPolling() {
        PollingTimeHelper.INSTANCE.register(pollingCall);
    }
    /**
     * Also true when the fragment is not attached to an activity.
     */
    private boolean isActivityFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }
    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }
    /**
     * An empty uid is never the viewer. When nobody is logged in, the uid is compared with "", so
     * a non-empty uid never matches.
     */
    private boolean isSelfUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        return uid.equals(userInfo != null && userInfo.getUid() != null ? String
                .valueOf(userInfo.getUid()) : "");
    }
    /**
     * Compares the last visible position with the last index. With an empty list both sides are -1
     * (NO_POSITION, and 0 - 1), so an empty list counts as at the bottom.
     */
    private boolean isAtBottom() {
        return chatAdapter != null && ((LinearLayoutManager) msgRecycler.getLayoutManager())
                .findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1;
    }

    /**
     * 用户进入视频动画
     */
    private void showEnterAnimation(LivePackData gift) {
        // Does nothing unless the entrance animation preference is on. The mount message is sent
        // with login required, so a logged-out viewer is sent to login instead. The message is
        // queued for the marquee whether or not it was sent.
        try {
            if(LiveAnimationPreference.isPreferenceShown("ID_show_enter_room_animation")){
                ChatMsgBody message = new ChatMsgBody();
                message.setMountName(gift.getName());
                message.setMsgType(10);
                message.setContent("骑着 " + message.getMountName() + " 驾临");
                message.setMountUrl(gift.getAnimationUrl());
                sendLocalMessage(message, true);
                messageQueue.add(message);
                LiveAnimManager.Builder.fromMount(message);
            }}catch (Exception e){
                e.printStackTrace();
            }
    }

    /**
     * 发送进入直播间消息
     */
    private void sendEnterMessage() {
        // Only VIP viewers, or logged-in viewers with a wealth level image, announce their entry.
        // This sendLocalMessage call does not require login.
        boolean isLogin = LoginManager.isLogin();
        boolean showMessage = isLogin
                && LoginManager.getUserWealth() != null
                && !TextUtils.isEmpty(LoginManager.getUserWealth()
                .getWealthLevelImg());
        if (vipInfo != null && vipInfo.isVip() || showMessage) {
            try {
                ChatMsgBody message = new ChatMsgBody();
                message.setMsgType(1);
                message.setContent("进入直播间");
                sendLocalMessage(message, false);
                messageQueue.add(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 延迟驻留最后一个礼物，如果有新礼物到达则覆盖
     *
     * @param key 礼物的key值
     */
    private void expireMergedGift(String key) {
        // Runs 6 s after the last merge and flushes the body only if more than 4 s have passed
        // since its tempTime. giftContent is swapped for the gift id so that appendMessage's
        // findGift sees this gift rather than the last one dispatched. For example, key "g12u99"
        // for user "u99" gives "g12". The field is restored afterwards.
        if (isActivityFinishing()) {
            return;
        }
        try {
            ChatMsgBody msg = pendingBodies.get(key);
            if (msg != null) {
                long timeInt = System.currentTimeMillis() - msg.getTempTime();
                if (timeInt > 4 * 1000l) {  //4秒外
                    pendingBodies.remove(key);
                    msg.setTag(null);
                    String previousGift = giftContent;
                    giftContent = key.substring(0, key.length() - msg.getUserId().length());
                    appendMessage(msg);
                    giftContent = previousGift;
                    updateEmptyState();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void leaveChatRoom(String roomId) {
        Logan.info(TAG, "leaveChatRoom roomId:" + roomId);
        // inRoom is cleared before the request, so no entrance is scheduled even if leaving fails.
        inRoom = false;
        IMUtils.getInstance().leaveChatRoom(roomId, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.info(TAG, "leaveChatRoom success");
            }

            @Override
            public void onFail(int errorCode) {
                Logan.info(TAG, "leaveChatRoom fail");
            }
        });
    }

    /**
     * Merges only bursts with continuityStatus 1 or 2 and count ≥ 10, or status 3 with any count,
     * keyed by gift id plus sender. An existing pending body has its expiry cancelled and its
     * Runnable reused. Status 1 starts a new burst, so the old body is appended first; statuses 2
     * and 3 add the old count instead. Statuses 1 and 2 keep the body pending for 6 s and return
     * true, so dispatchMessage does not append it. Status 3 drops the pending entry and returns
     * false, so the summed body is appended.
     */
    private boolean mergeComboGift(ChatMsgBody msg, String key) {
        if (msg == null || TextUtils.isEmpty(key)) {
            return false;
        }
        boolean canMerge = false;
        int isContinue = StringParser.parseInt(msg.getContinuityStatus());

        int count = StringParser.parseInt(msg.getCount());
        if (!TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(msg.getUserId())
                && ((1 == isContinue && count >= 10) || 2 == isContinue && count >= 10 || 3 == isContinue)) {
            String mergeKey = key + msg.getUserId();
            ChatMsgBody curr = pendingBodies.get(mergeKey);
            int count2 = 0;
            Runnable nextTask = null;
            if (curr != null) {
                if (curr.getTag() != null && (curr.getTag() instanceof Runnable)) {
                    if (uiHandler != null) {
                        try {
                            uiHandler.removeCallbacks((Runnable) curr.getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    nextTask = (Runnable) curr.getTag();
                    curr.setTag(null);
                }
                if (1 != isContinue) {
                    count2 = StringParser.parseInt(curr.getCount());
                } else {
                    pendingBodies.remove(mergeKey);
                    appendMessage(curr);
                    updateEmptyState();
                }
            }
            // For example, a pending count of 20 and an incoming status 2 count of 10 store 30. A
            // following status 3 count of 5 is appended as 35.
            msg.setCount(count2 + count + "");
            msg.setTempTime(System.currentTimeMillis());
            if (2 == isContinue || 1 == isContinue) {
                pendingBodies.put(mergeKey, msg);
                canMerge = true;
                if (uiHandler != null) {
                    if (nextTask == null) {
                        nextTask = () -> expireMergedGift(mergeKey);
                    }
                    msg.setTag(nextTask);
                    uiHandler.postDelayed(nextTask, 1000 * 6);
                }
            } else if(curr!=null){
                pendingBodies.remove(mergeKey);
            }

        }
        return canMerge;
    }

    /**
     * 发送聊天消息
     */
    private void sendMessage(final ChatMsgBody message, final boolean
            payBarrage, final int barrageFee, final String origNick) {
        // Stamps the viewer's uid, status 0 and role. With payBarrage true, the body is shown at
        // once through addChatMessage, which skips types 1 and 10. Retries pass false because the
        // row already exists. barrageFee picks the topic in checkChatMessage. The empty-state
        // block repeats updateEmptyState.
        message.setUserId(LoginManager.getUid2() + "");
        message.setStatus(0);
        message.setIdentity(identity + "");
        if (payBarrage) {
            addChatMessage(message);
        }
        hidePageLoading();
        checkChatMessage(message, barrageFee);
        if (chatAdapter.getData() != null) {

            if (chatAdapter.getData().size() > 0) {
                if (scrollView.getVisibility() == View.VISIBLE)
                    scrollView.setVisibility(View.GONE);
            } else {
                if (scrollView.getVisibility() == View.GONE) {
                    scrollView.setVisibility(View.VISIBLE);
                    showPageEmpty(getString(R.string.n_8));
                }

            }
        }
        return;
    }

    /**
     * 发送聊天文字消息
     */
    private void sendChatText(final String text, final int payBarrage) {

        // Guards run in order: network, login (caching userInfo), live id, then empty content
        // unless payBarrage is 1. The first three clear the input, but empty content leaves it.
        // payBarrage is passed to the ChatMsgBody constructor and also chooses the topic.
        String content = text;
        if (isNetworkUnavailable()) {
            inputLayout.clearInput();
            showToastMsgShort(AppUtils.getString2(R.string.h_08));
            return;
        }
        if (userInfo == null && (userInfo = LoginManager.getUserInfo()) == null) {
            inputLayout.clearInput();
            openLogin();
            return;
        }

        if (getLiveId() == null || getLiveId().isEmpty()) {
            inputLayout.clearInput();
            showToastMsgShort(AppUtils.getString2(R.string.h_0t));
            return;
        }

        if (TextUtils.isEmpty(content) && payBarrage != 1) {
            showToastMsgShort(getString(R.string.n_9));
            return;
        }

        long time = System.currentTimeMillis();
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String linkId = "";
        String linkNickname = "";
        // For an @ reply, a resource string is stripped and the first ':' becomes a "&nbsp;"
        // separator. For example, "a:b:c" becomes "a&nbsp;b:c". Receivers strip "&nbsp;" again in
        // dispatchMessage.
        if (atTargetBody != null && text.contains("@") && text.contains(":")) {
            // replaceAll treats the resource string as a regular expression. The split keeps at
            // most two parts, so only the first ':' is replaced.
            content = content.replaceAll(getContext().getString(com.bm.live2.baselib.R.string.j_5), "");
            String[] split = content.split(":", 2);

            if (split != null && split.length > 1) {
                content = split.length > 0 ? split[0] : "";
                content = split.length > 1 ? content + "&nbsp;" + split[1] : content;
                linkId = atTargetBody.getUserId();
                linkNickname = atTargetBody.getNickName();
            }
        }

        final ChatMsgBody message = new ChatMsgBody(0L, liveId, LoginManager.getUid2() + "", nickname,
                "", payBarrage, content, "", "", null, 0,
                "", "", time,
                linkId, linkNickname, false, "", "android"
        );
        if (vipInfo != null) {
            message.setNobleLevel(vipInfo.getSorted());
        }
        if (LoginManager.getUserWealth() != null && LoginManager.getUserWealth().getWealthLevelImg() != null) {
            message.setWealthImgUrl(LoginManager.getUserWealth().getWealthLevelImg());
        }
        if (LoginManager.getUserInfo() != null) {
            message.setExperienceLevel(LoginManager.getUserInfo().getExperienceLevel());
        }
        sendMessage(message, true, payBarrage, inputLayout.getNickName());
        inputLayout.clearInput();
    }
    /**
     * Posted 1000 ms after the marquee queue runs empty and cancelled when a new entry arrives. It
     * hides the marquee and sets inputEnabled back to true.
     */
    Runnable hideMarqueeTask = new Runnable() {
        @Override
        public void run() {
            marqueeView.setVisibility(View.GONE);
            inputEnabled = true;
        }
    };
    LifecycleHandler lifecycleHandler;
    private ChatMsgBody atTargetBody;
    private RelativeLayout hintLayout;
    private ImageView hintIcon;
    private TextView noticeText;
    private TextView connectStatus;
    private MatchChatLayout inputLayout;
    PlaceholderView placeholderView;
    private RecyclerView msgRecycler;
    private NestedScrollView scrollView;
    private LinearLayout chatLayout;
    private RelativeLayout animLayout;
    private boolean chatReady;
    private MultTextView oddsFirst;
    private MultTextView oddsSecond;
    private View oddsLayout;
    IChatAdminManager adminManager;
    private LiveRoomParams roomParams;
    private LiveAnimManager animManager;
    private IReportProvider reportProvider;

    private GiftLayout giftLayout;
    LivePackData currentPack;
    private void refreshMarquee() {
        // Called on every poll tick. An empty queue posts the hide task again. An entry cancels
        // that task, shows the marquee, scrolls the chat list to its end and replaces the marquee
        // content with this one entry. The experience level written onto the entry is the viewer's
        // own, whoever sent it.
        pendingMarqueeBody = messageQueue.poll();
        if (pendingMarqueeBody == null) {
            if (lifecycleHandler != null)
                lifecycleHandler.postDelayed(hideMarqueeTask, 1000);
            return;
        }
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacks(hideMarqueeTask);
        }
        if (marqueeView != null) {
            marqueeView.setVisibility(View.VISIBLE);
            if (msgRecycler != null) {
                scrollMsgList(((LinearLayoutManager) msgRecycler.getLayoutManager()).getItemCount());//滚动到最底部
            }
        }
        marqueeAdapter.getData().clear();
        if (LoginManager.getUserInfo() != null) {
            pendingMarqueeBody.setExperienceLevel(LoginManager.getUserInfo().getExperienceLevel());
        }
        marqueeAdapter.addData(pendingMarqueeBody);
    }

    ChatMsgBody pendingMarqueeBody;

    private void onReceiveMessage(ChatMsgBody message) {
        // Filters run in order. The viewer's own live text from this Android client is dropped
        // because it is already shown locally. Entry and mount messages older than lastEnterTime
        // are dropped, and messages for other sessions are ignored. The rest go through a
        // blacklist lookup on the sender's account before onIncomingMessage, and a lookup error
        // drops the message.
        if (message == null) {
            Logan.info(TAG, "receiveChatMessageObserver chatMsgBody == null");
            return;
        }
        // 自己从本机发出的实时聊天消息已在本地显示
        if (message.getSendSide().equals("android")
                && isSelfUser(message.getUserId())
                && !message.isHistoryMsg()) {
            if (message.getMsgType() == 0) {
                return;
            }
        }
        // 忽略进入房间之前发送的进场和坐骑消息
        if (message.getMsgType() == 1 || message.getMsgType() == 10) {
            if (message.getSendTime() < lastEnterTime) {
                return;
            }
        }


        if (getLiveId().equals(message.getSessionId())) {
            ChatBlackRepository.isBlacklisted(message.getFromAccount(), message.getSessionId(), new DatabaseManager.DatabaseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (!result) {
                        onIncomingMessage(message);
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }

    }

    /**
     * The scroll view holds the empty placeholder. It is hidden when the list has entries, and
     * shown with the empty text only on the change from hidden to shown. A null data list changes
     * nothing.
     */
    final void updateEmptyState() {
        if (chatAdapter.getData()!=null){
            if (chatAdapter.getData().size() > 0) {
                if (scrollView.getVisibility() == View.VISIBLE)
                    scrollView.setVisibility(View.GONE);
            } else {
                if (scrollView.getVisibility() == View.GONE) {
                    scrollView.setVisibility(View.VISIBLE);
                    showPageEmpty(getString(R.string.n_8));
                }

            }
        }
    }

    /**
     * Entry messages (type 1) from guests, or from users with no noble level, wealth level or
     * wealth image, are dropped. Types other than 0 and 101 go through gift, reward and marquee
     * handling and then appendMessage. Type 101 recalls a message. Type 0 is plain chat, which is
     * tracked for @-mentions and scrolled into view.
     */
    private void dispatchMessage(ChatMsgBody message) {
        Logan.info(TAG, "reciverData chatMsgBody:" + new Gson().toJson(message));

        if (message.getMsgType() == 1) { //过滤掉游客及无贵族、无财富标识用户的进入房间消息
            boolean noWealth = TextUtils.isEmpty(message.getWealthLevel()) || message.getWealthLevel().equals("0");
            boolean noNoble = TextUtils.isEmpty(message.getNobleLevel()) || message.getNobleLevel().equals("0");
            boolean noWealthImg = TextUtils.isEmpty(message.getWealthImgUrl());

            if (!TextUtils.isEmpty(message.getNickName()) && message.getNickName().startsWith("游客")) { //过滤掉游客
                return;
            }
            if (noNoble && noWealth && noWealthImg) //过滤掉无贵族title也无财富title的
                return;
        }
        if (101 != message.getMsgType() && message.getMsgType() != 0) {
            if (8 == message.getMsgType()) {
                // giftContent is shared with appendMessage, which looks the gift up again to route
                // ticket gifts to the gift strip. It must therefore be set before appendMessage
                // runs.
                giftContent = message.getContent();
                Gift gift = findGift(giftContent);
                if (gift != null) {
                    message.setContent(gift.getName());
                    if (!message.isHistoryMsg() && !isSelfUser(message.getUserId())
                            && LiveAnimationPreference.isPreferenceShown("ID_show_gift_animation")) {
                        showGiftAnimation(message, gift, false);
                    }
                    // A merged combo gift is held in pendingBodies and appended later by
                    // mergeComboGift or expireMergedGift, not here.
                    if (mergeComboGift(message, giftContent)) {
                        return;
                    }
                }
            }
            if (9 == message.getMsgType()) {
                giftContent = message.getContent();
                Gift gift = findGift(giftContent);
                if (gift != null) {
                    message.setContent(gift.getName());
                    if (!message.isHistoryMsg() && !isSelfUser(message.getUserId())
                            && LiveAnimationPreference.isPreferenceShown("ID_show_gift_animation")) {
                        showGiftAnimation(message, gift, true);
                    }
                }
            }
            if (14 == message.getMsgType() && !message.isHistoryMsg()) {//显示返奖提示
                showRewardTip(message);
            }
            if (message.getMsgType() == 1 || message.getMsgType() == 10) {
                boolean showMessage = false;
                // Entry messages from the viewer, or from the room's random user id, are not
                // queued for the marquee. appendMessage never puts types 1 and 10 into the list,
                // so queued ones reach the viewer through the marquee.
                if (!isSelfUser(message.getUserId())) {
                    String randomUserId = roomParams != null ? String.valueOf(roomParams.getRandomUserId()) : "";
                    if (!randomUserId.equals(message.getUserId())) {
                        showMessage = true;
                    }
                }
                if (showMessage) {
                    messageQueue.add(message);
                }
            }

            appendMessage(message);
        } else {
            if (101 == message.getMsgType()) {  //撤回消息逻辑
                // The content of a recall message is the msgUid of the message to remove. The scan
                // starts at the newest entry and stops at the first match.
                String cacheId = message.getContent();
                if (!TextUtils.isEmpty(cacheId)) {
                    List<ChatMsgBody> chatMsgBodies = getChatData();
                    if (chatMsgBodies != null && !chatMsgBodies.isEmpty()) {
                        int count1 = chatMsgBodies.size() - 1;
                        for (; count1 > -1; count1--) {
                            ChatMsgBody temp = chatMsgBodies.get(count1);
                            if (temp != null) {
                                if (cacheId.equals(temp.getMsgUid())) {
                                    if (chatAdapter!=null){
                                        chatAdapter.remove(count1);
                                        updateEmptyState();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Other users' messages lose the "&nbsp;" separator that sendChatText inserts for @
            // replies, while the viewer's own keep it.
            if (!isSelfUser(message.getUserId())) {
                String temp = message.getContent();
                if (temp.contains("&nbsp;")) {
                    temp = temp.replaceAll("&nbsp;", "");
                    message.setContent(temp);
                }

            }
            try {
                // The size before appending, plus the entries trimmed so far, is the index this
                // message will take in the list.
                int size = getChatData().size() + trimmedMsgCount;
                // For example, 10 entries after one trim gives a stored index of 161. The entry is
                // flagged and counted in the badge only when its link user id equals the viewer's
                // uid.
                if (LoginManager.getUserInfo() != null
                        && (LoginManager.getUserInfo().getUid() + "").equals(message.getLinkUserId())) {//生成关于我的消息体
                    ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(message, size, true);
                    aboutMeMessages.add(chatMsgAboutMe);
                    updateAboutMeCount("add");
                    aboutMeContainer.setVisibility(View.VISIBLE);
                } else {
                    ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(message, size, false);
                    aboutMeMessages.add(chatMsgAboutMe);
                }
                appendMessage(message);
                updateEmptyState();

            }catch (Exception e){
                Log.d("chatlog","size....................:"+e.toString());
            }


            if (!isAtBottom()) {
                if (chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                    scrollToLatest();
                }
            } else {
                scrollMsgList(((LinearLayoutManager) msgRecycler.getLayoutManager()).getItemCount());//滚动到最底部
            }
            if (chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                hidePageLoading();
            }
        }
        updateEmptyState();
    }
    /**
     * Types 1 and 10 never enter the list. The body records its position in indexPos, and the list
     * scrolls to its end if it is not already there.
     */
    final void addChatMessage(ChatMsgBody message) {
        if (message == null) {
            return;
        }
        if (message.getMsgType() != 1 && message.getMsgType() != 10) {
            chatAdapter.addData(message);
            message.setIndexPos(chatAdapter.getData().size() - 1);
            if (chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                scrollToLatest();
            }
        }
    }
    private void scrollMsgList(int index) {
        msgRecycler.smoothScrollToPosition(index);//平滑滚动
    }
    private void scrollToLatest() {

        // With an empty list isAtBottom is true, so nothing scrolls.
        if (!isAtBottom()) {  //没在最底部才滚动
            scrollMsgList(((LinearLayoutManager) msgRecycler.getLayoutManager()).getItemCount());//滚动到最底部
        }
    }

    private RecyclerView giftRecycler;
    private LiveChatAdapterMatch giftAdapter;
    private static final String TAG = "MatchLiveChatFragment";
    /**
     * Every observer is bound to this fragment's lifecycle through LiveEventBus or LiveData, so
     * none is called after the fragment is destroyed.
     */
    private void registerObservers() {
        Logan.info(TAG, "addLiveEventBusObserve");
        LiveEventBus.get("KEY_IMLoginStartObserver", Integer.class)
                .observe(this, loginStartObserver);
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class)
                .observe(this, loginCompleteObserver);
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class)
                .observe(this, receiveMessageObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, loginSuccessObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, logoutObserver);
        LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class)
                .observe(this, imStatusObserver);
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class)
                .observe(this, new Observer<Long>() {
                    @Override
                    public void onChanged(Long id) {
                        removeMessageById(id);
                    }
                });
        // Rejoining passes count 0, so no history is requested and lastEnterTime keeps its value.
        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean status) {
                        //重新进入聊天室
                        enterChatRoom(getLiveId(), 0);
                    }
                });

        viewModel.giftListData.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> data) {
                gifts = data;
                giftLayout.setGiftsData(data);
                hideDialogLoading();
            }
        });
        viewModel.packListData.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> data) {
                // packsLoaded is set before scheduleEnterAnimation so its logged-in gate passes.
                // The pack returned by viewModel.getMoute decides between the mount entrance and
                // the plain entry message.
                packsLoaded = true;
                packs = data;
                giftLayout.setPacksData(data);
                currentPack = viewModel.getMoute(packs);
                scheduleEnterAnimation(currentPack);
            }
        });
        viewModel.vipInfoData.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo data) {
                // A null value keeps the previous VIP info.
                if (data != null) {
                    vipInfo = data;
                }
            }
        });


        viewModel.chatMsgResult.observe(this, new Observer<LiveDataResult<ChatMsgBody>>() {
            @Override
            public void onChanged(LiveDataResult<ChatMsgBody> result) {
                // The result's tag is the body that was sent. On success the status becomes 1:
                // type 0 redraws its row, types 10 and 1 go to addChatMessage (type 10 after
                // restoring the mount phrase), and type 11 is left alone. On failure the error is
                // toasted outside debug builds, the status is also set to 1, and the row is
                // redrawn if it is present.
                if (result != null && result.getTag() != null && result.getTag() instanceof ChatMsgBody) {
                    ChatMsgBody message = (ChatMsgBody) result.getTag();
                    if (result.isSuccessed()) {
                        message.setStatus(1);
                        if (message.getMsgType() != 11) {
                            if (message.getMsgType() == 0) {
                                refreshMessageItem(message);

                            } else if (message.getMsgType() == 10) {

                                if (message.getMsgType() == 10) {
                                    if ("进入直播间".equals(message.getContent())) {
                                        message.setContent("骑着 " + message.getMountName() + " 驾临");
                                    }
                                }
                                addChatMessage(message);
                                updateEmptyState();
                            } else if (message.getMsgType() == 1) {
                                addChatMessage(message);
                                updateEmptyState();
                            }
                        }
                    } else {
                        if (!DebugUtils.isDebug()) {
                            showToastMsgShort(result.getErrorMsg());
                        }
                        message.setStatus(1);
                        int position = getChatData().indexOf(message);
                        if (position >= 0) {
                            chatAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
        LiveEventBus.get("KEY_ANIM_CB_TEN", Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        // Reports the combo with status 1 when currentCbCount is 11, and with
                        // status 2 for any other value.
                        if (gift == null) {
                            return;
                        }
                        if (gift.getCurrentCbCount() == 11) {
                            reportGiftCombo(gift, gift.getCbCount(), 1);
                        } else {
                            reportGiftCombo(gift, gift.getCbCount(), 2);
                        }
                    }
                });
        LiveEventBus.get("KEY_ANIM_CB_END", Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        // Package gifts are ignored. Other gifts reset the send button and, when
                        // cbCount is above 0, report status 3 for a combo whose currentCbCount is
                        // above 10, and status 0 otherwise.
                        if (gift == null) {
                            return;
                        }
                        if (!gift.isPackageGIft()) {
                            giftLayout.setSendBtSelected(false);
                            if (gift.getCbCount() > 0) {
                                if (gift.isCbStatus()) {
                                    if (gift.getCurrentCbCount() > 10) {
                                        reportGiftCombo(gift, gift.getCbCount(), 3);
                                    } else {
                                        reportGiftCombo(gift, gift.getCbCount(), 0);
                                    }

                                } else {
                                    reportGiftCombo(gift, gift.getCbCount(), 0);
                                }
                            }
                        }
                    }
                });
    }
    private void removeMessageById(Long id) {
        // Matches either the numeric id or a msgUid equal to the id's text, and skips entries
        // lacking either field. Only the first match is removed, straight from the adapter's list,
        // so a full notifyDataSetChanged follows.
        if (chatAdapter == null || chatAdapter.getData() == null) {
            return;
        }
        ChatMsgBody msg = null;
        for (int i = 0; i < chatAdapter.getData().size(); i++) {
            ChatMsgBody message = chatAdapter.getData().get(i);
            if (message.getId() != null && message.getMsgUid() != null &&
                    (message.getId().equals(id) || message.getMsgUid().equals(String.valueOf(id)))) {
                msg = message;
                break;
            }
        }
        if (msg == null) {
            return;
        }
        chatAdapter.getData().remove(msg);
        chatAdapter.notifyDataSetChanged();
    }

    final void  refreshMessageItem(ChatMsgBody msg) {
        // Rows are matched by their extra value, and only the first match is redrawn. A msg with a
        // null extra matches nothing.
        if (chatAdapter != null && chatAdapter.getData() != null) {
            for (int i = 0; i < chatAdapter.getData().size(); i++) {
                ChatMsgBody temp = chatAdapter.getData().get(i);
                if (temp != null && temp.getExtra() != null) {
                    if (temp.getExtra().equals(msg.getExtra())) {
                        chatAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }
    private void openLogin() {
        // Login is started for a result with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }
    private LiveChatAdapterFormarquee marqueeAdapter;
    private void checkChatMessage(ChatMsgBody message, int payBarrage) {
        ChatContent content = new ChatContent();
        content.content = message.getContent();
        content.type = message.getMsgType();
        if (message.getMsgType() == 1 && !TextUtils.isEmpty(message.getNickName())) {
            content.nickname = message.getNickName();
        } else {
            UserInfo userInfo = LoginManager.getUserInfo();
            content.nickname = userInfo != null ? DefaultV.orEmpty(userInfo.getNickName()) : "";
        }
        content.contentColor = message.getContentColor();
        content.nobleLevel = message.getNobleLevel();
        content.wealthLevel = message.getWealthLevel();
        content.linkUserId = message.getLinkUserId();
        content.linkNickName = message.getLinkNickName();
        content.userId = message.getUserId();
        content.mountUrl = message.getMountUrl();
        content.mountName = message.getMountName();
        content.identity = message.getIdentity();
        content.headUrl = message.getHeadUrl();
        content.wealthImgUrl = message.getWealthImgUrl();
        // The topic follows payBarrage: 1 or 10 gives LOGIN_SIGN, and anything else gives
        // LIVE_CHAT_ROOM, so plain text (0) goes out on LIVE_CHAT_ROOM. The @ target is cleared
        // after every check, so each long-press applies to one send.
        String topic = payBarrage != 1 && payBarrage != 10 ? "LIVE_CHAT_ROOM" : "LOGIN_SIGN";
        viewModel.checkMsg(message, topic, message.getNickName(), getLiveId(), liveId);
        if (atTargetBody != null) {
            atTargetBody = null;
        }
    }

    private boolean isNetworkUnavailable() {
        return !NetWorkUtils.isNetworkAvailable(getActivity());
    }

    private ChatMsgBody fillSenderInfo(ChatMsgBody message) {
        // A logged-out viewer gets user id "0" and a guest name built from the clock. At
        // 10:05:07.089, the pattern mmssSSS gives "游客0507089", a prefix that dispatchMessage
        // filters out of entry messages. Identifiers are reset, the session is set to liveId, and
        // the wealth image and noble level are copied when known.
        if (message == null) {
            return null;
        }
        UserInfo user = LoginManager.getUserInfo();
        if (user == null) {
            message.setNickName("游客" + new SimpleDateFormat("mmssSSS").format(new Date()));
            message.setUserId("0");
        } else {
            String nickName = user.getNickName();
            Long uid = user.getUid();
            message.setUserId(uid == null ? "" : "" + uid);
            message.setNickName(nickName == null ? "" : nickName);
        }
        message.setId(0L);
        message.setSessionId(getLiveId());
        message.setStatus(0);
        message.setUserType("");
        message.setUserLevel("");
        message.setFontColor(null);
        message.setIdentity("" + identity);
        message.setFromAccount("");
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth != null) {
            message.setWealthImgUrl(wealth.getWealthLevelImg());
        }
        if (vipInfo != null) {
            message.setNobleLevel(vipInfo.getSorted());
        }
        return message;
    }

    /**
     * Once the list holds more than 700 entries, the oldest 151 are removed from index 150 down to
     * 0, so no removal shifts one still to come: 701 entries become 550. trimmedMsgCount then
     * grows by 151. Ticket gifts among types 8 and 9 go to the gift strip, and types 1 and 10
     * never enter the list.
     */
    private void appendMessage(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        try {
            List<ChatMsgBody> chatMsgBodies = getChatData();
            int listSize = 0;
            if(chatMsgBodies!=null){
                listSize = chatMsgBodies.size();
            }
            if(listSize>700){  //超过700条时移除最早的消息
                for (int i=150;i>=0;i--){
                    chatAdapter.remove(i);
                }
                trimmedMsgCount += 151;
                for (int i = aboutMeMessages.size() - 1; i >= 0; i--) {
                    // A stored index below the total trimmed means the message itself was removed.
                    // For example, after two trims (302) an entry stored at 300 is dropped, and a
                    // flagged one also lowers the badge.
                    if (aboutMeMessages.get(i).getCurrentMsgInListIndex() < trimmedMsgCount) {
                        if (aboutMeMessages.get(i).isAboutMeMessage()) {
                            updateAboutMeCount("remain");
                        }
                        aboutMeMessages.remove(i);
                    }
                }
            }
            Logan.debug("infolive","size="+listSize);
        }catch (Exception e){
            e.printStackTrace();
        }


        Gift msgGift = (msg.getMsgType() == 8 || msg.getMsgType() == 9) ? findGift(giftContent) : null;
        if (msgGift != null && msgGift.getType() == 1) {
            //球票礼物进入礼物滚动列表
            enqueueGiftMarquee(msg);
            return;
        }
        if (msg.getMsgType() != 10 && msg.getMsgType() != 1) {
            if (!isAtBottom()) {
                chatAdapter.addData(msg);
                if (chatAdapter.getData() != null && chatAdapter.getData().size() > 0) {
                    scrollToLatest();
                }
            } else {
                chatAdapter.addData(msg);
                scrollMsgList(msgRecycler.getLayoutManager().getItemCount());//滚动到最底部
            }
        }
        updateEmptyState();
    }

    private void bindOddsText(MultTextView multTextView, MatchIndex index) {
        if (index==null)
            return;
        int ovalueColor;
        String ovalueNum ;
        // For type ids "1" and "121", the middle value uses the rate color and the slash form.
        // Other types use the plain value and color. Each color is computed from a value and its
        // 0-suffixed counterpart.
        if (index.getTypeId().equals("1") || index.getTypeId().equals("121")){
            ovalueColor = YPanAdapter.getRateColor(index.getOvalue0Num(), index.getOvalueNum());
            ovalueNum = index.getOvalueSlash();
        }else {
            ovalueColor = YPanAdapter.getColor(index.getOvalue0Num(), index.getOvalueNum());
            ovalueNum = index.getOvalueNum();
        }
        multTextView.setTexts(
                new StyleString(index.getValueForType1(), YPanAdapter.getColor(index.getValue0ForType1(), index.getValueForType1())),
                new StyleString(ovalueNum, ovalueColor),
                new StyleString(index.getValueForType2(), YPanAdapter.getColor(index.getValue0ForType2(), index.getValueForType2()))
        );
    }
    /**
     * Only one poll task runs at a time. Each tick moves to the UI thread and scrolls to the next
     * pending gift. When none is left, it clears and hides the list and then stops polling.
     */
    private void enqueueGiftMarquee(ChatMsgBody msg) {
        if (giftRecycler.getVisibility() == View.GONE) {
            giftRecycler.setVisibility(View.VISIBLE);
        }
        giftAdapter.addData(msg);
        msgInQueue.add(msg);
        pendingCount = msgInQueue.size();
        if (giftScrollScheduled) {
            return;
        }
        giftScrollScheduled = true;
        // The poll task ticks with period 2 and posts each tick to uiHandler, where the views are
        // touched. giftScrollScheduled is checked again on the UI thread, so a tick queued after
        // the stop does nothing.
        ThreadManager.getPollProxy().start(new Runnable() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!giftScrollScheduled) {
                            return;
                        }
                        // Each tick scrolls to the next gift and counts it off. Once none remain,
                        // a visible strip is emptied and hidden and the index reset. Polling then
                        // stops, so the next gift starts a new task.
                        if (pendingCount > 0 && pendingIndex < msgInQueue.size()) {
                            scrollGiftList(pendingIndex);
                            pendingIndex++;
                            pendingCount--;
                        } else {
                            if(giftRecycler.getVisibility() == View.VISIBLE) {
                                giftAdapter.setNewData(null);
                                giftRecycler.setVisibility(View.GONE);
                                msgInQueue.clear();
                                msgInQueue = new ArrayList<>();
                                pendingIndex = 0;
                            }
                            giftScrollScheduled = false;
                            ThreadManager.getPollProxy().stop();
                        }
                    }
                });
            }
        },2);
    }
    private void scrollGiftList(int index) {
        giftRecycler.smoothScrollToPosition(index);//平滑滚动
    }
    /**
     * Holds the fragment only weakly, so the registration with PollingTimeHelper does not keep it
     * reachable. Ticks after the fragment is collected do nothing.
     */
    static class PollingInner implements PollingCall {

        private WeakReference<MatchLiveChatFragment> fragmentRef;

        public PollingInner(MatchLiveChatFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onTick(long elapsedTime) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().refreshMarquee();
            }
        }

        @Override
        public int getPeriod() {
            return 1;
        }
    }
    private PollingInner pollingCall = new PollingInner(this);

    @Override
    protected void processClick(View v) {

    }
    @Override
    public void onResume() {
        // Reloads odds at once when a bookId is stored, and starts the 30-second timer if none is
        // running.
        super.onResume();
        HiExecutor.INSTANCE.resume();
        alive = true;

        String bookId = SpUtil.getString("bookId");
        if (!TextUtils.isEmpty(bookId)) {
            viewModel.indexVM.loadIndex(liveId, bookId);
        }
        if (!TextUtils.isEmpty(bookId) && timerDisposable == null) {
            startBookTimer();
        }

    }
    public void startBookTimer() {
        // Ticks every 30 seconds, subscribed on the io scheduler and handled on a new thread, so
        // onBookTimerTick runs off the main thread. The subscription is disposed in onDetach or by
        // the KEY_DELETE_INDEX observer.
        timerDisposable = Observable.interval(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(aLong -> onBookTimerTick(aLong),throwable -> printTimerError(throwable));
    }
    @Override
    public void onPause() {
        super.onPause();
        SoftInputUtils.hideSoftInput(getContext());
        HiExecutor.INSTANCE.pause();


    }
    /**
     * 进入房间
     */
    public void enterRoomIfReady() {
        // Does nothing until initData has set chatReady. It shows loading and requests 50 history
        // messages only when the list is empty.
        if(!chatReady){
            return;
        }
        Logan.info(TAG, "enterChatRoom");
        if (placeholderView != null) {
            placeholderView.showLoading();
        }
        int count = -1;
        if (chatAdapter.getData() == null || chatAdapter.getData().size() == 0) {
            count = 50;  //拉取历史记录
        }

        enterChatRoom(getLiveId(), count);

    }
    private boolean welcomeSent = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a return to portrait flushes landscapeBuffer, after 150 ms, and then scrolls to the
        // latest message.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {

                    for (ChatMsgBody msg : landscapeBuffer) {
                        chatAdapter.addData(msg);
                    }
                    scrollToLatest();
                    landscapeBuffer.clear();
                }
            }, 150);
        }
    }
    @Override
    public void onDestroy() {
        // Leaves the chat room when the fragment itself is destroyed, which comes after
        // onDestroyView's view teardown.
        super.onDestroy();
        leaveChatRoom(getLiveId());
    }

    @Override
    public void onDestroyView() {
        // Stops the marquee view's polling, drains queued entries and unregisters pollingCall, so
        // refreshMarquee no longer runs once the views are gone.
        inputLayout.hideKeyboard();
        alive = false;
        super.onDestroyView();
        SoftInputUtils.hideSoftInput(getContext());
        if (adminManager != null) {
            adminManager.onDestroy();
        }
        if (marqueeView != null) {
            marqueeView.stopPolling();
        }
        if (messageQueue != null && messageQueue.size() > 0)
            messageQueue.drain();
        PollingTimeHelper.INSTANCE.unregister(pollingCall);
    }
    @Override
    public void onDetach() {
        // Disposes the odds timer and clears the field so a later onResume can start a new one.
        super.onDetach();
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

}
