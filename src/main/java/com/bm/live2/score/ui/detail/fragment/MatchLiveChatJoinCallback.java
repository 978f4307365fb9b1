/*
 * Reacts to the result of entering a chat room by writing straight into a MatchLiveChatFragment's
 * state. A failure clears inRoom and, while the fragment is active, shows the page error. A
 * success posts JoinedRoomUiUpdate to the activity's UI thread, which marks the room entered,
 * hides loading, clears chat for logged-in admins and starts the enter animation of the chosen
 * pack.
 */
package com.bm.live2.score.ui.detail.fragment;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.R;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 进入聊天室的结果回调
 */
class MatchLiveChatJoinCallback implements ICallback {
    final MatchLiveChatFragment fragment;
    /**
     * Only its sign matters: above zero, a successful join records lastEnterTime.
     */
    final int count;

    MatchLiveChatJoinCallback(MatchLiveChatFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onFail(int errorCode) {
        Logan.info("MatchLiveChatFragment", "enterChatRoom fail");
        // Cleared even when the fragment is inactive, so its state stays right without touching
        // views.
        fragment.inRoom = false;
        if (fragment.isActive()) {
            fragment.placeholderView.hide();
            fragment.showPageError(AppUtils.getString2(R.string.h_0a));
        }
    }

    @Override
    public void onSuccess() {
        // With no activity, or one destroyed or finishing, the update is skipped and inRoom stays
        // unchanged.
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()
                && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new JoinedRoomUiUpdate(this));
        }
    }

    /**
     * 进入聊天室成功后在主线程刷新界面
     */
    static class JoinedRoomUiUpdate implements Runnable {
        final MatchLiveChatJoinCallback callback;

        JoinedRoomUiUpdate(MatchLiveChatJoinCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback.count > 0) {
                callback.fragment.lastEnterTime = System.currentTimeMillis();
            }

            Logan.info("MatchLiveChatFragment", "enterChatRoom success");
            callback.fragment.inRoom = true;
            if (callback.fragment.isActive()) {
                callback.fragment.placeholderView.hide();
                callback.fragment.hidePageLoading();
                if (LoginManager.isLogin() && callback.fragment.adminManager != null) {
                    callback.fragment.adminManager.clearChat();
                }

                MatchLiveChatFragment fragment = callback.fragment;
                // currentPack is picked first because scheduleEnterAnimation animates it.
                fragment.currentPack = fragment.viewModel.getMoute(fragment.packs);
                fragment.scheduleEnterAnimation(fragment.currentPack);
            }

        }
    }
}
