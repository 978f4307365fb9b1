/*
 * Closes the held VideoDialog on its click callback; dialog must be set before any click.
 */
package com.bm.live2.score.ui.detail.activity;

import com.bm.live2.common.widget.dialog.VideoDialog;

class VideoDialogDismissListener implements VideoDialog.onOnclickListener {
    VideoDialog dialog;

    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
