/*
 * Drives chat moderation for a live room by watching the LiveChatMuteVM it obtains and turning
 * that view model's results into toasts, listener callbacks and dialogs. Chat events coming in
 * through IChatAdminManager first make sure the current user's own chat info has been fetched.
 * After that, a super admin gets a delete-message dialog or asks the view model to update the
 * sender's chat info. When a target user's info arrives, canOperateOn decides whether an admin
 * dialog with IP and device ban toggles may open, and the dialog type follows the current user's
 * role. The current user's own info drives the muted flag, and a permanent mute shows a
 * locked-account dialog that logs out and closes the activity.
 */
package com.bm.live2.main.manager;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.IChatAdminManager;
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.common.widget.dialog.ConfirmDialog;
import com.bm.live2.common.widget.dialog.DeleteMessageDialog;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.LiveChatMuteVM;
import com.bm.live2.main.widget.LiveChatAdminDialog;
import com.bm.live2.main.widget.MatchChatAdminDialog;
import com.bm.live2.routerApi.IUserProvider;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 管理聊天管理功能的类。
 */
public class MatchChatAdminManager implements IChatAdminManager {
    /**
     * Package-private so the confirm listeners in this package can read the chat and room IDs; it
     * is never null after construction because a null argument is replaced.
     */
    LiveRoomParams roomParams;
    /**
     * Package-private so the confirm listeners can send their requests through the same view model
     * instance.
     */
    LiveChatMuteVM muteViewModel;

    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;

    /**
     * Kept so onChatMessage does not open a second delete dialog while one is showing, and so
     * onDestroy can dismiss it.
     */
    private DeleteMessageDialog deleteDialog;
    /**
     * Kept so showAdminDialog does not stack a second admin dialog over a showing one, and so
     * onDestroy can dismiss it.
     */
    private MatchChatAdminDialog adminDialog;
    private LiveChatAdminEventListener eventListener;

    private boolean muted;

    /**
     * Observers are registered with lifecycleOwner during construction, so the manager reacts to
     * view model updates as soon as it is built; eventListener may be null, and every use of it
     * checks for that.
     */
    public MatchChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams roomParams, LiveChatAdminEventListener eventListener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;

        // With an empty LiveRoomParams in place of null, every later roomParams call runs without
        // a null check.
        if (roomParams == null) {
            roomParams = new LiveRoomParams();
        }
        this.roomParams = roomParams;

        // 实例化ViewModel
        muteViewModel = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        // 房间主播用户
        muteViewModel.setAnchorUserId(roomParams.getAnchorUserId());

        // register listener
        this.eventListener = eventListener;

        // initialize
        initialize();
        // observe data changes
        observeViewModel();
    }

    private void initialize() {

    }

    /**
     * 侦听数据变化。
     */
    private void observeViewModel() {
        // 当前用户信息变化
        muteViewModel.currentUserInfoLiveData.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                // Null updates are ignored. Any one of the three mute flags makes the user muted,
                // so only all three false reports unmuted; for example, isMute false with
                // isMuteGlobal true gives setMuted(true). The listener is notified on every
                // update, even when the value is unchanged.
                if (chatUserInfo != null) {
                    // 禁言状态
                    setMuted(chatUserInfo.isMute() || chatUserInfo.isMuteForever() || chatUserInfo.isMuteGlobal());

                    // 账号已经被永久禁言
                    if (chatUserInfo.isMuteForever()) {
                        // A new locked-account dialog is created for each update that carries the
                        // permanent-mute flag.
                        showAccountLockedDialog();
                    }
                }
            }
        });

        // 接收操作结果并提示
        muteViewModel.messageLiveData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // Success and failure both end in a toast: success shows the data string, and
                // failure shows the error message.
                if (result.isSuccessed()) {
                    ToastUtils.show(result.getData());
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        // 成功时将结果交给监听器，失败时提示
        muteViewModel.deletedMsgsLiveData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                // A successful deletion hands its list of strings to onAdminListUpdated and is
                // dropped when no listener is set; a failure is only toasted.
                if (result.isSuccessed()) {
                    if (eventListener != null) {
                        eventListener.onAdminListUpdated(result.getData());
                    }
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        // 指定用户信息已获取
        muteViewModel.chatUserInfoLiveData.observe(lifecycleOwner, result -> showAdminDialog(result));
    }

    /**
     * 用户是否可进行操作
     *
     * @param chatUserInfo
     * @return
     */
    private boolean canOperateOn(ChatUserInfo chatUserInfo) {
        // The checks run in order. A null target, a target that is both room admin and back admin,
        // or one that is permanently muted, globally muted or kicked out is never operable,
        // whatever the current user's role.
        if (chatUserInfo == null) return false;

        if (chatUserInfo.isRoomAdmin() && chatUserInfo.isRoomBackAdmin()) return false;
        // 已被永久封禁
        if (chatUserInfo.isMuteForever()) return false;
        // 已被全局禁言
        if (chatUserInfo.isMuteGlobal()) return false;
        // 已被踢
        if (chatUserInfo.isKickOut()) return false;

        // 当前用户为超级管理员、房间管理员或主播时允许继续
        if (muteViewModel.isSuperAdmin() || muteViewModel.isRoomAdmin() || muteViewModel.isAnchor()) {
            // 当前用户是超级管理员
            if (muteViewModel.isSuperAdmin() && !chatUserInfo.isSuperAdmin()) {
                // A super admin may act on any target that is not itself a super admin, room
                // admins included.
                return true;
            }

            // 当前用户是主播
            if (muteViewModel.isAnchor() && !chatUserInfo.isSuperAdmin()) {
                // An anchor gets the same reach as a super admin: any target that is not a super
                // admin, including room admins.
                return true;
            }

            // 当前用户是房间管理员
            if (muteViewModel.isRoomAdmin()) {
                // A room admin who is neither super admin nor anchor may act only on ordinary
                // users: not a super admin, not this room's anchor (matched by the target's user
                // ID) and not another room admin. For example, a room admin tapping another room
                // admin gets false here.
                return !chatUserInfo.isSuperAdmin()
                        && !muteViewModel.isAnchor(chatUserInfo.getUserId())
                        && !chatUserInfo.isRoomAdmin();
            }
        }
        // A current user with none of the three roles ends here and may not act.
        return false;
    }

    /**
     * 根据传入的用户昵称构建一个Spannable用以显示成需要的效果。
     *
     * @param nickname
     * @return
     */
    private SpannableString createNicknameSpan(String nickname) {
        // The colour is read through SkinCompatResources, so the active skin's value for
        // color_theme_color is used.
        final int color = SkinCompatResources.getColor(activity, R.color.color_theme_color);
        SpannableString spanNickname = TextTinter.tint(nickname, color);
        // The span covers the whole nickname. updateDrawState repaints it in the theme colour
        // without the default link underline, and onClick is empty, so tapping the name does
        // nothing.
        spanNickname.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (ds != null) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 0, spanNickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanNickname;
    }

    /**
     * 显示管理对话框。
     *
     * @param result
     */
    private void showAdminDialog(LiveDataResult result) {
        // Only successful lookups can open a dialog; failures are dropped without a message.
        if (result.isSuccessed()) {
            // The result is untyped here, so chatUserInfoLiveData must carry ChatUserInfo data or
            // this cast throws.
            ChatUserInfo chatUserInfo = (ChatUserInfo) result.getData();
            // 是否允许对该用户进行操作
            if (!canOperateOn(chatUserInfo)) return;
            // 当前已经存在
            if (adminDialog != null && adminDialog.isShowing()) return;

            // 根据当前用户的身份确定对话框类型
            int type = LiveChatAdminDialog.TYPE_NONE;
            // The type follows the current user's role: a super admin gets TYPE_ADMIN, an anchor
            // gets TYPE_ROOM_ADMIN, and a room admin who is neither keeps TYPE_NONE.
            if (muteViewModel.isSuperAdmin()) {
                type = LiveChatAdminDialog.TYPE_ADMIN;
            } else if (muteViewModel.isAnchor()) {
                type = LiveChatAdminDialog.TYPE_ROOM_ADMIN;
            }

            // A fresh dialog is built for each accepted result, replacing the reference to any
            // earlier one that is no longer showing.
            adminDialog = new MatchChatAdminDialog(activity, chatUserInfo, type);
            adminDialog.setOnActionListener(new MatchChatAdminDialog.OnActionListener() {
                @Override
                public void onIpBanToggle(ChatUserInfo chatUserInfo) {
                    if (chatUserInfo == null) return;
                    // The toggle reads the current ban flag from the ChatUserInfo that the dialog
                    // passes back: a banned IP is unblocked, any other is blocked. The result
                    // callback is empty.
                    if (chatUserInfo.isBanIP()) {
                        muteViewModel.unblockIp(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), success -> { });
                    } else {
                        muteViewModel.blockIp(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), success -> { });
                    }
                }

                @Override
                public void onDeviceBanToggle(ChatUserInfo chatUserInfo) {
                    if (chatUserInfo == null) return;
                    // Same toggle for the device ban: a banned device is unblocked, any other is
                    // blocked, and the callback is empty.
                    if (chatUserInfo.isBanDevice()) {
                        muteViewModel.unblockDevice(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), success -> { });
                    } else {
                        muteViewModel.blockDevice(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), success -> { });
                    }
                }
            });
            adminDialog.show();
        }
    }

    /**
     * 执行退出登录并关闭当前Activity。
     *
     * @param confirmDialog
     */
    private void logoutAndFinish(ConfirmDialog confirmDialog) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // 通过用户服务退出登录
        IUserProvider userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        userProvider.setActivity(activity);
        userProvider.setLifecycleOwner(lifecycleOwner);
        userProvider.logout();

        // The activity is finished right after logout() is called, without waiting on any result
        // from it.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 显示该账号已被锁定的对话框。
     */
    private void showAccountLockedDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "该账号已被锁定");
        // The lambda captures confirmDialog, so confirming both dismisses it and starts logout and
        // finish.
        confirmDialog.setConfirmListener(() -> logoutAndFinish(confirmDialog));
        confirmDialog.show();
    }

    /**
     * 针对指定用户显示一个发送禁言确认对话框。
     *
     * @param userInfo
     * @param duration 禁言时长
     */
    final void showMuteConfirm(ChatUserInfo userInfo, final int duration) {
        // userInfo must be non-null: its nickname is shown tinted in the prompt, and its content
        // is sent with the mute request.
        final String nickName = userInfo.getNickname();
        final String userId = userInfo.getUserId();

        // 创建提示内容
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The prompt is built from fixed text, then the tinted nickname span, then a question
        // mark.
        builder.append("确定禁言");
        builder.append(createNicknameSpan(nickName));
        builder.append("？");
        final ChoiceDialog choiceDialog = new ChoiceDialog(activity, builder);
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
                }
                // The duration is sent as a decimal string, so 30 becomes "30".
                // MuteDurationCallback maps its Integer.MAX_VALUE choice to 0, which is sent as
                // "0".
                muteViewModel.muteUser(userInfo.getContent(), roomParams.getChatId(), roomParams.getRoomId(), userId, duration + "");
            }
        });
        choiceDialog.show();
    }

    @Override
    public void setAdminMode(boolean on) {
        // Turning admin mode on refetches the current user's chat info for the room; turning it
        // off has no effect here.
        if (on) {
            // 打开管理状态时获取一次当前用户信息
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
        }
    }

    @Override
    public void onChatMessage(ChatMsgBody chatMsgBody, List<ChatMsgBody> datum) {
        // Nothing happens for a null message, a null or empty message list, a logged-out user, or
        // a message with no sender ID.
        if (chatMsgBody == null || datum == null || datum.isEmpty()) return;
        // 未登录用户
        if (!muteViewModel.isLogin()) return;

        String userId = chatMsgBody.getUserId();
        String msgUid = chatMsgBody.getMsgUid();
        // The send time is converted to text once, so both delete paths send the same value.
        String sendTime = chatMsgBody.getSendTime() + "";
        if (TextUtils.isEmpty(userId)) return;

        // 如果当前用户信息尚未获取
        if (!muteViewModel.hasCurrentUserInfo()) {
            // 向服务器获取当前用户自身的信息
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
            // While the current user's info is missing, a message only triggers the fetch and is
            // otherwise dropped, so a later message is needed to open the dialog.
            return;
        }

        // 已显示删除对话框
        if (deleteDialog != null && deleteDialog.isShowing()) return;

        // Only a super admin gets the delete dialog; for any other role the method ends without
        // effect.
        if (muteViewModel.isSuperAdmin()) {
            deleteDialog = new DeleteMessageDialog(activity);
            deleteDialog.setSureListener(index -> {
                // The lambda captures userId, msgUid, sendTime and datum from this message. Choice
                // 0 deletes only this message by its msgUid, choice 1 hands the whole list to the
                // batch delete for this sender, and any other index does nothing.
                if (index == 0) {
                    if (muteViewModel != null) {
                        // 删除单条消息
                        muteViewModel.deleteItem(userId, roomParams.getChatId(), msgUid, sendTime);
                    }
                } else if (index == 1) {
                    if (muteViewModel != null) {
                        // 批量删除该用户的消息
                        muteViewModel.deleteBatch(userId, roomParams.getChatId(), datum, sendTime);
                    }
                }
            });
            deleteDialog.show();
        }
    }

    /**
     * Clearing the chat only refetches the current user's chat info; no message list is touched
     * here.
     */
    @Override
    public void clearChat() {
        // 向服务器获取当前用户自身的信息
        muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
    }

    @Override
    public void removeMessage(ChatMsgBody chatMsgBody) {
        // Ignored for a null message or a logged-out user, and below for a message with no sender
        // or one sent by the current user.
        if (chatMsgBody == null || !muteViewModel.isLogin()) return;
        String userId = chatMsgBody.getUserId();
        // 当前文本发送用户为空或是当前用户自身
        if (TextUtils.isEmpty(userId) || userId.equals(muteViewModel.getUserId())) return;

        // 如果当前用户信息尚未获取
        if (!muteViewModel.hasCurrentUserInfo()) {
            // 向服务器获取当前用户自身的信息
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
            // As in onChatMessage, missing current-user info triggers a fetch, and this message is
            // dropped.
            return;
        }

        // 当前用户是超级管理员
        if (muteViewModel.isSuperAdmin()) {
            // Only a super admin sends the update, passing the message content, the sender, the
            // room, the noble level and the wealth image URL; no message is removed from any list
            // in this method.
            muteViewModel.updateChatUserInfo(
                    chatMsgBody.getContent(),
                    userId,
                    roomParams.getRoomId(),
                    chatMsgBody.getNobleLevel(),
                    chatMsgBody.getWealthImgUrl()
            );
        }
    }

    @Override
    public void onDestroy() {
        // Only the admin and delete dialogs are tracked by this class, so only those are dismissed
        // here, and only when showing.
        if (adminDialog != null && adminDialog.isShowing()) {
            adminDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Runs on every current-user update; it stores the flag and forwards it to the listener's
     * onAdminModeChanged.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (eventListener != null) {
            eventListener.onAdminModeChanged(muted);
        }
    }
}
