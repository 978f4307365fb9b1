/*
 * Gives a chat room's admin tools their confirm dialogs and network calls: it confirms timed mute,
 * permanent ban, kick, unmute and device or IP bans, then hands each to the TopicChatMuteVM
 * obtained for the activity. Results come back through three LiveData streams observed in the
 * constructor: the mute stream sets the muted flag and tells the listener, the action stream
 * becomes toasts, and the delete stream passes the updated list to the listener. The static
 * listener and wheel-callback classes carry their dialog, user and manager in fields that the code
 * creating them must fill before the dialog fires them. A locked account ends in logout through
 * the routed user provider and closes the activity.
 */
package com.bm.live2.common.manager;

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
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.entity.StringWheel;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.ColumnWheelDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.common.widget.dialog.ConfirmDialog;
import com.bm.live2.common.widget.dialog.DeleteMessageDialog;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.vm.TopicChatMuteVM;
import com.bm.live2.routerApi.IUserProvider;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;

import java.util.List;

public class TopicChatAdminManager {
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;

    /**
     * Package-private so the nested listener classes can reach the view model through
     * manager.muteViewModel.
     */
    TopicChatMuteVM muteViewModel;

    /**
     * Never null after construction; its id is sent with every room-scoped request, including from
     * the nested listeners.
     */
    TopicChatConversation conversation;

    private DeleteMessageDialog deleteMessageDialog;

    private LiveChatAdminEventListener eventListener;

    /**
     * Holds the last value passed to setMuted and is read back by isMuted.
     */
    private boolean muted;

    public TopicChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, TopicChatConversation conversation, LiveChatAdminEventListener adminEventListener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // A null conversation is replaced by an empty one, so later reads of conversation.id do
        // not dereference null.
        this.conversation = conversation == null ? new TopicChatConversation() : conversation;
        this.muteViewModel = AppUtils.getViewModel(activity, TopicChatMuteVM.class);
        this.eventListener = adminEventListener;

        initViews();
        // Runs last because it subscribes to muteViewModel with lifecycleOwner, and both must
        // already be assigned.
        observeLiveData();
    }

    private void observeLiveData() {
        // LiveData drops these observers when lifecycleOwner is destroyed, so no callback reaches
        // a finished screen.
        muteViewModel.muteUserDate.observe(lifecycleOwner, this::onMuteChanged);

        muteViewModel.actionData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // Success shows the returned text; failure shows the error message instead.
                if (result.isSuccessed()) {
                    ToastUtils.show(result.getData());
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        muteViewModel.deleteData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                if (result.isSuccessed()) {
                    // The listener is optional; a failed delete is still reported as a toast
                    // whether or not a listener exists.
                    if (eventListener != null) {
                        eventListener.onAdminListUpdated(result.getData());
                    }
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });
    }

    private void initViews() {
    }

    /**
     * Used by the device and IP ban listeners; a true result is what closes their dialog.
     */
    public interface VisitNetSucess {
        void onResult(boolean success);
    }


    private SpannableString createNameSpan(String sendName) {
        // The theme color is read through the skin resources, so it follows the active skin.
        final int color = SkinCompatResources.getColor(activity, R.color.color_theme_color);
        SpannableString builder = TextTinter.tint(sendName, color);
        // ClickableSpan's default draw state applies the link color and an underline; overriding
        // updateDrawState keeps the theme color and removes the underline. The click handler does
        // nothing.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (ds != null) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }
        }, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * Does nothing when no delete dialog exists or it is already hidden.
     */
    public void dismissDialog() {
        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            deleteMessageDialog.dismiss();
        }
    }

    /**
     * Sends the same request as refreshUserInfo, but only when condition is true.
     */
    public void refreshUserInfoIf(boolean condition) {
        if (condition) {
            muteViewModel.getCurrentChatUserInfo(conversation.id);
        }
    }

    public void refreshUserInfo() {
        muteViewModel.getCurrentChatUserInfo(conversation.id);
    }

    /**
     * 修改禁言状态
     */
    public void setMuted(boolean muted) {
        // The listener is told on every call, even when the value has not changed.
        this.muted = muted;
        if (eventListener != null) {
            eventListener.onAdminModeChanged(muted);
        }
    }

    private void logoutAndExit(ConfirmDialog confirmDialog) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // The provider is looked up by route path on each logout. It gets the activity and
        // lifecycle owner before logout is called.
        IUserProvider userProvider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        userProvider.setActivity(activity);
        userProvider.setLifecycleOwner(lifecycleOwner);
        userProvider.logout();
        // The activity is finished after logout has been started, not after it completes.
        if (activity != null) {
            activity.finish();
        }
    }

    private void onMuteChanged(LiveDataResult result) {
        // A failed result sets muted to true and a successful one sets it to false; in both cases
        // setMuted notifies the listener.
        setMuted(!result.isSuccessed());
    }

    private void showLockedDialog() {
        ConfirmDialog adminDialog = new ConfirmDialog(activity, "该账号已被锁定");
        // The lambda captures this dialog instance so confirming can dismiss it before logging
        // out.
        adminDialog.setConfirmListener(() -> logoutAndExit(adminDialog));
        adminDialog.show();
    }

    /**
     * 永久禁言提示
     */
    final void showBanForeverDialog(ChatUserInfo userInfo) {

        // userInfo must not be null. The prompt is built from fixed text, the tinted nickname,
        // then fixed text.
        String nickname = userInfo.getNickname();
        String userId = userInfo.getUserId();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("是否确定永久禁止");
        builder.append(createNameSpan(nickname));
        builder.append("发言?");
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, builder);

        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                // choiceDialog is a local variable assigned before the listener is created, so
                // this check always passes.
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // A permanent ban sends only the user id. A timed mute also sends the conversation
                // id and a duration.
                muteViewModel.sendBlockUser(userId);
            }
        });
        choiceDialog.show();
    }


    /**
     * 禁言
     */
    final void showMuteDialog(ChatUserInfo userInfo, final int minutes) {

        String nickname = userInfo.getNickname();
        String userId = userInfo.getUserId();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("确定禁言");
        builder.append(createNameSpan(nickname));
        builder.append("？");
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, builder);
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
                // The duration goes as a decimal string, so minutes 30 is sent as "30". The second
                // argument is empty, as in the other room-scoped calls.
                muteViewModel.sendMuteUser(conversation.id, "", userId, minutes + "");
            }
        });
        choiceDialog.show();
    }


    public boolean isMuted() {
        return muted;
    }

    public void checkSender(ChatMsgBody msg, List<ChatMsgBody> msgList) {
        if (msg == null || msgList == null || msgList.isEmpty()) {
            return;
        }
        if (!muteViewModel.isLogin()) {
            return;
        }
        String userId = msg.getUserId();
        msg.getMsgUid();
        msg.getSendTime();
        TextUtils.isEmpty(userId);
    }

    public void onAccountLocked() {
        // Other code calls this when the account is reported locked; it only shows the dialog that
        // leads to logout.
        showLockedDialog();
    }

    public void checkIsSelf(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        if (!muteViewModel.isLogin()) {
            return;
        }
        String userId = msg.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            userId.equals(muteViewModel.getUserId());
        }
    }

    //解除设备封禁
    static class UnbanDeviceConfirmListener implements ChoiceDialog.SureOrCancelListener {

        /**
         * cancel accepts a null dialog, but the success callback dismisses it without a check, so
         * the dialog must be set before the request succeeds.
         */
        ChoiceDialog choiceDialog;

        ChatUserInfo userInfo;

        /**
         * Must be set, along with userInfo: sure() reads the manager's view model and conversation
         * id.
         */
        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (choiceDialog != null) {
                choiceDialog.dismiss();
            }
        }

        @Override
        public void sure() {
            // The dialog stays open while the request runs and closes only when the result is
            // true; on failure it remains open so the user can retry or cancel.
            manager.muteViewModel.sendUnBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isVisitSuccess) {
                    if (isVisitSuccess) {
                        choiceDialog.dismiss();
                    }
                }
            });
        }
    }

    //封禁设备
    static class BanDeviceConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog choiceDialog;

        ChatUserInfo userInfo;

        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (choiceDialog != null) {
                choiceDialog.dismiss();
            }
        }

        @Override
        public void sure() {
            // Same flow as the device unban: the dialog closes only after a successful ban
            // request.
            manager.muteViewModel.sendBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isVisitSuccess) {
                    if (isVisitSuccess) {
                        choiceDialog.dismiss();
                    }
                }
            });
        }
    }

    // 解除IP 封禁
    static class UnbanIpConfirmListener implements ChoiceDialog.SureOrCancelListener {

        ChoiceDialog choiceDialog;

        ChatUserInfo userInfo;

        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (choiceDialog != null) {
                choiceDialog.dismiss();
            }
        }

        @Override
        public void sure() {
            // Same flow as the device listeners, but for an IP unban; the dialog closes only on
            // success.
            manager.muteViewModel.sendUnBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isVisitSuccess) {
                    if (isVisitSuccess) {
                        choiceDialog.dismiss();
                    }
                }
            });
        }
    }

    //封禁IP
    static class BanIpConfirmListener implements ChoiceDialog.SureOrCancelListener {
        ChoiceDialog choiceDialog;

        ChatUserInfo userInfo;

        TopicChatAdminManager manager;


        @Override
        public void cancel() {
            if (choiceDialog != null) {
                choiceDialog.dismiss();
            }
        }

        @Override
        public void sure() {
            // IP ban request. The dialog remains open unless the callback reports success.
            manager.muteViewModel.sendBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
                @Override
                public void onResult(boolean isVisitSuccess) {
                    if (isVisitSuccess) {
                        choiceDialog.dismiss();
                    }
                }
            });
        }
    }

    // 踢人
    static class KickOutConfirmListener implements ChoiceDialog.SureOrCancelListener {

        ChoiceDialog choiceDialog;

        /**
         * The kick request identifies the user by this nickname, not by a user id, and sends it
         * with reason.
         */
        String nickname;

        String reason;

        TopicChatAdminManager manager;

        @Override
        public void cancel() {
            if (choiceDialog != null) {
                choiceDialog.dismiss();
            }
        }

        @Override
        public void sure() {
            // Unlike the ban listeners, this closes the dialog before the request is sent,
            // whatever the outcome.
            if (choiceDialog != null) {
                choiceDialog.dismiss();
            }
            manager.muteViewModel.sendKickOutRoom(manager.conversation.id, "", nickname, reason);


        }
    }

    /**
     * Closes the wheel dialog without acting on the picked item.
     */
    static class DismissWheelCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {

        ColumnWheelDialog wheelDialog;

        @Override
        public boolean onClick(View v, StringWheel item) {
            if (wheelDialog != null) {
                wheelDialog.dismiss();
            }
            return false;
        }
    }

    // 选择禁言时长后的回调
    static class MuteDurationPickedCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {

        ColumnWheelDialog wheelDialog;

        ChatUserInfo userInfo;

        TopicChatAdminManager manager;


        @Override
        public boolean onClick(View v, StringWheel item) {
            if (wheelDialog != null) {
                wheelDialog.dismiss();
            }
            // getText returns an int here, so == compares values. Integer.MAX_VALUE leads to the
            // permanent-ban prompt; any other value is used as minutes. For example, 60 calls
            // showMuteDialog(userInfo, 60), and "60" is sent.
            if (item.getText() == Integer.MAX_VALUE) {
                //永久禁言
                manager.showBanForeverDialog(userInfo);
            } else {
                //禁言
                manager.showMuteDialog(userInfo, item.getText());
            }
            return false;
        }
    }

    /**
     * Confirms an unmute. The dialog closes before the request, and the request is keyed by this
     * userId and the manager's conversation.
     */
    static class UnmuteConfirmListener implements ChoiceDialog.SureOrCancelListener {

        ChoiceDialog choiceDialog;

        String userId;

        TopicChatAdminManager manager;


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
            // The second argument is empty, as in the other room requests.
            manager.muteViewModel.sendUnmuteUser(manager.conversation.id, "", userId);
        }
    }
}
