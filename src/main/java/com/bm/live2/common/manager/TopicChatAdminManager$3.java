package com.bm.live2.common.manager;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.common.widget.dialog.ChoiceDialog;

//解除设备封禁
class TopicChatAdminManager$3 implements ChoiceDialog.SureOrCancelListener {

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
     * Unlike the mute dialogs, this one stays open until the request reports success. On failure
     * it remains open, and cancel still closes it.
     */
    @Override
    public void sure() {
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
