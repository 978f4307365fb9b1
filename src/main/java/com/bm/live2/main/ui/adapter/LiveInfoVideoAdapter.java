/*
 * Fills each video row with the title, start time, anchor name, duration, a quality tag, view and
 * barrage counts, and avatar and cover images loaded with placeholders. The last row in the count
 * also reveals a no-more-data block inside the row and gets extra bottom spacing, so the list end
 * is marked without a separate footer view.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.data.live.data.LiveVideoBean;
import com.bm.live2.baselib.utils.utils.MainStrUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LiveInfoVideoAdapter extends BaseQuickAdapter<LiveVideoBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoBean item,
                           int position) {

        View mLlListContent = helper.getView(R.id.ll_list_content);
        View mRlNodata = helper.getView(R.id.rl_no_more_data);

        TextView tv_browse = helper.getView(R.id.tv_browse);
        TextView tv_barrage = helper.getView(R.id.tv_barrage);
        ImageView iv_anchor_avatar = helper.getView(R.id.iv_anchor_avatar);
        ImageView iv_cover_pic = helper.getView(R.id.iv_cover_pic);
        TextView tv_duration = helper.getView(R.id.tv_duration);
        ImageView iv_video = helper.getView(R.id.iv_video);

        ImgLoadUtil.loadResource(mContext, R.drawable.n_tk, iv_video);

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getStartTime())
                .setText(R.id.tv_nick_name, item.getAnchorNickName())
                .setText(R.id.tv_duration, item.getVideoDuration());

        TextView videoType = helper.getView(R.id.tv_video_quality);
        String type = item.getVideoQuality();
        // The tag shows only when the quality text contains one of the three known labels, and
        // each label selects its own background. Empty or unrecognised text hides the tag.
        if (TextUtils.isEmpty(type)) {
            videoType.setVisibility(View.GONE);
        } else {
            videoType.setText(type);
            videoType.setVisibility(View.VISIBLE);
            if (type.contains("标清")) {
                videoType.setBackgroundResource(R.drawable.h_de);
            } else if (type.contains("高清")) {
                videoType.setBackgroundResource(R.drawable.h_ds);
            } else if (type.contains("蓝光")) {
                videoType.setBackgroundResource(R.drawable.h_df);
            } else {
                videoType.setVisibility(View.GONE);
            }
        }

        String duration = item.getVideoDuration();
        String browseNum = item.getBrowseNum();
        String barrageNum = item.getBarrageNum();
        // Empty counts display as "0". Any other value is passed to MainStrUtil.formatWanString.
        tv_browse.setText(TextUtils.isEmpty(browseNum) ? "0" : MainStrUtil.formatWanString(browseNum));
        tv_barrage.setText(TextUtils.isEmpty(barrageNum) ? "0" : MainStrUtil.formatWanString(barrageNum));
        ImgLoadUtil.loadWithPlaceholder(mContext, item.getAnchorAvatar(), iv_anchor_avatar, R.mipmap.n_5);
        ImgLoadUtil.loadWithPlaceholder(mContext, item.getCoverPic(), iv_cover_pic, R.mipmap.liebiao_bg);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlListContent.getLayoutParams();
        // The last index is reduced by the header count. Example: with one header and
        // getItemCount() returning 6, only position 4 shows the block and gets a 12dp bottom
        // margin. Every other position resets both, which recycled holders need.
        if (position == getItemCount() - 1 - getHeaderLayoutCount()) {
            mRlNodata.setVisibility(View.VISIBLE);
            params.bottomMargin = DensityUtil.dp2px(12);
        } else {
            mRlNodata.setVisibility(View.GONE);
            params.bottomMargin = 0;
        }

        View ll_nodata = helper.getView(R.id.rl_no_more_data);
        if (ll_nodata != null) {
            // Giving the block its own listener makes it clickable, so taps on it are handled
            // there instead of reaching the row.
            ll_nodata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }

    protected LiveInfoVideoAdapter() {
        super(0);
    }


}
