/*
 * A clickable text span that draws its text in the stored color with an underline and, on tap,
 * passes its message body, click type and position to the adapter's click listener if one is set;
 * every field must be filled before use.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.ChatMsgBody;

class LinkClickSpan extends ClickableSpan {
    int color;
    int clickType;
    int position;
    ChatMsgBody body;
    LiveChatAdapter adapter;

    @Override
    public void onClick(@NonNull View widget) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onChatClick(body, clickType, position);
        }

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (ds != null) {
            ds.setColor(color);
            ds.setUnderlineText(true);
        }

    }
}
