/*
 * Binds a list of collected news items to RecyclerView rows of several view types: date headers,
 * single-image rows, nine-grid multi-image rows and video rows. convert picks a per-type binder
 * from the item view type. It then applies the handling shared by all rows: dimming deleted items,
 * showing a delete overlay that reports to OnItemDeleteListener, and setting bottom margins
 * between date groups. Row taps open detail screens through NavigateToDetailUtil. Collect and
 * praise taps are registered as child clicks, and the host can refresh a single row with
 * setCollectSelected or updatePraiseState. Taps on the video player are forwarded by position
 * through OnPlayItemChildClickListener.
 */
package com.bm.live2.information.ui.personal.adapter.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.common.widget.multiview.NineGridViewClickAdapter;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InfoNewsImags;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.CommentHotUtil;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.UserInfoView;
import com.bm.live2.information.widget.VerticalCenterSpan;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-我的·收藏列表适配器
 */
public class InfoZoneCollectionAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Context given at construction and exposed by getAdapterContext; image loading and image
     * preview use it, while detail, profile and share navigation use the base adapter's mContext.
     */
    private Context context;

    /**
     * Receives taps on the delete overlay of deleted items; may stay null, in which case those
     * taps do nothing.
     */
    private OnItemDeleteListener deleteListener;

    /**
     * Compared with the author id in the user-info click handlers; when the two match, tapping the
     * avatar or name does not navigate.
     */
    private String userId;

    /**
     * Receives taps on a video row's player container; may stay null.
     */
    private OnPlayItemChildClickListener playItemChildClickListener;

    public InfoZoneCollectionAdapter(Context context, List<InfoNews> list, String userId) {
        super(list);

        this.context = context;

        this.userId = userId;


        // Type 0 is the date header row, which convert fills with the show date; type 1 is the
        // single-image row.
        addItemType(0, R.layout.h_g1);
        addItemType(1, R.layout.h_gz);
        //多图
        addItemType(2, R.layout.h_oh);
        // Types 2, 3 and 4 share one layout and differ only in the first argument convert passes
        // to convertNineGridItem.
        addItemType(3, R.layout.h_oh);
        addItemType(4, R.layout.h_oh);


        // Types 5 and 6 share the video layout; convert passes type0 1 for type 5 and 0 for type
        // 6, so only type 6 shows the user info view.
        addItemType(6, R.layout.h_oj);
        addItemType(5, R.layout.h_oj);


    }

    /**
     * Turns both null and "" into "", so setText never receives null from the binders that use it.
     */
    private String nullToEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // Any view type not listed here falls back to the single-image binding.
        switch (helper.getItemViewType()) {
            case 0:
                // Header text is the show date with every '-' replaced by '.'.
                helper.setText(R.id.tvTitle, item.getShowDate().replace("-", "."));
                break;
            case 1:
                convertPictureItem(helper, item, position);
                break;
            case 2:
                convertNineGridItem(0, helper, item, position);
                break;
            case 3:
                convertNineGridItem(1, helper, item, position);
                break;
            case 4:
                convertNineGridItem(2, helper, item, position);
                break;
            case 5:
                convertVideoItem(1, helper, item, position);
                break;
            case 6:
                convertVideoItem(0, helper, item, position);
                break;
            default:
                convertPictureItem(helper, item, position);

                break;
        }
        // Common handling after the type-specific binding. A deleted item (isDelete == 1) gets its
        // content root at 20% opacity; every other item is reset to full opacity, because recycled
        // holders keep the alpha of their previous item.
        final InfoNews i = item;
        View rootView = helper.getView(R.id.llContentRoot);
        if (i.getIsDelete() == 1 && rootView != null) {

            rootView.setAlpha(0.2f);
        } else if (rootView != null) {
            rootView.setAlpha(1f);
        }

        View v = helper.getView(R.id.rlDeleteLayout);
        // The overlay is shown only when the view is a RelativeLayout. Its click handler captures
        // this item and hands it to deleteListener, which must remove the item itself. In every
        // other case the overlay is hidden, so a recycled row does not keep it.
        if (i.getIsDelete() == 1 && v != null && v instanceof RelativeLayout) {
            v.setVisibility(View.VISIBLE);
            RelativeLayout rl = helper.getView(R.id.rlDelete);
            rl.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(i);
                    }
                }
            });
        } else {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        // The divider is hidden on every row that has one.
        View line = helper.getView(R.id.line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        try {
            // A row whose next item has a different show date ends its date group and gets no
            // bottom margin; any other row, including the last one, gets dp_5. With dates A, A, B,
            // position 0 gets dp_5, position 1 gets 0, and position 2 (no next item) gets dp_5.
            // Any exception, such as from a null show date or from layout params that are not
            // RecyclerView ones, is caught and printed so that binding completes.
            boolean needPaddingBottom = false;
            if (getData() != null && getData().size() > position + 1) {
                InfoNews nextInfoNews = getData().get(position + 1);
                if (nextInfoNews != null) {
                    needPaddingBottom = !nextInfoNews.getShowDate().equals(item.getShowDate());
                }
            }
            RecyclerView.LayoutParams itemLp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if(needPaddingBottom){
                itemLp.bottomMargin = 0;
            }else{
                itemLp.bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_5);
            }

            helper.itemView.setLayoutParams(itemLp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置置顶资讯标题
     */
    private void setTopTitleText(TextView tvTitle, String title) {
        // Prefixes the title with string m_5 and a full-width space, then applies a
        // VerticalCenterSpan over characters 0 to 2 with a height of text size minus 8 px. For
        // example, a 42 px text size gives 34. A null title becomes "", leaving only the tag.
        // setSpan requires m_5 to be at least two characters long.
        if (tvTitle == null) {
            return;
        }
        if (title == null) {
            title = "";
        }
        SpannableString contentSpanned;
        int textDefHeight = (int) tvTitle.getTextSize();
        contentSpanned = new SpannableString(AppUtils.getString2(R.string.m_5) + "　" + title);
        VerticalCenterSpan verticalCenterSpanTop;
        //置顶标签
        verticalCenterSpanTop = new VerticalCenterSpan(textDefHeight - 8);
        contentSpanned.setSpan(verticalCenterSpanTop, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvTitle.setText(contentSpanned);
    }

    /**
     * 跳转到详情
     */
    protected void jumpToDetail(InfoNews item, boolean isVideo) {
        // Passes only the item id and the video flag; it is protected, so subclasses can change
        // where rows navigate.
        NavigateToDetailUtil.toNewsDetail(mContext, item.getId(), isVideo);


    }

    /**
     * 注入单图资讯
     */
    protected void convertPictureItem(BaseViewHolder helper, InfoNews item, final int position) {

        // A mediaType of 1 marks a video. For a video, the play icon is shown and the item's
        // imgUrl is loaded. Otherwise the first thumbnail's URL is used when it is non-empty,
        // falling back to imgUrl.
        int type = item.getMediaType();
        if (type == 1) {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }
        final TextView tvTitle = (TextView) helper.getView(R.id.tv_title_top);

        TextView tvTagTop = (TextView) helper.getView(R.id.tv_top_tag);
        tvTagTop.setVisibility(View.GONE);

        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img_top);

        String url = item.getImgUrl();

        tvTitle.setText(nullToEmpty(item.getTitle()));

        if (type == 1) {

            url = item.getImgUrl();

        } else {
            //加载图片

            List<InfoNewsImags> pictures = item.getThumbnails();
            if (null != pictures && pictures.size() > 0) {
                String thumbImgUrl = pictures.get(0).getImgUrl();
                if (!TextUtils.isEmpty(thumbImgUrl)) {
                    url = thumbImgUrl;
                }
            }

        }

        ImgLoadUtil.loadInfoBallPlaceholder(context, url, ivImg);


        // Deleted items ignore row taps. The mediaType check again chooses between video and plain
        // detail.
        helper.getView(R.id.rl_root_view_img).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (item.getIsDelete() == 1) {
                    return;
                }
                String id = item.getId();
                jumpToDetail(item, item.getMediaType() == 1);
            }
        });


        // The collect icon's selected state mirrors isFavorite. Its touch area is enlarged, and
        // its tap goes to the adapter's child-click listener instead of being handled here.
        ImageView ivCollect = helper.getView(R.id.iv_collect_icon);
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setSelected(item.isFavorite());
        ViewUtils.instance.expandTouchArea(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);


        //这里处理评论的逻辑
        ImageView iconComment = helper.getView(R.id.iv_comment_icon);
        TextView tvCommentTop = helper.getView(R.id.tv_comment_count_top);
        // The comment icon and count are rendered by CommentHotUtil from the item's comment count.
        CommentHotUtil.showCommentCount(mContext, iconComment, tvCommentTop, item.getCommentCount());

    }


    /**
     * 注入多图资讯
     */
    protected void convertNineGridItem(int type0, BaseViewHolder helper, final InfoNews item, final int position) {

        // The item is converted to InformationItemData, which supplies the user data, the
        // showUser, isTop and gray flags, the title and the grid images used below.
        UserInfoView userInfoView = (UserInfoView) helper.getView(R.id.userInfoView);
        final TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
        NineGridView nineGridView = (NineGridView) helper.getView(R.id.nineGridView);


        InformationItemData informationItemData = item.toInformationItemData();

        userInfoView.setData(informationItemData.userInfoData);
        if (informationItemData.showUser) {
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }

        if (informationItemData.isTop) {
            setTopTitleText(tvTitle, informationItemData.title);
        } else {
            tvTitle.setText(nullToEmpty(informationItemData.title));
        }


        // gray selects the muted title style. Both branches set a style, because a recycled holder
        // would otherwise keep the previous item's appearance.
        if (informationItemData.gray) {
            SkinCompatResources.setTextAppearance(tvTitle, com.bm.live2.baselib.R.style.skin_text_9BA7BD_66ffffff,
                    com.bm.live2.baselib.R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.setTextAppearance(tvTitle, com.bm.live2.baselib.R.style.skin_text_505B71_ccffffff,
                    com.bm.live2.baselib.R.color.skin_505B71_ccffffff);
        }


        // A new grid adapter is created on each bind. Tapping the image at clickPosition opens the
        // full-size preview at that same index through openNewsDetail.
        NineGridViewClickAdapter nineGridViewAdapter = new NineGridViewClickAdapter(getAdapterContext(), informationItemData.newsImgs);
        nineGridViewAdapter.setListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int clickPosition) {
                openNewsDetail(item, clickPosition);
            }
        });
        nineGridView.setAdapter(nineGridViewAdapter);


        //用户信息点击
        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // Only the avatar or the name navigates. Nothing happens when the item has no
                // user, the user id is empty, or the id equals this adapter's userId.
                if (viewId == R.id.iv_user_head_info || viewId == R.id.tv_name_info) {
                    if (item.getUser() == null) {
                        return;
                    }
                    String userId = item.getUser().getId();
                    if (!TextUtils.isEmpty(userId) && !userId.equals(InfoZoneCollectionAdapter.this.userId)) {
                        NavigateToDetailUtil.toUserHome(mContext, item.getUser().getId());
                    }
                }
            }
        });

        helper.getView(R.id.ll_root_view_multi).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (item.getIsDelete() == 1) {
                    return;
                }
                jumpToDetail(item, item.getMediaType() == 1);
            }
        });


        //这里处理评论的逻辑
        ImageView iconComment = helper.getView(R.id.iv_comment_icon);
        TextView tvComment = helper.getView(R.id.tv_comment_count);
        CommentHotUtil.showCommentCount(mContext, iconComment, tvComment, item.getCommentCount());


        //这里处理点赞的逻辑

        TextView tvPraise = (TextView) helper.getView(R.id.tv_praise_info);
        boolean praise = item.isIsLike();
        int praiseCount = item.getLikeCount();

        // A positive count is shown as a number, e.g. 12 shows "12"; zero or a negative count
        // shows string m_9.
        String praiseCount2 = praiseCount > 0 ? (praiseCount + "") : AppUtils.getString2(R.string.m_9);

        tvPraise.setText(praiseCount2);
        tvPraise.setSelected(praise);
        View iconPraise = helper.getView(R.id.iv_praise_icon);
        iconPraise.setSelected(praise);
        // Praise taps go to the child-click listener. The host is expected to change the item and
        // then call updatePraiseState.
        helper.addOnClickListener(R.id.rl_praise_root);


        // Multi-image rows never show the share button.
        View rlShare = helper.getView(R.id.rl_share_root_view);
        rlShare.setVisibility(View.GONE);

        ImageView ivCollect = helper.getView(R.id.iv_collect_icon);
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setSelected(item.isFavorite());
        ViewUtils.instance.expandTouchArea(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);

    }


    /**
     * 注入视频
     *
     * @param type0 0:带有用户信息的数据  1：不带有用户信息养的数据
     */
    protected void convertVideoItem(final int type0, BaseViewHolder helper, final InfoNews item, final int position) {
        // type0 decides whether the user info view is shown. When it is hidden, setData is
        // skipped, so the view keeps whatever data it had.
        UserInfoView userInfoView = (UserInfoView) helper.getView(R.id.userInfoView);
        final TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
        FrameLayout playerContainer = (FrameLayout) helper.getView(R.id.player_container);
        final NewsPrepareView newsPrepareView = (NewsPrepareView) helper.getView(R.id.newsPrepareView);


        InformationItemData informationItemData = item.toInformationItemData();


        if (type0 == 0) {
            userInfoView.setData(informationItemData.userInfoData);
            userInfoView.setVisibility(View.VISIBLE);

        } else {
            userInfoView.setVisibility(View.GONE);
        }


        // Top items get the tagged title through setTopTitleText; others get the plain title.
        if (informationItemData.isTop) {
            setTopTitleText(tvTitle, informationItemData.title);
        } else {
            tvTitle.setText(informationItemData.title);
        }

        if (informationItemData.gray) {
            SkinCompatResources.setTextAppearance(tvTitle, com.bm.live2.baselib.R.style.skin_text_9BA7BD_66ffffff,
                    com.bm.live2.baselib.R.color.skin_959db0_66ffffff);
        } else {
            SkinCompatResources.setTextAppearance(tvTitle, com.bm.live2.baselib.R.style.skin_text_505B71_ccffffff,
                    com.bm.live2.baselib.R.color.skin_505B71_ccffffff);
        }


        //用户信息点击
        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_user_head_info || viewId == R.id.tv_name_info) {
                    if (item.getUser() == null) {
                        return;
                    }
                    String userId = item.getUser().getId();
                    if (!TextUtils.isEmpty(userId) && !userId.equals(InfoZoneCollectionAdapter.this.userId)) {
                        NavigateToDetailUtil.toUserHome(mContext, item.getUser().getId());
                    }
                }
            }
        });


        // A tap on the player area goes to playItemChildClickListener with the position captured
        // at bind time, instead of opening the detail screen.
        playerContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (playItemChildClickListener != null) {
                    playItemChildClickListener.onPlayItemChildClick(position);
                }
            }
        });

        // Stores the holder as the item view's tag, so code that holds only the view can get back
        // to its holder.
        helper.itemView.setTag(helper);

        // The thumbnail is loaded into the prepare view's thumb right away. The same URL is also
        // set on NewsPrepareView, whose callback reloads it through the same loader whenever the
        // view asks for it.
        ImageView thumb = newsPrepareView.findViewById(com.bm.live2.baselib.R.id.thumb);

        newsPrepareView.setThumbURL(informationItemData.imgUrl);
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView imageView, String thumbUrl) {
                ImgLoadUtil.loadHorizontalPlaceholder(getAdapterContext(), thumbUrl, imageView);

            }
        });
        ImgLoadUtil.loadHorizontalPlaceholder(getAdapterContext(), informationItemData.imgUrl, thumb);


        // A tap on the video row always opens the detail screen as a video, unless the item is
        // deleted.
        helper.getView(R.id.ll_root_view_video).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (item.getIsDelete() == 1) {
                    return;
                }
                jumpToDetail(item, true);
            }
        });


        //这里处理评论的逻辑
        ImageView iconComment = helper.getView(R.id.iv_comment_icon);
        TextView tvComment = helper.getView(R.id.tv_comment_count);
        CommentHotUtil.showCommentCount(mContext, iconComment, tvComment, item.getCommentCount());


        //这里处理点赞的逻辑

        TextView tvPraise = (TextView) helper.getView(R.id.tv_praise_info);
        int praiseCount = item.getLikeCount();
        boolean praise = item.isIsLike();

        String praiseCount2 = praiseCount > 0 ? (praiseCount + "") : AppUtils.getString2(R.string.m_9);

        tvPraise.setText(praiseCount2);
        tvPraise.setSelected(praise);
        View iconPraise = helper.getView(R.id.iv_praise_icon);
        iconPraise.setSelected(praise);
        helper.addOnClickListener(R.id.rl_praise_root);

        //这里处理分享
        View rlShare = helper.getView(R.id.rl_share_root_view);
        // The share container is bound with parameters built from the item's title, share URL,
        // preview, image and id, and is then hidden.
        NavigateToDetailUtil.bindShareClick(rlShare,
                mContext,
                new ShareSdkParamBean(item.getTitle(), item.getWebShareUrl(), item.getPreview(),
                        item.getImgUrl(), item.getWebShareUrl(), item.getId(), "1"));
        rlShare.setVisibility(View.GONE);


        // Same collect-icon handling as the other row types.
        ImageView ivCollect = helper.getView(R.id.iv_collect_icon);
        ivCollect.setVisibility(View.VISIBLE);
        ivCollect.setSelected(item.isFavorite());
        ViewUtils.instance.expandTouchArea(helper.getView(R.id.iv_collect_icon));
        helper.addOnClickListener(R.id.iv_collect_icon);

    }


    /**
     * 打开图片详情
     */
    private void openNewsDetail(final InfoNews item, final int pos) {


        // Builds the list of HD picture URLs in doInThread off the UI thread. doInUIThread then
        // opens the image preview at pos, using the shortened title as share text together with
        // the share URL and id. Exceptions thrown while navigating are caught and printed.
        RxJavaUtils.executeAsync(new RxAsyncTask<InfoNews, ArrayList<String>>(item) {


            @Override
            public ArrayList<String> doInThread(InfoNews informationItemData) {

                List<InfoNewsImags> newsImgsList = informationItemData.getDetailPictureHds();

                ArrayList<String> picUrls = new ArrayList<>();

                for (InfoNewsImags temp : newsImgsList) {
                    picUrls.add(temp.getImgUrl());
                }

                return picUrls;
            }

            @Override
            public void doInUIThread(ArrayList<String> picUrls) {

                try {
                    NavigateToDetailUtil.toImagePreview(getAdapterContext(),
                            picUrls,
                            pos, ShareTextUitl.shortenShareText(item.getTitle()),
                            item.getWebShareUrl(), item.getTitle(), item.getWebShareUrl()
                            , item.getId(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    public Context getAdapterContext() {
        return context;
    }

    /**
     * Updates only the collect icon of an already bound row. itemView must contain
     * iv_collect_icon, because the result is not null-checked.
     */
    public void setCollectSelected(View itemView, boolean selected) {
        ImageView iv =
                itemView.findViewById(R.id.iv_collect_icon);
        iv.setSelected(selected);
    }

    /**
     * Reads the like state and count from item, so the caller must update item first. It plays the
     * praise animation and writes the count as a plain number, so a zero count shows "0" here
     * instead of string m_9.
     */
    public void updatePraiseState(View itemView, InfoNews item) {
        ImageView iconPraise = itemView.findViewById(R.id.iv_praise_icon);
        TextView tvPraise = itemView.findViewById(R.id.tv_praise_info);
        if (iconPraise != null) {
            iconPraise.setSelected(item.isIsLike());
            NavigateToDetailUtil.startPraiseAnimation(iconPraise.getContext(), iconPraise);
        }
        if (tvPraise != null) {
            tvPraise.setText(String.valueOf(item.getLikeCount()));
            tvPraise.setSelected(item.isIsLike());
        }
    }

    /**
     * 删除item， 传递了通知外部自己去手动删除item
     */
    public interface OnItemDeleteListener {
        /**
         * Called with the deleted item whose overlay was tapped; the implementer removes it from
         * the list.
         */
        void onItemDelete(InfoNews infoNews);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnPlayItemChildClickListener {
        /**
         * position is the adapter position captured when the video row was bound.
         */
        void onPlayItemChildClick(int position);
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        playItemChildClickListener = listener;
    }
}
