package com.bm.live2.user.ui.account.adapter;

import android.view.View;

import com.bm.live2.user.data.UserMessageListBeen;
import com.bm.live2.user.ui.account.activity.SystemMessageListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Listener whose fields been and adapter are assigned from outside. Only type 2 acts: it opens the
 * list with the sender id and posts the read event.
 */
class UserMessageNewAdapter$1 implements android.view.View.OnClickListener {
    UserMessageListBeen been;
    UserMessageNewAdapter adapter;
    @Override
    public void onClick(View v) {
        if(been.getType() == 2){
            //跳转到点赞列表
            SystemMessageListActivity.start(adapter.context,"点赞列表",been.getType(),been.senderUserId);
            LiveEventBus.get("KEY_USER_MESSAGE_READ").post(been.getType());
        }
    }

}
