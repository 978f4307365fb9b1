package com.bm.live2.common.manager;

import android.view.View;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.entity.StringWheel;
import com.bm.live2.baselib.widget.ColumnWheelDialog;

// 选择禁言时长后的回调
class TopicChatAdminManager$10 implements ColumnWheelDialog.OnClickCallBack<StringWheel> {

    ColumnWheelDialog wheelDialog;

    ChatUserInfo userInfo;

    TopicChatAdminManager manager;


    /**
     * Closes the wheel first, then opens the confirm dialog for the chosen duration.
     */
    @Override
    public boolean onClick(View v, StringWheel item) {
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }
        // Integer.MAX_VALUE marks the permanent option; any other value is passed on as the mute
        // length in minutes.
        if (item.getText() == Integer.MAX_VALUE) {
            //永久禁言
            manager.showBanForeverDialog(userInfo);
        } else {
            //禁言
            manager.showMuteDialog(userInfo, item.getText());
        }
        return false;
    }
}
