/*
 * Binds RoomMatchItem rows to the single c_g layout registered under item type 0. It sets margins
 * by position and, when the item carries a HotMatchEntity, a thumbnail and a host-versus-guest
 * caption.
 */
package com.bm.live2.main.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.HotMatchEntity;
import com.bm.live2.baselib.data.live.data.itemdata.RoomMatchItem;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchItemQuickAdapter extends BaseMultiItemQuickAdapter<RoomMatchItem, BaseViewHolder> {

    private Context context;

    public MatchItemQuickAdapter(Context context, List<RoomMatchItem> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.c_g);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMatchItem item, int position) {
        RelativeLayout itemLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
        // Layout positions 0 and 1 get a 12dp top margin and every later row gets none. Both
        // branches assign a value because recycled holders keep the margins from their previous
        // position.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            lp.topMargin = DisplayUtil.dpToPx(12f);
        } else {
            lp.topMargin = 0;
        }
        // Parity alternates the side gaps: even positions get 12dp left and 6dp right, and odd
        // ones get the mirror. Position 3, for example, ends up with 6dp left and 12dp right.
        if (helper.getLayoutPosition() % 2 == 0) {
            lp.leftMargin = DisplayUtil.dpToPx(12f);
            lp.rightMargin = DisplayUtil.dpToPx(6f);
        } else {
            lp.leftMargin = DisplayUtil.dpToPx(6f);
            lp.rightMargin = DisplayUtil.dpToPx(12f);
        }

        HotMatchEntity entity = item.getData();
        if (entity != null) {
            // The liebiao_bg mipmap is passed as the placeholder for the ThumbVid image.
            ImgLoadUtil.loadWithPlaceholder(mContext, entity.getThumbVid(), (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
            String desc = entity.getHostTeamName() + " vs " + entity.getGuestTeamName();
            helper.setText(R.id.tv_desc, desc);
        }
    }
}
