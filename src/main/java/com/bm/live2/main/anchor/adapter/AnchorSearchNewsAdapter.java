/*
 * Binds search-result news items into a RecyclerView, picking a row layout from each item's view
 * type. convert sends type 1, and any type it does not list, to bindImageNews, which fills the
 * row's views directly. Types 2–4 go to bindInfoItem and types 5–6 go to bindInfoVideoItem; both
 * convert the item to InformationItemData and pass it to a custom item view. After any binder,
 * applyShadowLayout sets the row's margins, background, padding and divider from the item's shadow
 * type and its position. A negative top margin there lets a row overlap the one above it.
 */
package com.bm.live2.main.anchor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InfoNewsImags;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.widget.InfoListItemView;
import com.bm.live2.information.widget.InfoVideoListItemView;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorSearchNewsAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Types 2, 3 and 4 share one layout, and types 5 and 6 share another. For 5 and 6 the only
     * difference is whether the user header is shown, as set in bindInfoVideoItem.
     */
    public AnchorSearchNewsAdapter(List<InfoNews> data) {
        super(data);
        addItemType(1, R.layout.c_q);
        addItemType(2, R.layout.c_z);
        addItemType(3, R.layout.c_z);
        addItemType(4, R.layout.c_z);
        addItemType(6, R.layout.c_a);
        addItemType(5, R.layout.c_a);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // Type 1 shares the default branch, so any type not listed here is bound as image news.
        switch (helper.getItemViewType()) {
            case 2:
                bindInfoItem(0, helper, item, position);
                break;
            case 3:
                bindInfoItem(1, helper, item, position);
                break;
            case 4:
                bindInfoItem(2, helper, item, position);
                break;
            case 6:
                bindInfoVideoItem(0, helper, item, position);
                break;
            case 5:
                bindInfoVideoItem(1, helper, item, position);
                break;
            case 1:
            default:
                bindImageNews(helper, item, position);
                break;
        }

        // Runs for every view type after binding. Margins, background and padding are therefore
        // rewritten on each rebind, so a recycled holder does not keep values from its previous
        // item.
        applyShadowLayout(helper, item, position);
    }

    /**
     * 图集渲染
     */
    private void bindImageNews(BaseViewHolder holder, InfoNews infoNews, int position) {
        ImageView ivInfoPlayerIcon = (ImageView) holder.getView(R.id.iv_info_player_icon);
        TextView tvTitleTop = (TextView) holder.getView(R.id.tv_title_top);
        TextView tvTopTag = (TextView) holder.getView(R.id.tv_top_tag);
        ImageView ivImgTop = (ImageView) holder.getView(R.id.iv_img_top);
        ImageView ivCommentIcon = (ImageView) holder.getView(R.id.iv_comment_icon);
        TextView tvCommentCountTop = (TextView) holder.getView(R.id.tv_comment_count_top);

        int mediaType = infoNews.getMediaType();
        //1为视频类型
        if (mediaType == 1) {
            ivInfoPlayerIcon.setVisibility(View.VISIBLE);
        } else {
            ivInfoPlayerIcon.setVisibility(View.GONE);
        }

        tvTopTag.setVisibility(infoNews.isTop() ? View.VISIBLE : View.GONE);

        // Video items (mediaType 1) use getImgUrl. Other items use the first thumbnail's URL when
        // the list is non-empty and that URL is non-empty, and otherwise fall back to getImgUrl.
        // Example: mediaType 0 with thumbnails [""] keeps getImgUrl.
        String imgUrl = infoNews.getImgUrl();
        if (mediaType == 1) {
            imgUrl = infoNews.getImgUrl();
        } else {
            List<InfoNewsImags> thumbnails = infoNews.getThumbnails();
            if (thumbnails != null && thumbnails.size() > 0) {
                String url = thumbnails.get(0).getImgUrl();
                if (!TextUtils.isEmpty(url)) {
                    imgUrl = url;
                }
            }
        }

        String title = infoNews.getTitle();
        // A null or empty title is set as "" so a recycled view never shows the previous item's
        // title.
        tvTitleTop.setText(TextUtils.isEmpty(title) ? "" : title);
        // Gray items are drawn at 20% opacity. Resetting to 1f otherwise matters because rows are
        // recycled.
        tvTitleTop.setAlpha(infoNews.isGray() ? 0.2f : 1f);

        ImgLoadUtil.loadInfoBallPlaceholder(mContext, imgUrl, ivImgTop);
        bindCommentCount(mContext, ivCommentIcon, tvCommentCountTop, infoNews.getCommentCount());
    }

    /**
     * Registered child ids report taps through the adapter's child-click listener, which receives
     * the tapped view's id.
     */
    private void bindInfoItem(int itemStyle, BaseViewHolder helper, InfoNews item, int position) {
        InfoListItemView view = helper.getView(R.id.infoView);
        view.setData(item.toInformationItemData());
        helper.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.rlComment, R.id.rlLike, R.id.rlShare);
    }

    private void bindInfoVideoItem(int itemStyle, BaseViewHolder helper, InfoNews item, int position) {
        InfoVideoListItemView view = helper.getView(R.id.infoVideoView);
        InformationItemData data = item.toInformationItemData();
        // Style 0 comes from type 6 and shows the user header; style 1 comes from type 5 and hides
        // it.
        if (itemStyle == 0) {
            data.showUser = true;
        } else {
            data.showUser = false;
        }
        view.setData(data);
        // Stores the holder on the row view, so it can be read back from that view with getTag().
        helper.itemView.setTag(helper);
        helper.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.rlComment, R.id.rlLike, R.id.rlShare);
    }

    /**
     * On the last row, the top margin is 6dp and the bottom is 2dp, or the top is 0 for shadow
     * type 3. On other rows, shadow types 1 and "other" get a 4dp top at position 0 and -10dp
     * elsewhere, which overlaps the row above. Types 2 and 3 get a 3dp top at position 0 and 0
     * elsewhere, with a bottom of 0. Side margins are 1dp in every case.
     */
    private void applyShadowLayout(BaseViewHolder helper, InfoNews item, int position) {
        View mContentView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mContentView.getLayoutParams();
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(2));
            if (item.getShadowType() == 3) {
                layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(2));
            }
        } else {
            if (item.getShadowType() == 1) {
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), 0);
                } else {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), 0);
                }
            } else if (item.getShadowType() == 2) {
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(3), DisplayUtil.dipToPx(1), 0);
                } else {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), 0);
                }
            } else if (item.getShadowType() == 3) {
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(3), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(0));
                } else {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            } else {
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                } else {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            }
        }
        // Each shadow type gets its own background and padding. Type 3 adds 22dp of bottom padding
        // and "other" adds 16dp.
        int shadowType = item.getShadowType();
        if (mContentView != null) {
            if (shadowType == 1) {
                mContentView.setBackgroundResource(R.drawable.h_ty);
                mContentView.setPadding(DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(10), 0);
            } else if (shadowType == 2) {
                mContentView.setBackgroundResource(R.drawable.h_pi);
                mContentView.setPadding(DisplayUtil.dipToPx(10), 0, DisplayUtil.dipToPx(10), 0);
            } else if (shadowType == 3) {
                mContentView.setBackgroundResource(R.drawable.h_pz);
                mContentView.setPadding(DisplayUtil.dipToPx(10), 0, DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(22));
            } else {
                mContentView.setBackgroundResource(R.drawable.h_pk);
                mContentView.setPadding(DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(10), DisplayUtil.dipToPx(16));
                // For shadow types other than 1, 2 and 3, the margins are set again here,
                // replacing the last-row values set above. Example: at position 4 of 5 with shadow
                // type 0, the first block sets 1/6/1/2, and this line then sets 1/-10/1/0.
                if (position == 0) {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                } else {
                    layoutParams.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            }
        }
        // The params object was changed in place, and setLayoutParams makes the new margins take
        // effect on the next layout.
        mContentView.setLayoutParams(layoutParams);

        // A row layout may lack this view, in which case getView returns null. The divider is
        // shown only for shadow types 1 and 2.
        View line = helper.getView(R.id.line);
        if (line != null) {
            line.setVisibility((shadowType == 1 || shadowType == 2) ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * A count of 99 or more switches to the highlighted icon and the ef4d4d color, and lower
     * counts use the default icon and 999999. A positive count is shown as a number, and zero or a
     * negative count shows the label "评论". Examples: 150 gives the highlighted style and "150",
     * and 0 gives the default style and "评论".
     */
    private void bindCommentCount(Context context, ImageView ivComment, TextView tvComment, int commentCount) {
        if (commentCount >= 99) {
            ivComment.setImageResource(R.drawable.n_rh);
            tvComment.setTextColor(ContextCompat.getColor(context, R.color.color_ef4d4d));
        } else {
            ivComment.setImageResource(R.drawable.n_ri);
            tvComment.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        if (commentCount > 0) {
            tvComment.setText(commentCount + "");
        } else {
            tvComment.setText("评论");
        }
    }
}
