/*
 * Confirm/cancel handler for a kick-out prompt: both buttons dismiss the dialog, and confirm sends
 * a kick-out request for kickTarget with kickReason, using the chat and room IDs from the
 * manager's room parameters.
 */
package com.bm.live2.main.manager;

import com.bm.live2.common.widget.dialog.ChoiceDialog;

class KickOutConfirmListener implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    String kickTarget;
    String kickReason;
    MatchChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void sure() {
        if (dialog != null) {
            dialog.dismiss();
        }
        manager.muteViewModel.sendKickOutRoom(manager.roomParams.getChatId(), manager.roomParams.getRoomId(), kickTarget, kickReason);
    }
}
