/*
 * Wheel-picker callback that dismisses the picker and opens the manager's mute confirmation for
 * targetUser, using the picked number as the mute duration.
 */
package com.bm.live2.main.manager;

import android.view.View;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.entity.StringWheel;
import com.bm.live2.baselib.widget.ColumnWheelDialog;

class MuteDurationCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog wheelDialog;
    ChatUserInfo targetUser;
    MatchChatAdminManager manager;

    @Override
    public boolean onClick(View view, StringWheel wheelItem) {
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }

        // The Integer.MAX_VALUE entry is passed on as a duration of 0, and every other value is
        // passed unchanged.
        if (wheelItem.getText() == Integer.MAX_VALUE) {
            manager.showMuteConfirm(targetUser, 0);
        } else {
            manager.showMuteConfirm(targetUser, wheelItem.getText());
        }
        return false;
    }
}
