/*
 * Binds each comment record to an item_info_zone_comment row: avatar, nickname, time, reply text,
 * a bubble with the commented article's title, a like count and state, and an optional video
 * thumbnail or image grid. convert fills the row and wires its clicks, and getContentType chooses
 * the media branch, with video taking priority over images. Taps on the reply text or the time
 * open the comment detail screen, and the bubble opens the topic or article page. The thumbnail
 * opens the video player, and image taps pass through one shared listener to the
 * OnElementClickListener given to setOnElementClickListener.
 */
package com.bm.live2.information.ui.personal.adapter.info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.webview.OnElementClickListener;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.detail.CommentImgQuickAdapter;
import com.bm.live2.information.ui.detail.InforCommentActivity;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.bean.info.InfoCommentBean;
import com.bm.live2.information.widget.TimerTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯评论列表适配器
 */
public class InfoZoneCommentAdapter extends BaseQuickAdapter<InfoCommentBean, BaseViewHolder> {

    /**
     * Used for string lookup, count formatting, thumbnail loading and video navigation; the other
     * screens are opened with the base adapter's mContext.
     */
    private Context context;
    private String tag;
    private String defaultHeadImgUrl;
    /**
     * Null until setOnElementClickListener is called, and while it is null, image taps do nothing.
     */
    private OnElementClickListener elementClickListener;

    public InfoZoneCommentAdapter(@Nullable List<InfoCommentBean> data, Context context, String tag, String defaultHeadImgUrl) {
        super(R.layout.item_info_zone_comment, data);
        this.context = context;
        this.tag = tag;
        this.defaultHeadImgUrl = defaultHeadImgUrl;
    }

    /**
     * One listener instance is shared by every row's image grid, so each grid forwards taps the
     * same way.
     */
    private final BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) ->
            dispatchItemClick(adapter, view, position);

    @Override
    protected void convert(BaseViewHolder helper, InfoCommentBean item, int position) {
        // ========== 头像和用户信息 ==========
        String headUrl = TextUtils.isEmpty(item.getHeadImgUrl()) ? defaultHeadImgUrl : item.getHeadImgUrl();
        // An empty or null head URL falls back to the default passed to the constructor.
        ImgLoadUtil.loadWithDefaultHolder(mContext, headUrl, (ImageView) helper.getView(R.id.ivUserHeader));
        helper.setText(R.id.tvUserName, item.getNickName());
        ((TimerTextView) helper.getView(R.id.tvUserDesc))
                .setText(TimeUtil.formatTime(item.getCreatedDate()));

        // ========== 评论内容 ==========
        helper.setText(R.id.tvContent, item.getMeReply());
        // The bubble's title text is read here so that limitTextLines can measure it after layout.
        TextView tvOriginal = helper.getView(R.id.tvOriginal);
        if (!TextUtils.isEmpty(item.getTitle())) {
            // With an empty title the text is left as it is, but the bubble is made INVISIBLE
            // further down.
            helper.setText(R.id.tvOriginal, item.getTitle());
        }
        limitTextLines(tvOriginal);
        // 如果评论内容为空，隐藏评论文本
        if (TextUtils.isEmpty(item.getMeReply())) {
            // In BaseViewHolder.setGone, false sets GONE and true sets VISIBLE, so an empty reply
            // takes up no space.
            helper.setGone(R.id.tvContent, false);
        } else {
            helper.setGone(R.id.tvContent, true);
        }
        // 如果资讯标题为空，隐藏气泡
        if (TextUtils.isEmpty(item.getTitle())) {
            // INVISIBLE rather than GONE keeps the bubble's space in the row when there is no
            // title.
            helper.getView(R.id.bubbleLayout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.bubbleLayout).setVisibility(View.VISIBLE);
        }

        // A media type of exactly 1 shows the information label, and any other value shows the
        // news-text label.
        helper.setText(R.id.tv_img, context.getString(item.getMediaType() == 1 ? R.string.media_type_information : R.string.media_type_news_text));
        helper.setText(R.id.tvLikeCount, CommondUtil.formatCount(item.getLikeCount(), context));
        // Registers the praise area with the adapter's child-click callback, so the like action
        // itself is handled outside this class.
        helper.addOnClickListener(R.id.lyPraise);
        helper.getView(R.id.iv_praise_icon).setSelected(item.isIsLike());

        // ========== 点击事件 ==========
        helper.getView(R.id.ivUserHeader).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                TextUtils.isEmpty(item.getUserId());
            }
        });

        // 点击评论内容后，弹出 InforCommentActivity 详情页
        helper.getView(R.id.tvContent).setOnClickListener(new OnMultiClickListener() {
            // The reply text and the time label both lead to the same comment detail screen.
            @Override
            public void onMultiClick(View v) {
                openCommentDetail(item);
            }
        });

        helper.getView(R.id.tvUserDesc).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                openCommentDetail(item);
            }
        });

        // The bubble leads to the article or topic rather than to the comment.
        helper.getView(R.id.bubbleLayout).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                openNewsDetail(item);
            }
        });

        // ========== 内容渲染 ==========
        int contentType = getContentType(item);
        // For example, an item with both a video URL and imgUrl1 gets 2 and shows only the video,
        // because getContentType tests the video first.
        if (contentType == 2) { // 视频
            bindVideo(helper, item);
        } else if (contentType == 1) { // 图片
            bindImageList(helper, item);
        } else { // 纯文本
            // Text-only rows hide the whole media frame, so a recycled row cannot keep an earlier
            // row's grid or thumbnail.
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        // ========== 分隔线间距 ==========
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The first row sits flush at the top, and every later row gets a 5dp gap that acts as the
        // separator.
        if (position == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DisplayUtil.dpToPx(5);
        }
        View line = helper.getView(R.id.line);
        // The check lets layouts that have no line view still bind.
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * ==================== 核心方法 ====================
     */

    private void bindImageList(BaseViewHolder helper, final InfoCommentBean item) {
        helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        helper.getView(R.id.layout_video).setVisibility(View.GONE);
        helper.getView(R.id.recycle_imgs).setVisibility(View.VISIBLE);

        RecyclerView recyclerView = helper.getView(R.id.recycle_imgs);
        // A fresh image adapter is built on each bind, so a recycled row never keeps the previous
        // item's images.
        CommentImgQuickAdapter commentImgQuickAdapter = new CommentImgQuickAdapter();
        recyclerView.setAdapter(commentImgQuickAdapter);
        List<String> imgs = getImageUrls(item);
        commentImgQuickAdapter.bindImageGrid(recyclerView, imgs);
        // Taps on a grid cell reach dispatchItemClick with the cell's position in this item's
        // image list.
        commentImgQuickAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * 绑定视频
     */
    private void bindVideo(BaseViewHolder helper, final InfoCommentBean item) {
        helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        helper.getView(R.id.layout_video).setVisibility(View.VISIBLE);
        helper.getView(R.id.recycle_imgs).setVisibility(View.GONE);
        // The thumbnail is loaded from the video URL itself, not from the cover URL.
        ImageView ivThumb = helper.getView(R.id.iv_video_thumb);
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            ImgLoadUtil.loadHorizontalPlaceholder(context, item.getVideoUrl(), ivThumb);
        }
        if (ivThumb != null) {
            ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when the item has no video URL.
                    if (item != null && !TextUtils.isEmpty(item.getVideoUrl())) {
                        playVideo(item);
                    }
                }
            });
        }
    }

    /**
     * ==================== 工具方法 ====================
     */

    /**
     * 是否有图片
     */
    private boolean hasAnyImage(InfoCommentBean item) {
        // The three fixed slots are checked first, then the getImgUrl() list.
        return !TextUtils.isEmpty(item.getImgUrl1())
                || !TextUtils.isEmpty(item.getImgUrl2())
                || !TextUtils.isEmpty(item.getImgUrl3())
                || (item.getImgUrl() != null && item.getImgUrl().size() > 0);
    }

    /**
     * Casts the tapped cell's data to String, so the image adapter's items must be URL strings,
     * and forwards the URL, the type code 1, the position and the whole image list.
     */
    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (elementClickListener != null) {
            String url = (String) adapter.getItem(position);
            elementClickListener.onElementClick(url, 1, position, adapter.getData());
        }
    }

    private void limitTextLines(final TextView textView) {
        // Any earlier truncation is reset first, because a recycled view may still be limited to
        // one line from a previous item.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // After the next layout, a title of three or more lines collapses to one
                        // line ending in an ellipsis, while a title of one or two lines stays
                        // whole.
                        if (textView.getLineCount() > 2) {
                            textView.setMaxLines(1);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                        }
                        // The listener removes itself, so the check runs once per bind rather than
                        // on every layout pass.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * 同步点赞图标与数字，已点赞时播放动画
     */
    public void bindLikeState(InfoCommentBean item, View root) {
        // Updates an already bound row directly, without a rebind; views missing from root are
        // skipped.
        View iconView = root.findViewById(R.id.iv_praise_icon);
        if (iconView != null) {
            iconView.setSelected(item.isIsLike());
            // The praise animation plays only when the new state is liked, not when a like is
            // removed.
            if (item.isIsLike()) {
                NavigateToDetailUtil.playPraiseAnimation(root.getContext(), root);
            }
        }
        TextView likeCountView = root.findViewById(R.id.tvLikeCount);
        if (likeCountView != null) {
            // This shows the count through CommondUtil.formatCount, as convert does.
            likeCountView.setText(CommondUtil.formatCount(item.getLikeCount(), root.getContext()));
        }
    }

    /**
     * 获取图片列表
     */
    public List<String> getImageUrls(InfoCommentBean item) {
        // The three fixed slots are added in order, and empty ones are skipped.
        List<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImgUrl1())) {
            imgs.add(item.getImgUrl1());
        }
        if (!TextUtils.isEmpty(item.getImgUrl2())) {
            imgs.add(item.getImgUrl2());
        }
        if (!TextUtils.isEmpty(item.getImgUrl3())) {
            imgs.add(item.getImgUrl3());
        }
        // The list field is only a fallback: for example, slots ("", "a", "") with a list [x, y]
        // give ["a"], while empty slots with the same list give [x, y].
        if (imgs.size() == 0 && item.getImgUrl() != null
                && item.getImgUrl().size() > 0) {
            imgs.addAll(item.getImgUrl());
        }
        return imgs;
    }

    /**
     * 获取内容类型
     */
    public int getContentType(InfoCommentBean item) {
        // Returns 2 for video, 1 for images and 0 for text only, and this is the same order
        // convert branches on.
        return !TextUtils.isEmpty(item.getVideoUrl()) ? 2 : hasAnyImage(item) ? 1 : 0;
    }

    public void playVideo(InfoCommentBean item) {
        if (item != null) {
            // Passes both the video URL and the cover URL to the player screen.
            NavigateToDetailUtil.navigateToVideoPlayer(context, item.getVideoUrl(), item.getVideoCoverUrl());
        }
    }

    /**
     * 打开评论详情页（点击内容区域时跳转）
     */
    private void openCommentDetail(InfoCommentBean item) {
        try {
            Intent intent = new Intent(mContext, InforCommentActivity.class);
            intent.putExtra("NEWS_ID", item.getNewsId());
            // A comment type of 0 uses the parsed commenId, and any other type uses mainCommentId.
            // For example, type 1 with mainCommentId 7 and commenId "15" gives COMMENT_ID 7 and
            // MAIN_COMMENT_ID 15.
            int commentId = (item.getCommentType() == 0) ? Integer.valueOf(item.getCommenId()) : item.getMainCommentId();
            intent.putExtra("COMMENT_ID", commentId);
            intent.putExtra("MAIN_COMMENT_ID", Integer.valueOf(item.getCommenId()));
            intent.putExtra("COMMENT_TYPE", item.getCommentType());
            mContext.startActivity(intent);
        } catch (Exception e) {
            // A non-numeric commenId makes Integer.valueOf throw NumberFormatException, which
            // lands here, and no screen opens.
            e.printStackTrace();
        }
    }

    /**
     * 打开资讯详情
     */
    private void openNewsDetail(InfoCommentBean item) {
        int mediaType = item.getMediaType();
        // A type of 2 means a topic, and the news id is passed as topicId. The return stops the
        // media-type routing below.
        if (item.getType() == 2) {
            ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                    .withString("topicId", item.getNewsId())
                    .withBoolean("isToFirst", true)
                    .navigation(mContext);
            return;
        }
        // Both article screens get the same extras and differ only in the route, which media type
        // 1 selects.
        if (1 == mediaType) {
            ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                    .withString("NEWS_ID", item.getNewsId())
                    .withString("IS_REVIEW", "2")
                    .navigation(mContext);
        } else {
            ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                    .withString("NEWS_ID", item.getNewsId())
                    .withString("IS_REVIEW", "2")
                    .navigation(mContext);
        }
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        this.elementClickListener = listener;
    }
}
