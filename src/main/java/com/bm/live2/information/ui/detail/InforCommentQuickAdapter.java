/*
 * Drives a comment list with three row kinds: header rows (type 6) with the comment count and a
 * two-way sort switch, comment rows (type 1), and footer rows (type 5). convert routes each item
 * by its type code to one bind method. A comment row shows the author, time, like state, text and
 * a media area that is rebuilt to hold either an image grid or a video thumbnail. When the comment
 * replies to a parent other than the one in parentId, a quoted-parent bubble is added. The
 * progress bar is captured only when a header row binds, so the progress methods do nothing until
 * then, and defaultSelected is shared between the header switch and the public toggles.
 */
package com.bm.live2.information.ui.detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.webview.HtmlParseData;
import com.bm.live2.common.webview.OnElementClickListener;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.bubbleview.BubbleLinearLayout;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommitBean;
import com.bm.live2.information.data.RootBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.widget.ExpandTextView;
import com.bm.live2.information.widget.TimerTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

public class InforCommentQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnElementClickListener elementClickListener;

    private Context context;
    /**
     * Default -1 until setParentId is called; convertComment compares it with each reply's parent
     * id, and a reply to exactly this comment gets no quote bubble.
     */
    private int parentId = -1;//当前评论项的父项，也即当前查阅的评论项

    /**
     * Set from the header row in convertHeader and stays null until a header has been bound.
     */
    private ProgressBar progressBar;
    private boolean locked = false;
    /**
     * true puts the header Selector on item 1 and the header's args at 0; false gives item 0 and
     * args 1.
     */
    private boolean defaultSelected = true;// 默认选择最新/最热

    /**
     * The type codes registered here (6, 1, 5) must match the ones convert dispatches on, or rows
     * get a layout with no binding.
     */
    public InforCommentQuickAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(6, R.layout.h_on);
        addItemType(1, R.layout.h_yd);
        addItemType(5, R.layout.h_o5);
    }

    /**
     * The media frame is shared by the image and video layouts, so this keeps only an existing
     * image grid and then inflates the grid when it is missing. A new CommentImgQuickAdapter is
     * created on every bind, fed with up to three URLs, and its taps go through itemClickListener
     * to onImageClick.
     */
    private void bindImageLayout(BaseViewHolder holder, CommitBean commitBean) {
        ViewGroup singleCommit_frameLayout = holder.getView(R.id.singleCommit_frameLayout);
        singleCommit_frameLayout.setVisibility(View.VISIBLE);
        if (singleCommit_frameLayout.getChildCount() > 0) {
            // Walks backwards so removing a child does not shift the indices of children not yet
            // checked.
            for (int i = singleCommit_frameLayout.getChildCount() - 1; i >= 0; i--) {
                View v = singleCommit_frameLayout.getChildAt(i);
                if (v.getId() != R.id.recycle_imgs) singleCommit_frameLayout.removeView(v);
            }
        }
        // A recycled holder may still hold the grid from an earlier bind; inflating only when it
        // is absent avoids stacking duplicates.
        if (singleCommit_frameLayout.findViewById(R.id.recycle_imgs) == null) {
            LayoutInflater.from(context).inflate(R.layout.h_rg, holder.getView(R.id.singleCommit_frameLayout), true);
        }
        RecyclerView recycle_imgs = (RecyclerView) singleCommit_frameLayout.findViewById(R.id.recycle_imgs);
        CommentImgQuickAdapter adapter = new CommentImgQuickAdapter(null);
        recycle_imgs.setAdapter(adapter);
        adapter.bindImageGrid(recycle_imgs, getImageUrls(commitBean));
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Same keep-or-inflate pattern as bindImageLayout, for the video layout. The thumbnail is
     * loaded from the video URL itself, and a tap opens the player only when that URL is
     * non-empty.
     */
    private void bindVideoLayout(BaseViewHolder holder, final CommitBean bean) {
        ViewGroup singleCommit_frameLayout = holder.getView(R.id.singleCommit_frameLayout);
        singleCommit_frameLayout.setVisibility(View.VISIBLE);

        if (singleCommit_frameLayout.getChildCount() > 0) {
            for (int i = singleCommit_frameLayout.getChildCount() - 1; i >= 0; i--) {
                View v = singleCommit_frameLayout.getChildAt(i);
                if (v.getId() != R.id.view_video) singleCommit_frameLayout.removeView(v);
            }
        }
        if (singleCommit_frameLayout.findViewById(R.id.view_video) == null) {
            LayoutInflater.from(this.context).inflate(R.layout.h_r9, holder.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView thumbnail = (ImageView) singleCommit_frameLayout.findViewById(R.id.iv_video_thumb);
        if (!TextUtils.isEmpty(bean.getVideoUrl())) {
            ImgLoadUtil.loadDefault(context, bean.getVideoUrl(), thumbnail);
        }
        if (thumbnail != null) {
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null) {
                        String url = bean.getVideoUrl();
                        if (!TextUtils.isEmpty(url)) {
                            NavigateToDetailUtil.playVideo(context, bean.getVideoUrl(), "");
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the tapped URL, the image type, its index and the whole URL list of the grid adapter
     * to the element listener.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int index) {
        if (elementClickListener != null) {
            elementClickListener.onElementClick((String) adapter.getItem(index), HtmlParseData.TYPE_IMAGE, index, adapter.getData());
        }
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> onImageClick(adapter, view, position);

    /**
     * Picks the label for a parent's media link. Type 2 uses the video string, type 1 with three
     * URLs formats y_s with 3, type 1 with one URL uses y_e, and type 0 returns "".
     */
    private String buildLinkText(CommitBean commitBean, int type) {// 类型：图片 1，视频 2
        String linkText = "";
        if (type == 2) {//视频
            linkText = context.getString(R.string.y_f);
        } else if (type == 1) {
            List<String> imgUrls = getImageUrls(commitBean);
            if (imgUrls.size() > 1) {
                linkText = context.getString(R.string.y_s, imgUrls.size());
            } else {
                linkText = context.getString(R.string.y_e);
            }
        }
        return linkText;
    }

    /**
     * Images open at index 0 with the full list. Any other type is sent as a video. It is only
     * reached when getCommentType returned 1 or 2, so for images the list has at least one entry.
     */
    private void onLinkClick(int type, CommitBean commitBean, View v) {
        if (elementClickListener != null) {
            if (type == 1) { // 类型：图片 1，视频 2
                List<String> list = getImageUrls(commitBean);
                elementClickListener.onElementClick(list.get(0), 2, 0, list);
            } else {
                elementClickListener.onElementClick(commitBean.getVideoUrl(), 3, 0, null);
            }
        }
    }

    private void convertComment(BaseViewHolder holder, final CommitBean item, int pos) {
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImgUrl(), holder.getView(R.id.singleCommit_photo));
        holder.setText(R.id.singleCommit_commiter, item.getNickName());
        TimerTextView time = holder.getView(R.id.singleCommit_time);
        time.setDefiniteTime(item.getCreatedTime());
        holder.setImageResource(R.id.singleCommit_like, item.isLike() ? R.drawable.n_1q : R.drawable.n_1k);
        TextView singleCommit_likeCount = holder.getView(R.id.singleCommit_likeCount);
        // A count of 0 shows an empty label rather than "0".
        singleCommit_likeCount.setText(item.getLikeCount() > 0 ? CommondUtil.formatCompactNumber(item.getLikeCount(), context) : "");
        singleCommit_likeCount.setSelected(item.isLike());
        String content = CommondUtil.nullToEmpty(item.getContent());
        boolean showText = content.length() > 0;
        if (showText) holder.setText(R.id.singleCommit_text, content);
        holder.setGone(R.id.singleCommit_text, showText);
        // Registered ids reach the adapter's OnItemChildClickListener; getChildViewType turns them
        // into event codes.
        holder.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter,
                R.id.ivBlock);
        // The block icon is hidden on position 0. On later rows it is then hidden again when the
        // comment's user is the current user.
        holder.setGone(R.id.ivBlock, pos != 0);
        if(pos>0) {
            holder.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isSelf(item.getUserId()) ? View.GONE : View.VISIBLE);
        }
        holder.setGone(R.id.tvParentTag, pos == 0);
        //针对不同的评论类型显示处理
        int type = getCommentType(item);
        // Video takes precedence, so a comment with both a video and images shows only the video
        // layout.
        if (type == 2) {
            bindVideoLayout(holder, item);
        } else {
            if (type == 1) {
                bindImageLayout(holder, item);
            } else {// 类型：无 0
                holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
            }
        }
        final CommitBean parent = item.getParent();
        // The quote bubble needs a parent, a parent that is not the comment being viewed
        // (parentId), and a row other than position 0.
        boolean hasCount = parent != null && parent.getId() != getParentId() && pos > 0;
        holder.setGone(R.id.singleCommit_countLayout, hasCount);
        if (hasCount) {
            ((BubbleLinearLayout) holder.getView(R.id.singleCommit_countLayout)).setVisibility(View.VISIBLE);
            boolean has = !TextUtils.isEmpty(parent.getContent());
            holder.setGone(R.id.singleCommit_Content, has);
            ExpandTextView tv = holder.getView(R.id.singleCommit_Content);
            if (has) {
                // The prefix is formatted with an empty first argument and the parent's nickname
                // (empty if null), then prepended to the parent's text.
                String replyText = context.getString(R.string.y_h, "",
                        CommondUtil.nullToEmpty(parent.getNickName()));
                SpannableString spannableReplyText = new SpannableString(replyText);
                spannableReplyText.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(tv.getContext(),
                        R.color.color_ff333333)), 0, replyText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The collapsed text is measured against a fixed 259dp width and limited to three
                // lines.
                tv.setTextWidth(ViewUtils.dpToPx(259));
                tv.setMaxLines(3);
                tv.setCloseText(replyText + parent.getContent());
            }
            // The link under the quote describes the parent's media, not this comment's, and is
            // shown only when the parent has a video or images.
            final int parentType = getCommentType(parent);
            boolean hasLink = parentType != 0;
            holder.setGone(R.id.singleCommit_Link, hasLink);
            if (hasLink) {
                holder.setText(R.id.singleCommit_Link, buildLinkText(parent, parentType));
                holder.getView(R.id.singleCommit_Link).setOnClickListener(v -> onLinkClick(parentType, parent, v));
            }
        }
        // 分割线显示
        View line = holder.getView(R.id.singleCommit_bottomLine);
        View line2 = holder.getView(R.id.singleCommit_bottomLine2);
        // Position 0 and the last comment row use the second divider, and other rows use the
        // first. For example, with 12 items and no header or footer layouts, position 10 counts as
        // last.
        if (pos == 0) {
            line.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        } else if (pos == getItemCount() - 2 - getHeaderLayoutCount() - getFooterLayoutCount()) {
            line.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line2.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title is the comment count followed by a fixed string, and args is synced from
     * defaultSelected before the switch is set up.
     */
    private void convertHeader(BaseViewHolder holder, final RootBean data, int pos) {
        TextView inforDetail_title = holder.getView(R.id.inforDetail_title);
        inforDetail_title.setText(data.getCommentSize() + AppUtils.getString2(R.string.c_j));
        // Selector
        data.setArgs(isDefaultSelected() ? 0 : 1);// Selector数据刷新的位置
        progressBar = holder.getView(R.id.progress_bar);
        Selector commentSwitch = holder.getView(R.id.rgCommentSwitch1);
        commentSwitch.bindChildClicks();
        // The visual selection is set without firing the listener, so binding does not count as a
        // user switch.
        commentSwitch.setSelectItemNoAction(defaultSelected ? 1 : 0);
        commentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any click flips args and defaultSelected together, whichever item was tapped. It
                // is then reported as a child click with the Selector as the view, which
                // getChildViewType maps to 5.
                data.setArgs(data.getArgs() == 0 ? 1 : 0);
                setDefaultSelected(data.getArgs() == 0);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(InforCommentQuickAdapter.this, commentSwitch, pos);
                }
            }
        });
        // INVISIBLE keeps the switch's space when the list has two items or fewer.
        commentSwitch.setVisibility(getItemCount() <= 2 ? View.INVISIBLE : View.VISIBLE);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * false when no header has been bound, and also when the bar is only INVISIBLE after
     * hideProgressKeepSpace.
     */
    public boolean isProgressHidden() {
        return progressBar != null && progressBar.getVisibility() == View.GONE;
    }

    /**
     * args picks which message is visible: 0 shows "no comment", 1 shows "all loaded", and
     * anything else hides both. The container is then hidden with zero height in every case, so
     * the footer takes no space whichever branch ran.
     */
    private void convertFooter(BaseViewHolder holder, final RootBean data, int pos) {
        View container = holder.getView(R.id.llFooterRoot);
        TextView loadMoreView = holder.getView(R.id.tvFinish);
        TextView noCommentView = holder.getView(R.id.tvNoComment);
        if (data.getArgs() == 0) {//无评论
            loadMoreView.setVisibility(View.GONE);
            noCommentView.setVisibility(View.VISIBLE);
        } else if (data.getArgs() == 1) {//已加载全部
            loadMoreView.setVisibility(View.VISIBLE);
            noCommentView.setVisibility(View.GONE);
        } else {//有评论
            loadMoreView.setVisibility(View.GONE);
            noCommentView.setVisibility(View.GONE);
        }
        container.setVisibility(View.GONE);
        container.getLayoutParams().height = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        // Items with any other type code are left unbound.
        int type = item.getItemType();
        if (type == 1) {
            convertComment(holder, (CommitBean) item, position);
        } else if (type == 6) {
            convertHeader(holder, (RootBean) item, position);
        } else if (type == 5) {
            convertFooter(holder, (RootBean) item, position);
        }
    }

    /**
     * 返回子控件对应的事件类型
     */
    public int getChildViewType(View childView) {
        // Ids not listed, such as tvParentTag, give 0. The avatar and the name share code 6.
        int itemType = 0;
        switch (childView.getId()) {
            case R.id.singleCommit_photo:
            case R.id.singleCommit_commiter:
                itemType = 6;
                break;
            case R.id.singleCommit_like:
                itemType = 3;
                break;
            case R.id.singleCommit_countLayout:
                itemType = 7;
                break;
            case R.id.rgCommentSwitch1:
                itemType = 5;
                break;
            case R.id.ivBlock:
                itemType = 8;
                break;
        }
        return itemType;
    }

    // 类型：视频 2，图片 1，无 0
    public int getCommentType(CommitBean bean) {
        // A comment with both a video and images reports 2.
        if (!TextUtils.isEmpty(bean.getVideoUrl())) return 2;
        if (hasImages(bean)) return 1;
        return 0;
    }

    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the bar's space, so isProgressHidden stays false and isSwitching becomes
     * false.
     */
    public void hideProgressKeepSpace() {
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
    }

    private boolean hasImages(CommitBean commitBean) {
        return !TextUtils.isEmpty(commitBean.getImgUrl1()) ||
                !TextUtils.isEmpty(commitBean.getImgUrl2()) ||
                !TextUtils.isEmpty(commitBean.getImgUrl3());
    }

    /**
     * Keeps the order 1, 2, 3 and skips empty URLs. If only the second and third are set, the list
     * has 2 entries and buildLinkText uses the plural label.
     */
    public List<String> getImageUrls(CommitBean commitBean) {
        List<String> list = new ArrayList<>();
        String url = commitBean.getImgUrl1();
        if (!TextUtils.isEmpty(url)) list.add(url);
        url = commitBean.getImgUrl2();
        if (!TextUtils.isEmpty(url)) list.add(url);
        url = commitBean.getImgUrl3();
        if (!TextUtils.isEmpty(url)) list.add(url);
        return list;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public void setOnElementClickListener(OnElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getParentId() {
        return this.parentId;
    }

    /**
     * Updates the like icon and count of an already bound row without rebinding it. The animation
     * plays only when the new state is liked, and the null checks skip holders whose layout lacks
     * these views.
     */
    public void refreshLike(CommitBean bean, BaseViewHolder holder) {
        ImageView likeView = holder.getView(R.id.singleCommit_like);
        if (likeView != null) {
            likeView.setImageResource(bean.isLike() ? R.drawable.n_1q : R.drawable.n_1k);
            if (bean.isLike()) NavigateToDetailUtil.playLikeAnimation(likeView.getContext(), likeView);
        }
        TextView singleCommit_likeCount = holder.getView(R.id.singleCommit_likeCount);
        if (singleCommit_likeCount != null) {
            singleCommit_likeCount.setText(bean.getLikeCount() > 0 ? CommondUtil.formatCompactNumber(bean.getLikeCount(), context) : "");
            singleCommit_likeCount.setSelected(bean.isLike());
        }
    }

    /** Whether more reply pages can be loaded (the footer then shows no "all loaded"). */
    private boolean hasMore;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** The comment switch: all replies (true, selector item 1) or the default selection. */
    public boolean isShowAll() {
        return defaultSelected;
    }

    public void setShowAll(boolean showAll) {
        setDefaultSelected(showAll);
    }

    /**
     * Changes only the flag; the Selector and the header's args change on the header's next bind.
     */
    public void toggleShowAll() {
        setDefaultSelected(!defaultSelected);
    }

    /** A switch is in progress while the header's progress bar shows. */
    public boolean isSwitching() {
        // true only while the bar is VISIBLE; INVISIBLE or GONE both count as finished.
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the bar to GONE, so isProgressHidden becomes true afterwards.
     */
    public void finishSwitch() {
        hideProgress();
    }

    /**
     * Alias of getChildViewType, returning the same event codes.
     */
    public int getClickType(View childView) {
        return getChildViewType(childView);
    }

    public void updateLikeView(CommitBean bean, BaseViewHolder holder) {
        refreshLike(bean, holder);
    }
}
