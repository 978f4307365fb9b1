/*
 * Runs a topic chat room screen. It joins an IM room through TopicChatManager, filters and routes
 * each incoming ChatMsgBody in handleReceivedMsg, and shows the messages that pass in a
 * RecyclerView; other users' enter messages are also queued for a one-item marquee that a polling
 * tick advances. Outgoing text goes from the input dialog through sendInputMsg and sendMsg, which
 * stamp sender data and ask the view model to check the message; its status then moves from 0
 * (pending) to 1 (sent) or 2 (failed) through sendCallback and onMsgChecked. Login, skin, height
 * and room events arrive on LiveEventBus keys, and view-model LiveData delivers VIP info,
 * identity, colors, horns and the top banner. Several handlers share and change fields such as
 * identity, userLevel, trimmedMsgCount and the about-me list, and the keys suffixed with the
 * context UUID need initChatRoom to have run before bindEvent subscribes.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.LimitQueue;
import com.bm.live2.base.SoftKeyBoardListener2;
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.base.manager.LiveAnimManager;
import com.bm.live2.base.manager.LiveAnimationPreference;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.ChatMsgAboutMe;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.callback.SendMsgCallback;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.baselib.data.live.data.entity.VipHomeParam;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.DataUtils;
import com.bm.live2.baselib.utils.utils.LiveChatLayoutHelper;
import com.bm.live2.baselib.utils.utils.VipConfigUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.activity.VipHomeActivity;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.im.GrayImHelper;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.TopicChatAdminManager;
import com.bm.live2.common.manager.TopicChatManager;
import com.bm.live2.common.manager.TopicChatRoomManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.R;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.vm.TopicChatVM;
import com.bm.live2.material.view.ui.adapter.TopicChatAdapter;
import com.bm.live2.material.view.ui.adapter.TopicChatAdapterFormarquee;
import com.bm.live2.material.view.widget.TopicChatInputDialog;
import com.bm.live2.material.view.widget.TopicChatLayout;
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
import java.util.List;

public class TopicChatRoomChildFragment extends BaseFragment {

    /**
     * Assigned in initVM; most handlers call it without a null check, so it must exist before any
     * view or event callback fires.
     */
    private TopicChatVM viewModel;
    private TopicChatInputDialog inputDialog;
    private TopicChatLayout chatLayout;//消息发送布局
    private TextView inputView;
    private TextView sendButton;
    private ImageView emoIcon;
    private RecyclerView chatRecycler;
    private TextView newMsgHint;
    private PlaceholderView placeholderView;
    private TextView noticeText;
    private View chatHeightView;
    private TopicChatAdapter chatAdapter;
    private AutoPollRecyclerView marqueeView;
    private LifecycleHandler lifecycleHandler;
    private TopicChatAdapterFormarquee marqueeAdapter;
    /**
     * Message being replied to. A long-press sets it, and opening the dialog from the inline input
     * view clears it; sendInputMsg uses it only when the typed text contains '@'.
     */
    private ChatMsgBody replyTarget;
    private LiveChatLayoutHelper chatLayoutHelper;
    private TopicChatAdminManager adminManager;
    private TopicChatManager chatManager;
    /**
     * Time of the latest connect result, in epoch milliseconds. Enter messages (types 1 and 10)
     * sent before it are dropped in handleReceivedMsg, and so is every enter message while it is
     * still 0.
     */
    private long lastConnectTime;
    /**
     * Parsed from the fragment arguments in initVM and replaced by an empty instance if parsing
     * gives null. Its id, room id, random user id and context UUID key the IM room, the view-model
     * requests and the per-activity event-bus keys.
     */
    private TopicChatConversation conversation;
    private HornRightDialog hornDialog;
    /**
     * Mirrors the visibility of newMsgHint. While it is true the user has scrolled up, and
     * automatic scrolling to the newest row is suppressed.
     */
    private boolean newMsgHintShown;
    private ScrollView emptyScroll;
    private CommonBannerInfo topBannerInfo;
    /**
     * Set by onVipInfoChanged and cleared on logout; read by isNoble and stamped as the noble
     * level by fillSenderInfo.
     */
    private UserVipInfo vipInfo;
    private ImageView topBannerView;
    /**
     * Current user's identity value: from the view model, from a live type-16 message about this
     * user, or 0 after logout. Outgoing messages carry it as a string.
     */
    private int identity;
    /**
     * Enter messages waiting for the marquee, created with a limit of 50; showNextMarqueeMsg takes
     * one per polling tick and release drains it.
     */
    private final LimitQueue<ChatMsgBody> msgQueue = new LimitQueue<>(50, null);
    /**
     * Posts the enter announcements 1.5 seconds after a successful connect.
     */
    private final Handler mainHandler = new Handler();

    /**
     * leaveRoom returns early when this is true and sets it after leaving, so the room is left at
     * most once per fragment.
     */
    private boolean imConnected = false;
    /**
     * MarqueeFinishedTask that hides the marquee; posted one second after the queue is found empty
     * and cancelled when a new message arrives.
     */
    private Runnable marqueeTask;
    /**
     * One entry per received message that reaches the about-me step, holding its absolute position
     * (adapter size plus trimmedMsgCount at the time) and whether it links to the current user.
     */
    private final List<ChatMsgAboutMe> aboutMeMsgs = new ArrayList<>();
    private RelativeLayout aboutMeContainer;
    private TextView aboutMeCountView;
    /**
     * Count shown on the about-me badge; updateAboutMeCount keeps it at 0 or above.
     */
    private int aboutMeUnread = 0;
    /**
     * Total number of rows appendMsg has cut from the head of the list, in steps of 151.
     * Subtracting it turns a stored absolute position back into an adapter index.
     */
    private int trimmedMsgCount = 0;
    /**
     * Parsed from the online-count event and -1 until that event arrives. While it is -1,
     * shouldHideEnterMsg hides every enter message, and type-1 enter messages are hidden from
     * guests.
     */
    private int userLevel = -1;
    /**
     * Makes addWelcomeMsg add the welcome row only once per fragment.
     */
    private boolean welcomeSent = false;
    private ViewGroup noticeLayout;

    /**
     * Pushes the color list from the view model into the input helper; a delivery that arrives
     * before initView creates the helper is dropped.
     */
    private void onChatColorChanged(ChatTxtColor chatTxtColor) {
        if (chatLayoutHelper == null)
            return;
        chatLayoutHelper.setTextColors(chatTxtColor.getList());
    }

    /**
     * Announces the logged-in user's arrival as a type-1 message, except for nobles and users with
     * a wealth badge. The message is sent without the login check and is also queued for the
     * marquee. The id set here is overwritten with 0 by fillSenderInfo inside sendMsg.
     */
    private void sendEnterRoomMsg() {
        if (isNoble() || hasWealthLevel())
            return;
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        chatMsgBody.setMsgType(1);
        if (LoginManager.getUserInfo() != null)
            chatMsgBody.setNickName(LoginManager.getUserInfo().getNickName());
        chatMsgBody.setContent("进入直播间");
        chatMsgBody.setId(conversation.getRandomUserId());
        chatMsgBody.setIdentity(identity + "");
        sendMsg(chatMsgBody, false);
        msgQueue.add(chatMsgBody);
    }

    /**
     * Guest variant of the arrival message. The nickname is a fixed prefix plus the random user
     * id, and unlike the logged-in variant it is not queued for the marquee. When no user is
     * logged in, fillSenderInfo keeps this nickname.
     */
    private void sendTouristEnterMsg() {
        if (isNoble() || hasWealthLevel())
            return;
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        chatMsgBody.setMsgType(1);
        chatMsgBody.setNickName("游客0" + conversation.getRandomUserId());
        chatMsgBody.setContent("进入直播间");
        chatMsgBody.setId(conversation.getRandomUserId());
        sendMsg(chatMsgBody, false);
    }

    /**
     * Static so it can serve as a method reference for the exit button.
     */
    private static void onExitClick(View view) {
        TopicChatRoomManager.exitTopicChat();
    }

    /**
     * The adapter's messagePosition code selects the action. 0 hands the sender to the admin
     * manager and needs a user id and a login. 1 opens the VIP page, 2 resends a failed message, 3
     * passes the sender and the whole list to the admin manager, and 4 opens the row's link.
     * isHistoryMsg is not read.
     */
    private void onChatItemClick(ChatMsgBody chatMsgBody, int messagePosition, int isHistoryMsg) {
        if (messagePosition == 0) {
            if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getUserId()))
                return;
            if (!isLoggedIn()) {
                toLogin();
                return;
            }
            if (adminManager != null)
                adminManager.checkIsSelf(chatMsgBody);
            return;
        }
        if (messagePosition == 1) {
            toVipHome();
        } else if (messagePosition == 2) {// 重新发送
            // Status 0 plus a redraw shows the row as pending again; the new check result returns
            // through onMsgChecked and sets 1 or 2 on this same object.
            chatMsgBody.setStatus(0);
            refreshMsg(chatMsgBody);
            viewModel.checkMsg(chatMsgBody, conversation.id, conversation.getRoomId());
        } else if (messagePosition == 3) {
            if (adminManager != null)
                adminManager.checkSender(chatMsgBody, getMsgList());
        } else if (messagePosition == 4) {
            // 跳转链接
            String link = chatMsgBody.getLink();
            if (TextUtils.isEmpty(link))
                return;
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                link = "https://" + link;
            }
            AppUtils.openUri(link);
        }
    }

    /**
     * A long-press starts a reply. It is ignored when logged out, when muted, or when the row's
     * nickname equals the user's own. The row becomes replyTarget and the dialog opens with its
     * nickname, and sendInputMsg then treats text containing '@' as a reply to it.
     */
    private void onChatItemLongClick(ChatMsgBody chatMsgBody, int messagePosition, int isHistoryMsg) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null)
            return;
        if (isMuted())
            return;
        if (TextUtils.equals(chatMsgBody.getNickName(), userInfo.getNickName()))
            return;
        if (inputDialog != null) {
            replyTarget = chatMsgBody;
            inputDialog.showInputWithNickName(true, chatMsgBody.getNickName());
        }
    }

    private void onInputClick(View v) {
        showInputDialog();
    }

    /**
     * Sending needs a login; otherwise the login screen opens.
     */
    private void onSendClick(View v) {
        if (LoginManager.isLogin()) {
            sendInputMsg();
        } else {
            toLogin();
        }
    }

    /**
     * Opens the dialog with false and, unlike showInputDialog, keeps any current replyTarget; the
     * chat colors are loaded the first time they are needed.
     */
    private void onEmoIconClick(View v) {
        if (isLoggedIn()) {
            if (isMuted())
                return;
            if (inputDialog != null) {
                inputDialog.showInput(false);
            }
            loadChatColorsIfNeeded();
        } else {
            toLogin();
        }
    }

    /**
     * One dispatcher, keyed by view id, for clicks inside the input layout. The horn button opens
     * HornRightDialog only when the helper reports a horn count of 0; with any horns left, the
     * click does nothing here.
     */
    private void onChatLayoutClick(View v) {
        int id = v.getId();
        if (R.id.tv_chat_send == id) {
            if (chatLayoutHelper != null && chatLayout != null)
                sendInputMsg();

        } else if (R.id.ivVip == id) {  // 进贵族
            toVipHome();
        } else if (R.id.ivHorn == id) {  // 没有喇叭时弹窗
            if (chatLayoutHelper != null && chatLayoutHelper.getTotalHornCount() == 0) {
                showHornDialog();
            }
        } else if (R.id.tvHornShow == id) {  // 进入全局喇叭页面
            ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
        }
    }

    /**
     * Does nothing until onTopBannerLoaded has stored banner info.
     */
    private void onTopBannerClick(View v) {
        if (topBannerInfo == null)
            return;
        AppUtils.openUri(topBannerInfo.getLink());
    }

    /**
     * Copies the dialog's state back to the inline input view after the dialog closes. Non-empty
     * text is mirrored in the darker color and enables the send button; empty text brings back the
     * placeholder through resetInputHint.
     */
    private void onInputDialogDismiss(DialogInterface dialog) {
        if (!TextUtils.isEmpty(chatLayout.getInputContent())) {
            inputView.setTextColor(SkinCompatResources.getColorStateList(inputView.getContext(), R.color.skin_505B71_CCFFFFFF));
        } else {
            inputView.setTextColor(SkinCompatResources.getColorStateList(inputView.getContext(), R.color.skin_B6BFCE_668C98B4));
        }
        sendButton.setTextColor(SkinCompatResources.getColorStateList(sendButton.getContext(), R.drawable.z_8));
        sendButton.setEnabled(!TextUtils.isEmpty(chatLayout.getInputContent()));
        if (!TextUtils.isEmpty(chatLayout.getInputContent())) {
            inputView.setText(chatLayout.getInputEt().getText());
        } else {
            resetInputHint();
        }
    }

    /**
     * Adds the message unless an equal object is already in the adapter, in which case the whole
     * list is redrawn; either way it may scroll to the end. Local sends go through here, so a
     * resend or a failure updates the existing row instead of adding a second one.
     */
    private void addOrRefreshMsg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null)
            return;
        if (!getMsgList().contains(chatMsgBody)) {
            chatAdapter.addData(chatMsgBody);
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        scrollToBottomIfNeeded();
    }

    /**
     * Keeps the emoji panel height in step with the keyboard. When the keyboard appears, the input
     * view and send button switch to their active colors; when it hides, the dismiss listener
     * restores them.
     */
    private void onKeyboardChange(boolean isVisible, int keyboardHeight) {
        inputDialog.adjustEmojiHeight(keyboardHeight, isVisible);
        if (isVisible) {
            inputView.setTextColor(SkinCompatResources.getColor(inputView.getContext(), R.color.skin_222222_ccffffff));
            sendButton.setTextColor(SkinCompatResources.getColorStateList(sendButton.getContext(), R.drawable.z_9));
        }
    }

    /**
     * Puts the inline input back to its placeholder state. Send stays enabled only if the chat
     * layout still holds text, and the hint is a tinted login prompt for guests or a comment
     * prompt for logged-in users.
     */
    private void resetInputHint() {
        sendButton.setEnabled(!TextUtils.isEmpty(chatLayout.getInputContent()));
        inputView.setTextColor(SkinCompatResources.getColorStateList(inputView.getContext(), R.color.skin_B6BFCE_668C98B4));
        if (!LoginManager.isLogin()) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(TextTinter.tint("登录",
                    SkinCompatResources.getColor(inputView.getContext(), R.color.color_theme_color)));
            spannable.append("后参与聊天");
            inputView.setText(spannable);
            emoIcon.setVisibility(View.VISIBLE);
        } else {
            inputView.setText("说点有爱的评论~");
            emoIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the IM room and drops the room's gray-IM setting. Skipped when chatManager was never
     * created.
     */
    private void leaveRoom() {
        if (chatManager == null || imConnected)
            return;
        chatManager.leaveChatRoom();
        GrayImHelper.getInstance().removeRoomSetting(conversation.id);
        imConnected = true;
    }

    private boolean isNetworkUnavailable() {
        return !NetWorkUtils.isConnected(getContext());
    }

    /**
     * The bus key carries the context UUID, so only listeners of this activity instance receive
     * the mount animation.
     */
    private void showMountEnterAnim(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || isActivityFinishing())
            return;
        Gift gift = LiveAnimManager.Builder.fromMount(chatMsgBody);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + conversation.getContextUUID(), Gift.class).post(gift);
    }

    /**
     * Keeps newMsgHintShown and the hint's visibility in step; other code reads the flag instead
     * of the view.
     */
    private void showNewMsgHint(boolean needShow) {
        if (needShow) {
            newMsgHintShown = true;
            newMsgHint.setVisibility(View.VISIBLE);
        } else {
            newMsgHintShown = false;
            newMsgHint.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws only the row equal to the message; nothing happens if it is not in the list.
     */
    private void refreshMsg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null)
            return;
        List<ChatMsgBody> orgData = getMsgList();
        if (orgData.contains(chatMsgBody)) {
            int index = orgData.indexOf(chatMsgBody);
            chatAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Stamps sender fields before a send. With a logged-in user, the user id, nickname and
     * experience level come from that user; with none, the caller's nickname and user id stay. The
     * id is always reset to 0, status to pending and font color to null, while identity, wealth
     * badge and noble level come from this fragment's state.
     */
    private void fillSenderInfo(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null)
            return;
        UserInfo userInfo = LoginManager.getUserInfo();
        String name = null;
        if (userInfo != null) {
            name = userInfo.getNickName();
            Long uid = userInfo.getUid();
            chatMsgBody.setUserId(uid == null ? "" : uid + "");
            chatMsgBody.setNickName(name == null ? "" : name);
            chatMsgBody.setExperienceLevel(userInfo.getExperienceLevel());
        }
        chatMsgBody.setId(0L);
        chatMsgBody.setSessionId(conversation.id);
        chatMsgBody.setStatus(0);
        chatMsgBody.setUserType("");
        chatMsgBody.setUserLevel("");
        chatMsgBody.setFontColor(null);
        chatMsgBody.setIdentity(String.valueOf(this.identity));
        chatMsgBody.setFromAccount("");
        UserWealth wealthInfo = LoginManager.getUserWealth();
        if (wealthInfo != null) {
            chatMsgBody.setWealthImgUrl(wealthInfo.getWealthLevelImg());
        }
        UserVipInfo userVipInfo = this.vipInfo;
        if (userVipInfo != null) {
            chatMsgBody.setNobleLevel(userVipInfo.getSorted());
        }
    }

    /**
     * Called on every polling tick. With an empty queue it schedules the marquee to hide one
     * second later; otherwise it cancels that pending hide, shows the marquee and replaces its
     * single item with the next message. Example: two queued messages show on ticks n and n+1, and
     * on tick n+2 the queue is empty, so the marquee hides a second later unless another arrives.
     */
    private void showNextMarqueeMsg() {
        currentMarqueeMsg = msgQueue.poll();
        if (currentMarqueeMsg == null) {
            if (lifecycleHandler != null)
                lifecycleHandler.postDelayed(marqueeTask, 1000);
            return;
        } else if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacks(marqueeTask);
        }
        if (marqueeView != null) {
            marqueeView.setVisibility(View.VISIBLE);
            // Keeps the chat list at its end as the marquee appears, unless the user has scrolled
            // up and the hint is showing.
            if (chatRecycler != null && chatRecycler.getLayoutManager() instanceof LinearLayoutManager && !newMsgHintShown) {
                scrollToPosition(chatRecycler.getLayoutManager().getItemCount());
            }
        }
        // Clearing first leaves the marquee adapter holding only the message being shown.
        marqueeAdapter.getData().clear();
        if (LoginManager.getUserInfo() != null) {
            currentMarqueeMsg.setExperienceLevel(LoginManager.getUserInfo().getExperienceLevel());
        }
        marqueeAdapter.addData(currentMarqueeMsg);
    }

    /**
     * Last message placed in the marquee; null after a poll of an empty queue.
     */
    ChatMsgBody currentMarqueeMsg;

    /**
     * Removes the row equal to the message through the adapter, so the RecyclerView is notified of
     * the removal.
     */
    private void removeMsg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null)
            return;
        List<ChatMsgBody> orgData = getMsgList();
        if (orgData.contains(chatMsgBody)) {
            int index = orgData.indexOf(chatMsgBody);
            chatAdapter.remove(index);
        }
    }

    /**
     * Requests chat colors only while the view model reports that it has none.
     */
    private void loadChatColorsIfNeeded() {
        if (!viewModel.hasTxtColor)
            viewModel.getChatColors();
        boolean hasHorn = viewModel.hashorn;
    }

    /**
     * Removes the first row whose id equals the given id or whose msgUid equals its decimal text;
     * for id 42, a row with getId() 42 or msgUid "42" matches. A row is only checked when it has
     * both an id and a msgUid.
     */
    private void deleteMsgById(Long id) {
        if(chatAdapter == null){
            return;
        }
        ChatMsgBody chatMsgBody = null;
        for (int i = 0; i < chatAdapter.getData().size(); i++) {
            ChatMsgBody itam = chatAdapter.getData().get(i);
            if (itam.getId() != null
                    && itam.getMsgUid() != null
                    && (itam.getId().equals(id)
                    || itam.getMsgUid().equals(String.valueOf(id)))) {
                chatMsgBody = itam;
                break;
            }
        }
        if (chatMsgBody != null) {
            chatAdapter.getData().remove(chatMsgBody);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The context UUID comes from the activity's hash code, so every event-bus key built from it
     * is specific to one activity instance. Both callbacks are attached before enterChatRoom, so
     * the connect result and incoming messages have handlers as soon as the room is entered.
     */
    private void initChatRoom() {
        conversation.setContextUUID(String.valueOf((getActivity().hashCode())));
        chatManager = new TopicChatManager(getActivity(), this, conversation.id);
        chatManager.setCallback(connectCallback);
        chatManager.setReceiveCallback(receiveCallback);
        adminManager = new TopicChatAdminManager(getActivity(), this, conversation, adminEventListener);
        chatManager.enterChatRoom();
    }

    /**
     * Scrolls to the end only when the list is not at the bottom and the hint is hidden; a visible
     * hint means the user is reading older rows and should not be pulled down. getItemCount() is
     * used as the target position.
     */
    private void scrollToBottomIfNeeded() {
        if (!isAtBottom() && !newMsgHintShown) {
            if (chatRecycler != null && chatRecycler.getLayoutManager() != null) {
                scrollToPosition(chatRecycler.getLayoutManager().getItemCount());
            }
        }
    }

    /**
     * Stores the connect time and hides the loading placeholder, even when the connect failed. On
     * success, a logged-in user who is in the room gets the enter announcement after 1.5 seconds
     * and the admin manager refreshes user info, while a guest gets the guest announcement.
     * Conversations opened from a float window make no announcement.
     */
    public void onConnectResult(boolean success) {
        lastConnectTime = new Date().getTime();
        hidePlaceholder();
        if (!success)
            return;
        if (isLoggedIn()) {
            if (chatManager.isInRoom() && !conversation.isFromFloatWindow()) {
                if (mainHandler != null)
                    mainHandler.postDelayed(this::sendEnterRoomMsg, 1500);
            }
            if (adminManager != null)
                adminManager.refreshUserInfo();
        } else {
            if (!conversation.isFromFloatWindow()) {
                if (mainHandler != null)
                    mainHandler.postDelayed(this::sendTouristEnterMsg, 1500);
            }
        }
    }

    /**
     * Posts the broadcast animation on this activity's UUID-suffixed key; skipped once the
     * activity is finishing.
     */
    private void showBroadcastAnim(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || isActivityFinishing())
            return;
        Gift gift = LiveAnimManager.Builder.fromChatMsg(chatMsgBody, "");
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + conversation.getContextUUID(), Gift.class).post(gift);
    }

    /**
     * Teardown run from onDestroy: closes admin dialogs, leaves the room once and empties the
     * marquee queue.
     */
    private void release() {
        if (adminManager != null)
            adminManager.dismissDialog();
        leaveRoom();
        if (msgQueue.size() > 0) {
            msgQueue.drain();
        }
    }

    /**
     * Sends the helper's current input according to its input type. Types 0 and 1 go out as chat
     * text through sendChatMsg, and type 2 goes through the view model as a horn message with its
     * own checks. Afterwards the inline input is reset and the horn and chat panels are restored.
     */
    private void sendInputMsg() {
        if (LoginManager.getUserInfo() == null) {
            ToastUtils.showShort("请登录..........");
            return;
        }
        int curInputtype = chatLayoutHelper.getInputType();
        // replaceAll treats the resource string as a regular expression and removes every match
        // from the text.
        String inputContent = chatLayoutHelper.getInputContent()
                .replaceAll(getContext().getString(com.bm.live2.baselib.R.string.j_5), "");
        String selectchatcolor = chatLayoutHelper.getSelectChatColor();
        // The default text color is sent as an empty string; getSelectChatColor must not return
        // null here.
        if (selectchatcolor.equals("#505B71")){
                selectchatcolor = "";
        }
        // Reply fields are cleared on every send and filled only when a reply is being built.
        replyUid = "";
        replyNickName = "";
        if (replyTarget != null
                && inputContent.contains("@")
                && inputContent.contains(":")) {
            // A reply such as "@Tom:hi" is rebuilt as "@Tom&nbsp;hi". Only the first ':' is
            // replaced.
            String[] array = inputContent.split(":", 2);
            if (array.length > 0) {
                inputContent = array[0];
            }
            if (array.length > 1)
                inputContent += ("&nbsp;" + array[1]);
            replyUid = replyTarget.getUserId();
            replyNickName = replyTarget.getNickName();
        }

        if (curInputtype == 0 || curInputtype == 1) {   // 普通弹幕
            ChatMsgBody chatMsgBody = new ChatMsgBody();
            chatMsgBody.setMsgType(0);
            // The link fields name the replied-to user; on receipt, handleReceivedMsg compares
            // linkUserId with the current user to flag the message as about them.
            if (replyTarget != null && inputContent.contains("@")) {
                chatMsgBody.setLinkUserId(replyTarget.getUserId());
                chatMsgBody.setLinkNickName(replyTarget.getNickName());
            }
            chatMsgBody.setContent(inputContent);
            chatMsgBody.setContentColor(selectchatcolor);
            sendChatMsg(chatMsgBody);
            // Sending a message brings a user who had scrolled up back to the newest rows.
            if (newMsgHintShown) {
                showNewMsgHint(false);
                scrollToBottomIfNeeded();
            }
        } else if (curInputtype == 2) {  // 全局喇叭
            if (isNetworkUnavailable()) {
                ToastUtils.showToast("请检查网络");
                return;
            }
            if (TextUtils.isEmpty(inputContent)) {
                showToastMsgShort("发送喇叭不能为空！");
                return;
            }
            // The 20-character limit is checked after the reply rewrite, so '&nbsp;' counts: a
            // reply '@Tom:hi' becomes '@Tom&nbsp;hi', which is 12 characters.
            if (inputContent.length() > 20) {
                showToastMsgShort("您输入的文字已达上限！");
                return;
            }
            // When replying, the &nbsp; added above is stripped from horn text.
            if (!TextUtils.isEmpty(replyNickName) && replyNickName != null && !replyNickName.isEmpty()) {
                inputContent = inputContent.replaceAll("&nbsp;", "");
            }
            // Both outcomes clear the live pack. On success the returned list replaces the horn
            // list; on failure the server message is shown, or a default text when it is empty.
            viewModel.sendHornMsg("",
                    chatLayoutHelper.getArticleId(),
                    conversation.id,
                    inputContent,
                    replyUid,
                    replyNickName,
                    new LifecycleCallback<List<HornBean>>(this) {
                        @Override
                        public void onSuccess(List<HornBean> data) {
                            chatLayoutHelper.setLivePack(null);
                            ToastUtils.showToast("已发喇叭待审核，审核通过后，全局广播！\n请知悉！");
                            if (data != null && chatLayoutHelper != null) {
                                chatLayoutHelper.setHornList(data);
                            }
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            chatLayoutHelper.setLivePack(null);
                            ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
                        }
                    });
            resetInputHint();
            chatLayoutHelper.showHornPanel();
            chatLayoutHelper.resetChatPanel();
        }

        resetInputHint();
        chatLayoutHelper.showHornPanel();
        chatLayoutHelper.resetChatPanel();
    }

    /**
     * Written only by sendInputMsg while it builds a reply and passed on to the horn request.
     */
    private String replyUid = "", replyNickName = "";

    /**
     * Every lookup and index in this class goes through the adapter's data, so positions match the
     * RecyclerView rows.
     */
    private List<ChatMsgBody> getMsgList() {
        return chatAdapter.getData();
    }

    /**
     * Empty string when logged out or when the uid is missing.
     */
    private String getCurrentUid() {
        UserInfo userInfo = LoginManager.getUserInfo();
        return userInfo == null || userInfo.getUid() == null ? "" : userInfo.getUid() + "";
    }

    /**
     * Shared send path for typed and announcement messages. It rejects empty content, no network,
     * and a logged-out user when needLogin is set, then stamps sender fields. Types 1 and 10 are
     * tagged LOGIN_SIGN and all others LIVE_CHAT_ROOM. A muted user's message skips the check but
     * is still added as a pending row, and enter types also add the one-time welcome row.
     */
    private void sendMsg(ChatMsgBody chatMsgBody, boolean needLogin) {
        if (isActivityFinishing())
            return;
        if (chatMsgBody == null || TextUtils.isEmpty(chatMsgBody.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (isNetworkUnavailable()) {
            ToastUtils.showToast("请检查网络");
            return;
        }
        if (needLogin && !isLoggedIn()) {
            toLogin();
            return;
        }
        fillSenderInfo(chatMsgBody);
        int type = chatMsgBody.getMsgType();
        String imentType;
        if (type == 1 || type == 10) {
            imentType = "LOGIN_SIGN";
        } else {
            imentType = "LIVE_CHAT_ROOM";
        }
        if (!isMuted()) {
            // The result returns through msgCheckData to onMsgChecked, which marks this same
            // object as sent or failed.
            viewModel.checkMsg(chatMsgBody, imentType, chatLayout.getNickName(), conversation.id,conversation.getRoomId());
        }
        // Adds the row as pending right away; onSending skips type 11, so such messages get no row
        // here.
        sendCallback.onSending(chatMsgBody);
        if (type == 1 ||
                type == 10) {
            addWelcomeMsg();
        }
        resetInputHint();
        chatLayoutHelper.showHornPanel();
        updateEmptyView();
    }

    /**
     * Request code for the VIP page; onActivityResult matches the literal 10000 to reload VIP info
     * and colors.
     */
    private final int requestCode = 10000;


    /**
     * "add" increments the count. Any other value decrements it without going below 0 and hides
     * the badge when it reaches 0; e.g. count 1 with "remain" gives 0, the badge hides and the
     * text reads "0". Showing the badge is left to the caller.
     */
    private synchronized void updateAboutMeCount(String listSource) {
        if ("add".equals(listSource)) {
            aboutMeUnread++;
        } else {
            if (aboutMeUnread > 0) {
                aboutMeUnread--;
            }
            if (aboutMeUnread == 0) {
                aboutMeContainer.setVisibility(View.GONE);
            }
        }
        aboutMeCountView.setText(aboutMeUnread + "");
    }


    private void showNobleAnim(String uid, String nickName, int nobleLevel) {
        Gift gift = LiveAnimManager.Builder.fromNoble(uid, nickName, nobleLevel);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + conversation.getContextUUID(), Gift.class).post(gift);
    }

    /**
     * Wires every click and scroll listener; initView must have created all views, both adapters
     * and chatLayoutHelper first, since none are null-checked here.
     */
    private void initListeners() {
        findView(R.id.tvExit).setOnClickListener(TopicChatRoomChildFragment::onExitClick);

        chatAdapter.setChatClickListener(this::onChatItemClick);

        chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once no content remains below, so reaching the
                // end clears the hint.
                boolean reachBottom = !recyclerView.canScrollVertically(1);
                if (newMsgHintShown && reachBottom) {
                    showNewMsgHint(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any upward scroll shows the hint, unless about-me messages are pending and their
                // badge is in use.
                if (dy < 0) {
                    if (aboutMeUnread == 0)
                        showNewMsgHint(true);
                }
            }
        });

        newMsgHint.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showNewMsgHint(false);
                if (chatRecycler != null && chatRecycler.getLayoutManager() != null) {
                    scrollToPosition(chatRecycler.getLayoutManager().getItemCount());
                }
            }
        });

        aboutMeContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Decrements the badge, scrolls to the first entry flagged as about the user and
                // removes that entry. The stored absolute position minus trimmedMsgCount gives the
                // adapter index; after one trim, 760 becomes 609. If no entry is flagged, index
                // stays 0 and the oldest entry is removed.
                updateAboutMeCount("remain");
                int index = 0;
                int size = aboutMeMsgs.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        ChatMsgAboutMe item = aboutMeMsgs.get(i);
                        if (item.isAboutMeMessage()) {
                            index = i;
                            Log.d("chat_debug", "listMsg.get(i ).getCurrentMsgInListIndex():" + item.getCurrentMsgInListIndex());
                            scrollToPosition(item.getCurrentMsgInListIndex() - trimmedMsgCount);
                            break;
                        }
                    }
                    aboutMeMsgs.remove(index);
                }
            }
        });

        chatAdapter.setLongChatClickListener(this::onChatItemLongClick);

        inputView.setOnClickListener(this::onInputClick);

        findViewById(R.id.tv_chat_send).setOnClickListener(this::onSendClick);

        emoIcon.setOnClickListener(this::onEmoIconClick);

        chatLayoutHelper.setClickListener(this::onChatLayoutClick);

        topBannerView.setOnClickListener(this::onTopBannerClick);
    }

    /**
     * Adds a local row of type -1 holding the welcome string, already at status 1 and never sent
     * to the server. welcomeSent keeps it to one per fragment, and any exception is only logged.
     */
    private void addWelcomeMsg() {
        try {
            if (isActivityFinishing() || conversation == null || welcomeSent)
                return;
            this.welcomeSent = true;
            ChatMsgBody chatMsgBody = new ChatMsgBody();
            chatMsgBody.setMsgType(-1);
            chatMsgBody.setContent(getString(R.string.y_j));
            chatMsgBody.setStatus(1);
            addOrRefreshMsg(chatMsgBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called both on a connect result and on each received message, so the loading view clears on
     * whichever comes first.
     */
    public void hidePlaceholder() {
        if (placeholderView != null)
            placeholderView.hide();
    }

    /**
     * Posts the wealth-level animation on this activity's UUID-suffixed key.
     */
    private void showWealthLevelAnim(ChatMsgBody chatMsgBody) {
        Gift gift = LiveAnimManager.Builder.fromWealthChat(chatMsgBody, "");
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + conversation.getContextUUID(), Gift.class).post(gift);
    }

    /**
     * Shows the notice strip only when the conversation carries a non-empty notice.
     */
    private void initNotice() {
        if (!TextUtils.isEmpty(conversation.notice)) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(conversation.notice);
            noticeText.setSelected(true);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The empty view shows whenever the adapter is missing or has no rows.
     */
    private void updateEmptyView() {
        if (chatAdapter == null || chatAdapter.getData().size() == 0) {
            emptyScroll.setVisibility(View.VISIBLE);
        } else {
            emptyScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy before the field is set to null.
     */
    private PollingInner pollingCall = new PollingInner(this);

    /**
     * Holds the fragment through a WeakReference, so the global PollingTimeHelper does not keep it
     * reachable. Each tick advances the marquee; getPeriod returns 1.
     */
    static class PollingInner implements PollingCall {
        private final WeakReference<TopicChatRoomChildFragment> fragmentRef;

        public PollingInner(TopicChatRoomChildFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onTick(long counter) {
            if (fragmentRef.get() != null)
                fragmentRef.get().showNextMarqueeMsg();
        }

        @Override
        public int getPeriod() {
            return 1;
        }
    }


    private void registerPolling() {
        PollingTimeHelper.INSTANCE.register(pollingCall);
    }

    /**
     * Decides, for a logged-in viewer, whether another user's type-1 enter message is hidden,
     * using userLevel and the sender's VIP data. In each userLevel band a non-VIP sender is hidden
     * below a threshold: above 200 up to 500 always, up to 1000 when sorted is 0, up to 2000 when
     * it is 10 or less, and above 2000 when it is under 20. Example: userLevel 800 hides a non-VIP
     * with sorted 0 but shows one with sorted 3. Exactly 200 matches no band.
     */
    private boolean shouldHideEnterMsg(UserVipInfo userVipInfo) {
        int sorted;
        if (userLevel >= 200 && userVipInfo != null) {
            sorted = StringParser.parseInt(userVipInfo.getSorted());
            if (userLevel > 200 && userLevel <= 500) { // 过滤200
                if (!userVipInfo.isVip()) {
                    return true;
                }
            } else if (userLevel > 500 && userLevel <= 1000) { //过滤500
                if (!userVipInfo.isVip() && sorted == 0) {
                    return true;
                }
            } else if (userLevel > 1000 && userLevel <= 2000) {//过滤1000
                if (!userVipInfo.isVip() && sorted <= 10) {
                    return true;
                }
            } else if (userLevel > 2000) {
                if (!userVipInfo.isVip() && sorted < 20) {
                    return true;
                }
            }
        }
        // Outside the hiding cases, the message is hidden only while userLevel is still -1.
        return userLevel == -1;
    }


    /**
     * True only when the first string is non-empty and equal to the second.
     */
    private boolean isSameNonEmpty(String replaceDefault, String currentUid) {
        return !TextUtils.isEmpty(replaceDefault) && replaceDefault.equals(currentUid);
    }

    /**
     * The dialog is created once and then reused. Confirm opens the VIP page on a fixed tab for
     * logged-in users, or the login screen otherwise; cancel only closes it.
     */
    private void showHornDialog() {
        if (hornDialog == null) {
            hornDialog = new HornRightDialog(getActivity());
            hornDialog.setListener(new HornRightDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    if (hornDialog != null)
                        hornDialog.dismiss();
                    if (isLoggedIn()) {
                        VipHomeParam param = new VipHomeParam();
                        param.setAnchorName("");
                        param.setAnchorId("");
                        param.setChatId(conversation.id);
                        param.setTabName("皇帝");
                        VipHomeActivity.start(TopicChatRoomChildFragment.this, requestCode, param);
                    } else {
                        toLogin();
                    }
                }

                @Override
                public void cancel() {
                    if (hornDialog != null)
                        hornDialog.dismiss();
                }
            });
        }
        if (!hornDialog.isShowing()) {
            hornDialog.show();
        }

    }

    /**
     * A detached fragment, with no activity, counts as finishing; callbacks check this before
     * touching the UI.
     */
    private boolean isActivityFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Shows the expiry warning at most once per day per user, storing today's formatted date under
     * a key built from the uid. days is the expiry time minus getServerTimeDiff, divided by
     * 86,400,000 ms and truncated. The warning shows when that difference is positive and days is
     * under 3: 2.5 days gives 2 and shows, 3.2 gives 3 and does not. Parse failures are caught and
     * logged.
     */
    private void checkNobilityExpire(UserVipInfo vipInfo) {
        if (vipInfo == null)
            return;
        try {
            Date date = DataUtils.parseDate(vipInfo.getExpireDate(), BaseCommonConstant.k);
            long serveTime = ResourceConfigApi.getServerTimeDiff();
            String todaayStr = DataUtils.formatDate(new Date());
            String showday = SpUtil.getString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2());
            if (showday.equals(todaayStr))
                return;
            int days = (int) ((DataUtils.getTimeMillis(date) - serveTime) / 86400000);//天数
            if ((DataUtils.getTimeMillis(date) - serveTime) > 0 && days < 3) {
                SpUtil.putString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid2(), todaayStr);
                new NobilityWillExpireDialog(mContext, vipInfo.getExpireDate(), vipInfo.getName(), () -> {
                    toVipHome();
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Login here means a UserInfo is present.
     */
    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Smooth scroll on the chat list; every scroll in this class goes through here.
     */
    private void scrollToPosition(int currentMsgIndex) {
        chatRecycler.smoothScrollToPosition(currentMsgIndex);
    }

    /**
     * Noble means the config maps the parsed sorted value to a non-zero icon.
     */
    private boolean isNoble() {
        return vipInfo != null && VipConfigUtils.getNobleIcon(
                StringParser.parseInt(vipInfo.getSorted())) != 0;
    }

    /**
     * Opens the login screen with request code 3000.
     */
    private void toLogin() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    /**
     * Same noble test as isNoble, applied to a message's own noble level; an empty level counts as
     * not noble.
     */
    private boolean isNobleMsg(ChatMsgBody body) {
        return body != null && !TextUtils.isEmpty(body.getNobleLevel()) && VipConfigUtils.getNobleIcon(StringParser.parseInt(body.getNobleLevel())) != 0;
    }

    private void toVipHome() {
        if (isLoggedIn()) {
            VipHomeParam param = new VipHomeParam();
            param.setAnchorName("");
            param.setAnchorId("");
            param.setChatId(conversation.id);
            VipHomeActivity.start(this, requestCode, param);
        } else {
            toLogin();
        }
    }

    /**
     * An empty id never matches, and neither does any id while logged out, because the current uid
     * is then "".
     */
    private boolean isCurrentUser(String chatMsgBodyUserId) {
        if (TextUtils.isEmpty(chatMsgBodyUserId))
            return false;
        UserInfo userInfo = LoginManager.getUserInfo();
        String currentUid = userInfo == null || userInfo.getUid() == null ? "" : userInfo.getUid() + "";
        return chatMsgBodyUserId.equals(currentUid);
    }

    /**
     * Appends a received message, trimming old rows first. Once the adapter holds more than 700
     * rows, rows 150 down to 0 are removed (151 rows) and trimmedMsgCount grows by 151; for
     * example, 701 rows leave 550. About-me entries whose position falls below the new offset are
     * dropped, and flagged ones also lower the badge count. Types 8 and 9 are never added to the
     * list.
     */
    private void appendMsg(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null)
            return;
        try {
            int size = getMsgList().size();
            if (size > 700) {
                // Removing from the highest index down keeps the lower indices valid during the
                // loop.
                for (int i = 150; i >= 0; i--) {
                    chatAdapter.remove(i);
                }
                trimmedMsgCount += 151;
                for (int i = aboutMeMsgs.size() - 1; i >= 0; i--) {
                    if (aboutMeMsgs.get(i).getCurrentMsgInListIndex() < trimmedMsgCount) {
                        if (aboutMeMsgs.get(i).isAboutMeMessage()) {
                            updateAboutMeCount("remain");
                        }
                        aboutMeMsgs.remove(i);
                    }
                }
            }
            Logan.debug("infolive", "size=" + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chatMsgBody.getMsgType() == 8 ||
                chatMsgBody.getMsgType() == 9
        ) {
            return;
        }
        // isAtBottom is checked before adding. A reader already at the bottom always follows to
        // the new end; otherwise scrollToBottomIfNeeded scrolls only while the hint is hidden.
        if (!isAtBottom()) {
            chatAdapter.addData(chatMsgBody);
            if (chatAdapter.getData().size() > 0) {
                scrollToBottomIfNeeded();
            }
        } else {
            chatAdapter.addData(chatMsgBody);
            if (chatRecycler != null
                    && chatRecycler.getLayoutManager() != null) {
                scrollToPosition(chatRecycler.getLayoutManager().getItemCount());
            }
        }
    }

    /**
     * False until the admin manager exists.
     */
    private boolean isMuted() {
        return adminManager != null && adminManager.isMuted();
    }

    /**
     * Opening from the inline view starts a new message, so any reply target is cleared; guests go
     * to the login screen instead.
     */
    private void showInputDialog() {
        if (LoginManager.isLogin()) {
            if (inputDialog != null) {
                replyTarget = null;
                inputDialog.showInput(true);
            }
            loadChatColorsIfNeeded();
        } else {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(getActivity(), 3000);
        }
    }

    /**
     * True when the last visible position equals the last adapter index. An empty list counts as
     * at the bottom, since findLastVisibleItemPosition returns -1 and count - 1 is also -1. The
     * cast relies on the LinearLayoutManager set in initView.
     */
    private boolean isAtBottom() {
        boolean result = false;
        if (chatAdapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecycler.getLayoutManager();
            if (layoutManager != null) {
                result = layoutManager.findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1;
            }
        }
        return result;
    }

    /**
     * A user counts as having a wealth level when a wealth badge image is set.
     */
    private boolean hasWealthLevel() {
        UserWealth userWealth = LoginManager.getUserWealth();
        return userWealth != null && !TextUtils.isEmpty(userWealth.getWealthLevelImg());
    }

    private void onHornInfoChanged(List horns) {
        if (chatLayoutHelper != null)
            chatLayoutHelper.setHornList(horns);
    }

    /**
     * A null identity is stored as 0.
     */
    private void onIdentityChanged(Integer integer) {
        this.identity = integer == null ? 0 : integer;
    }

    /**
     * The intent is not read; any change reloads VIP info and colors.
     */
    private void onInviteDataChanged(Intent intent) {
        if (viewModel != null) {
            viewModel.getUserVipInfo();
            viewModel.getChatColors();
        }
    }

    /**
     * Handles the result of viewModel.checkMsg, whose tag is the very ChatMsgBody that was
     * checked. Success marks it sent through sendCallback, except for type 11. Failure sets status
     * 2 and redraws or adds the row; the error toast appears only when DebugUtils.isDebug() is
     * false.
     */
    private void onMsgChecked(LiveDataResult liveDataResult) {
        if (liveDataResult == null || liveDataResult.getTag() == null)
            return;
        if (liveDataResult.getTag() instanceof ChatMsgBody) {
            ChatMsgBody tag = (ChatMsgBody) liveDataResult.getTag();
            if (liveDataResult.isSuccessed()) {
                if (tag.getMsgType() != 11) {
                    sendCallback.onSuccess(tag);
                }
            } else {
                if (!DebugUtils.isDebug()) {
                    showToastMsgShort(liveDataResult.getErrorMsg());
                }
                tag.setStatus(2);
                addOrRefreshMsg(tag);
            }
        }
    }

    /**
     * The data is cast to CommonBannerInfo; a failed or empty result hides the banner, and
     * onTopBannerClick then does nothing.
     */
    private void onTopBannerLoaded(LiveDataResult liveDataResult) {
        if (liveDataResult.isSuccessed() && liveDataResult.getData() != null) {
            topBannerInfo = (CommonBannerInfo) liveDataResult.getData();
            topBannerView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadHorizontalPlaceholder(mContext,topBannerInfo.getImgUrl(), topBannerView);
        } else {
            topBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Text that is not a number leaves the previous userLevel in place.
     */
    private void onOnlineCountChanged(String t) {
        try {
            userLevel = Integer.parseInt(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the input hint and enters the room again.
     */
    private void onLogoutCode(String t) {
        resetInputHint();
        chatManager.enterChatRoom();
    }

    /**
     * Redraws both lists so rows pick up the new skin colors.
     */
    private void onSkinChanged(String msg) {
        chatAdapter.notifyDataSetChanged();
        marqueeAdapter.notifyDataSetChanged();
    }

    private void onHideTopicChat(Object t) {
        chatLayout.hideKeyboard();
        resetInputHint();
    }

    private void onBroadcastRequested(Boolean startInvite) {
        if (viewModel != null) {
            viewModel.getUserVipInfo();
            viewModel.getChatColors();
        }
    }

    /**
     * Sends text from the bus as an ordinary type-0 chat message; login is required.
     */
    private void onSendAnchorMsg(String content) {
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        chatMsgBody.setMsgType(0);
        chatMsgBody.setContent(content);
        sendChatMsg(chatMsgBody);
    }

    /**
     * Reloads everything that depends on the user and tells the admin manager a user is now
     * present.
     */
    private void onLoginSuccess(UserInfo userInfo) {
        resetInputHint();
        viewModel.getUserVipInfo();
        viewModel.getChatColors();
        viewModel.getUserIdentity(getCurrentUid(), conversation.getRoomId());
        if (adminManager != null) {
            adminManager.refreshUserInfoIf(true);
        }
    }

    /**
     * Clears VIP info and identity, so later outgoing messages do not carry the previous user's
     * data.
     */
    private void onLogout(LogoutEvent userInfo) {
        resetInputHint();
        this.vipInfo = null;
        viewModel.getChatColors();
        this.identity = 0;
        if (adminManager != null) {
            adminManager.refreshUserInfoIf(false);
        }
    }

    /**
     * A null value is ignored, so VIP info stays until logout.
     */
    private void onVipInfoChanged(UserVipInfo userVipInfo) {
        if (userVipInfo != null) {
            this.vipInfo = userVipInfo;
            checkNobilityExpire(userVipInfo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_9;
    }

    /**
     * User-specific data is requested only when logged in; colors and the banner are always
     * requested. The loading placeholder stays until a connect result or a message hides it.
     */
    @Override
    protected void initData() {

        if (isLoggedIn()) {
            viewModel.getUserVipInfo();
            viewModel.getUserIdentity(getCurrentUid(), conversation.getRoomId());
        }
        viewModel.getChatColors();
        viewModel.getChatRoomTopBanner();
        if (placeholderView != null)
            placeholderView.showLoading();
    }

    /**
     * After this the conversation is never null. lifecycleHandler runs the marquee hide timer.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(TopicChatVM.class);
        conversation = ParamsUtil.parse(getArguments(), TopicChatConversation.class);
        if (conversation == null) {
            conversation = new TopicChatConversation();
        }
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * Views, both adapters and the input helper are all created before initListeners and
     * initChatRoom, which use them without null checks. resetInputHint likewise needs inputView,
     * emoIcon, sendButton and chatLayout already assigned.
     */
    @Override
    protected void initView() {
        registerPolling();

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        chatLayout = new TopicChatLayout(getActivity());
        inputDialog = new TopicChatInputDialog(getActivity(), chatLayout);
        chatLayoutHelper = new LiveChatLayoutHelper();
        chatLayoutHelper.attachChatLayout(chatLayout);

        chatHeightView = findView(R.id.view_stub);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        noticeLayout = (ViewGroup) findView(R.id.hintLayout);

        noticeText = (TextView) findView(R.id.iv_room_notice);

        chatRecycler = (RecyclerView) findView(R.id.recyclerViewChat);
        emptyScroll = (ScrollView) findView(R.id.scroll);
        chatAdapter = new TopicChatAdapter(getContext());
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(getContext());
        chatRecycler.setLayoutManager(chatLayoutManager);
        chatRecycler.setAdapter(chatAdapter);
        // With no item animator, status changes and notifyDataSetChanged redraw rows without
        // animation.
        chatRecycler.setItemAnimator(null);

        marqueeAdapter = new TopicChatAdapterFormarquee(getContext());
        LinearLayoutManager marqueeLayoutManager = new LinearLayoutManager(getContext());
        marqueeView = (AutoPollRecyclerView) findView(R.id.marquee);
        marqueeView.setLayoutManager(marqueeLayoutManager);
        marqueeView.setAdapter(marqueeAdapter);
        marqueeView.startPolling();
        // The task holds the marquee weakly, so a delayed hide does not keep the view reachable.
        marqueeTask = new MarqueeFinishedTask(marqueeView);

        topBannerView = (ImageView) findViewById(R.id.iv_top_banner);
        ViewGroup chatContent = (ViewGroup) findView(R.id.ll_chat_content);
        inputView = chatContent.findViewById(R.id.et_chat_input);
        emoIcon = chatContent.findViewById(R.id.iv_chat_emo_icon);
        sendButton = chatContent.findViewById(R.id.tv_chat_send);
        resetInputHint();
        RecyclerView giftView = (RecyclerView) findViewById(R.id.recyclerViewGift);
        // The gift list gets its own adapter, which nothing in this class fills.
        TopicChatAdapter giftAdapter = new TopicChatAdapter(getContext());
        LinearLayoutManager giftLayoutManager = new LinearLayoutManager(getContext());
        giftView.setLayoutManager(giftLayoutManager);
        giftView.setAdapter(giftAdapter);

        newMsgHint = (TextView) findView(R.id.tv_more);
        aboutMeContainer = (RelativeLayout) findViewById(R.id.rl_have_about_me_message_container);
        aboutMeCountView = (TextView) findViewById(R.id.tv_about_me_msg_count);
        inputDialog.setOnDismissListener(this::onInputDialogDismiss);
        //键盘点击软监听
        SoftKeyBoardListener2 softKeyBoardListener = new SoftKeyBoardListener2((AppCompatActivity) getActivity());
        // Keyboard changes drive the emoji panel height and the input colors.
        softKeyBoardListener.addKeyBoardChangeListener(this::onKeyboardChange);
        initListeners();
        //聊天室初始化
        initChatRoom();
        //初始化公告
        initNotice();
    }

    /**
     * Every observer uses this fragment as its lifecycle owner. The keys suffixed with
     * getContextUUID() depend on initChatRoom having set the UUID.
     */
    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, this::onSkinChanged);
        LiveEventBus.get("key_hide_topic_chat").observe(this, this::onHideTopicChat);
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + conversation.getContextUUID(), Integer.class).observe(this, new Observer<Integer>() {
            // Computed once when the observer is created; getDimension returns pixels.
            private final int minHeight = (int) getResources().getDimension(R.dimen.dp_52);

            @Override
            public void onChanged(Integer heigth) {
                if (heigth != null) {
                    // Heights below 52dp are raised to it: at density 2, minHeight is 104 px, so
                    // 80 becomes 104.
                    if (heigth < minHeight) heigth = minHeight;
                    ViewGroup.LayoutParams params = chatHeightView.getLayoutParams();
                    params.height = heigth;
                    chatHeightView.setLayoutParams(params);
                    showNewMsgHint(false);
                    scrollToBottomIfNeeded();
                }
                // When only the empty view shows, it is scrolled to its bottom to follow the
                // height change.
                if (emptyScroll.getVisibility() == View.VISIBLE) {
                    emptyScroll.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, this::onBroadcastRequested);
        LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).observe(this, this::onInviteDataChanged);

        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(this, this::onSendAnchorMsg);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onLoginSuccess);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout);
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, this::deleteMsgById);
        viewModel.userVipData.observe(this, this::onVipInfoChanged);
        viewModel.chatColorData.observe(this, this::onChatColorChanged);
        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).observe(this,this::onOnlineCountChanged);
        viewModel.hornInfo.observe(this, this::onHornInfoChanged);
        viewModel.identityData.observe(this, this::onIdentityChanged);
        viewModel.msgCheckData.observe(this, this::onMsgChecked);

        viewModel.topBannerData.observe(this, this::onTopBannerLoaded);
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, this::onLogoutCode);
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    /**
     * Public entry that requires login; typed text and text from the bus both come through here.
     */
    public void sendChatMsg(ChatMsgBody chatMsgBody) {
        sendMsg(chatMsgBody, true);
    }

    /**
     * Any return from the VIP page, whatever the result code, reloads VIP info and colors.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10000 == requestCode) {
            viewModel.getUserVipInfo();
            viewModel.getChatColors();
        }
    }

    /**
     * Leaves the room, stops the marquee, unregisters polling before dropping the reference, and
     * cancels a pending marquee hide.
     */
    @Override
    public void onDestroy() {
        Log.w("--x--", "onDestroy: ");
        release();
        if (marqueeView != null) {
            marqueeView.stopPolling();
        }
        PollingTimeHelper.INSTANCE.unregister(pollingCall);
        pollingCall = null;
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacks(marqueeTask);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Hides the marquee through a weak reference; it does nothing if the view is gone, and any
     * exception is ignored.
     */
    private static class MarqueeFinishedTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public MarqueeFinishedTask(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            try {
                if (viewRef.get() != null)
                    viewRef.get().setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * Both outcomes are skipped once the activity is finishing. A failure with code 23409 posts
     * this activity's kick-out event before the normal failure handling.
     */
    private final ICallback connectCallback = new ICallback() {

        @Override
        public void onSuccess() {
            if (isActivityFinishing())
                return;
            onConnectResult(true);
        }

        @Override
        public void onFail(int errCode) {
            if (isActivityFinishing())
                return;
            if (errCode == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + conversation.getContextUUID(), Boolean.class).post(Boolean.TRUE);
            }
            onConnectResult(false);
        }
    };

    /**
     * Entry point for every incoming message. The current user's live type-0 messages sent from
     * this client side are dropped, because sendMsg already added them locally as pending rows.
     */
    private final TopicChatManager.ReceiveCallback receiveCallback = new TopicChatManager.ReceiveCallback() {
        @Override
        public void onReceive(ChatMsgBody chatMsgBody) {
            if (chatMsgBody == null || isActivityFinishing())
                return;
            hidePlaceholder();
            boolean isSelfMessage = chatMsgBody.getSendSide().equals("android");
            // 过滤掉自己从本端发出的实时普通消息
            if (isSelfMessage) {
                if (isCurrentUser(chatMsgBody.getUserId()) && !chatMsgBody.isHistoryMsg()
                        && chatMsgBody.getMsgType() == 0)
                    return;
            }
            Logan.info(" --x--", String.format("收到消息...........content:%s, chatMsgBody.getNickName():%s, isHistory:%s",
                    chatMsgBody.getContent(), chatMsgBody.getNickName(), chatMsgBody.isHistoryMsg()));

            handleReceivedMsg(chatMsgBody);
        }
    };

    /**
     * Drives the status of local rows: onSending sets 0 and adds the row, onSuccess sets 1,
     * onFailed sets 2, and onDelete removes the row.
     */
    private final SendMsgCallback sendCallback = new SendMsgCallback() {
        @Override
        public void onSending(ChatMsgBody chatMsgBody) {
            if (chatMsgBody.getMsgType() == 11)
                return;
            chatMsgBody.setStatus(0);
            addOrRefreshMsg(chatMsgBody);
            updateEmptyView();
        }

        @Override
        public void onSuccess(ChatMsgBody chatMsgBody) {
            chatMsgBody.setStatus(1);
            updateEmptyView();
            // The whole list is redrawn because the success path does not look up the row's index.
            chatAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(ChatMsgBody chatMsgBody, int errCode, String msg) {
            chatMsgBody.setStatus(2);
            refreshMsg(chatMsgBody);
            updateEmptyView();
            // Code 23408 marks the user muted, which later sends skip the check for; 23409 posts
            // the kick-out event.
            if (errCode == 23408) {
                if (adminManager != null) {
                    adminManager.setMuted(true);
                }
            } else if (errCode == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + conversation.getContextUUID(), Boolean.class).post(Boolean.TRUE);
            }
        }

        @Override
        public void onDelete(ChatMsgBody chatMsgBody) {
            removeMsg(chatMsgBody);
            updateEmptyView();
        }
    };

    /**
     * Admin events: a mode change refreshes the input hint, and a list update removes the affected
     * rows.
     */
    private final LiveChatAdminEventListener adminEventListener = new LiveChatAdminEventListener() {
        @Override
        public void onAdminModeChanged(boolean isOpen) {
            resetInputHint();
        }

        @Override
        public void onAdminListUpdated(List<String> admins) {
            try {
                if (admins == null || admins.isEmpty())
                    return;
                List<ChatMsgBody> list = getMsgList();
                if (list.isEmpty())
                    return;
                // Going backwards removes every row whose msgUid is in the list without shifting
                // rows not yet visited; exceptions are logged and stop the pass.
                for (int i = list.size() - 1; i > -1; i--) {
                    ChatMsgBody msg = list.get(i);
                    if (msg == null)
                        continue;
                    String uid = msg.getMsgUid();
                    if (!TextUtils.isEmpty(uid) && admins.contains(uid)) {
                        if (chatAdapter != null)
                            chatAdapter.remove(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Routes each message by type. Types 22, 20, 21, 100, 102, 16, 101, 106, 19, 103, 104, 24 and
     * 105 only change state or post events and never reach the list, and enter types 1 and 10 pass
     * several filters first. The remaining messages may post events or have their content
     * rewritten before they are recorded for about-me tracking, queued for the marquee if they are
     * others' enter messages, and appended.
     */
    public void handleReceivedMsg(final ChatMsgBody chatMsgBody) {
        if (22 == chatMsgBody.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_STATUS_CHANGE");
            // Types 22, 20 and 21 post only for live messages from other users.
            if (!chatMsgBody.isHistoryMsg() && !isCurrentUser(chatMsgBody.getUserId()))
                LiveEventBus.get("KEY_MAIN_BT_STATUS_CHANGE", Boolean.class).post(Boolean.TRUE);
            return;
        } else if (20 == chatMsgBody.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_INFO");
            if (!chatMsgBody.isHistoryMsg() && !isCurrentUser(chatMsgBody.getUserId())) {
                // For type 20 the content is JSON parsed into BtInfo.
                BtInfo btInfo = new Gson().fromJson(chatMsgBody.getContent(), BtInfo.class);
                Logan.logObject("btInfo", btInfo);
                if (btInfo != null)
                    LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class).post(btInfo);
            }
            return;
        } else if (21 == chatMsgBody.getMsgType()) {
            Logan.log("MsgType.TYPE_BT_RESULT");
            if (!chatMsgBody.isHistoryMsg() && !isCurrentUser(chatMsgBody.getUserId())) {
                LiveEventBus.get("KEY_MAIN_BT_RESULT", Boolean.class).post(Boolean.TRUE);
            }
            return;
        } else if (100 == chatMsgBody.getMsgType()) {
            String userId = chatMsgBody.getContent();
            // For types 100, 102, 103 and 104 the content holds the target user's id, compared
            // with the current user.
            if (isCurrentUser(userId) && adminManager != null)
                adminManager.onAccountLocked();
            return;
        } else if (102 == chatMsgBody.getMsgType()) {
            String userId = chatMsgBody.getContent();
            if (!chatMsgBody.isHistoryMsg() && isCurrentUser(userId)) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + conversation.getContextUUID(), Boolean.class).post(Boolean.TRUE);
            }
            return;
        } else if (16 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg() && isCurrentUser(chatMsgBody.getUserId())) {
                // A live type-16 message about this user updates the identity stamped on later
                // sends.
                this.identity = StringParser.parseInt(chatMsgBody.getIdentity());
            }
            return;
        } else if (101 == chatMsgBody.getMsgType()) {
            // Removes only the newest row whose msgUid matches the content, then stops.
            if (!chatMsgBody.isHistoryMsg()) {
                String msgUid = chatMsgBody.getContent();
                if (!TextUtils.isEmpty(msgUid)) {
                    List<ChatMsgBody> list = getMsgList();
                    if (!list.isEmpty()) {
                        for (int i = list.size() - 1; i > -1; i--) {
                            ChatMsgBody msg = list.get(i);
                            if (msg != null && msgUid.equals(msg.getMsgUid()) && chatAdapter != null) {
                                chatAdapter.remove(i);
                                updateEmptyView();
                                return;
                            }
                        }
                    }
                }
            }
            return;
        } else if (106 == chatMsgBody.getMsgType()) {
            try {
                // Removes every row from the user id in the content, history included.
                String tempId = DefaultV.nonNull(chatMsgBody.getContent());
                List<ChatMsgBody> list = chatAdapter.getData();
                if (!list.isEmpty() && !TextUtils.isEmpty(tempId)) {
                    for (int i = list.size() - 1; i > -1; i--) {
                        ChatMsgBody msg = list.get(i);
                        if (msg != null && tempId.equals(msg.getUserId())) {
                            chatAdapter.remove(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else if (19 == chatMsgBody.getMsgType()) {
            // Live type-19 messages hand their content to the view model's containSelf.
            if (!chatMsgBody.isHistoryMsg() && viewModel != null)
                viewModel.containSelf(chatMsgBody.getContent());
            return;
        } else if (103 == chatMsgBody.getMsgType()
            || 104 == chatMsgBody.getMsgType()) {
            if (!chatMsgBody.isHistoryMsg() && isCurrentUser(chatMsgBody.getContent())) {
                if (adminManager != null)
                    adminManager.setMuted(103 == chatMsgBody.getMsgType());
            }
            return;
        } else if ((chatMsgBody.getMsgType() == 1 || chatMsgBody.getMsgType() == 10)
                && (chatMsgBody.getSendTime() < lastConnectTime || lastConnectTime == 0)) {
            // 忽略上次连接之前的进入消息
            return;
        } else {
            if (1 == chatMsgBody.getMsgType() ||
                    10 == chatMsgBody.getMsgType()) {  // 进入房间
                if (!chatMsgBody.isHistoryMsg() && !isNobleMsg(chatMsgBody)) {  // 非历史消息且非贵族
                    if (conversation != null) {
                        String currentUid = getCurrentUid();
                        if (isSameNonEmpty("", currentUid)) {
                            String nickName = chatMsgBody.getNickName();
                            if (!TextUtils.isEmpty(nickName) && nickName.startsWith("游客")
                                    && !LiveAnimationPreference.isEnabled("ID_SHOW_TOURIST_ENTER_MSG"))
                                return;
                        } else if (!LiveAnimationPreference.isEnabled("ID_SHOW_ENTER_MSG")) {
                            return;
                        } else if (1 == chatMsgBody.getMsgType()) {
                            if (isLoggedIn()) {
                                if (shouldHideEnterMsg(UserVipInfo.buildUserVipInfoByChatMsgBody(chatMsgBody)))
                                    return;
                            } else if (userLevel > 200 || userLevel == -1) {
                                return;
                            }
                        }
                    }
                } else if (1 == chatMsgBody.getMsgType()) {
                    // History or noble type-1 arrivals follow the same userLevel rule as guests:
                    // above 200 or -1 hides them.
                    if (userLevel > 200 || userLevel == -1)
                        return;
                }
            }
            if (23 == chatMsgBody.getMsgType() && conversation != null) {
                String currentUid = getCurrentUid();
                if (!isSameNonEmpty("", currentUid)) {
                    return;
                }
            } else if (24 == chatMsgBody.getMsgType()) {
                if (!chatMsgBody.isHistoryMsg()) {
                    LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + conversation.getContextUUID(), Boolean.class).post(Boolean.TRUE);
                }
                return;
            } else if (105 == chatMsgBody.getMsgType()) {
                if (!chatMsgBody.isHistoryMsg()) {
                    LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + conversation.getContextUUID(), Boolean.class).post(Boolean.TRUE);
                }
                return;
            } else if (115 == chatMsgBody.getMsgType()) {
                if (!chatMsgBody.isHistoryMsg()) {
                    LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + conversation.getContextUUID(), Boolean.class).post(Boolean.TRUE);
                }
            }
            // A live type-6 message posts its content as the new room title on this activity's key
            // and is still added to the list.
            if (6 == chatMsgBody.getMsgType()) {
                if (!chatMsgBody.isHistoryMsg()) {
                    String title = chatMsgBody.getContent();
                    if (title != null)
                        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + conversation.getContextUUID(), String.class).post(title);
                }
            } else if (chatMsgBody.getMsgType() == 0
                    || 11 == chatMsgBody.getMsgType()) {
                // &nbsp; is stripped only from other users' messages. The current user's own
                // messages keep it.
                if (!isCurrentUser(chatMsgBody.getUserId())) { // 非自己的消息去掉 &nbsp;
                    String content = chatMsgBody.getContent();
                    if (content.contains("&nbsp;")) {
                        content = content.replaceAll("&nbsp;", "");
                        chatMsgBody.setContent(content);
                    }
                }
            } else if (10 == chatMsgBody.getMsgType()) { // 进场动画
                if (!chatMsgBody.isHistoryMsg()) {
                    // The mount animation plays only for live type-10 messages and only while its
                    // preference is enabled.
                    if (LiveAnimationPreference.isEnabled("ID_show_enter_room_animation")) {
                        showMountEnterAnim(chatMsgBody);
                    }
                }
            } else if (15 == chatMsgBody.getMsgType()) {
                if (!chatMsgBody.isHistoryMsg()) {
                    showBroadcastAnim(chatMsgBody);
                }
            } else if (13 == chatMsgBody.getMsgType()) {
                if (!chatMsgBody.isHistoryMsg()) {
                    showWealthLevelAnim(chatMsgBody);
                }
            } else if (12 == chatMsgBody.getMsgType()) {
                // The content holds the noble level; an unparsable value becomes -1, so only a
                // positive level rewrites the content and stores the level on the message. The
                // animation plays only for live messages.
                int nobleLevel = StringParser.parseIntOrDefault(chatMsgBody.getContent(), -1);
                if (nobleLevel > 0) {
                    String nickName = chatMsgBody.getNickName();
                    String content = nickName + "在的直播间开通了" + VipConfigUtils.getNobleName(nobleLevel) + "贵族";
                    chatMsgBody.setNobleLevel(nobleLevel + "");
                    chatMsgBody.setContent(content);
                    if (!chatMsgBody.isHistoryMsg())
                        showNobleAnim("", nickName, nobleLevel);
                }
            }
            try {
                // The list size before appendMsg, plus the entries trimmed so far, is the position
                // this message is about to take. It is stored so a tap on the about-me badge can
                // scroll to it.
                int index = getMsgList().size() + trimmedMsgCount;
                UserInfo userInfo = LoginManager.getUserInfo();
                String linkUserId = chatMsgBody.getLinkUserId();
                // A null uid turns into "null", which a null linkUserId never equals, so guests
                // never get about-me entries.
                boolean isAboutMe = userInfo != null && (userInfo.getUid() + "").equals(linkUserId);
                boolean isNeedContinue = true;
                if (isAboutMe) {
                    aboutMeMsgs.add(new ChatMsgAboutMe(chatMsgBody, index, true));
                    updateAboutMeCount("add");
                    newMsgHint.setVisibility(View.GONE);
                    aboutMeContainer.setVisibility(View.VISIBLE);
                } else {
                    aboutMeMsgs.add(new ChatMsgAboutMe(chatMsgBody, index, false));
                }
                // Only other users' enter messages go to the marquee. The current user's own are
                // skipped, since sendEnterRoomMsg already queued them, and so are those whose user
                // id equals the conversation's random user id.
                if (chatMsgBody.getMsgType() == 1 || chatMsgBody.getMsgType() == 10) {
                    if (isCurrentUser(chatMsgBody.getUserId())) {
                        isNeedContinue = false;
                    } else {
                        String uid = String.valueOf(conversation != null ? conversation.getRandomUserId() : "");
                        if (uid.equals(chatMsgBody.getUserId())) {
                            isNeedContinue = false;
                        }
                    }
                    if (isNeedContinue) {
                        msgQueue.add(chatMsgBody);
                    }
                }
                // Any exception from the about-me step or the append is logged, and the message is
                // then simply not shown.
                appendMsg(chatMsgBody);
                updateEmptyView();
            } catch (Exception e) {
                String size1 = "size....................:";
                Log.e("chat_debug", size1, e);
            }
        }
    }
}
