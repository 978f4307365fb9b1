/*
 * Binds the rows of a topic detail list from a mixed list of items. Item type 0 is the topic
 * itself, types 1 to 3 are posts that share one layout, and type 4 is the comment header with a
 * sort toggle; convert picks the binder for each row. Posts and the topic show their media in a
 * shared frame that holds either a video player or an image grid, and that content is inflated
 * into the frame only when missing. The adapter keeps the last bound topic video player so the
 * host can pause, resume or release it. It also keeps a sort flag that the header writes into its
 * bean, and click listeners that the host sets.
 */
package com.bm.live2.information.ui.community.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.webview.HtmlParseData;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.common.widget.multiview.ImageInfo;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.common.widget.multiview.NineGridViewClickAdapter;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommentRootBean;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.bm.live2.information.ui.community.presenter.TopicDetailVM;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.widget.CircleTag;
import com.bm.live2.information.widget.OnVoteItemClickListener;
import com.bm.live2.information.widget.TimerTextView;
import com.bm.live2.information.widget.VoteLayout;
import com.bm.live2.information.widget.listener.OnElementClickListener2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.news.NewsErrorView;
import com.dueeeke.videocontroller.component.news.NewsGestureView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.dueeeke.videocontroller.component.news.NewsTitleView;
import com.dueeeke.videocontroller.component.news.NewsVodControlView;
import com.dueeeke.videocontroller.component.news.TopicDetailVideoTitleView;
import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 *====================================================
 * 话题详情 adapter
 *====================================================
 */
public class TopicDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Player of the last type-0 item whose video was bound; it is overwritten on each such bind
     * and stays null until one happens, so pauseVideo, resumeVideo and releaseVideo act only on
     * that one player.
     */
    DKVideoView videoView;
    /**
     * Receives taps on grid images; while it is null, the taps are ignored.
     */
    private OnElementClickListener2 elementClickListener;
    /**
     * Receives vote taps with the owning post in place of the Vote that the VoteLayout reports.
     */
    private OnVoteItemClickListener<CommunityPost> voteClickListener;
    /**
     * Flipped by the header's sort button and written into the header bean as 0 when true and 1
     * when false; the host can read it and set it.
     */
    private boolean sortAscending = true;

    /**
     * 是否当前用户模式
     */
    private boolean ownerMode = false;

    /**
     * ownerMode only changes how the topic row shows the follow button and status icon.
     */
    public TopicDetailAdapter(List<MultiItemEntity> data, boolean ownerMode) {
        super(data);
        this.ownerMode = ownerMode;

        // Type 0 has its own layout, types 1 to 3 share one layout and one binder, and type 4 is
        // the comment header; a type without a registration here has no layout to inflate.
        addItemType(0, R.layout.h_uu);
        addItemType(1, R.layout.h_rk);
        addItemType(2, R.layout.h_rk);
        addItemType(3, R.layout.h_rk);
        addItemType(4, R.layout.h_go);
    }

    /**
     * Puts the cover image into the controller's thumb view and a blurred copy into the
     * background, then sets the URL. If a cover URL exists but no controller is installed, it
     * returns before the URL is set.
     */
    private void bindVideo(CommunityPost post, DKVideoView mVideoView) {
        mVideoView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(post.getImgUrl())) {
            if (mVideoView.getVideoController() == null) {
                return;
            }
            try {

                // Lookup and image loading sit in try, so a failure there is only logged and the
                // URL step still runs.
                ImageView thumb = (ImageView) mVideoView.getVideoController().findViewById(R.id.thumb);
                ImgLoadUtil.loadDefault(mContext, post.getImgUrl(), thumb);
                ImageView bg = mVideoView.getVideoBgView();
                if (bg != null) {
                    ImgLoadUtil.loadBlurredBackground(mContext, post.getImgUrl(), bg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(post.getVideoUrl())) {
            mVideoView.setUrl(post.getVideoUrl());
            // Playback starts by itself only when the network is available; otherwise the URL is
            // set and the player waits.
            if (NetWorkUtils.isNetworkAvailable()) {
                mVideoView.start();
            }
        }
    }

    /**
     * Shows the post's images in a NineGridView. It inflates the grid layout into the frame the
     * first time, then builds one ImageInfo per URL and installs a click adapter that reports taps
     * back through elementClickListener.
     */
    private void bindImageGrid(BaseViewHolder helper, final CommunityPost post, int layoutResId) {
        View frameLayout = helper.getView(R.id.singleCommit_frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        NineGridView nineGridView = (NineGridView) frameLayout.findViewById(R.id.nivTopicContent);
        if (nineGridView == null) {
            // As in bindMedia, the grid layout is inflated into the emptied frame only when it is
            // missing, and later binds reuse it.
            ((ViewGroup) frameLayout).removeAllViews();
            LayoutInflater.from(helper.itemView.getContext()).inflate(layoutResId, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
            nineGridView = (NineGridView) frameLayout.findViewById(R.id.nivTopicContent);
        }

        // A null or empty list gives an empty ImageInfo list, so the grid gets an adapter with no
        // images.
        final List<String> imgList = post.getPostImgLists();

        final List<ImageInfo> imageInfos = new ArrayList<>();
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(imgList.get(i));
                info.setThumbnailUrl(imgList.get(i));
                imageInfos.add(info);
            }
        }
        // Only the topic row caps the grid at 9; other rows keep whatever limit the grid already
        // has.
        if (post.getItemType() == 0) {
            nineGridView.setMaxSize(9);
        }
        NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(mContext, imageInfos);
        // The tapped index selects the thumbnail URL, which is the same string as the big URL. The
        // full original URL list is passed along, so the receiver can page through every image.
        nineGridViewClickAdapter.setListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int fIndex) {
                if (elementClickListener != null) {
                    elementClickListener.onElementClick(post, imageInfos.get(fIndex).getThumbnailUrl(), HtmlParseData.TYPE_IMAGE, fIndex, imgList);
                }
            }
        });
        nineGridView.setAdapter(nineGridViewClickAdapter);

    }

    /**
     * For the topic row, builds or reuses a full player with a controller. For other rows, shows a
     * cover image whose tap is reported as an item-child click.
     */
    private void bindMedia(BaseViewHolder helper, CommunityPost post, int layoutResId) {
        View frameLayout = helper.getView(R.id.singleCommit_frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        if (post.getItemType() == 0) {
            // The field is reassigned here on every topic bind, even when the player already
            // exists in this frame.
            videoView = (DKVideoView) frameLayout.findViewById(R.id.dkVideoView);
            if (videoView == null) {
                ((ViewGroup) frameLayout).removeAllViews();
                LayoutInflater.from(helper.itemView.getContext()).inflate(layoutResId, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
                videoView = (DKVideoView) frameLayout.findViewById(R.id.dkVideoView);


                // 设置控制层
                NewsVideoController controller = new NewsVideoController(mContext);
                CompleteView completeView = new CompleteView(mContext); // 自动完成播放界面
                NewsErrorView errorView = new NewsErrorView(mContext); // 错误界面

                NewsPrepareView prepareView = new NewsPrepareView(mContext); // 准备播放界面
                prepareView.setClickStart();
                NewsVodControlView vodControlView = new NewsVodControlView(mContext);
                vodControlView.setmMuteButtonVisible(true);
                NewsTitleView titleView = new TopicDetailVideoTitleView(mContext); // 标题栏
                titleView.setTitle("");

                // All components go onto one controller, which is installed on the player before
                // the state listener is attached.
                controller.addControlComponent(completeView);
                controller.addControlComponent(errorView);
                controller.addControlComponent(prepareView);
                controller.addControlComponent(titleView);
                controller.addControlComponent(vodControlView);
                controller.addControlComponent(new NewsGestureView(mContext));
                controller.setAdaptCutout(true);
                controller.setCanChangePosition(true);
                videoView.setVideoController(controller);
                // The listener is attached only when the player is first inflated; a reused player
                // keeps its earlier listener.
                videoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayStateChanged(int playState) {

                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {

                        if (mContext != null) {
                            // Player state 11 hides the floating window and every other player
                            // state shows it; nothing happens once mContext is null.
                            if (11 == playerState) {
                                SuspensionWindow.getInstance().hideIfAllowed(mContext);
                            } else {
                                SuspensionWindow.getInstance().showIfAllowed(mContext);
                            }
                        }

                    }
                });

            }
            // Runs on every bind, reused player or not, so the URL is set again and autostart can
            // fire again.
            bindVideo(post, videoView);

        } else {
            ImageView mImageView = frameLayout.findViewById(R.id.item_comment_video);
            if (mImageView == null) {
                ((ViewGroup) frameLayout).removeAllViews();
                LayoutInflater.from(helper.itemView.getContext()).inflate(layoutResId, (ViewGroup) helper.getView(R.id.singleCommit_frameLayout), true);
                mImageView = frameLayout.findViewById(R.id.item_comment_video);
            }
            ImgLoadUtil.loadHorizontalPlaceholder(helper.itemView.getContext(), post.getImgUrl(), mImageView);
            // Taps reach the host through the adapter's item-child click listener, keyed by this
            // view's id.
            helper.addOnClickListener(mImageView.getId());
        }
    }

    /**
     * Returns false for an empty id or when the logged-in uid is 0; otherwise it compares the
     * uid's decimal text with the given string. For example, uid 42 matches "42" but not "042".
     */
    private boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        long uid = LoginManager.getUid2();
        if (uid == 0L) {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    /**
     * Flips the shared flag, updates the button's selected state, and reports the click as an
     * item-child click with the header's position.
     */
    private void toggleSortOrder(TextView mTextView, int position, View view) {
        sortAscending = !sortAscending;
        mTextView.setSelected(sortAscending);
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener().onItemChildClick(this, view, position);
        }
    }

    /**
     * Fills the comment header title, stores the current sort choice in the bean, and wires the
     * sort button.
     */
    private void bindCommentHeader(BaseViewHolder helper, CommentRootBean bean, final int position) {
        // With zero comments the title is left as the layout or the recycled view already had it.
        if (bean.getCommentCount() > 0) {
            TextView mTextView = helper.getView(R.id.inforDetail_title);
            mTextView.setText("全部评论 " + CommondUtil.formatCount(bean.getCommentCount(), mContext));
        }
        bean.setArgs(sortAscending ? 0 : 1);
        TextView mTextView = helper.getView(R.id.rbSort);
        mTextView.setSelected(sortAscending);
        // The lambda captures the position at bind time; a header that moves without rebinding
        // reports the old position.
        mTextView.setOnClickListener(view -> toggleSortOrder(mTextView, position, view));
    }

    /**
     * Binds a post row of type 1, 2 or 3: author, time, likes, text, reply count, media and the
     * divider. Items that are not CommunityPost are skipped.
     */
    private void bindPostItem(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (!(item instanceof CommunityPost)) {
            return;
        }
        CommunityPost post = (CommunityPost) item;

        ImgLoadUtil.loadWithDefaultHolder(mContext, post.getHeadImgUrl(), (ImageView) helper.getView(R.id.singleCommit_photo));
        helper.setText(R.id.singleCommit_commiter, post.getNickname());
        TimerTextView timerTextView = helper.getView(R.id.singleCommit_time);
        timerTextView.setText(post.getPostDate());

        ImageView likeImageView = helper.getView(R.id.singleCommit_like);
        likeImageView.setImageResource(R.drawable.s_0);
        likeImageView.setSelected(post.isLike());
        TextView likeCountTextView = helper.getView(R.id.singleCommit_likeCount);
        // Zero likes show empty text instead of a number.
        likeCountTextView.setText(post.getLikeCount() > 0 ? CommondUtil.formatCompactNumber(post.getLikeCount(), mContext) : "");
        likeCountTextView.setSelected(post.isLike());
        // The count view is stored as the like icon's tag, so a handler given only the icon can
        // reach the count.
        likeImageView.setTag(likeCountTextView);


        String content = CommondUtil.nullToEmpty(post.getContent());
        boolean hasText = content.length() > 0;
        if (hasText) {
            helper.setText(R.id.singleCommit_text, content);
        }
        // In BaseViewHolder, setGone with false hides the view, so a post with no text takes no
        // space.
        helper.setGone(R.id.singleCommit_text, hasText);


        boolean hasCommentCountView = (post.getSonNum() > 0);
        if (hasCommentCountView) {
            // With a positive reply count, the count sits between the two strings; for example 3
            // replies gives t_o + "3" + t_r, while zero gives only t_r.
            helper.setText(R.id.singleCommit_count, AppUtils.getString2(R.string.t_o) + CommondUtil.formatWanCount(post.getSonNum(), helper.itemView.getContext()) + AppUtils.getString2(R.string.t_r));
        } else {
            helper.setText(R.id.singleCommit_count, AppUtils.getString2(R.string.t_r));
        }
        // Users cannot block their own posts, so the block button is hidden for them.
        helper.getView(R.id.ivBlock).setVisibility(NavigateToDetailUtil.isSelf(post.getUserId()) ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter, R.id.ivBlock);
        // 2: 视频, 1: 图片
        int postType = TopicDetailVM.getPostType(post);
        // Any other post type hides the media frame entirely.
        if (postType == 2) {
            bindMedia(helper, post, R.layout.h_r8);
        } else if (postType == 1) {
            bindImageGrid(helper, post, R.layout.h_9i);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }
        View view = helper.getView(R.id.singleCommit_bottomLine);
        View iv_line_support = helper.getView(R.id.singleCommit_bottomLine2);
        // Only the row at the last adapter position swaps to the second bottom line; with 5 items,
        // position 4 does.
        if (getItemCount() - 1 == position) {
            view.setVisibility(View.GONE);
            iv_line_support.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            iv_line_support.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the topic row: header info, circle tag, text, view count, media, follow and status
     * state, and the optional vote block.
     */
    private void bindTopicItem(BaseViewHolder helper, MultiItemEntity item) {
        if (!(item instanceof CommunityPost)) {
            return;
        }
        CommunityPost post = (CommunityPost) item;

        ImageView iv_head_image = helper.itemView.findViewById(R.id.iv_head_image);
        TextView tv_nick_name = helper.itemView.findViewById(R.id.tv_nick_name);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        FollowLayout1 layout_follow = helper.itemView.findViewById(R.id.layout_follow);
        ImageView iv_status = helper.itemView.findViewById(R.id.ivStatus);
        TextView tv_comment_text = helper.itemView.findViewById(R.id.tv_comment_text);

        TextView tv_browse_count = helper.itemView.findViewById(R.id.tv_browse_count);

        CircleTag circleTag = helper.itemView.findViewById(R.id.circleTag);

        // These taps reach the host as item-child clicks.
        helper.addOnClickListener(iv_head_image.getId(), tv_nick_name.getId(),
                layout_follow.getId(), R.id.circleTag);
        ImgLoadUtil.loadWithDefaultHolder(mContext, post.getHeadImgUrl(), iv_head_image);
        if (!TextUtils.isEmpty(post.getCircleName())) {
            circleTag.setCircleInfo(post.getCircleName(), post.getCircleIcon());
            circleTag.setVisibility(View.VISIBLE);
        } else {
            circleTag.setVisibility(View.GONE);
        }

        tv_nick_name.setText(post.getNickname());
        tv_time.setText(post.getPostDate());
        tv_comment_text.setText(post.getContent());
        // Concatenation turns the count into text; passing an int to setText would make TextView
        // read it as a resource id.
        tv_browse_count.setText("" + post.getPageViews());
        tv_comment_text.setVisibility(TextUtils.isEmpty(post.getContent()) ? View.GONE : View.VISIBLE);

        layout_follow.setSelected(post.isAttention());

        int postType = TopicDetailVM.getPostType(post);
        if (postType == 2) {
            bindMedia(helper, post, R.layout.h_u8);
        } else if (postType == 1) {
            bindImageGrid(helper, post, R.layout.h_9i);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        // Owner mode keeps the follow button's space with INVISIBLE and shows one fixed status
        // icon on the user's own topic whatever its status.
        if (ownerMode) {
            layout_follow.setVisibility(View.INVISIBLE);
            boolean isCurUser = isCurrentUser("" + post.getUserId());
            if (isCurUser) {
                iv_status.setImageResource(R.drawable.o_0p);
                iv_status.setVisibility(View.VISIBLE);
            } else {
                iv_status.setVisibility(View.GONE);
            }
        } else {
            layout_follow.setVisibility(View.VISIBLE);

            boolean isCurUser = isCurrentUser("" + post.getUserId());

            // On the user's own topic the follow button is removed and the icon follows status
            // "0", "1" or "2"; any other status leaves the icon's image and visibility as the
            // recycled view had them.
            if (isCurUser) {
                layout_follow.setVisibility(View.GONE);

                String mStatus = post.status;
                if ("0".equals(mStatus)) {
                    iv_status.setImageResource(R.drawable.o_08);
                    iv_status.setVisibility(View.VISIBLE);
                } else if ("1".equals(mStatus)) {
                    iv_status.setImageResource(R.drawable.o_0p);
                    iv_status.setVisibility(View.VISIBLE);
                } else if ("2".equals(mStatus)) {
                    iv_status.setImageResource(R.drawable.o_0y);
                    iv_status.setVisibility(View.VISIBLE);
                }

            } else {
                // For other users' topics, follow is shown and the status icon is hidden.
                layout_follow.setVisibility(View.VISIBLE);
                iv_status.setVisibility(View.GONE);

            }
        }

        VoteLayout voteLayout = helper.itemView.findViewById(R.id.layout_vote);
        Vote vote = post.getVote();
        if (vote != null) {
            voteLayout.setVisibility(View.VISIBLE);
            voteLayout.setVote(vote);
            // Adapts the layout's Vote callback so the host listener receives the post and the
            // chosen item.
            voteLayout.setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout layout, Vote target, VoteItem item) {
                    if (voteClickListener != null) {
                        voteClickListener.onVoteItemClick(voteLayout, post, item);
                    }
                }
            });
        } else {
            voteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Skips null items and dispatches on item type; type 4 is cast to CommentRootBean, so a type-4
     * item of another class throws here.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 0:
                bindTopicItem(helper, item);
                break;
            case 1:
            case 2:
            case 3:
                bindPostItem(helper, item, position);
                break;
            case 4:
                bindCommentHeader(helper, (CommentRootBean) item, position);
                break;
            default:
                break;
        }
    }

    /**
     * The current sort flag, as the header last showed it or setSortAscending set it.
     */
    public boolean isSortAscending() {
        return sortAscending;
    }

    /**
     * 暂停视频播放
     */
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 释放视频资源
     */
    public void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * 恢复视频播放
     */
    public void resumeVideo() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Replaces any earlier vote listener; null turns off vote forwarding.
     */
    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> listener) {
        this.voteClickListener = listener;
    }

    /**
     * Sets the flag without refreshing rows; the header shows it on its next bind.
     */
    public void setSortAscending(boolean ascending) {
        this.sortAscending = ascending;
    }

    /**
     * 图片点击监听器
     */
    private class OnImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        private CommunityPost post;
        TopicDetailAdapter adapter;

        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            if (adapter.elementClickListener != null) {
                adapter.elementClickListener.onElementClick(post, (String) baseQuickAdapter.getItem(i), HtmlParseData.TYPE_IMAGE, i, baseQuickAdapter.getData());
            }
        }
    }

    /**
     * Replaces any earlier image tap listener; null turns off image tap forwarding.
     */
    public void setElementClickListener(OnElementClickListener2<CommunityPost> elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    /**
     * Marks the like icon and count as selected in the RecyclerView's first attached child. That
     * child is the first visible row, not necessarily adapter position 0, and the count text is
     * not changed.
     */
    public void updateLikeState() {
        if (getRecyclerView() != null) {
            View view = getRecyclerView().getChildAt(0);
            if (view.findViewById(R.id.singleCommit_like) != null) {
                view.findViewById(R.id.singleCommit_like).setSelected(true);
            }
            if (view.findViewById(R.id.singleCommit_likeCount) != null) {
                view.findViewById(R.id.singleCommit_likeCount).setSelected(true);
            }
        }
    }


    /**
     * Sets the favorites flag on data item 0; an empty list or a first item that is not a
     * CommunityPost throws, and the exception is caught and logged.
     */
    public void updateFirstFavorites(boolean favorites) {
        try {
            ((CommunityPost) getData().get(0)).setFavorites(favorites);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
