package com.bm.live2.material.view.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.ChatMsgBody;

/**
 * Click span whose fields are assigned directly. adapter must be set before a click arrives, and
 * body, type, position and color are passed on as they are.
 */
class TopicChatAdapter$5 extends ClickableSpan {
  ChatMsgBody body;
  int type;
  int position;
  int color;
  TopicChatAdapter adapter;
  
  @Override
  public void onClick(@NonNull View view) {
    if (this.adapter.chatClickListener != null)
      this.adapter.chatClickListener.onChatClick(this.body, this.type, this.position); 
  }
  
  @Override
  public void updateDrawState(@NonNull TextPaint paint) {
    if (paint != null) {
      paint.setColor(this.color);
      // Unlike createClickableText, this span underlines its text.
      paint.setUnderlineText(true);
    } 
  }
}
