/*
 * Shows the comment, like and share row under a hot item. Taps on the three icons go to one
 * listener of the nested OnClickListener type, and setData fills the two counters and the liked
 * state.
 */
package com.bm.live2.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.main.R;

/**
 * @Desc 热门 item 底部：评论、点赞、分享
 */
public class AnchorFindHotItemFooter extends LinearLayout implements View.OnClickListener {

    private ImageView commentIcon;
    private TextView commentText;
    private ImageView likeIcon;
    private TextView likeText;
    private ImageView shareIcon;
    private TextView shareText;
    /**
     * The widget's own listener type, separate from View.OnClickListener; while it is null, icon
     * taps are ignored.
     */
    private OnClickListener clickListener;

    public AnchorFindHotItemFooter(Context context) {
        this(context,null);
    }

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnchorFindHotItemFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the child views are bound before setData can be
        // called.
        initView();
    }

    /**
     * Each method receives the icon view that was tapped.
     */
    public interface OnClickListener{
        void onCommentClick(View v);
        void onLikeClick(View v);
        void onShareClick(View v);
    }

    public static class Data{

        private String commentText;
        private String likeText;
        private boolean liked;

        public String getCommentText() {
            return commentText;
        }

        public String getLikeText() {
            return likeText;
        }
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_find_hot_item_footer, this);
        commentIcon = findViewById(R.id.ivComment);
        commentText = findViewById(R.id.tvComment);
        likeIcon = findViewById(R.id.ivLike);
        likeText = findViewById(R.id.tvLike);
        shareIcon = findViewById(R.id.ivShare);
        shareText = findViewById(R.id.tvShare);

        // Only the icons take clicks, so a tap on a counter text does nothing.
        commentIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Dispatches by view id, because this view handles clicks for all three icons.
        if (R.id.ivComment == id) {

            if (clickListener != null) {
                clickListener.onCommentClick(v);
            }
        }else if (R.id.ivLike == id) {
            if (clickListener != null) {
                clickListener.onLikeClick(v);
            }
        }else if (R.id.ivShare == id) {
            if (clickListener != null) {
                clickListener.onShareClick(v);
            }
        }
    }

    public void setData(Data data) {
        // data must not be null. liked sets the selected state on both the like icon and its text,
        // so the two change together.
        commentText.setText(data.getCommentText());
        likeText.setText(data.getLikeText());
        likeIcon.setSelected(data.liked);
        likeText.setSelected(data.liked);
    }

    /**
     * Overloads View's setOnClickListener with the nested type rather than overriding it; the last
     * listener set replaces any earlier one.
     */
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

}
