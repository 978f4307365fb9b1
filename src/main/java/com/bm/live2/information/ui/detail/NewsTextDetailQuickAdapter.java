/*
 * Binds the rows of a news-detail list: article rows, a tag row with a share button, a
 * comment-section header with a two-way switch, comment rows with an optional video or up to three
 * images, and a state row that shows a finished or a no-comment label. convert sends each item by
 * its item type to one bind method, then rewrites the row's bottom margin, so that margin is reset
 * on every bind. Child clicks on comment rows and the header switch go to the base adapter's
 * child-click listener, and getChildClickType turns the clicked view id into a numeric action
 * code. Binding the header stores its progress bar and keeps commentSwitchOn in step with the
 * switch, so showProgress, hideProgress and isProgressShowing do nothing until a header with its
 * switch visible has been bound. updateLike, updateCommentCount and refreshLike change the model
 * and the views on screen in place, without a full rebind.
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
import com.bm.live2.common.widget.multiview.ImageInfo;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.common.widget.multiview.NineGridViewClickAdapter;
import com.bm.live2.information.R;
import com.bm.live2.information.data.ArticleBean;
import com.bm.live2.information.data.CommentRootBean;
import com.bm.live2.information.data.CommitBean;
import com.bm.live2.information.data.RootBean;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.bm.live2.information.ui.home.bean.IndexLableDetailBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.widget.FlowTagLayout;
import com.bm.live2.information.widget.TagAdapter;
import com.bm.live2.information.widget.TimerTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻文本详情页 RecyclerView Adapter
 */
public class NewsTextDetailQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    // 为 true 时不给最末的文章/评论项设置底部间距
    private boolean bottomMarginSuppressed = false;

    /**
     * Receives share clicks from the tag row through onShareOrLikeClick; when it is null, those
     * clicks are dropped.
     */
    private OnShareOrLikeClickListener shareOrLikeListener;
    /**
     * Context passed in by the caller; it is used for number formatting, tag adapters, video
     * inflation and playback, while the image loaders in bindArticle, bindCommit and bindImageGrid
     * use the base adapter's mContext.
     */
    private Context context;

    private FlowTagLayout.OnTagClickListener tagClickListener;
    // 评论切换状态（默认 true）
    private boolean commentSwitchOn = true;

    public boolean isCommentSwitchOn() {
        return this.commentSwitchOn;
    }

    /**
     * Captured from the comment header in bindCommentHeader; it stays null until a header whose
     * switch is visible has been bound, and it points at the most recently bound header after
     * that.
     */
    private ProgressBar progressBar;
    /**
     * Adapter position whose article divider is hidden; the default of 0 turns that hiding off,
     * because bindArticle also requires a value above 0.
     */
    private int lastItemPosition = 0;
    /**
     * Returns false while no header has been bound, because progressBar is still null;
     * hideProgress uses INVISIBLE, so only showProgress makes this return true.
     */
    public boolean isProgressShowing() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    // 评论切换控制
    public void setCommentSwitchOn(boolean on) {
        this.commentSwitchOn = on;
    }

    private boolean enabled = true;

    /**
     * Receives image taps from comment grids, together with the tapped index and the list of all
     * image URLs for that comment.
     */
    private OnElementClickListener elementClickListener;

    /**
     * Registers a layout for each item type: 0 article, 1 comment, 2 tags, 3 a layout that convert
     * does not bind, 5 finish state, 6 comment header. The item's getItemType value chooses the
     * layout, and convert relies on the same numbers when it casts the item.
     */
    public NewsTextDetailQuickAdapter(List data, Context context) {
        super(data);
        this.context = context;
        addItemType(2, R.layout.h_r5);
        addItemType(3, R.layout.h_ye);
        addItemType(0, R.layout.h_yj);
        addItemType(6, R.layout.h_g0);
        addItemType(1, R.layout.h_rk);
        addItemType(5, R.layout.h_o5);
    }

    /**
     * Fills one article row from the bean. The play icon appears only when mediaType is above 0,
     * and the bottom divider is hidden only on the row set by setLastItemPosition. For example,
     * after setLastItemPosition(3) the article bound at position 3 has no divider, and every other
     * article row shows one.
     */
    private void bindArticle(BaseViewHolder holder, ArticleBean article, int position) {
        TextView title = holder.getView(R.id.relativeNews_title);
        title.setText(article.getTitle());

        ImageView coverImg = holder.getView(R.id.relativeNews_img);
        ImgLoadUtil.loadInfoBallPlaceholder(mContext, article.getImgUrl(), coverImg);

        View actualView = holder.getView(R.id.relativeNews_play);
        actualView.setVisibility(article.getMediaType() > 0 ? View.VISIBLE : View.GONE);

        View lineInfo = holder.getView(R.id.view_line_info);
        if (lastItemPosition > 0 && position == lastItemPosition) {
            lineInfo.setVisibility(View.GONE);
        } else {
            lineInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one comment row: the like state, avatar, nickname, time, text, reply count and block
     * icon, then the attached media and the bottom divider. Every branch sets visibility both
     * ways, so a recycled row never keeps state from an earlier comment.
     */
    private void bindCommit(BaseViewHolder holder, CommitBean bean, int position) {
        holder.setImageResource(R.id.singleCommit_like, bean.isLike() ? R.drawable.n_1q : R.drawable.n_1k);
        TextView likeCountTv = holder.getView(R.id.singleCommit_likeCount);
        int lc = bean.getLikeCount();
        // A like count of zero shows an empty label instead of "0". The selected state is used to
        // style the count when the comment is liked.
        likeCountTv.setText(lc > 0 ? CommondUtil.formatCompactNumber(lc, context) : "");
        likeCountTv.setSelected(bean.isLike());

        ImageView thumb =  holder.getView(R.id.singleCommit_photo);
        ImgLoadUtil.loadWithDefaultHolder(mContext, bean.getHeadImgUrl(), thumb);
        holder.setText(R.id.singleCommit_commiter, bean.getNickName());

        TimerTextView timer = holder.getView(R.id.singleCommit_time);
        timer.setDefiniteTime(bean.getCreatedTime());


        String commitText = CommondUtil.nullToEmpty(bean.getContent());

        // Comment text is shown only when it is not empty; setGone with false hides the view, and
        // a null content counts as empty after nullToEmpty.
        boolean fri = commitText.length() > 0;

        if (fri) {
            holder.setText(R.id.singleCommit_text, commitText);
        }
        holder.setGone(R.id.singleCommit_text, fri);

        // With replies, the label reads as the t_o string, then the formatted count, then the t_r
        // string; without replies only t_r is shown. Passing true to setGone on the next step
        // keeps the count layout visible in both cases.
        boolean showCount = bean.getSonNum() > 0;
        if (showCount) {
            String tip = AppUtils.getString2(R.string.t_o) + CommondUtil.formatWanCount(bean.getSonNum(), context) + AppUtils.getString2(R.string.t_r);
            holder.setText(R.id.singleCommit_count, tip);
        } else {
            holder.setText(R.id.singleCommit_count, AppUtils.getString2(R.string.t_r));
        }
        holder.setGone(R.id.singleCommit_countLayout, true);
        // The block icon is hidden on the current user's own comments, so users cannot block
        // themselves.
        holder.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isCurrentUser(bean.getUserId()) ? View.GONE : View.VISIBLE);
        // These ids go to the base adapter's child-click listener, and getChildClickType maps them
        // to the codes 3, 7, 6, 6 and 8.
        holder.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter, R.id.ivBlock);

        // A video wins over images. The frame layout is hidden when the comment has neither, so a
        // recycled row does not show a stale grid or player.
        int commitType = getCommitType(bean);

        if (commitType == 2) {// video
            bindVideo(holder, bean);
        } else if (commitType == 1) {// images
            bindImageGrid(holder, bean);
        } else {
            holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }
        final View shortLine = holder.getView(R.id.singleCommit_bottomLine);
        final View longLine = holder.getView(R.id.singleCommit_bottomLine2);
        boolean isLastItem = false;
        // The long divider marks the comment at this computed position, which takes two rows, plus
        // any headers and footers, off the total count. For example, 12 items with 1 header and no
        // footer give 9, so the comment bound at position 9 gets the long line and the others get
        // the short one.
        int boundaryId = getItemCount() - 2 - getHeaderLayoutCount() - getFooterLayoutCount();
        isLastItem = position == boundaryId;
        if (isLastItem) {
            shortLine.setVisibility(View.GONE);
            longLine.setVisibility(View.VISIBLE);
        } else {
            longLine.setVisibility(View.GONE);
            shortLine.setVisibility(View.VISIBLE);
        }
    }

    public void setBottomMarginSuppressed(boolean suppressed) {
        this.bottomMarginSuppressed = suppressed;
    }

    public boolean isBottomMarginSuppressed() {
        return bottomMarginSuppressed;
    }

    /**
     * Binds the comment section header. The title gets the comment count only when it is above
     * zero; at zero the title text is left as it is.
     */
    private void bindCommentHeader(BaseViewHolder h, CommentRootBean bean, int pos) {
        TextView title = h.getView(R.id.inforDetail_title);
        if (bean.getCommentCount() > 0) {
            title.setText(AppUtils.getString2(R.string.z_3) + CommondUtil.formatCount(bean.getCommentCount(), context));
        }

        final Selector switchView = h.getView(R.id.rgCommentSwitch1);
        switchView.setVisibility(bean.isSelectionShow() ? View.VISIBLE : View.GONE);
        // Without the switch there is nothing more to bind, so progressBar keeps its earlier value
        // and no click listener is attached.
        if(!bean.isSelectionShow()) return;
        // args and commentSwitchOn are kept opposite in number: when the switch is on, args is 0
        // and the selector index is 1, and when it is off, args is 1 and the index is 0.
        // setSelectItemNoAction sets this index without firing the click listener.
        bean.setArgs(commentSwitchOn?0:1);
        this.progressBar = h.getView(R.id.progress_bar);
        switchView.bindChildClicks();
        switchView.setSelectItemNoAction(commentSwitchOn?1:0);
        switchView.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Each click flips args whatever index was tapped, then commentSwitchOn follows
                // the new args. The selector view is then reported as a child click, which
                // getChildClickType maps to 5, so the host can reload comments in the new mode.
                bean.setArgs(bean.getArgs() ==0 ? 1 : 0);
                setCommentSwitchOn(bean.getArgs() == 0);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(NewsTextDetailQuickAdapter.this, switchView, pos);
                }
            }
        });
    }


    /**
     * Chooses the state row's label from args: 0 shows the no-comment text, 1 shows the finished
     * text, and any other value hides both.
     */
    private void bindFinishState(BaseViewHolder h, RootBean bean, int pos) {
        TextView finishTV = h.getView(R.id.tvFinish);
        TextView noCommentTV = h.getView(R.id.tvNoComment);
        if (bean.getArgs() == 0) {
            finishTV.setVisibility(View.GONE);
            noCommentTV.setVisibility(View.VISIBLE);
        } else if (bean.getArgs() == 1) {
            finishTV.setVisibility(View.VISIBLE);
            noCommentTV.setVisibility(View.GONE);
        } else {
            finishTV.setVisibility(View.GONE);
            noCommentTV.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the tag row and its share button. Labels from the article take priority; the
     * comma-split keyword string is used only when there are no labels, and the tag row is hidden
     * when neither has entries. A new TagAdapter is created on every bind.
     */
    private void bindTags(BaseViewHolder h, ArticleBean article, int pos) {
        // The share layout is the only view wired to this listener here, so its clicks reach
        // onShareOrLikeClick with type 1.
        View.OnClickListener shareOrLikeClickListener = v -> onShareOrLikeClick(v);
        h.getView(R.id.inforDetail_shareLayout).setOnClickListener(shareOrLikeClickListener);
        FlowTagLayout flowTagLayout = h.getView(R.id.inforDetail_flowTagLayout);
        List<String> rawKeywordList = CommondUtil.asList(CommondUtil.splitString(article.getKeywords(), ","));
        List<IndexLableDetailBean> labels = article.getLabels();
        if (labels != null && labels.size() != 0) {
            flowTagLayout.setVisibility(View.VISIBLE);
            TagAdapter<IndexLableDetailBean> inforTagAdapter = new TagAdapter<>(context);
            flowTagLayout.setAdapter(inforTagAdapter);
            inforTagAdapter.setTags(labels);
            inforTagAdapter.notifyDataSetChanged();
        } else if (rawKeywordList != null && rawKeywordList.size() != 0) {
            TagAdapter<String> rawTagAdapter = new TagAdapter<>(context);
            flowTagLayout.setVisibility(View.VISIBLE);
            flowTagLayout.setAdapter(rawTagAdapter);
            rawTagAdapter.setTags(rawKeywordList);
            rawTagAdapter.notifyDataSetChanged();
        } else {
            flowTagLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true if at least one of the three image URL slots is non-empty.
     */
    private boolean hasImages(CommitBean bean) {
        return !TextUtils.isEmpty(bean.getImgUrl1())
                || !TextUtils.isEmpty(bean.getImgUrl2())
                || !TextUtils.isEmpty(bean.getImgUrl3());
    }

    /**
     * Reports type 1 for the share layout and 0 for any other view id; it does nothing when no
     * listener is set.
     */
    private void onShareOrLikeClick(View v) {
        if (shareOrLikeListener != null) {
            int type = (v.getId() == R.id.inforDetail_shareLayout) ? 1 : 0;
            shareOrLikeListener.onShareOrLike(type, v);
        }
    }

    /**
     * Treats the clicked item as an image URL string and passes it with its index and the
     * adapter's whole data list as an image element click.
     */
    private void onInnerItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (elementClickListener != null) {
            elementClickListener.onElementClick((String) adapter.getItem(position), HtmlParseData.TYPE_IMAGE, position, adapter.getData());
        }
    }
    /**
     * Dispatches on item type and casts the item to the bean class that matches its layout; types
     * without a branch get only the margin step below.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        int type = item.getItemType();
        if (type == 0) {
            bindArticle(holder, (ArticleBean) item, position);
        } else if (type == 1) {
            bindCommit(holder, (CommitBean) item, position);
        } else if (type == 2) {
            bindTags(holder, (ArticleBean) item, position);
        } else if(type == 6){
            bindCommentHeader(holder, (CommentRootBean) item, position);
        } else if(type == 5){
            bindFinishState(holder, (RootBean) item, position);
        }

        // 最末的文章/评论项设置底部间距，其余项为 0
        int extra = 0;
        if (!isBottomMarginSuppressed()
                && position > 0
                && position == getItemCount() - 1
                && (type == 0 || type == 1)) {
            extra = DensityUtil.dp2px(20);
        }
        // The margin is written on every bind, including zero, so a recycled view that was once
        // last does not keep its extra space.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.bottomMargin = extra;
    }

    /**
     * Returns 2 for a video, 1 for images and 0 for neither. A comment with both a video URL and
     * an image URL returns 2, so its images are not shown.
     */
    public int getCommitType(CommitBean bean) {
        int commitType = 0;
        if (!TextUtils.isEmpty(bean.getVideoUrl())) {
            commitType = 2;
        } else if (hasImages(bean)) {
            commitType = 1;
        }
        return commitType;
    }

    public void showProgress() {
        if(progressBar!=null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if(progressBar!=null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Maps a clicked child view to an action code: avatar or nickname 6, reply count 7, like 3,
     * comment switch 5, block 8, and 0 for anything else.
     */
    public int getChildClickType(View v){
        int id = v.getId();
        if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            return 6;
        }
        if (id == R.id.singleCommit_countLayout) {
            return 7;
        }
        if (id == R.id.singleCommit_like) {
            return 3;
        }
        if (id == R.id.rgCommentSwitch1) {
            return 5;
        }
        if (id == R.id.ivBlock) {
            return 8;
        }
        return 0;
    }


    /**
     * Collects the non-empty image URLs in slot order 1, 2, 3. This matches buildImageInfos, so an
     * index in one list points to the same image in the other. For example, with only slots 1 and
     * 3 set, both lists have size 2 and index 1 is the slot 3 URL.
     */
    public List<String> getImageUrls(CommitBean bean) {
        List<String> urls = new ArrayList<>();
        String img1 = bean.getImgUrl1();
        if (!TextUtils.isEmpty(img1)) {
            urls.add(img1);
        }
        String img2 = bean.getImgUrl2();
        if (!TextUtils.isEmpty(img2)) {
            urls.add(img2);
        }
        String img3 = bean.getImgUrl3();
        if (!TextUtils.isEmpty(img3)) {
            urls.add(img3);
        }
        return urls;
    }

    /**
     * Builds one grid entry per non-empty slot, using the same URL for the thumbnail and the large
     * image.
     */
    private List<ImageInfo> buildImageInfos(CommitBean bean) {
        List<ImageInfo> infos = new ArrayList<>();
        String url1 = bean.getImgUrl1();
        if (!TextUtils.isEmpty(url1)) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url1);
            info.setBigImageUrl(url1);
            infos.add(info);
        }
        String url2 = bean.getImgUrl2();
        if (!TextUtils.isEmpty(url2)) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url2);
            info.setBigImageUrl(url2);
            infos.add(info);
        }
        String url3 = bean.getImgUrl3();
        if (!TextUtils.isEmpty(url3)) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url3);
            info.setBigImageUrl(url3);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Clears every child of the media frame except the view with id recycle_imgs, for example a
     * video player left by a recycled row. It then reuses or inflates the nine-grid and gives it a
     * new click adapter built from this comment's images.
     */
    private void bindImageGrid(BaseViewHolder holder, final CommitBean bean) {
        final List<ImageInfo> infos = buildImageInfos(bean);
        final List<String> urls = getImageUrls(bean);
        final ViewGroup singleCommit_frameLayout = holder.getView(R.id.singleCommit_frameLayout);
        singleCommit_frameLayout.setVisibility(View.VISIBLE);
        if(singleCommit_frameLayout.getChildCount() > 0) {
            int count = singleCommit_frameLayout.getChildCount();
            for (int i = count -1; i >= 0 ; i--) {
                View view = singleCommit_frameLayout.getChildAt(i);
                if (view.getId() != R.id.recycle_imgs) {
                    singleCommit_frameLayout.removeView(view);
                }
            }
        }
        if (infos.size() > 0) {
            singleCommit_frameLayout.setVisibility(View.VISIBLE);
            NineGridView grid = (NineGridView) singleCommit_frameLayout.findViewById(R.id.nivTopicContent);
            if (grid == null) {
                LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.h_9i, singleCommit_frameLayout, true);
                grid = (NineGridView) singleCommit_frameLayout.findViewById(R.id.nivTopicContent);
            }
            final NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext, infos);
            adapter.setListener(new OnFaceClickListener() {
                @Override
                public void onFaceClick(int position) {
                    if (elementClickListener != null) {
                        // The tapped position indexes both infos and urls, which share one order,
                        // so the listener gets the tapped image's URL together with the full list
                        // for paging.
                        elementClickListener.onElementClick(infos.get(position).getThumbnailUrl(), HtmlParseData.TYPE_IMAGE, position, urls);
                    }
                }
            });
            grid.setAdapter(adapter);
        } else {
            singleCommit_frameLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps only the view with id view_video in the media frame, inflates the video layout if it
     * is missing, loads the video URL into the thumbnail view, and makes the thumbnail tap start
     * playback of that URL.
     */
    private void bindVideo(BaseViewHolder holder, final CommitBean bean) {
        final ViewGroup singleCommit_frameLayout = holder.getView(R.id.singleCommit_frameLayout);
        singleCommit_frameLayout.setVisibility(View.VISIBLE);
        if(singleCommit_frameLayout.getChildCount() > 0) {
            int count = singleCommit_frameLayout.getChildCount();
            for (int i = count -1; i >= 0 ; i--) {
                View view = singleCommit_frameLayout.getChildAt(i);
                if (view.getId() != R.id.view_video) {
                    singleCommit_frameLayout.removeView(view);
                }
            }
        }
        if (singleCommit_frameLayout.findViewById(R.id.view_video) == null) {
            LayoutInflater.from(context).inflate(R.layout.h_r9, holder.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView frameImg = (ImageView) singleCommit_frameLayout.findViewById(R.id.iv_video_thumb);
        if (!TextUtils.isEmpty(bean.getVideoUrl())) {
            ImgLoadUtil.loadDefault(context, bean.getVideoUrl(), frameImg);
        }

        // The click listener is attached only when the inflated layout contains the thumbnail
        // view, and playback is skipped for an empty URL.
        if (frameImg != null)
            frameImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null && !TextUtils.isEmpty(bean.getVideoUrl())) {
                        NavigateToDetailUtil.playVideo(context, bean.getVideoUrl(), "");
                    }
                }
            });
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        this.elementClickListener = listener;
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> onInnerItemClick(adapter, view, position);

    /**
     * Sets the position whose article divider bindArticle hides; it affects rows only when they
     * are next bound.
     */
    public void setLastItemPosition(int lastItemPosition) {
        this.lastItemPosition = lastItemPosition;
    }

    public void setOnShareOrLikeClickListener(OnShareOrLikeClickListener listener) {
        this.shareOrLikeListener = listener;
    }

    public void setOnTagClickListener(final FlowTagLayout.OnTagClickListener listener) {
        this.tagClickListener = listener;
    }



    /**
     * Redraws the like icon and count in the given holder from the bean's current values. The like
     * animation plays only when the bean is liked, so un-liking switches the icon without
     * animation.
     */
    public void refreshLike(final CommitBean bean, BaseViewHolder holder) {
        final ImageView likeBtn = holder.getView(R.id.singleCommit_like);
        if (likeBtn != null) {
            likeBtn.setImageResource(bean.isLike() ? R.drawable.n_1q : R.drawable.n_1k);
            if (bean.isLike()) {
                NavigateToDetailUtil.playLikeAnimation(likeBtn.getContext(), likeBtn);
            }

        }
        TextView likeCountTv = holder.getView(R.id.singleCommit_likeCount);
        if (likeCountTv != null) {
            int lc = bean.getLikeCount();
            likeCountTv.setText(lc > 0 ? CommondUtil.formatCompactNumber(lc, context) : "");
            likeCountTv.setSelected(bean.isLike());
        }
    }

    /**
     * Only handles a new like on a comment that is not liked yet: it sets the flag and adds one to
     * the count, so a count of 4 becomes 5. Un-liking, liking again, or a position that is not a
     * comment returns with no change. Views are looked up by position plus header count, and any
     * exception thrown on the way is printed and swallowed.
     */
    public void updateLike(int position, boolean isLike) {
        try {
            MultiItemEntity d = getItem(position);
            if (d != null && d instanceof CommitBean) {
                if (isLike) {
                    if (!((CommitBean) d).isLike()) {
                        ((CommitBean) d).setLike(isLike);
                        int lc = ((CommitBean) d).getLikeCount();
                        ((CommitBean) d).setLikeCount(lc + 1);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
            ImageView likeBtn = (ImageView) getViewByPosition(getHeaderLayoutCount() + position, R.id.singleCommit_like);
            TextView likeCountTv = (TextView) getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_likeCount);
            likeBtn.setImageResource(isLike ? R.drawable.n_1q : R.drawable.n_1k);

            if (likeCountTv != null) {
                int lc = ((CommitBean) d).getLikeCount();
                likeCountTv.setText(lc > 0 ? CommondUtil.formatCompactNumber(lc, context) : "");
                likeCountTv.setSelected(isLike);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new reply count on the comment model, then, if its row is on screen, updates the
     * count label and hides the count layout when the count is 0. For a count above 0 the text is
     * the literal prefix, then the formatted number, then the t_r string.
     */
    public void updateCommentCount(int pos,int count) {
        MultiItemEntity d = getItem(pos);
        if (d != null && d instanceof CommitBean) {
            ((CommitBean) d).setSonNum(count);
        }
        View countLayout = getViewByPosition(pos + getHeaderLayoutCount(), R.id.singleCommit_countLayout);
        if (countLayout != null) {
            boolean showCount = count > 0;
            if (showCount) {
                ((TextView) countLayout.findViewById(R.id.singleCommit_count)).setText("共" + CommondUtil.formatWanCount(count, context) + AppUtils.getString2(R.string.t_r));
            }
            countLayout.setVisibility(showCount ? View.VISIBLE:View.GONE);
        }
    }

}
