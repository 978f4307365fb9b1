package com.bm.live2.common.manager;

import com.bm.live2.common.widget.dialog.ChoiceDialog;

/**
 * Confirm listener for lifting a mute. It closes the dialog, then sends the unmute for userId in
 * the current conversation.
 */
class TopicChatAdminManager$13 implements ChoiceDialog.SureOrCancelListener {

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
        manager.muteViewModel.sendUnmuteUser(manager.conversation.id, "", userId);
    }
}
