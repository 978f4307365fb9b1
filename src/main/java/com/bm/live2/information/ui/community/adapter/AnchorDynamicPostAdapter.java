/*
 * Reuses PostReleaseAdapter's post binding for an anchor's dynamic feed, then hides the author
 * avatar, indents the header, shows the delete control only on the viewer's own posts, and sets
 * per-item margins by theme and position. The parent's convert runs first so these changes
 * override what it bound. bindAuditStatus replaces the parent's badge logic: the badge appears
 * only on own posts, while the date, block marker and circle tag are always hidden.
 */
package com.bm.live2.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * AnchorDynamicPostAdapter
 * 在帖子列表的基础上隐藏作者头像，并调整条目边距
 */
public class AnchorDynamicPostAdapter extends PostReleaseAdapter {

    public AnchorDynamicPostAdapter(Context context, List<CommunityPost> data) {
        super(context, R.layout.h_ot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        super.convert(helper, item, position);
        //去掉header
        try {
            helper.setGone(R.id.iv_user_head_info, false);
            View llHead = helper.getView(R.id.layout_user_header_info);
            ViewGroup.LayoutParams headLpParams = llHead.getLayoutParams();
            // The start margin changes only when the header sits in a RelativeLayout; other
            // parents keep the parent adapter's layout.
            if (headLpParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) headLpParams;
                int marginLeft = (int) AppUtils.getDimension2(R.dimen.dp_14);
                rlParams.setMarginStart(marginLeft);
                llHead.setLayoutParams(rlParams);//再次替换，把动态的header 缩进
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int layoutDel = R.id.layout_delete;
        helper.setVisibleGone(layoutDel, isOwnPost(item.getUserId()));
        helper.addOnClickListener(layoutDel);

        View itemView = helper.itemView;
        RecyclerView.LayoutParams lpParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Night mode gives every item 7 dp on the sides and top with no bottom gap. Day mode uses
        // a 6 dp top only on the first item and 0 dp elsewhere, with a bottom margin of 2 raw
        // pixels, not dp.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            lpParams.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(7), 0);
        } else {
            if (position == 0) {
                lpParams.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(7), 2);
            } else if (position == getItemCount() - 1) {
                lpParams.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(7), 2);
            } else {
                lpParams.setMargins(DisplayUtil.dipToPx(7), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(7), 2);
            }
        }
        itemView.setLayoutParams(lpParams);
    }


    @Override
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost item, int position) {
        TextView auditStatusTextView = holder.getView(R.id.tv_audit);
        View showBlockView = holder.getView(R.id.ivShowBlock);

        if (isOwnPost(item.getUserId())) {
            auditStatusTextView.setVisibility(View.VISIBLE);
            // Status "0", "1" and "2" pick distinct badge backgrounds; any other value, null
            // included, falls back to the same background as "1".
            if ("0".equals(item.status)) {
                auditStatusTextView.setBackgroundResource(R.drawable.o_08);
            } else if ("1".equals(item.status)) {
                auditStatusTextView.setBackgroundResource(R.drawable.o_0p);
            } else if ("2".equals(item.status)) {
                auditStatusTextView.setBackgroundResource(R.drawable.o_0y);
            } else {
                auditStatusTextView.setBackgroundResource(R.drawable.o_0p);
            }

        } else {//别人的
            auditStatusTextView.setVisibility(View.GONE);
        }
        // The null check lets this run on layouts that lack ivShowBlock.
        if (null != showBlockView) {
            showBlockView.setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_date_info).setVisibility(View.GONE);
        holder.setGone(R.id.circleTag, false);
    }

}
