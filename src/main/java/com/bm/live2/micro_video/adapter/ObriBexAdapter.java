/*
 * Binds each ObriBex into a video row of a BaseQuickAdapter list: the like state and counts, a
 * share or more button chosen by ownership, the author's avatar, nickname and follow state, and
 * the title. A GestureDetector passed in through setGestureDetector is handed to each row's top
 * layout as the row binds. The tappable child ids are registered so that the adapter's child click
 * listener receives their taps.
 */
package com.bm.live2.micro_video.adapter;

import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.FollowLayout;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.utils.StringUtils;
import com.bm.live2.micro_video.bean.ObriBex;
import com.bm.live2.micro_video.widget.MyRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.List;

public class ObriBexAdapter extends BaseQuickAdapter<ObriBex, BaseViewHolder> {

    private GestureDetector gestureDetector;

    public ObriBexAdapter(@Nullable List<ObriBex> data) {
        super(R.layout.h_y1, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ObriBex item, int position) {

        // Rows bound before setGestureDetector is called receive whatever detector was set at that
        // time, which may be null; the null check only guards a layout that lacks this child.
        MyRelativeLayout topLayout = helper.getView(R.id.rlTopLayout);
        if (topLayout != null) {
            topLayout.setGestureDetector(gestureDetector);
        }

        ImageView ivLike = helper.getView(R.id.ivLike);
        TextView tvLikeCount = helper.getView(R.id.tvLikeCount);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);
        LinearLayout llShare = helper.getView(R.id.llShare);
        TextView tvShareCount = helper.getView(R.id.tvShareCount);
        ImageView ivMore = helper.getView(R.id.ivMore);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        FollowLayout followLayout = helper.getView(R.id.follow_attention);
        followLayout.setTextTheme(2);
        TextView tvVideoTitle = helper.getView(R.id.tvVideoTitle);

        DKVideoView videoView = helper.getView(R.id.dkVideoView);
        videoView.getVideoBgView();
        ivLike.setSelected(item.isLike());

        // Each count is parsed to an int only to test it. A positive value such as "1200" shows
        // the formatted original string, while zero falls back to a fixed string resource.
        if (StringParser.parseInt(item.getLikeCount()) > 0) {
            tvLikeCount.setText(StringUtils.formatCount(item.getLikeCount()));
        } else {
            tvLikeCount.setText(AppUtils.getString2(R.string.m_9));
        }
        if (StringParser.parseInt(item.getCommentCount()) > 0) {
            tvCommentCount.setText(StringUtils.formatCount(item.getCommentCount()));
        } else {
            tvCommentCount.setText(AppUtils.getString2(R.string.a_i));
        }
        if (StringParser.parseInt(item.getSharesCount()) > 0) {
            tvShareCount.setText(StringUtils.formatCount(item.getSharesCount()));
        } else {
            tvShareCount.setText(AppUtils.getString2(R.string.a_l));
        }

        // The video's owner gets the more button instead of share; everyone else gets share and no
        // more button, so exactly one of the two is visible.
        if(NavigateToDetailUtil.isCurrentUser(item.getUserId())){
            ivMore.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        }else{
            llShare.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        }
        // Assumes item.getUser() is non-null, since it is read three times here.
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getUser().getHeadImgUrl(), ivAvatar);
        tvNickname.setText(item.getUser().getNickname());
        followLayout.setSelected(item.getUser().isAttentionStatus());
        tvVideoTitle.setText(item.getTitle());


        // Registers these child ids so that taps on them reach the adapter's child click listener.
        helper.addOnClickListener(R.id.ivComment, R.id.ivShare, R.id.ivMore, R.id.ivAvatar, R.id.tvNickname, R.id.ivLike, R.id.follow_attention);
    }

    public void setGestureDetector(GestureDetector mGestureDetector) {
        this.gestureDetector = mGestureDetector;
    }
}
