package com.bm.live2.score.ui.detail.fragment;

import com.bm.live2.common.manager.LoginManager;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 进入聊天室成功后在主线程刷新界面
 */
class MatchLiveChatFragment$29$1 implements Runnable {
    /**
     * Runs on the UI thread after a successful join.
     */
    final MatchLiveChatFragment$29 callback;

    MatchLiveChatFragment$29$1(MatchLiveChatFragment$29 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only joins that pulled history stamp lastEnterTime, so enter notices replayed from
        // history are filtered.
        if (callback.count > 0) {
            callback.fragment.lastEnterTime = System.currentTimeMillis();
        }

        Logan.info("MatchLiveChatFragment", "enterChatRoom success");
        // Set before the isActive check, so the room state is right even if the view is gone.
        callback.fragment.inRoom = true;
        if (callback.fragment.isActive()) {
            callback.fragment.placeholderView.hide();
            callback.fragment.hidePageLoading();
            if (LoginManager.isLogin() && callback.fragment.adminManager != null) {
                callback.fragment.adminManager.clearChat();
            }

            MatchLiveChatFragment fragment = callback.fragment;
            fragment.currentPack = fragment.viewModel.getMoute(fragment.packs);
            fragment.scheduleEnterAnimation(fragment.currentPack);
        }

    }
}
