/*
 * Callback for a chat message body's send lifecycle: sending, failed with a code and description,
 * success, deleted.
 */
package com.bm.live2.baselib.data.live.callback;

import com.bm.live2.baselib.data.live.ChatMsgBody;

public interface SendMsgCallback {
    void onSending(ChatMsgBody msg);

    void onFailed(ChatMsgBody msg, int code, String desc);

    void onSuccess(ChatMsgBody msg);

    void onDelete(ChatMsgBody msg);
}
