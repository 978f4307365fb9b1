/*
 * Confirm/cancel handler for a block prompt: either button dismisses the dialog, and only confirm
 * asks the manager's mute view model to block userId.
 */
package com.bm.live2.main.manager;

import com.bm.live2.common.widget.dialog.ChoiceDialog;

class BlockConfirmListener implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    String userId;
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
        manager.muteViewModel.sendBlockUser(userId);
    }
}
