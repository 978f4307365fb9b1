/*
 * Adapter for a list of emoji strings using item layout d_9. It shows each string in tvChatEmoji
 * and forwards taps to the listener. It never edits text itself, and unlike EmojiLayout's adapter
 * it does not turn null items into an empty string.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LandscapeEmojiItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnEmojiClickListener emojiClickListener;
    private Context context;

    public LandscapeEmojiItemAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.d_9, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String emoji, int position) {

        baseViewHolder.setText(R.id.tvChatEmoji, emoji);
        // The listener is read at tap time, so it can be set after binding. Without one, taps do
        // nothing.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (emojiClickListener != null) {
                    emojiClickListener.onEmojiClick(emoji);
                }
            }
        });
    }

    public void setEmojiClickListener(OnEmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }
}
