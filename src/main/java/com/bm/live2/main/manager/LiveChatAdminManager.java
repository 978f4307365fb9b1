/*
 * Runs chat moderation for a live room through a shared LiveChatMuteVM. When a logged-in super
 * admin, room admin or anchor clicks another user's message, onMessageClicked asks the view model
 * for that user's info. The reply arrives on chatUserInfoLiveData and reaches showAdminDialog.
 * That method filters it with canManageUser and opens a LiveChatAdminDialog, whose actions lead to
 * confirmation or duration dialogs that call view-model requests. Observers registered in the
 * constructor send the viewer's own mute state to the event listener, show a locked-account
 * prompt, toast request results and forward deleted-message lists. When the view model has no
 * current user info yet, onMessageClicked and showDeleteMessageDialog only start a fetch and
 * return, so the user has to act again.
 */
package com.bm.live2.main.manager;

import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.R;
import com.bm.live2.main.liveroom.vm.LiveChatMuteVM;
import com.bm.live2.main.widget.LiveChatAdminDialog;
import com.bm.live2.routerApi.IUserProvider;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * LiveChatAdminManager -- 管理员操作和弹幕管理
 */
public class LiveChatAdminManager {

    /**
     * May be null; every call on it is null-checked.
     */
    private LiveChatAdminEventListener eventListener;
    /**
     * Cached mute state of the current viewer, written only through setMuted.
     */
    private boolean muted;
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Never null after construction; package-visible alongside muteVM.
     */
    LiveRoomParams roomParams;
    /**
     * All network actions go through this view model; package-visible so BlockUserListener can
     * reach it through its manager field.
     */
    LiveChatMuteVM muteVM;

    /**
     * Both dialog references are kept so a second copy is not opened while one is showing and
     * dismissDialogs can close them.
     */
    private LiveChatAdminDialog adminDialog;  //禁言对话框
    private DeleteMessageDialog deleteMessageDialog; // 删除弹幕对话框

    public LiveChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams roomParams, LiveChatAdminEventListener eventListener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // Substitutes a default object so the later getChatId()/getRoomId() calls always have a
        // receiver.
        if (roomParams == null) roomParams = new LiveRoomParams();
        this.roomParams = roomParams;

        // The view model is created before observeViewModel() runs, because the observers attach
        // to its LiveData fields.
        muteVM = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        muteVM.setAnchorUserId(roomParams.getAnchorUserId());
        this.eventListener = eventListener;

        init();
        // Observers are bound to lifecycleOwner, so LiveData delivers to them only while that
        // owner is active and removes them when it is destroyed.
        observeViewModel();
    }

    private void init() {
    }

    /**
     * type selects the request: 1 unblocks the device, 2 blocks it, 3 unblocks the IP and 4 blocks
     * it, as chosen by onBanDevice and onBanIp; any other value shows the dialog with no listener
     * set.
     */
    final void showBanDialog(final ChatUserInfo info, int type, SpannableStringBuilder spannableStringBuilder) {
        final ChoiceDialog choiceDialog = new ChoiceDialog(activity, spannableStringBuilder);
        switch (type) {
            case 1: {
                choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (choiceDialog != null) choiceDialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        // The dialog is dismissed only when the request reports success, so it
                        // stays open after a failure; cancel always closes it.
                        muteVM.unblockDevice(roomParams.getChatId(), roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {
                            @Override
                            public void onResult(boolean successd) {
                                if (successd) choiceDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            }
            case 2: {
                choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (choiceDialog != null) choiceDialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        muteVM.blockDevice(roomParams.getChatId(), roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {
                            @Override
                            public void onResult(boolean successd) {
                                if (successd) choiceDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            }
            case 3: {
                choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (choiceDialog != null) choiceDialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        muteVM.unblockIp(roomParams.getChatId(), roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {
                            @Override
                            public void onResult(boolean successd) {
                                if (successd) choiceDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            }
            case 4: {
                choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (choiceDialog != null) choiceDialog.dismiss();
                    }

                    @Override
                    public void sure() {
                        muteVM.blockIp(roomParams.getChatId(), roomParams.getRoomId(), info.getUserId(), new VisitNetSucess() {
                            @Override
                            public void onResult(boolean successd) {
                                if (successd) choiceDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            }
        }
        choiceDialog.show();
    }

    /**
     * Unlike the ban dialogs, confirming dismisses at once and sends the kick request without
     * waiting for a result.
     */
    final void kickOutUser(final ChatUserInfo info) {
        String nickName = info.getNickname();
        String userId = info.getUserId();
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("把")
                .append(highlightName(nickName))
                .append("踢出直播间吗？");
        final ChoiceDialog choiceDialog = new ChoiceDialog(activity, span);
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) choiceDialog.dismiss();
            }

            @Override
            public void sure() {
                if (choiceDialog != null) choiceDialog.dismiss();
                muteVM.sendKickOutRoom(roomParams.getChatId(), roomParams.getRoomId(), nickName, userId);
            }
        });
        choiceDialog.show();

    }

    /**
     * The only button runs gotoLogin, which logs out and finishes the activity.
     */
    private void showAccountLockedDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "该账号已被锁定");
        confirmDialog.setConfirmListener(() -> gotoLogin(confirmDialog));
        confirmDialog.show();
    }

    /**
     * min is sent as a decimal string, for example 30 becomes "30"; the target's content is passed
     * as the first argument.
     */
    private void muteUser(final ChatUserInfo info, final int min) {
        String nickName = info.getNickname();
        String userId = info.getUserId();
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("确定禁言")
                .append(highlightName(nickName))
                .append("？");
        final ChoiceDialog choiceDialog = new ChoiceDialog(activity, span);
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) choiceDialog.dismiss();
            }

            @Override
            public void sure() {
                if (choiceDialog != null) choiceDialog.dismiss();
                muteVM.muteUser(info.getContent(), roomParams.getChatId(), roomParams.getRoomId(), userId, min + "");
            }
        });
        choiceDialog.show();
    }

    /**
     * Shown from onMute when the target is already muted; confirming dismisses first, then sends
     * the unmute request.
     */
    final void unmuteUser(ChatUserInfo info) {
        String nickName = info.getNickname();
        String userId = info.getUserId();
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("是否确定解除")
                .append(highlightName(nickName))
                .append("禁言?");
        final ChoiceDialog choiceDialog = new ChoiceDialog(activity, span);
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) choiceDialog.dismiss();
            }

            @Override
            public void sure() {
                if (choiceDialog != null) choiceDialog.dismiss();
                muteVM.sendUnmuteUser(roomParams.getChatId(), roomParams.getRoomId(), userId);
            }
        });
        choiceDialog.show();
    }

    final void showMuteDurationDialog(final ChatUserInfo info) {
        //滚轮对话框
        ColumnWheelDialog<StringWheel> columnWheelDialog = new ColumnWheelDialog<>(activity);
        // Sizes come from dimension resources; the wheel entries are supplied by
        // muteVM.getWhells() after the dialog is shown.
        columnWheelDialog.setWheelHeight((int) AppUtils.getDimension2(R.dimen.dp_217));
        columnWheelDialog.setWheelPadding((int) AppUtils.getDimension2(R.dimen.dp_20));
        columnWheelDialog.setTextSize(AppUtils.getDimension2(R.dimen.sp_17));
        columnWheelDialog.show();
        columnWheelDialog.setItems(muteVM.getWhells());
        columnWheelDialog.setTitle("请选择禁言时间");
        // Typed as Dialog only so the callbacks can dismiss it.
        final Dialog wheelDialog = columnWheelDialog;

        //设置回调
        columnWheelDialog.setCancelButton(TextTinter.tint("取消", Color.parseColor("#a5a5a5")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean onClick(View v, StringWheel content) {
                if (wheelDialog != null) wheelDialog.dismiss();
                return false;
            }
        });
        columnWheelDialog.setOkButton(TextTinter.tint("确定", Color.parseColor("#cb9a66")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean onClick(View v, StringWheel content) {
                if (wheelDialog != null) wheelDialog.dismiss();
                // The Integer.MAX_VALUE entry is sent as 0; any other value passes through, for
                // example 60 leads to muteUser(info, 60).
                if (content.getText() == Integer.MAX_VALUE) {
                    muteUser(info, 0);
                } else {
                    muteUser(info, content.getText());
                }
                return false;
            }
        });
    }

    private void observeViewModel() {
        // Tracks the viewer's own account: null updates are ignored, and the viewer counts as
        // muted when any of the three mute flags is set.
        muteVM.currentUserInfoLiveData.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                if (chatUserInfo == null) return;
                boolean muted = chatUserInfo.isMute() || chatUserInfo.isMuteForever() || chatUserInfo.isMuteGlobal();
                setMuted(muted);
                // A permanent mute also locks the viewer out; the prompt's only action logs out.
                if (chatUserInfo.isMuteForever()) {
                    showAccountLockedDialog();
                }
            }
        });

        // Shows the request result as a toast: the data text on success, the error message
        // otherwise.
        muteVM.messageLiveData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                if (stringLiveDataResult.isSuccessed()) {
                    //说明成功
                    ToastUtils.show(stringLiveDataResult.getData());
                } else {
                    ToastUtils.show(stringLiveDataResult.getErrorMsg());
                }
            }
        });

        // On success the list of deleted items goes to onAdminListUpdated; on failure only a toast
        // is shown.
        muteVM.deletedMsgsLiveData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed()) {
                    //说明成功,更新数据--管理员
                    if (eventListener != null) eventListener.onAdminListUpdated(listLiveDataResult.getData());
                } else {
                    ToastUtils.show(listLiveDataResult.getErrorMsg());
                }
            }
        });

        // Filled after updateChatUserInfo from onMessageClicked, which closes the loop to the
        // admin dialog.
        muteVM.chatUserInfoLiveData.observe(lifecycleOwner, result -> showAdminDialog(result));
    }

    /**
     * The target's state is checked first, then the viewer's role in the order super admin,
     * anchor, room admin; a viewer holding several roles gets the first match's rules. For
     * example, an anchor facing a room admin gets true, while a room admin facing a room admin
     * gets false.
     */
    private boolean canManageUser(final ChatUserInfo info) {
        //info是空直接return
        if(info == null) return false;
        // Rejects only a target with both admin flags; a target with just one of them passes this
        // check.
        if(info.isRoomAdmin() && info.isRoomBackAdmin()) return false;
        if(info.isMuteForever()) return false;

        if(info.isMuteGlobal()) return false;
        if(info.isKickOut()) return false;

        //只有超管、房管和主播可以管理用户
        if (muteVM.isSuperAdmin() || muteVM.isRoomAdmin() || muteVM.isAnchor()) {
            //超管不能操作其他超管
            if (muteVM.isSuperAdmin()) {
                // A super admin may manage anyone except another super admin, including anchors
                // and room admins.
                if (info.isSuperAdmin()) return false;
                return true;
            }

            //主播不能操作任何超管
            if (muteVM.isAnchor()) {
                if (info.isSuperAdmin()) return false;
                return true;
            }

            // Plain room admins face the strictest rules: no super admins, no room admins, and no
            // anchor, found by comparing the target's id through isAnchor(userId).
            if(muteVM.isRoomAdmin()) {
                //仅仅是房管
                //不能操作超管
                if (info.isSuperAdmin()) return false;
                //不能操作主播
                if (muteVM.isAnchor(info.getUserId())) return false;
                //不能操作房管
                if(info.isRoomAdmin()) return false;
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Colors the name with the skin's theme color and covers it with a ClickableSpan whose click
     * does nothing; the span only redraws the text, reapplying the color and removing the
     * underline that ClickableSpan draws by default.
     */
    final SpannableString highlightName(String name) {
        int color = SkinCompatResources.getColor(activity, R.color.color_theme_color);
        SpannableString spBlue = TextTinter.tint(name, color);
        spBlue.setSpan(new ClickableSpan() {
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
        }, 0, spBlue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spBlue;
    }

    /**
     * Failed results are ignored without a message; the raw LiveDataResult is cast to
     * ChatUserInfo.
     */
    private void showAdminDialog(LiveDataResult result) {
        if (result.isSuccessed()) {
            final ChatUserInfo info = (ChatUserInfo) result.getData();
            if(!canManageUser(info)) return;

            //当前有禁言管理对话框的时候，直接返回
            if ((adminDialog != null && adminDialog.isShowing())) {
                return;
            }
            // A super admin gets TYPE_ADMIN, an anchor who is not a super admin gets
            // TYPE_ROOM_ADMIN, and a plain room admin keeps TYPE_NONE.
            int type = LiveChatAdminDialog.TYPE_NONE;
            if(muteVM.isSuperAdmin()) {
                //超管
                type = LiveChatAdminDialog.TYPE_ADMIN;
            } else if(muteVM.isAnchor()) {
                //主播
                type = LiveChatAdminDialog.TYPE_ROOM_ADMIN;
            }

            // A new dialog replaces the field each time; the check above ensures the previous one
            // is no longer showing.
            adminDialog = new LiveChatAdminDialog(activity, info, type);
            adminDialog.setOnActionListener(new LiveChatAdminDialog.OnActionListener() {
                @Override
                public void onBanDevice(ChatUserInfo info) {
                    if (info == null) return;
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    // The current ban state picks the direction: an already banned device gets
                    // type 1, otherwise type 2.
                    if (info.isBanDevice()) {
                        span.append("是否确定解禁")
                                .append(highlightName(info.getNickname()))
                                .append("设备？");
                        showBanDialog(info, 1, span);
                    } else {
                        span.append("是否确定禁止")
                                .append(highlightName(info.getNickname()))
                                .append("设备？");
                        showBanDialog(info, 2, span);
                    }
                }

                @Override
                public void onBanIp(ChatUserInfo info) {
                    if (info == null) return;
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    // Same toggle for IP bans: an already banned IP gets type 3, otherwise type 4.
                    if (info.isBanIP()) {
                        span.append("是否确定解禁")
                                .append(highlightName(info.getNickname()))
                                .append("IP？");
                        showBanDialog(info, 3, span);
                    } else {
                        span.append("是否确定禁止")
                                .append(highlightName(info.getNickname()))
                                .append("IP？");
                        showBanDialog(info, 4, span);
                    }
                }

                @Override
                public void onMute(ChatUserInfo info) {
                    if (info == null) return;
                    // A muted target goes straight to the unmute confirmation; otherwise a
                    // duration must be picked first.
                    if (info.isMute()) {
                        unmuteUser(info);
                    } else {
                        showMuteDurationDialog(info);
                    }
                }

                @Override
                public void onSetRoomAdmin(ChatUserInfo info) {
                    if (info == null) return;
                    // Room admin status is toggled immediately, with no confirmation dialog.
                    if (info.isRoomAdmin()) {
                        muteVM.unSetRoomAdmin(roomParams.getChatId(), roomParams.getRoomId(), info.getUserId());
                    } else {
                        muteVM.setRoomAdmin(roomParams.getChatId(), roomParams.getRoomId(), info.getUserId());
                    }
                }

                @Override
                public void onKickOut(ChatUserInfo info) {
                    if (info == null) return;
                    kickOutUser(info);
                }
            });
            adminDialog.show();
        }

    }

    private void gotoLogin(ConfirmDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Fetches the user provider through the ARouter path, then gives it the activity and
        // lifecycle owner before calling logout().
        IUserProvider provider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        provider.setActivity(activity);
        provider.setLifecycleOwner(lifecycleOwner);
        provider.logout();
        if (activity != null) {
            // Finishing the activity after logout closes the room screen.
            activity.finish();
        }
    }

    /**
     * Returns the value last passed to setMuted.
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * 清理对话框
     */
    public void dismissDialogs() {
        // Only dialogs that are showing are dismissed; the references are kept, so the isShowing
        // checks still work afterwards.
        if (adminDialog != null && adminDialog.isShowing()) {
            adminDialog.dismiss();
        }
        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            deleteMessageDialog.dismiss();
        }
    }

    /**
     * 有条件刷新用户信息
     *
     * @param condition true:刷新用户信息
     */
    public void refreshUserInfoConditionally(boolean condition) {
        if (condition) {
            // The request is asynchronous; its result reaches the currentUserInfoLiveData observer
            // rather than the caller.
            refreshUserInfo();
        }
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // Fetches the viewer's own chat info for this room; the observer then updates muted and
        // may show the locked-account prompt.
        muteVM.getCurrentChatUserInfo(roomParams.getRoomId());
    }

    /**
     * 更新已禁言数据
     *
     * @param muted true:已禁言
     */
    public void setMuted(boolean muted) {
        // The listener is notified on every call, even when the value has not changed.
        this.muted = muted;
        if (eventListener != null) eventListener.onAdminModeChanged(muted);
    }

    /**
     * 显示删除消息对话框
     *
     * @param body     当前消息对应的ChatMsgBody
     * @param listData 列表数据源
     */
    public void showDeleteMessageDialog(ChatMsgBody body, final List<ChatMsgBody> listData) {
        // Each failed guard returns silently: null body, null or empty list, logged-out viewer,
        // then empty sender id.
        if (body == null || listData == null || listData.isEmpty()) return;
        if (!muteVM.isLogin()) return;
        final String userId = body.getUserId(); //获取用户ID
        final String msgUid = body.getMsgUid(); //获取消息唯一id
        // The send time is turned into text, for example 12345 becomes "12345".
        final String sendTime = body.getSendTime() + ""; //获取消息时间
        if (TextUtils.isEmpty(userId)) return;
        // When the viewer's info is missing, the only effect is starting a fetch; this press shows
        // no dialog.
        if(!muteVM.hasCurrentUserInfo()) {
            //muteVM还没有用户信息, 重新获取一次
            muteVM.getCurrentChatUserInfo(roomParams.getRoomId());
            return;
        }
        //当前有删除消息对话框的时候，直接返回
        if ((deleteMessageDialog != null && deleteMessageDialog.isShowing())) {
            return;
        }
        //只有超管和主播可以删除弹幕
        if (!muteVM.isSuperAdmin() && !muteVM.isAnchor()) return;
        //实例化弹框。并显示
        deleteMessageDialog = new DeleteMessageDialog(activity);
        deleteMessageDialog.setSureListener(new DeleteMessageDialog.SureListener() {
            @Override
            public void onSure(int pos) {
                // Position 0 deletes one message by its unique id; position 1 sends the whole
                // listData as a batch; any other position does nothing.
                if (pos == 0) {
                    //删除单个
                    if (muteVM != null) {
                        muteVM.deleteItem(userId, roomParams.getChatId(), msgUid, sendTime);
                    }
                } else if (pos == 1) {
                    //批量删除
                    if (muteVM != null) {
                        muteVM.deleteBatch(userId, roomParams.getChatId(), listData, sendTime);
                    }
                }
            }
        });
        deleteMessageDialog.show();

    }

    /**
     * 回调账号被锁
     */
    public void onAccountLocked() {
        showAccountLockedDialog();
    }

    /**
     * 弹幕点击回调
     *
     * @param body Message-ChatMsgBody
     */
    public void onMessageClicked(ChatMsgBody body) {
        // Guards run in order: null body, logged-out viewer, empty sender id, the viewer's own
        // message, then missing viewer info.
        if(body == null) return;
        if (!muteVM.isLogin()) return;
        final String userId = body.getUserId();
        if (TextUtils.isEmpty(userId)) return;
        //点击自己的就不要去弹框
        if (userId.equals(muteVM.getUserId())) return;

        if(!muteVM.hasCurrentUserInfo()) {
            //muteVM还没有用户信息, 重新获取一次
            muteVM.getCurrentChatUserInfo(roomParams.getRoomId());
            return;
        }

        if (muteVM.isSuperAdmin() || muteVM.isRoomAdmin() || muteVM.isAnchor()) {
            // Only super admins, room admins and anchors request the sender's info; everyone
            // else's click has no effect here.
            muteVM.updateChatUserInfo(body.getContent(), userId, roomParams.getRoomId(), body.getNobleLevel(), body.getWealthImgUrl());
        }
    }

    //网络请求结果回调
    public interface VisitNetSucess {
        void onResult(boolean log);
    }
}
