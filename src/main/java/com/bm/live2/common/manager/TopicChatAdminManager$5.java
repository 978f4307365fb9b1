package com.bm.live2.common.manager;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.common.widget.dialog.ChoiceDialog;

// 解除IP 封禁
class TopicChatAdminManager$5 implements ChoiceDialog.SureOrCancelListener {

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
     * The dialog stays open until lifting the IP ban succeeds. A failed request leaves it showing,
     * and cancel still closes it.
     */
    @Override
    public void sure() {
        manager.muteViewModel.sendUnBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onResult(boolean isVisitSuccess) {
                if (isVisitSuccess) {
                    choiceDialog.dismiss();
                }
            }
        });
    }
}
