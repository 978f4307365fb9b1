/*
 * Binds live-room cards in a two-column grid: cover screenshot, avatar, nickname, viewer count,
 * title and a signal animation, then sets horizontal margins by column so the outer edge of each
 * card uses dp_12 and the inner side dp_5.
 */
package com.bm.live2.main.anchor.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bm.live2.baselib.data.live.data.anchor.data.AnchorScheduleLive;
import com.bm.live2.baselib.utils.utils.MainStrUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AnchorScheduleLiveAdapter extends BaseQuickAdapter<AnchorScheduleLive,BaseViewHolder> {

    protected AnchorScheduleLiveAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleLive item, int position) {
        final ImageView pic = helper.getView(R.id.ivLiveImg);
        final ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        final TextView tvNickname = helper.getView(R.id.tvNickname);
        final TextView tvScanCount = helper.getView(R.id.tvScanCount);
        final TextView tvTitle = helper.getView(R.id.tvTitle);

        ImgLoadUtil.loadWithPlaceholder(mContext,item.getScreenShotUrl(),pic,R.mipmap.liebiao_bg);
        ImgLoadUtil.loadWithDefaultHolder(mContext,item.getHeadImageUrl(),ivAvatar);
        tvNickname.setText(item.getNickName());

        // Viewer count prefers browseNum, falls back to scanCount, and uses "0" when both are null
        // or empty, so the formatter always receives a non-empty string.
        String scanCount = item.getBrowseNum();
        if(TextUtils.isEmpty(scanCount)){
            scanCount=TextUtils.isEmpty(item.getScanCount())?"0":item.getScanCount();
        }
        tvScanCount.setText(MainStrUtil.formatWanString(scanCount));
        tvTitle.setText(item.getTitle());
        // 信号动效
        ImageView voiceAnimationView = helper.getView(R.id.voiceAnimationView);
        ImgLoadUtil.loadResource(mContext, R.drawable.n_t1,voiceAnimationView);

        // 两列网格，按列设置左右间距
        Resources resources = helper.itemView.getContext().getResources();
        // This cast requires the list to be laid out by GridLayoutManager; any other layout
        // manager's params would throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)helper.itemView.getLayoutParams();
        // Parity stands for the column only with two spans and no header offset: position 0 is the
        // left column (left dp_12, right dp_5), position 3 the right column (left dp_5, right
        // dp_12).
        if(position %2 ==0){
            // getDimension returns pixels as a float; the int cast drops any fraction.
            layoutParams.rightMargin = (int)resources.getDimension(R.dimen.dp_5);
            layoutParams.leftMargin = (int)resources.getDimension(R.dimen.dp_12);
        }else{
            layoutParams.rightMargin = (int)resources.getDimension(R.dimen.dp_12);
            layoutParams.leftMargin = (int)resources.getDimension(R.dimen.dp_5);
        }
        helper.itemView.setLayoutParams(layoutParams);

    }
}
