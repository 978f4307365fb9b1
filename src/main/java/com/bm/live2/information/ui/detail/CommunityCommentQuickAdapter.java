/*
 * Binds the comment list on a post detail screen, where each row is either a comment (item types 0
 * to 3, all sharing one layout) or a sort-switch header (type 6). A comment row shows avatar,
 * name, time, like state and text, plus either an image grid or a video thumbnail in a shared
 * frame, and on replies a quoted parent block. Taps on several child views go to the item-child
 * click listener, and the host turns each view into an action code with getClickType. Image and
 * quoted-media taps go to the OnElementClickListener instead. timeSort is shared between the
 * header switch and the host, and parentId decides which parents are shown as quotes.
 */
package com.bm.live2.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.webview.HtmlParseData;
import com.bm.live2.common.webview.OnElementClickListener;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.bubbleview.BubbleLinearLayout;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.RootBean;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.widget.ExpandTextView;
import com.bm.live2.information.widget.TimerTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 社区评论适配器
 */
public class CommunityCommentQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Context given by the host and used for strings, inflation and video playback;
     * bindCommentItem reads the row's own context only for loading the avatar.
     */
    private Context context;
    private boolean collapsed = false;
    private boolean timeSort = true;
    private int parentId = -1;
    /**
     * Receives image and video taps; while it is null, those taps do nothing.
     */
    private OnElementClickListener elementClickListener;

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity bean, int position) {
        int itemType = bean.getItemType();
        if (itemType == 1) {
            CommunityPost commentChildItem = (CommunityPost) bean;
            bindCommentItem(holder, commentChildItem, position);
        } else if (itemType == 3
                || itemType == 2
                || itemType == 0) {
            CommunityPost commentChildItem = (CommunityPost) bean;
            bindCommentItem(holder, commentChildItem, position);
        } else if (itemType == 6) {
            RootBean rootBean = (RootBean) bean;
            bindHeaderSwitch(holder, rootBean, position);
        }

        // Each comment row shows one of two bottom separators: the first row and the last data row
        // show bottomLine2, and every other row shows bottomLine.
        if (itemType == 1
                || itemType == 3
                || itemType == 2
                || itemType == 0) {
            View bottomLine = holder.getView(R.id.singleCommit_bottomLine);
            View bottomLine2 = holder.getView(R.id.singleCommit_bottomLine2);
            // Index of the last data item, leaving out header and footer views. Example: 12
            // adapter items with 1 header and 1 footer give 12 - 1 - 1 - 1 = 9.
            int size = getItemCount() - 1 - getFooterLayoutCount() - getHeaderLayoutCount();
            if (size == position || position == 0) {
                bottomLine.setVisibility(View.GONE);
                bottomLine2.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
                bottomLine2.setVisibility(View.GONE);
            }
        }
    }

    private void bindCommentItem(BaseViewHolder holder,
                                 CommunityPost animCommentItem,
                                 int position) {
        Context context = holder.itemView.getContext();
        String imgUrl = animCommentItem.getHeadImgUrl();
        ImgLoadUtil.loadWithDefaultHolder(context, imgUrl, holder.getView(R.id.singleCommit_photo));
        holder.setText(R.id.singleCommit_commiter, animCommentItem.getNickname());
        TimerTextView tvTime = holder.getView(R.id.singleCommit_time);
        tvTime.setText(animCommentItem.getPostDate());
        holder.setImageResource(R.id.singleCommit_like, animCommentItem.isLike() ? R.drawable.n_1q : R.drawable.n_1k);
        TextView tv = holder.getView(R.id.singleCommit_likeCount);
        // A zero like count shows no number; positive counts are formatted by formatCount.
        tv.setText(animCommentItem.getLikeCount() > 0 ? CommondUtil.formatCount(animCommentItem.getLikeCount(), this.context) : "");
        tv.setSelected(animCommentItem.isLike());
        String content = CommondUtil.nullToEmpty(animCommentItem.getContent());
        boolean hasComment = content.length() > 0;
        if (hasComment) {
            holder.setText(R.id.singleCommit_text, content);
        }
        // setGone with true keeps the view visible, so the text view is hidden only when the
        // content is empty.
        holder.setGone(R.id.singleCommit_text, hasComment);

        // These views report through the item-child click listener, and getClickType maps each of
        // them to a code.
        holder.addOnClickListener(R.id.singleCommit_like,
                R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter, R.id.ivBlock);

        // The block button is hidden on the first row; on later rows it shows unless the comment's
        // author is the current user.
        holder.setGone(R.id.ivBlock, !(position == 0));
        if (position > 0) {
            String userId = animCommentItem.getUserId();
            boolean isUseList = NavigateToDetailUtil.isCurrentUser(userId);
            holder.getView(R.id.ivBlock).setVisibility(isUseList ? View.GONE : View.VISIBLE);
        }
        // The parent tag is shown only on the first row.
        holder.setGone(R.id.tvParentTag, position == 0);
        // The shared frame holds either the image grid or the video view; text-only comments hide
        // it.
        int postType = getPostType(animCommentItem);
        if (postType == 1) {
            showImages(holder, animCommentItem);
        } else if (postType == 2) {
            showVideo(holder, animCommentItem);
        } else {
            holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        CommunityPost parent = animCommentItem.getParent();
        // A quote block appears only on rows after the first whose parent exists and whose parsed
        // parent id differs from the adapter's parentId.
        boolean isReferenceValid = parent != null && StringParser.parseInt(parent.getId()) != getParentId() && position > 0; // 含引用数据
        holder.setGone(R.id.singleCommit_countLayout, isReferenceValid);
        if (isReferenceValid) {
            ((BubbleLinearLayout) holder.getView(R.id.singleCommit_countLayout)).setVisibility(View.VISIBLE);
            int postTypeParent = getPostType(parent);

            boolean hasContent = !TextUtils.isEmpty(parent.getContent());
            holder.setGone(R.id.singleCommit_Content, hasContent);
            ExpandTextView tvContent = holder.getView(R.id.singleCommit_Content);
            if (hasContent) {
                String n = this.context.getString(R.string.y_h, "", CommondUtil.nullToEmpty(parent.getNickname()));
                // The width is fixed at 259dp and the quote is capped at three lines before the
                // text is set.
                tvContent.setTextWidth(ViewUtils.dpToPx(259));
                tvContent.setMaxLines(3);
                tvContent.setCloseText(n + parent.getContent()); //显示参考关系
            }
            // A link line appears when the quoted parent has images or a video, and tapping it
            // opens that media through onLinkClick.
            boolean hasLink = postTypeParent != 0;
            holder.setGone(R.id.singleCommit_Link, hasLink);
            if (hasLink) {
                String text = getCommentLabel(parent, postTypeParent);
                holder.setText(R.id.singleCommit_Link, text);
                holder.getView(R.id.singleCommit_Link).setOnClickListener(v -> {
                    onLinkClick(postTypeParent, parent, v);
                });
            }

        }
    }

    /**
     * 绑定头部长条开关
     */
    private void bindHeaderSwitch(BaseViewHolder holder, RootBean rootBean, int position) {
        // args mirrors timeSort, with 0 for time order and 1 for the other order. The selector
        // index runs the other way and is 1 when timeSort is true.
        rootBean.setArgs(timeSort ? 0 : 1);
        Selector rgCommentSwitch1 = holder.getView(R.id.rgCommentSwitch1);
        TextView inforDetail_title = holder.getView(R.id.inforDetail_title);
        RadioButton rb1 = holder.getView(R.id.rbTime1);
        RadioButton rb2 = holder.getView(R.id.rbHot1);
        inforDetail_title.setText(AppUtils.getString2(R.string.c_f));
        rb1.setText(AppUtils.getString2(R.string.c_h));
        rb2.setText(AppUtils.getString2(R.string.c_i));

        rgCommentSwitch1.bindChildClicks();
        rgCommentSwitch1.setSelectItemNoAction(timeSort ? 1 : 0);
        rgCommentSwitch1.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Each click flips args and timeSort, whichever item was tapped. It then forwards
                // the selector as a child click, which getClickType turns into code 5 for the
                // host.
                rootBean.setArgs(rootBean.getArgs() == 0 ? 1 : 0);
                setTimeSort(rootBean.getArgs() == 0);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(CommunityCommentQuickAdapter.this,
                            rgCommentSwitch1, position);
                }
            }
        });
        // With two or fewer adapter items the switch becomes INVISIBLE, keeping its space in the
        // row rather than collapsing like GONE.
        int itemCount = getItemCount();
        boolean isShowSwitchLayout = itemCount > 2;
        rgCommentSwitch1.setVisibility(isShowSwitchLayout ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Images open at index 0 with the parent's full list and element type 2; any other type opens
     * the parent's video URL with type 3. get(0) is reached only for type 1, which getPostType
     * returns only when the list is non-empty.
     */
    private void onLinkClick(int postTypeParent, CommunityPost parent, View v) {
        if (elementClickListener != null) {
            if (postTypeParent == 1) {
                List<String> postImgLists = getImageUrls(parent);
                elementClickListener.onElementClick(postImgLists.get(0),
                        2, 0, postImgLists);
            } else {
                elementClickListener.onElementClick(parent.getVideoUrl(), 3,
                        0, null);
            }
        }
    }

    /**
     * 获取评论全文的标示语
     */
    private String getCommentLabel(CommunityPost parent, int postTypeParent) {
        // Gives a video label for type 2, a count label built from the image count when a parent
        // has more than one image (4 images pass 4), a single-image label for one image, and an
        // empty label for text-only parents.
        String label = "";
        if (postTypeParent == 2) {
            label = context.getString(R.string.y_f);
        } else if (postTypeParent == 1) {
            int len = getImageUrls(parent).size();
            if (len > 1) {
                label = context.getString(R.string.y_s, len);
            } else {
                label = context.getString(R.string.y_e);
            }
        }
        return label;
    }

    /**
     * A single listener shared by every nested image adapter created in showImages.
     */
    private com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        onImageItemClick(adapter, view, position);
    };

    /**
     * Reports the tapped URL with its index and the nested adapter's whole list, so the receiver
     * gets every image of that comment.
     */
    private void onImageItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        int type = HtmlParseData.TYPE_IMAGE;
        if (elementClickListener == null) {
            return;
        }
        String imgUrl = (String) adapter.getItem(position);
        elementClickListener.onElementClick(imgUrl, type, position, adapter.getData());
    }

    private void showVideo(BaseViewHolder holder,
                           CommunityPost animCommentItem) {
        holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        final ViewGroup frameLayout = holder.getView(R.id.singleCommit_frameLayout);
        // The frame is reused across recycled rows. Every child except the video view is removed,
        // walking backwards so removals do not shift unvisited indices, and the video layout is
        // inflated only when it is absent, which leaves exactly one video view.
        if (frameLayout.getChildCount() > 0) {
            for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
                View view = frameLayout.getChildAt(i);
                if (view.getId() != R.id.view_video) {
                    frameLayout.removeView(view);
                }
            }
        }
        if (frameLayout.findViewById(R.id.view_video) == null) {
            LayoutInflater.from(context).inflate(R.layout.h_r9,
                    (ViewGroup) holder.getView(R.id.singleCommit_frameLayout), true);
        }
        ImageView iv_video_thumb = frameLayout.findViewById(R.id.iv_video_thumb);

        ImgLoadUtil.loadHorizontalPlaceholder(mContext,
                animCommentItem.getImgUrl(), iv_video_thumb);
        // The click checks the video URL at tap time and starts playback only when one is present.
        if (iv_video_thumb != null) {
            final CommunityPost finalAnimCommentItem = animCommentItem;
            iv_video_thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalAnimCommentItem != null) {
                        if (!TextUtils.isEmpty(finalAnimCommentItem.getVideoUrl())) {
                            NavigateToDetailUtil.playVideo(context,
                                    animCommentItem.getVideoUrl(),
                                    animCommentItem.getImgUrl());
                        }
                    }
                }
            });
        }
    }

    private void showImages(BaseViewHolder holder,
                            CommunityPost communityCommitItem) {
        holder.getView(R.id.singleCommit_frameLayout).setVisibility(View.VISIBLE);
        final ViewGroup frameLayout = holder.getView(R.id.singleCommit_frameLayout);
        // Same reuse rule as showVideo, keeping only the image RecyclerView.
        if (frameLayout.getChildCount() > 0) {
            for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
                View view = frameLayout.getChildAt(i);
                if (view.getId() != R.id.recycle_imgs) {
                    frameLayout.removeView(view);
                }
            }
        }
        if (frameLayout.findViewById(R.id.recycle_imgs) == null) {
            LayoutInflater.from(context).inflate(R.layout.h_rg,
                    (ViewGroup) holder.getView(R.id.singleCommit_frameLayout), true);
        }
        RecyclerView rv = frameLayout.findViewById(R.id.recycle_imgs);

        // A new nested adapter is made on every bind. It is attached before bindImageGrid, so the
        // grid layout and data go to an adapter the RecyclerView already shows.
        CommentImgQuickAdapter mAdapter = new CommentImgQuickAdapter(null);
        rv.setAdapter(mAdapter);
        mAdapter.bindImageGrid(rv, getImageUrls(communityCommitItem));
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Writes the count into the header title at adapter position 1 and stores it as sonNum on item
     * 0, which must be a CommunityPost. Nothing happens with one item or none, and the title is
     * skipped when that row's view cannot be found.
     */
    public void updateCommentCount(int count) {
        int itemCount = getItemCount();
        if (itemCount > 1) {
            TextView tv = (TextView) getViewByPosition(getRecyclerView(), 1, R.id.inforDetail_title);
            if (tv != null) {
                tv.setText(context.getResources().getString(R.string.y_g,
                        CommondUtil.formatCompactNumber(count, context)));
            }
            CommunityPost communityPost = (CommunityPost) getItem(0);
            communityPost.setSonNum(count); //同步更新列表数据中的评论数量
        }
    }

    /**
     * Refreshes the like icon and like count of an already bound row without rebinding it, using
     * the same rules as bindCommentItem.
     */
    public void updateLikeState(CommunityPost animCommentItem, BaseViewHolder helper) {
        ImageView ivLike = (ImageView) helper.getView(R.id.singleCommit_like);
        if (ivLike != null) {
            ivLike.setImageResource(animCommentItem.isLike() ? R.drawable.n_1q : R.drawable.n_1k);
        }
        TextView tvLikeCount = (TextView) helper.getView(R.id.singleCommit_likeCount);
        if (tvLikeCount != null) {
            tvLikeCount.setText(animCommentItem.getLikeCount() > 0 ? CommondUtil.formatCount(animCommentItem.getLikeCount(), context) : "");
            tvLikeCount.setSelected(animCommentItem.isLike());
        }
    }

    public List<String> getImageUrls(CommunityPost animCommentItem) {
        return animCommentItem.getPostImgLists();
    }

    /**
     * 2：视频，1：图片，0：纯文字
     */
    public int getPostType(CommunityPost animCommentItem) {
        // Video takes precedence: a post with both a video URL and images counts as 2.
        if (!TextUtils.isEmpty(animCommentItem.getVideoUrl())) {
            return 2;
        }
        return hasImages(animCommentItem) ? 1 :
                0;
    }

    private boolean hasImages(CommunityPost animCommentItem) {
        return animCommentItem.getPostImgLists() != null &&
                !CommondUtil.isCollectionEmpty(animCommentItem.getPostImgLists());
    }

    /**
     * Turns a clicked child view into the action code the host handles, and unlisted views give 0.
     * The avatar and the name share code 6.
     */
    public int getClickType(View view) {
        int type = 0;
        int id = view.getId();
        if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            type = 6;
        } else if (id == R.id.singleCommit_countLayout) {
            type = 7;
        } else if (id == R.id.singleCommit_like) {
            type = 3;
        } else if (id == R.id.rgCommentSwitch1) {
            type = 5;
        } else if (id == R.id.ivBlock) {
            type = 8;
        }
        return type;
    }

    /**
     * Types 0 to 3 all use the comment row layout and type 6 the header. convert casts types 0 to
     * 3 to CommunityPost and type 6 to RootBean, so each data item's type must match its class.
     */
    public CommunityCommentQuickAdapter(List data, Context context) {
        super(data);
        this.context = context;
        addItemType(6, R.layout.h_rn); //头部筛选
        addItemType(1, R.layout.h_yd); //评论item
        addItemType(0, R.layout.h_yd);
        addItemType(2, R.layout.h_yd);
        addItemType(3, R.layout.h_yd);
    }

    public int getParentId() {
        return parentId;
    }

    public void setOnElementClickListener(OnElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    /**
     * Compared with each parent's parsed id to decide whether a quote block is shown; it is -1
     * until set.
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean isTimeSort() {
        return timeSort;
    }

    public void setTimeSort(boolean timeSort) {
        this.timeSort = timeSort;
    }
}
