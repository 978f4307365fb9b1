package com.bm.live2.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.CommentHotUtil;
import com.bm.live2.information.widget.UserInfoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;

import java.util.List;

/**
 * The video tab: one video a row (author, title, cover in the player area, comment count, likes). A tap
 * on the player area starts the video in the list (play listener), the like part goes to the
 * item child click listener, a tap elsewhere on the row to the item click listener.
 */
public class InfoVideoListAdapter extends BaseQuickAdapter<InfoNews, BaseViewHolder> {

    /** A tap on the player area of a row. */
    public interface OnPlayItemChildClickListener {
        void onPlayItemChildClick(int position);
    }

    private OnPlayItemChildClickListener playItemChildClickListener;

    public InfoVideoListAdapter(List<InfoNews> data) {
        super(R.layout.h_oj, data);
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.playItemChildClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, final int position) {
        UserInfoView userInfoView = helper.getView(R.id.userInfoView);
        if (userInfoView != null) {
            InformationItemData informationItemData = item.toInformationItemData();
            userInfoView.setData(informationItemData.userInfoData);
            userInfoView.setVisibility(informationItemData.showUser ? View.VISIBLE : View.GONE);
        }
        TextView title = helper.getView(R.id.tvTitle);
        if (title != null) {
            title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
        NewsPrepareView prepareView = helper.getView(R.id.newsPrepareView);
        if (prepareView != null) {
            prepareView.setThumbURL(item.getImgUrl());
            ImageView thumb = prepareView.findViewById(com.bm.live2.baselib.R.id.thumb);
            if (thumb != null) {
                ImgLoadUtil.loadHorizontalPlaceholder(mContext, item.getImgUrl(), thumb);
            }
        }
        View playerContainer = helper.getView(R.id.player_container);
        if (playerContainer != null) {
            playerContainer.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onPlayItemChildClick(position);
                    }
                }
            });
        }
        CommentHotUtil.showCommentCount(mContext, helper.getView(R.id.iv_comment_icon),
                helper.getView(R.id.tv_comment_count), item.getCommentCount());
        updatePraise(helper, item);
        helper.addOnClickListener(R.id.rl_praise_root);
        // The player container's holder is found from the row view by the list player.
        helper.itemView.setTag(helper);
    }

    /** Shows the like state and count of the row. */
    public void updatePraise(BaseViewHolder helper, InfoNews item) {
        TextView praiseText = helper.getView(R.id.tv_praise_info);
        if (praiseText != null) {
            praiseText.setText(item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : "");
            praiseText.setSelected(item.isIsLike());
        }
        View praiseIcon = helper.getView(R.id.iv_praise_icon);
        if (praiseIcon != null) {
            praiseIcon.setSelected(item.isIsLike());
        }
    }
}
