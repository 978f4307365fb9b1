package com.bm.live2.common.manager;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.common.widget.dialog.ChoiceDialog;

//封禁IP
class TopicChatAdminManager$6 implements ChoiceDialog.SureOrCancelListener {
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
     * Closing waits for the IP ban request to succeed. After a failure the dialog remains, and
     * cancel still closes it.
     */
    @Override
    public void sure() {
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
