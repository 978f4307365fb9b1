/*
 * Binds a mixed list of article rows, comment rows, a comment-area header and a footer into a
 * RecyclerView, picking a layout in the constructor and a bind method in convert by each item's
 * type number. Comment rows show avatar, like state, reply count and a block button, plus a media
 * frame that holds either a video thumbnail or a nested image grid, as chosen by getCommitType.
 * The header row binds a sort selector, keeps its progress bar for showProgress and hideProgress,
 * and on tap flips newestFirst before forwarding the tap through the item-child listener.
 * updateCommentCount and updateLikeState change the bean and the visible row in place, adding the
 * header count to turn data positions into adapter positions.
 */
package com.bm.live2.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.webview.HtmlParseData;
import com.bm.live2.common.webview.OnElementClickListener;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.information.R;
import com.bm.live2.information.data.ArticleBean;
import com.bm.live2.information.data.CommentRootBean;
import com.bm.live2.information.data.CommitBean;
import com.bm.live2.information.data.RootBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.widget.FlowTagLayout;
import com.bm.live2.information.widget.TimerTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情+评论页面
 */

public class NewsVideoDetailQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private FlowTagLayout.OnTagClickListener tagClickListener;
    private OnElementClickListener elementClickListener;
    private OnShareOrLikeClickListener shareOrLikeClickListener;
    private Context context;
    private boolean compact = false;
    /**
     * Sort order of the comment area: bindCommentRoot maps true to args 0 and selector index 1,
     * and false to args 1 and index 0; each selector tap flips it.
     */
    private boolean newestFirst = true;
    /**
     * Taken from the header row each time it binds with the selector shown; it stays null until
     * then, which is why the progress methods check it.
     */
    private ProgressBar progressBar;

    /**
     * bindArticle hides the bottom divider only on the article at position lastNewsPosition - 1;
     * the default 0 hides none.
     */
    private int lastNewsPosition = 0;//普通新闻显示结束的位置
    /**
     * One shared listener is given to every nested image grid, so a tap on a comment picture
     * reaches onChildItemClick with that grid's own adapter and position.
     */
    private OnItemClickListener itemChildClickListener = (adapter, view, position) -> {//评论图片点击
        onChildItemClick(adapter, view, position);
    };

    /**
     * Registers one layout per item type number; these numbers have to match the beans'
     * getItemType and the branches in convert, or a row gets the wrong layout or no binding.
     */
    public NewsVideoDetailQuickAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(2, R.layout.h_rl);
        addItemType(0, R.layout.h_yj);
        addItemType(6, R.layout.h_g0);//选择框
        addItemType(1, R.layout.h_rk);//单个评论/回复
        addItemType(5, R.layout.h_o5);//跳转评论尾部
    }

    /**
     * 空白文章内容
     *
     * @param helper
     * @param data
     * @param position
     */
    private void bindEmptyArticle(BaseViewHolder helper, ArticleBean data, int position) {


    }

    /**
     * 显示文章一条内容
     *
     * @param helper
     * @param data
     * @param position
     */
    private void bindArticle(BaseViewHolder helper, ArticleBean data, int position) {
        TextView tvTitle = helper.getView(R.id.relativeNews_title);
        tvTitle.setText(data.getTitle());
        ImageView coverImg = helper.getView(R.id.relativeNews_img);
        ImgLoadUtil.loadWithDefaultHolder(mContext, data.getImgUrl(), coverImg);
        helper.getView(R.id.relativeNews_play).setVisibility(data.getMediaType() > 0 ? View.VISIBLE : View.GONE);//显示视频播放按钮
        View line = helper.getView(R.id.view_line_info);//底部线，默认显示
        // A local copy is decremented so the field itself is unchanged. Example: lastNewsPosition
        // 4 makes i 3, so only position 3 loses its divider.
        int i = lastNewsPosition;
        if (lastNewsPosition > 0 && position == --i) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old divider until they are
     * bound again.
     */
    public void setLastNewsPosition(int position) {
        this.lastNewsPosition = position;
    }

    /**
     * 显示正文回复model
     *
     * @param helper
     * @param item
     * @param position
     */
    private void bindCommit(BaseViewHolder helper, CommitBean item, int position) {
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.singleCommit_photo));
        helper.setText(R.id.singleCommit_commiter, item.getNickName());
        TimerTextView timerTextView = helper.getView(R.id.singleCommit_time);
        timerTextView.setDefiniteTime(item.getCreatedTime());
        helper.setImageResource(R.id.singleCommit_like, item.isLike() ?
                R.drawable.n_1q : R.drawable.n_1k);
        TextView likeCount = helper.getView(R.id.singleCommit_likeCount);
        int count = item.getLikeCount();
        // A count of zero or less shows an empty string rather than "0"; positive counts go
        // through the compact number formatter.
        likeCount.setText(count > 0 ? CommondUtil.formatCompactNumber(count, context) : "");
        likeCount.setSelected(item.isLike());
        String content = CommondUtil.nullToEmpty(item.getContent());
        // Null content is treated as empty; hasContent then drives setGone, so a comment with no
        // text does not leave a blank text view.
        boolean hasContent = content.length() > 0;
        if (hasContent) {
            helper.setText(R.id.singleCommit_text, content);
        }
        helper.setGone(R.id.singleCommit_text, hasContent);
        // The reply count layout is shown only when sonNum is above zero, with the number framed
        // by two string resources.
        boolean hasSon = item.getSonNum() > 0;
        if (hasSon) {
            helper.setText(R.id.singleCommit_count, AppUtils.getString2(R.string.t_o)
                    + CommondUtil.formatCompactNumber(item.getSonNum(), context)
                    + AppUtils.getString2(R.string.t_r));
        }
        helper.setGone(R.id.singleCommit_countLayout, hasSon);
        View viewBlock = helper.getView(R.id.ivBlock);//拉黑按钮
        // A comment written by the current user gets no block button.
        viewBlock.setVisibility(NavigateToDetailUtil.isCurrentUser(item.getUserId()) ? View.GONE : View.VISIBLE);
        // These ids send their taps to the item-child click listener; getClickType turns each of
        // them into an action code.
        helper.addOnClickListener(R.id.singleCommit_like,
                R.id.singleCommit_countLayout,
                R.id.singleCommit_photo,
                R.id.singleCommit_commiter,
                R.id.ivBlock);

        ///////////////////其他内容添加///////////////////
        int type = getCommitType(item);
        // A comment with no video or images hides the frame, so a recycled holder does not keep
        // showing an earlier comment's media.
        if (type == 2) {
            bindVideo(helper, item);
        } else if (type == 1) {
            bindImages(helper, item);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        View bottomLine = helper.getView(R.id.singleCommit_bottomLine);
        View bottomLine2 = helper.getView(R.id.singleCommit_bottomLine2);//点击需要更多的线
        // Index of the last comment: item count minus two, minus header and footer layout counts.
        // Example: 10 items and no header or footer views give 8, so the row at position 8 shows
        // bottomLine2 and every other row shows bottomLine.
        if (position == getItemCount() - 1 - 1 - getHeaderLayoutCount() - getFooterLayoutCount()) {//最后一条非跳转pos-2
            bottomLine.setVisibility(View.GONE);
            bottomLine2.setVisibility(View.VISIBLE);
        } else {
            bottomLine2.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取评论图片
     *
     * @param item
     * @return
     */
    public List<String> getImageUrls(CommitBean item) {
        // Collects up to three non-empty URLs in slot order, skipping empty slots. If only slots 1
        // and 3 are set, the list has two entries, so grid positions do not equal slot numbers.
        // The result may be empty but is never null.
        List<String> imageData = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImgUrl1())) {
            imageData.add(item.getImgUrl1());
        }
        if (!TextUtils.isEmpty(item.getImgUrl2())) {
            imageData.add(item.getImgUrl2());
        }
        if (!TextUtils.isEmpty(item.getImgUrl3())) {
            imageData.add(item.getImgUrl3());
        }

        return imageData;
    }

    /**
     * 获取条目图片显示
     *
     * @param item
     * @return
     */
    private boolean hasImages(CommitBean item) {
        // Uses the same emptiness test as getImageUrls, so it is true exactly when that list would
        // be non-empty.
        return !TextUtils.isEmpty(item.getImgUrl1()) ||
                !TextUtils.isEmpty(item.getImgUrl2()) ||
                !TextUtils.isEmpty(item.getImgUrl3());
    }

    /**
     * 评论回复图片点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The grid's data is the URL list, so the clicked item is cast to String; the listener
        // gets that URL, its position in the grid and the grid's whole list. With no listener set,
        // the tap is ignored.
        if (elementClickListener != null) {
            elementClickListener.onElementClick((String) adapter.getItem(position),
                    HtmlParseData.TYPE_IMAGE, position, adapter.getData());
        }
    }

    /**
     * 评论、回复中的视频
     *
     * @param helper
     * @param item
     */
    private void bindVideo(BaseViewHolder helper, CommitBean item) {
        // Holders are recycled, so every child except the video placeholder is removed first;
        // otherwise an image grid left from an earlier comment would stay beside the video.
        ViewGroup commitLayout = helper.getView(R.id.singleCommit_frameLayout);
        commitLayout.setVisibility(View.VISIBLE);
        //清除当前容器中占位符以外的的所有View
        if (commitLayout.getChildCount() > 0) {
            // Walks backwards so that removing a child does not shift the indexes still to be
            // visited.
            for (int i = commitLayout.getChildCount() - 1; i >= 0; i--) {
                View child = commitLayout.getChildAt(i);
                if (child.getId() != R.id.view_video) {
                    commitLayout.removeView(child);
                }
            }
        }
        View videoView = commitLayout.findViewById(R.id.view_video);//开始占位tag
        // Inflates the video layout into the frame only when no view with the placeholder id is
        // there; otherwise the views already present are reused.
        if (videoView == null) {
            LayoutInflater.from(context).inflate(R.layout.h_r9,
                    helper.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView videoThumb = commitLayout.findViewById(R.id.iv_video_thumb);
        // With no cover URL the drawable is cleared, so a recycled thumbnail does not keep another
        // comment's cover.
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
            ImgLoadUtil.loadHorizontalPlaceholder(context, item.getVideoCoverUrl(), videoThumb);
        } else if (videoThumb != null) {
            videoThumb.setImageDrawable(null);
        }
        if (videoThumb != null) {
            // The listener is replaced on every bind and captures the current item; it navigates
            // only when that item has a non-empty video URL.
            videoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && !TextUtils.isEmpty(item.getVideoUrl())) {
                        NavigateToDetailUtil.navigateToVideo(context, item.getVideoUrl(), "");
                    }
                }
            });
        }
    }

    /**
     * 显示正文多图接口
     *
     * @param helper
     * @param item
     */
    private void bindImages(BaseViewHolder helper, CommitBean item) {
        // Uses the same clean-up and inflate-once steps as bindVideo, keyed on the image grid's id
        // instead of the video placeholder.
        ViewGroup commitLayout = helper.getView(R.id.singleCommit_frameLayout);
        commitLayout.setVisibility(View.VISIBLE);
        //清除当前容器中占位符以外的的所有View
        if (commitLayout.getChildCount() > 0) {
            for (int i = commitLayout.getChildCount() - 1; i >= 0; i--) {
                View child = commitLayout.getChildAt(i);
                if (child.getId() != R.id.recycle_imgs) {
                    commitLayout.removeView(child);
                }
            }
        }
        View recycleImgs = commitLayout.findViewById(R.id.recycle_imgs);//开始占位tag
        if (recycleImgs == null) {
            LayoutInflater.from(context).inflate(R.layout.h_rg,
                    helper.getView(R.id.singleCommit_frameLayout), true);
        }
        RecyclerView imgRecycle = commitLayout.findViewById(R.id.recycle_imgs);
        // A new grid adapter is made on every bind and filled with this comment's URLs, so the
        // grid never holds another comment's pictures.
        CommentImgQuickAdapter adapter = new CommentImgQuickAdapter(null);
        imgRecycle.setAdapter(adapter);
        adapter.bindImageGrid(imgRecycle, getImageUrls(item));
        adapter.setOnItemClickListener(itemChildClickListener);
    }


    /**
     * Maps the views registered in bindCommit, plus the sort selector that bindCommentRoot passes
     * as the clicked view, to action codes; any other id gives 0.
     */
    public int getClickType(View view) {
        int i = view.getId();
        if (i == R.id.singleCommit_photo || i == R.id.singleCommit_commiter) {
            return 6;
        } else if (i == R.id.singleCommit_countLayout) {
            return 7;
        } else if (i == R.id.singleCommit_like) {
            return 3;
        } else if (i == R.id.rgCommentSwitch1) {
            return 5;
        } else if (i == R.id.ivBlock) {
            return 8;
        }
        return 0;
    }

    /**
     * 任意一张图就算图片
     *
     * @param item
     * @return
     */
    public int getCommitType(CommitBean item) {
        // Video takes precedence: a comment with both a video URL and pictures is type 2, and only
        // its video is shown.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            return 2;
        } else if (hasImages(item)) {
            return 1;
        } else {
            return 0;
        }
    }

    public boolean isCompact() {
        return compact;
    }

    /**
     * Uses INVISIBLE, so the bar keeps its space; before the header has bound, this does nothing.
     */
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isNewestFirst() {
        return newestFirst;
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false while no header row has supplied a progress bar.
     */
    public boolean isProgressVisible() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    public void setOnElementClickListener(OnElementClickListener l) {
        elementClickListener = l;
    }

    public void setOnShareOrLikeClickListener(OnShareOrLikeClickListener l) {
        shareOrLikeClickListener = l;
    }

    public void setOnTagClickListener(FlowTagLayout.OnTagClickListener l) {
        tagClickListener = l;
    }

    /**
     * 更新评论的回复数，并显示，不需要刷新整个列表
     *
     * @param commentPosition
     * @param sonCount
     */
    public void updateCommentCount(int commentPosition, int sonCount) {
        // commentPosition is a data position; the bean is updated first, and the row is updated
        // only if getViewByPosition finds it at the adapter position (data position plus header
        // count).
        MultiItemEntity entity = getItem(commentPosition);
        if (entity != null && entity instanceof CommitBean) {
            ((CommitBean) entity).setSonNum(sonCount);
        }
        View countLayout = getViewByPosition(commentPosition + getHeaderLayoutCount(), R.id.singleCommit_countLayout);
        if (countLayout != null) {
            boolean hasSon = sonCount > 0;
            if (hasSon) {
                TextView textView = countLayout.findViewById(R.id.singleCommit_count);
                String count = "\u5171" + CommondUtil.formatCompactNumber(sonCount, context) + AppUtils.getString2(R.string.t_r);
                textView.setText(count);
            }
            // A count of zero hides the layout, the same rule bindCommit applies on a full bind.
            countLayout.setVisibility(hasSon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新评论点赞状态，仅刷新本条，不需要刷新整个列表
     *
     * @param commentPosition
     * @param liked
     */
    public void updateLikeState(int commentPosition, boolean liked) {
        // Acts only when liking a comment that is not yet liked, adding one to its count; passing
        // false, or a comment already liked, leaves both bean and row unchanged. Any exception is
        // caught and printed, and since the bean is changed first, those changes remain even if a
        // view update throws.
        try {
            MultiItemEntity entity = getItem(commentPosition);
            if (entity != null && entity instanceof CommitBean && liked && !((CommitBean) entity).isLike()) {
                ((CommitBean) entity).setLike(liked);//更改图标状态
                int likeCount = ((CommitBean) entity).getLikeCount();
                ((CommitBean) entity).setLikeCount(likeCount + 1);//点赞数加一
                ImageView likeView = getViewByPosition(getHeaderLayoutCount() + commentPosition, R.id.singleCommit_like);
                TextView likeCountView = getViewByPosition(commentPosition + getHeaderLayoutCount(), R.id.singleCommit_likeCount);
                likeView.setImageResource(
                        liked ? R.drawable.n_1q : R.drawable.n_1k);
                if (likeCountView != null) {
                    int count = ((CommitBean) entity).getLikeCount();
                    likeCountView.setText(count > 0 ? CommondUtil.formatCompactNumber(count, context) : "");
                    likeCountView.setSelected(liked);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the like icon and count from the bean through the given holder, plays the like
     * animation only when the bean is liked, and skips any view the holder lacks.
     */
    public void refreshLike(CommitBean item, BaseViewHolder helper) {
        ImageView likeView = helper.getView(R.id.singleCommit_like);
        if (likeView != null) {
            likeView.setImageResource(item.isLike() ? R.drawable.n_1q : R.drawable.n_1k);
            if (item.isLike()) {
                NavigateToDetailUtil.playLikeAnimation(likeView.getContext(), likeView);
            }
        }
        TextView likeCount = helper.getView(R.id.singleCommit_likeCount);
        if (likeCount != null) {
            int count = item.getLikeCount();
            likeCount.setText(count > 0 ? CommondUtil.formatCompactNumber(count, context) : "");
            likeCount.setSelected(item.isLike());
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setNewestFirst(boolean newestFirst) {
        this.newestFirst = newestFirst;
    }

    private void bindRootState(BaseViewHolder helper, RootBean item, int position) {
        // args 0 shows the no-comment text, args 1 shows the finished text, and any other value
        // hides both.
        TextView mFinsihLayout = helper.getView(R.id.tvFinish);
        TextView mNoCommentLayout = helper.getView(R.id.tvNoComment);
        if (item.getArgs() == 0) {
            mFinsihLayout.setVisibility(View.GONE);
            mNoCommentLayout.setVisibility(View.VISIBLE);
        } else if (item.getArgs() == 1) {
            mFinsihLayout.setVisibility(View.VISIBLE);
            mNoCommentLayout.setVisibility(View.GONE);
        } else {
            mFinsihLayout.setVisibility(View.GONE);
            mNoCommentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Each branch casts to the class expected for its type number; a type with no branch binds
        // nothing.
        int type = item.getItemType();
        if (type == 0) {//文章实体
            bindArticle(helper, (ArticleBean) item, position);
        } else if (type == 1) {//显示回复或者评论
            bindCommit(helper, (CommitBean) item, position);
        } else if (type == 2) {//空白内容，文章title
            bindEmptyArticle(helper, (ArticleBean) item, position);
        } else if (type == 6) {//评论区域selectRoot
            bindCommentRoot(helper, (CommentRootBean) item, position);
        } else if (type == 5) {//跳转评论尾部
            bindRootState(helper, (RootBean) item, position);
        }

        if (isCompact()) {
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).bottomMargin = 0;
        } else {
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }

    /**
     * 显示选择框
     *
     * @param helper
     * @param commentRootBean
     * @param position
     */
    private void bindCommentRoot(BaseViewHolder helper, CommentRootBean commentRootBean, int position) {
        Selector selectRoot = helper.getView(R.id.rgCommentSwitch1);
        selectRoot.setVisibility(commentRootBean.isSelectionShow() ? View.VISIBLE : View.GONE);
        // When the selector is hidden, the method stops here, so the progress bar is not captured
        // and args is not reset.
        if (!commentRootBean.isSelectionShow()) {
            return;
        }
        // The title is written only when there is at least one comment.
        if (commentRootBean.getCommentCount() > 0) {
            TextView textView = helper.getView(R.id.inforDetail_title);
            textView.setText(AppUtils.getString2(R.string.z_3) + CommondUtil.formatCompactNumber(commentRootBean.getCommentCount(), context));
        }
        progressBar = helper.getView(R.id.progress_bar);
        // args mirrors newestFirst (0 for true, 1 for false), while the selector index is the
        // opposite (1 for true, 0 for false).
        if (newestFirst) {
            commentRootBean.setArgs(0);
        } else {
            commentRootBean.setArgs(1);
        }

        selectRoot.bindChildClicks();
        selectRoot.setSelectItemNoAction(newestFirst ? 1 : 0);
        selectRoot.setOnItemClickListener(index -> {

            // Each tap toggles args whatever index was tapped, then sets newestFirst from it.
            // Example: args 0 becomes 1, so newestFirst becomes false. The selector is then
            // forwarded as the clicked view, which getClickType maps to 5.
            commentRootBean.setArgs(commentRootBean.getArgs() == 0 ? 1 : 0);

            setNewestFirst(commentRootBean.getArgs() == 0);
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(NewsVideoDetailQuickAdapter.this, selectRoot, position);
            }
        });
    }
}
