/*
 * Binds AnchorContribution rows for an anchor ranking list. The position picks the rank
 * decoration: the first three rows get badge and avatar-frame backgrounds, and later rows show a
 * formatted number. An item whose user id equals a fixed marker string is a placeholder row. It
 * shows a hint view and gets no click handler. A real row shows its score, nickname, noble and
 * wealth badges and a rank-type icon, and tapping it forwards the item to the registered listener.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//主播排行
public class AnchorRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private List<AnchorContribution> anchors;
    public AnchorRankAdapter(@Nullable List<AnchorContribution> data) {
        super(R.layout.k_d, data);
        anchors = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution item, int position) {
        if (item == null)
            return;

        ImageView iv_header = (ImageView) helper.getView(R.id.iv_header);

        //头像
        ImgLoadUtil.loadWithPlaceholder(mContext, item.getHeadImgUrl(), iv_header, R.mipmap.g_u);

        TextView tv_pos = (TextView) helper.getView(R.id.tv_pos);
        // The text is cleared first, so a recycled row that showed a number does not keep it on
        // top of a top-three badge.
        tv_pos.setText("");

        if (position == 0) {
            tv_pos.setBackgroundResource(R.drawable.n_8j);
            iv_header.setBackgroundResource(R.drawable.n_s6);
        } else if (position == 1) {
            tv_pos.setBackgroundResource(R.drawable.n_eu);
            iv_header.setBackgroundResource(R.drawable.n_s5);
        } else if (position == 2) {
            tv_pos.setBackgroundResource(R.drawable.n_ag);
            iv_header.setBackgroundResource(R.drawable.n_sn);
        } else {
            tv_pos.setBackgroundResource(R.color.transparent);
            // The one-based rank is formatted as a string through formatWanShort, so position 3
            // passes "4".
            tv_pos.setText(StringUtils.formatWanShort(position + 1 + ""));
            // Removes any avatar frame left behind by a recycled top-three row.
            iv_header.setBackground(null);
        }

        // 占位条目：只显示提示，不绑定点击
        if (item.getUserId().equals("没有用户,占位置用的")) {
            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.VISIBLE);
            // Clearing the listener is needed because the recycled row may still hold the handler
            // of a real item.
            helper.getView(R.id.ll_root_view).setOnClickListener(null);
            return;
        } else {
            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.GONE);

            // The contribution value goes through StringUtils.centsToYuanTrimmed before it is
            // shown.
            helper.setText(R.id.tv_score, StringUtils.centsToYuanTrimmed(item.getAnchorContribution()))
                    .setText(R.id.tv_rank_user_name, item.getNickname());


            ImageView rankVipImageView = helper.getView(R.id.iv_rank_vip);
            // Each badge is hidden when its URL is empty, so a recycled row does not show another
            // user's badge.
            if (!TextUtils.isEmpty(item.getNobleImg())) {
                rankVipImageView.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadDefault(mContext, item.getNobleImg(), rankVipImageView);
            } else {
                rankVipImageView.setVisibility(View.GONE);
            }

            ImageView rankUserTypeImageView = helper.getView(R.id.iv_rank_wealth);
            if (!TextUtils.isEmpty(item.getWealthImg())) {
                rankUserTypeImageView.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadDefault(mContext, item.getWealthImg(), rankUserTypeImageView);
            } else {
                rankUserTypeImageView.setVisibility(View.GONE);
            }

            // Rank types 1 and 2 have their own icons. Any other value, 0 included, falls back to
            // the third icon.
            if (item.getRankType() == 1) {
                helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.n_a3);
            } else if (item.getRankType() == 2) {
                helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.n_al);
            } else {
                helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.n_p1);
            }

        }

        // Only non-placeholder rows reach this point.
        helper.getView(R.id.ll_root_view).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    // The marker is checked again when the click happens, so a placeholder item
                    // never reaches the listener.
                    if (!item.getUserId().equals("没有用户,占位置用的")) {
                        clickListener.onItemClick(item);
                    }
                }
            }
        });
    }

    private OnClickListener clickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onItemClick(AnchorContribution item);
    }
}
