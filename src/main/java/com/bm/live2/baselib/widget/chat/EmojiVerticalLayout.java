/*
 * Inflates its layout, finds the RecyclerView and gives it a 7-column grid with an adapter built
 * right away. The adapter fetches the emoji list once, when it is constructed. Each cell is a
 * TextView whose click handler reads itemClickListener only at tap time, so a listener set after
 * construction still takes effect.
 */
package com.bm.live2.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.EmojiDataProvider;

import java.util.List;

/**
 * Seven-column grid of EmojiDataProvider.providerEmoji(). It only reports taps and never edits text; with no
 * listener set, taps do nothing.
 */
public class EmojiVerticalLayout extends FrameLayout {

    private OnItemClickListener itemClickListener;

    public EmojiVerticalLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With a non-null root and no attach flag, inflate attaches the layout to this view, which
        // is why findViewById works next.
        LayoutInflater.from(getContext()).inflate(R.layout.j_5, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        EmojiItemAdapter adapter = new EmojiItemAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),7));
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class EmojiItemAdapter extends RecyclerView.Adapter<EmojiItemAdapter.VH> {

        /**
         * Fetched once when the adapter is built; both getItemCount and binding read this same
         * list.
         */
        private List<String> emojis = EmojiDataProvider.providerEmoji();

        @Override
        public void onBindViewHolder(@NonNull VH vh, int position) {
            vh.textView.setText(emojis.get(position));
            // A new handler is set on every bind and captures that bind's position to look up the
            // emoji on tap.
            vh.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(emojis.get(position));
                    }
                }
            });
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.d_9, viewGroup, false);
            return new VH(view);
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        public class VH extends RecyclerView.ViewHolder {

            private TextView textView;

            public VH(@NonNull View view) {
                super(view);
                textView = view.findViewById(R.id.tvChatEmoji);
            }

        }
    }


    public EmojiVerticalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmojiVerticalLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface OnItemClickListener {
        void onItemClick(String emoji);
    }
}
