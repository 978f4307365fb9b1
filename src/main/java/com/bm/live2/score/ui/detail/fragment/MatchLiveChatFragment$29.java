package com.bm.live2.score.ui.detail.fragment;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.score.R;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 进入聊天室的结果回调
 */
class MatchLiveChatFragment$29 implements ICallback {
    /**
     * Outcome of a room join. count is kept so success can tell whether history was requested.
     */
    final MatchLiveChatFragment fragment;
    final int count;

    MatchLiveChatFragment$29(MatchLiveChatFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onFail(int errorCode) {
        Logan.info("MatchLiveChatFragment", "enterChatRoom fail");
        // Failure clears inRoom, which blocks the enter notice until a later join succeeds.
        fragment.inRoom = false;
        if (fragment.isActive()) {
            fragment.placeholderView.hide();
            fragment.showPageError(AppUtils.getString2(R.string.h_0a));
        }
    }

    @Override
    public void onSuccess() {
        // Success is handed to the UI thread only while the activity is still alive.
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()
                && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new MatchLiveChatFragment$29$1(this));
        }
    }
}
