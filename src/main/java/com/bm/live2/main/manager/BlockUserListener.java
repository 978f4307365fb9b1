/*
 * Confirmation listener that dismisses the dialog if one is set, and on confirm asks the manager's
 * mute view model to block userId; the manager field must be set before sure() runs.
 */
package com.bm.live2.main.manager;

import com.bm.live2.common.widget.dialog.ChoiceDialog;

class BlockUserListener implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    String userId;
    LiveChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void sure() {
        if (dialog != null) dialog.dismiss();
        manager.muteVM.sendBlockUser(userId);
    }
}
