/*
 * Binds follow-list rows with an avatar, anchor and writer badges, a nickname, a three-state
 * follow button, a fans-and-posts line and a divider. The follow button is hidden on the logged-in
 * user's own row, found by comparing the row's user id with LoginManager's uid. Taps on the button
 * reach the adapter's child-click callback. The caller supplies the layout id.
 */
package com.bm.live2.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.FollowLayout;
import com.bm.live2.user.R;
import com.bm.live2.user.data.Follow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 关注
 */
public class FollowAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {

    public FollowAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * 判断是否是用户自己
     */
    private boolean isCurrentUser(String userId) {
        // An empty id or a uid of 0 both return false, so the follow button stays visible whenever
        // either side lacks an id.
        if(TextUtils.isEmpty(userId)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if(uid == 0) {
            return false;
        }

        return String.valueOf(uid).equals(userId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Follow item, int position) {
        ImageView ivIcon = helper.itemView.findViewById(R.id.iv_head_image);
        ImageView ivAnchor = helper.itemView.findViewById(R.id.iv_anchor);
        ImageView ivWriter = helper.itemView.findViewById(R.id.iv_writer);
        TextView tvNickName = helper.itemView.findViewById(R.id.tv_nick_name);
        TextView tvOther = helper.itemView.findViewById(R.id.tv_other);
        FollowLayout layoutFollow = helper.itemView.findViewById(R.id.layout_follow);
        // Sets the text theme once here. applyTheme below then picks the follow state.
        layoutFollow.setTextTheme(1);
        View line = helper.itemView.findViewById(R.id.line);

        ImgLoadUtil.loadResizedWithDefaultHolder(mContext, item.getHeadImgUrl(),ivIcon,(int) AppUtils.getDimension2(R.dimen.dp_50),(int) AppUtils.getDimension2(R.dimen.dp_50));
        if(item.getIsAnchor()) {
            ivAnchor.setVisibility(View.VISIBLE);
        } else {
            ivAnchor.setVisibility(View.GONE);
        }

        if(item.getIsAuthor()) {
            ivWriter.setVisibility(View.VISIBLE);
        } else {
            ivWriter.setVisibility(View.GONE);
        }

        tvNickName.setText(item.getNickname());
        // Theme 3 requires both mutual concern and being followed. Otherwise the theme is 2 when
        // followed and 1 when not, so a mutual flag without attention shows theme 1.
        if(item.isMutualConcern() && item.getIsAttention()) {
            layoutFollow.applyTheme(3);
        } else {
            layoutFollow.applyTheme(item.getIsAttention() ? 2 : 1);
        }

        tvOther.setText(AppUtils.getString2(R.string.h_gl) + item.getFansCount() + AppUtils.getString2(R.string.h_gn) + item.getPostCount());
        helper.addOnClickListener(R.id.layout_follow);

        // Appending "" turns the id into text. A null id becomes "null", which never equals a
        // numeric uid.
        layoutFollow.setVisibility(isCurrentUser(item.getUserId() + "") ? View.GONE : View.VISIBLE);
        // The last row hides its divider with INVISIBLE, which keeps its space. With 5 items, only
        // position 4 hides it.
        line.setVisibility(getData().size() - 1 == position ? View.INVISIBLE : View.VISIBLE);
    }
}
