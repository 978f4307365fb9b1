package com.bm.live2.material.view.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.ChatMsgBody;

/**
 * Always reports type 1 and draws with colour 0, which is fully transparent, with no underline.
 */
class TopicChatAdapter$7 extends ClickableSpan {
  ChatMsgBody body;
  int position;
  TopicChatAdapter adapter;
  
  @Override
  public void onClick(@NonNull View view) {
    if (this.adapter.chatClickListener != null)
      this.adapter.chatClickListener.onChatClick(this.body, 1, this.position); 
  }
  
  @Override
  public void updateDrawState(@NonNull TextPaint paint) {
    if (paint != null) {
      paint.setColor(0);
      paint.setUnderlineText(false);
    } 
  }
}
