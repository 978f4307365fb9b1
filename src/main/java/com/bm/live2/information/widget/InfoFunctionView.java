/*
 * Shows the comment, like and share counters of one list entry and passes taps on those three
 * areas to a listener that the owner supplies. Each constructor inflates the layout and routes the
 * three areas to this view's onClick. setData stores an InfoFunctionItemData and repaints the
 * counters through bindData. onClick hands the tapped area to whichever listener
 * setOnClickListeners stored last. The listener is read only when a tap happens, so it can be set
 * before or after the data.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.information.data.InfoFunctionItemData;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;

/********************************
 * 资讯列表中的功能区域
 ********************************/
public class InfoFunctionView extends SkinCompatLinearLayout implements View.OnClickListener {
    private TextView topTagView;
    private ImageView commentIcon;
    private TextView commentText;
    private RelativeLayout commentLayout;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeText;
    private RelativeLayout shareLayout;
    private ImageView shareIcon;
    private TextView shareText;
    /**
     * Read on every tap, so a replacement takes effect at once; while it is null, taps are
     * dropped.
     */
    private View.OnClickListener clickListener;
    private InfoFunctionItemData itemData;

    public InfoFunctionView(Context context) {
        super(context);
        initViews();
    }

    public InfoFunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InfoFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Repaints the counters from itemData. A null itemData leaves what the previous bind showed,
     * which matters when the view is reused in a list.
     */
    private void bindData() {
        if (itemData != null) {
            //评论数
            int commentNum = itemData.commentCount;
            // At 99 comments or more the icon and number switch to the highlight look: 120 gets
            // the alternate icon in red, while 98 keeps the skinned style.
            if (commentNum >= 99) {
                commentIcon.setImageResource(R.drawable.n_rh);
                commentText.setTextColor(getContext().getResources().getColor(R.color.color_ef4d4d));
            } else {
                commentIcon.setImageResource(R.drawable.h_ig);
                SkinCompatResources.setTextAppearance(commentText,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);
            }
            // A count of zero or below shows a text label instead of a number; likes and shares
            // below follow the same rule.
            commentText.setText(commentNum > 0 ? String.valueOf(commentNum) : "评论");

            //点赞
            int likeNum = itemData.likeCount;
            boolean like = itemData.isLike;
            // Icon and text share the selected state, so their selector drawables and colors both
            // follow isLike.
            likeIcon.setSelected(like);
            likeText.setSelected(like);
            likeText.setText(likeNum > 0 ? String.valueOf(likeNum) : BaseCommonConstant.TEXT_LIKE);

            //分享
            int shareNum = itemData.shareCount;
            shareText.setText(shareNum > 0 ? String.valueOf(shareNum) : BaseCommonConstant.TEXT_SHARE);
        }
    }

    /**
     * 隐藏分享布局
     */
    public void hideShareLayout() {
        // findViewById returns null when the layout lacks this id, hence the guard.
        if (shareLayout != null) {
            shareLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // Clearing first keeps a repeated inflation from stacking a second copy of the layout
        // inside this view.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.b_l, this);

        //标签
        topTagView = findViewById(R.id.tvTopTag);

        //评论
        commentIcon = findViewById(R.id.ivComment);
        commentText = findViewById(R.id.tvComment);
        commentLayout = findViewById(R.id.rlComment);

        //点赞
        likeLayout = findViewById(R.id.rlLike);
        likeIcon = findViewById(R.id.ivLike);
        likeText = findViewById(R.id.tvLike);
        // The tags chain the like views: a handler given the like area reaches the icon through
        // its tag, and the text through the icon's tag.
        likeLayout.setTag(likeIcon);
        likeIcon.setTag(likeText);

        //分享
        shareLayout = findViewById(R.id.rlShare);
        shareIcon = findViewById(R.id.ivShare);
        shareText = findViewById(R.id.tvShare);

        // listeners
        commentLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * 设置功能项数据
     *
     * @param data
     */
    public void setData(InfoFunctionItemData data) {
        itemData = data;
        bindData();
    }

    /**
     * 设置控件点击事件
     *
     * @param listener
     */
    public void setOnClickListeners(@Nullable View.OnClickListener listener) {
        clickListener = listener;
    }
}
