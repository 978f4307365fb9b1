package com.bm.live2.common.manager;

import com.bm.live2.common.widget.dialog.ChoiceDialog;

// 踢人
class TopicChatAdminManager$7 implements ChoiceDialog.SureOrCancelListener {

    ChoiceDialog choiceDialog;

    String nickname;

    String reason;

    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
    }

    /**
     * The kick is sent by nickname, not user id, with the given reason. The dialog closes before
     * the request goes out.
     */
    @Override
    public void sure() {
        if (choiceDialog != null) {
            choiceDialog.dismiss();
        }
        manager.muteViewModel.sendKickOutRoom(manager.conversation.id, "", nickname, reason);


    }
}
