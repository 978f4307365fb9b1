/*
 * Renders a mixed community feed with three item types: 0 is a horizontal strip of hot circles, 1
 * is a best-posts block and 2 is a single post. convert picks the binder from getItemType and also
 * checks the item's class, so an item whose type and class disagree leaves its row unbound. Post
 * rows wire title, image, player, vote and child-view clicks, and forward player and vote events
 * to listeners set through setters. showBlockIcon and admin are adapter-wide flags.
 */
package com.bm.live2.information.ui.community;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.circle.ui.activity.CircleDetailActivity;
import com.bm.live2.circle.ui.adapter.CircleHotAdapter;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.utils.RecyclerViewLayoutManagerUtil;
import com.bm.live2.common.widget.textview.ExpandableTextView;
import com.bm.live2.common.widget.textview.StatusType;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.bm.live2.information.ui.community.data.CommunityBestPostList;
import com.bm.live2.information.ui.community.data.CommunityHotCircle;
import com.bm.live2.information.ui.community.view.TopicDetailActivity;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.BestPostsItemView;
import com.bm.live2.information.widget.CommunityContentView;
import com.bm.live2.information.widget.OnVoteItemClickListener;
import com.bm.live2.information.widget.VoteLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommunityHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Type 1 is the best-posts layout, which CommunityBestPost also reports by default.
     */
    private final int defaultItemType = 1;
    private OnVoteItemClickListener<CommunityPost> voteItemClickListener;
    private OnPlayItemChildClickListener playItemChildClickListener;
    private boolean showBlockIcon = false; // 是否显示屏蔽图标

    public CommunityHotAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each type number must match what items return from getItemType, or their rows have no
        // layout.
        addItemType(0, R.layout.h_oe);
        addItemType(defaultItemType, R.layout.h_rz);//最佳帖子
        addItemType(2, R.layout.h_rs);//帖子列表
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int pos) {
        int itemViewType = item.getItemType();
        switch (itemViewType) {
            case 0:
                // The class check keeps a mismatched item from causing a ClassCastException; such
                // a row simply stays unbound.
                if (item instanceof CommunityHotCircle) {
                    bindHotCircles(helper, ((CommunityHotCircle) item).getHotCircleList());
                }
                break;
            case 1:
                if (item instanceof CommunityBestPostList) {
                    bindBestPosts(helper, (CommunityBestPostList) item);
                }
                break;
            case 2:
                if (item instanceof CommunityPost) {
                    bindPost(helper, (CommunityPost) item, pos);
                }
                break;
        }
    }

    private void bindHotCircles(BaseViewHolder helper, List<CircleHotItemBean> list) {

        RecyclerView recyclerView = helper.getView(R.id.rvHotCircles);
        // A new layout manager and CircleHotAdapter are created on every bind, so a recycled row
        // shows the new list.
        recyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.createSmoothHorizontalLayoutManager(mContext));
        final CircleHotAdapter circleHotAdapter = new CircleHotAdapter(list);
        recyclerView.setAdapter(circleHotAdapter);
        circleHotAdapter.setOnItemClickListener(
                (clickedAdapter, view, pos) ->
                        onHotCircleClick(circleHotAdapter, clickedAdapter, view, pos));
        View leftView = helper.getView(R.id.v_left);
        View rightView = helper.getView(R.id.v_right);
        
        
        // The previous scroll listener is stored as a view tag under R.id.rvHotCircles; removing
        // it first stops a recycled row from piling up one listener per bind.
        RecyclerView.OnScrollListener oldScrollListener =
                (RecyclerView.OnScrollListener) recyclerView.getTag(R.id.rvHotCircles);
        if (oldScrollListener != null) {
            recyclerView.removeOnScrollListener(oldScrollListener);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The edge indicators update only once scrolling settles, so their state before
                // the first scroll is whatever the layout gives them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取加载的第一个可见视图位置
                    int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    //获取加载的最后一个可见视图位置
                    int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                    if (firstPosition == 0) {
                        leftView.setVisibility(View.GONE);
                    } else {
                        leftView.setVisibility(View.VISIBLE);
                    }
                    // Example: with 10 circles, if the last visible position is 9 the right
                    // indicator hides; if it is 6, it shows.
                    if (lastPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        rightView.setVisibility(View.GONE);
                    } else {
                        rightView.setVisibility(View.VISIBLE);
                    }

                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setTag(R.id.rvHotCircles, scrollListener);
        
    }

    private void onHotCircleClick(CircleHotAdapter feedHotAdapter, BaseQuickAdapter<?, ?> clickedAdapter, View view, int pos) {
        // pos comes from the inner adapter, so it indexes the circle list, not the feed.
        CircleHotItemBean hotItemBean = feedHotAdapter.getData().get(pos);
        CircleDetailActivity.start(mContext, hotItemBean.id);
    }

    private void bindBestPosts(BaseViewHolder helper, CommunityBestPostList item) {

        BestPostsItemView bpivBest = helper.getView(R.id.bpivBest);
        bpivBest.bindData(item.getBestPosts());
        // The block's own click callback supplies the tapped post and its index.
        bpivBest.setOnItemClickListener((post, i) -> onBestPostClick(post, i));
    }

    private void onBestPostClick(CommunityBestPost post, int i) {
        if (post != null) {
            // The int id is turned into a string, for example 42 becomes "42", because start takes
            // a string id.
            TopicDetailActivity.start(mContext, "" + post.id);
        }
    }

    /**
     * 填充"帖子列表"项
     */
    protected void bindPost(BaseViewHolder helper, CommunityPost item, int pos) {
        CommunityContentView ccvContent = (CommunityContentView) helper.getView(R.id.communityContent);
        ExpandableTextView tvTitle = ccvContent.findViewById(R.id.tvTitle);
        // Any expand or contract click on the title opens the post's detail page, whatever the
        // status type.
        tvTitle.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType statusType) {
                TopicDetailActivity.start(mContext, item.id);
            }
        }, false);

        ccvContent.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int pos) {
                List<String> postImgLists = item.getPostImgLists();
                // Tapping a post that has no images does nothing.
                if (postImgLists == null || postImgLists.isEmpty()) {
                    return;
                }
                NavigateToDetailUtil.navigateToImageDetail(
                        mContext,
                        postImgLists,
                        pos,
                        ShareTextUitl.shortenShareText(item.content),
                        item.webShareUrl,
                        item.content,
                        item.webShareUrl,
                        item.id, "2"
                );
            }
        });
        // Clicks on these child views reach the adapter's item-child click listener, where the
        // caller handles them by view id.
        helper.addOnClickListener(
                R.id.iv_user_head_info,
                R.id.tv_name_info,
                R.id.ivShowBlock,
                R.id.avatar_comment,
                R.id.tv_name_comment,
                R.id.tv_attention,
                R.id.rlComment,
                R.id.rlLike,
                R.id.rlShare,
                R.id.circleTag
        );

        // Not every post has a player, so the container may be null; the adapter position is
        // forwarded, not the view.
        if (ccvContent.getPlayerContainer() != null) {
            ccvContent.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onItemChildClick(pos);
                    }
                }
            });
        }
        ccvContent.setPost(item);
        // The row view carries its holder as a tag, so code holding only the view can get back to
        // the holder.
        helper.itemView.setTag(helper);

        if (ccvContent.getNewsPrepareView() != null) {
            ccvContent.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In simple mode, a click on the prepare view replays the row's own click
                    // instead of handling it here.
                    helper.itemView.performClick();
                }
            });
        }

        if (ccvContent.getVoteView() != null){
            // The vote view reports a Vote, but the outer listener receives the CommunityPost for
            // this row instead.
            ccvContent.getVoteView().setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout voteLayout, Vote vote, VoteItem voteItem) {
                    if (voteItemClickListener != null) {
                        voteItemClickListener.onVoteItemClick(voteLayout, item, voteItem);
                    }
                }
            });
        }

        // This is applied on every bind, so a recycled row never keeps a stale block-icon state.
        helper.setVisible(R.id.ivShowBlock, showBlockIcon);

    }

    /**
     * No refresh happens here, so only rows bound after the call pick up the new value.
     */
    public void setShowBlockIcon(boolean show) {
        showBlockIcon = show;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        playItemChildClickListener = listener;
    }

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> listener) {
        voteItemClickListener = listener;
    }

    public interface OnPlayItemChildClickListener {
        void onItemChildClick(int pos);
    }

    /** Whether the viewer is a news admin (admins may block and delete others' posts). */
    private boolean admin;

    /**
     * A refresh is triggered only when the value actually changes, which rebinds every row.
     */
    public void setAdmin(boolean admin) {
        if (this.admin != admin) {
            this.admin = admin;
            notifyDataSetChanged();
        }
    }

    public boolean isAdmin() {
        return admin;
    }
}
