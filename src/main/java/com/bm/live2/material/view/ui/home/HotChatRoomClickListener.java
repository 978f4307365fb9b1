/*
 * Opens a topic chat room when an item of the hot chat room widget is tapped. The tap shows the
 * fragment's loading dialog and asks TopicChatConversationManager to enter the room. On success
 * the dialog is hidden and the chat starts through TopicChatRoomManager. Errors go to a
 * ScopeErrorConsumer built on this listener, and the static callOnChatRoomError reaches the
 * private handler that hides the dialog and toasts the message.
 */
package com.bm.live2.material.view.ui.home;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.manager.TopicChatRoomManager;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.vm.TopicChatConversationManager;
import com.bm.live2.material.view.widget.TopicHotChatRoomView;
import com.player.util.ToastUtils;

class HotChatRoomClickListener implements TopicHotChatRoomView.OnItemClickListener<TopicChatConversation> {
    final MaterialHomeFragment fragment;

    HotChatRoomClickListener(MaterialHomeFragment fragment) {
        this.fragment = fragment;
    }

    private void onChatRoomEntered(TopicChatConversation chatConversation, String ext) throws Exception {
        this.fragment.hideDialogLoading();
        TopicChatRoomManager.startTopicChat(chatConversation);
    }

    private void onChatRoomError(ErrorInfo errorInfo) throws Exception {
        this.fragment.hideDialogLoading();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    @Override
    public void onItemClick(TopicChatConversation topicChatConversation, int position) {
        this.fragment.showDialogLoading();
        TopicChatConversationManager.getInstance().goChatRoom(topicChatConversation).subscribe(
                (ext) -> {
                    this.onChatRoomEntered(topicChatConversation, ext);
                },
                new ScopeErrorConsumer(this)
        );
    }

    public static void callOnChatRoomError(HotChatRoomClickListener listener, ErrorInfo errorInfo) {
        try {
            listener.onChatRoomError(errorInfo);
        } catch (Throwable throwable) {
            // onChatRoomError declares Exception, so this rethrows whatever it threw, checked or
            // not, without this method having to declare it.
            throw rethrowUnchecked(throwable);
        }
    }

    // 不声明受检异常地重新抛出原异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
