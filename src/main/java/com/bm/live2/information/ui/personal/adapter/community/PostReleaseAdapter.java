/*
 * Binds community posts into rows built around CommunityContentView. convert runs bindPostItem for
 * content, click wiring and the block button, then bindAuditStatus for the review badge, which
 * subclasses may override. Title expand and collapse taps and simple-mode taps become item clicks
 * on the row, and image taps open a preview. Vote taps go to the vote listener together with the
 * post, and header, like, share, comment, player and block taps go to the item-child click
 * listener. showBlock and admin are set from outside, but only a change to admin redraws the list.
 */
package com.bm.live2.information.ui.personal.adapter.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.data.bean.VoteItem;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.textview.ExpandableTextView;
import com.bm.live2.common.widget.textview.StatusType;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.CommunityContentView;
import com.bm.live2.information.widget.OnVoteItemClickListener;
import com.bm.live2.information.widget.VoteLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PostReleaseAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {
    /**
     * Receives vote taps with the row's CommunityPost in place of the Vote the view reports.
     */
    private OnVoteItemClickListener<CommunityPost> voteItemClickListener;

    public PostReleaseAdapter(Context context, List<CommunityPost> data) {
        super(R.layout.h_r3, data);
        this.context = context;
    }

    private boolean showBlock = false;
    private Context context;

    /**
     * For subclasses with their own row layout, which must contain the view ids looked up here.
     */
    public PostReleaseAdapter(Context context, int layoutResId, @Nullable List<CommunityPost> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindContent(CommunityContentView contentView, CommunityPost item) {
        if (contentView != null && item != null) {
            contentView.setPostData(item, null);
        }
    }

    protected void bindPostItem(BaseViewHolder helper, final CommunityPost post, final int position) {

        final CommunityContentView contentView = helper.getView(R.id.communityContent);
        // The title view is searched inside the content view, which must contain tvTitle.
        ExpandableTextView tvTitle = contentView.findViewById(R.id.tvTitle);
        // An expand or collapse tap is reported as an item click on the whole row, using the
        // position captured at bind time. Exceptions from that listener are printed, not rethrown.
        tvTitle.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType statusType) {

                if (post != null) {
                    try {
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(PostReleaseAdapter.this, helper.itemView, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);

        contentView.setOnFaceClickListener(new OnFaceClickListener() {
            @Override
            public void onFaceClick(int position) {
                List<String> list = post.getPostImgLists();
                if (list == null || list.isEmpty()) {
                    return;
                }

                // The share text is the content shortened by ShareTextUitl, and the web share URL
                // is passed in two argument slots.
                NavigateToDetailUtil.navigateToImagePreview(mContext, list, position,
                        ShareTextUitl.shortenShareText(post.getContent()),
                        post.getWebShareUrl(),
                        post.getContent(),
                        post.getWebShareUrl(),
                        post.id,
                        "2");
            }
        });

        contentView.getPlayerContainer();
        bindContent(contentView, post);

        // The holder is stored as the row view's tag, so code that only has the view can get the
        // holder back.
        helper.itemView.setTag(helper);
        if (contentView.getNewsPrepareView() != null) {
            contentView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap in simple mode acts like a tap on the row itself.
                    helper.itemView.performClick();//简洁模式点击转为条目点击
                }
            });

        }
        if (contentView.getVoteView() != null) {
            contentView.getVoteView().setOnItemClickListener(new OnVoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout layout,
                                            Vote vote, VoteItem item) {
                    if (voteItemClickListener != null) {
                        voteItemClickListener.onVoteItemClick(layout, post, item);
                    }
                }
            });
        }

        // The block button is always hidden on the viewer's own posts; on other posts it follows
        // showBlock.
        if (isOwnPost(post.getUserId())) {
            helper.setVisible(R.id.ivShowBlock, false);
        } else {
            helper.setVisible(R.id.ivShowBlock, showBlock);
        }

        // Taps on these views are reported through the item-child click listener with the row
        // position.
        helper.addOnClickListener(
                R.id.iv_user_head_info,
                R.id.tv_name_info,
                R.id.tv_date_info,
                R.id.ivShowBlock,
                R.id.rlLike,
                R.id.rlShare,
                R.id.player_container,
                R.id.rlComment
        );
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        bindPostItem(helper, item, position);
        bindAuditStatus(helper, item, position);
    }

    /**
     * 是否是自己的帖子
     */
    protected boolean isOwnPost(String userId) {
        // A post counts as the viewer's only if its user id is non-empty, the logged-in uid is not
        // 0, and the uid's decimal text equals the id exactly: 123 matches "123" but not "0123".
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0) {
            return false;
        }
        if (String.valueOf(uid).equals(userId)) {
            return true;
        }
        return false;
    }

    /**
     * The badge shows only on the viewer's own posts and only for status "0", "1" or "2", each
     * with its own background. Any other status, including null, hides it. Every branch sets
     * visibility because rows are recycled.
     */
    protected void bindAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView tvAuditStatus = helper.getView(R.id.tv_audit);
        if (isOwnPost(item.getUserId())) {
            tvAuditStatus.setVisibility(View.VISIBLE);
            String result = item.getReviewStatus();
            if ("0".equals(result)) {
                tvAuditStatus.setBackgroundResource(R.drawable.o_08);
            } else if ("2".equals(result)) {
                tvAuditStatus.setBackgroundResource(R.drawable.o_0y);
            } else if ("1".equals(result)) {
                tvAuditStatus.setBackgroundResource(R.drawable.o_0p);
            } else {
                tvAuditStatus.setVisibility(View.GONE);
            }
        } else {
            tvAuditStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Rows already on screen keep their old block-button state until they are bound again, because
     * nothing is refreshed here.
     */
    public void setShowBlock(boolean showBlock) {
        this.showBlock = showBlock;
    }

    public void setOnVoteItemClickListener(OnVoteItemClickListener<CommunityPost> listener) {
        this.voteItemClickListener = listener;
    }

    /** Whether the viewer is a news admin (admins may block and delete others' posts). */
    private boolean admin;

    public void setAdmin(boolean admin) {
        // The list is redrawn only when the value actually changes; setting the same value again
        // does nothing.
        if (this.admin != admin) {
            this.admin = admin;
            notifyDataSetChanged();
        }
    }

    public boolean isAdmin() {
        return admin;
    }
}
