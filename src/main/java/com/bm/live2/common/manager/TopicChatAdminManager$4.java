package com.bm.live2.common.manager;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.common.widget.dialog.ChoiceDialog;

//封禁设备
class TopicChatAdminManager$4 implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog choiceDialog;

    ChatUserInfo userInfo;

    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
    }

    /**
     * The dialog is dismissed only when the device ban request succeeds. If it fails, the dialog
     * stays up and cancel still works.
     */
    @Override
    public void sure() {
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
