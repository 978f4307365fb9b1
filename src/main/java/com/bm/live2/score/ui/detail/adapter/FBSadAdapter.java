/*
 * Lists MatchLineupItemBean rows for the lineup panel. Each row shows shirt number, a shortened
 * player name, usual position, reason and photo, on alternating backgrounds. setData stores the
 * list and refreshes, and getCount shows every item with no cap.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * 阵容
 */
public class FBSadAdapter extends AnaCommonAdapter<MatchLineupItemBean>
{
    @Override
    protected int getItemLayoutRes()
    {
        return R.layout.h_e8;
    }

    @Override
    protected int getHeadLayoutRes()
    {
        return R.layout.h_et;
    }

    @Override
    protected void bindHeadView(View convertView, ViewGroup parent)
    {

    }

    @Override
    public int getCount()
    {
        // Unlike the feature adapter, every item is shown; a null list counts as zero.
        return super.items == null ? 0 : super.items.size();
    }

    @Override
    public void setData(List<MatchLineupItemBean> items)
    {
        // Keeps the caller's list reference as given; null is allowed and yields zero rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemView(int position, View convertView, ViewGroup parent, MatchLineupItemBean item)
    {
        // Null entries leave the recycled row with whatever it showed before.
        if (item == null) {return;}
        TextView  tv01 = convertView.findViewById(R.id.tv_01);
        TextView  tv002 = convertView.findViewById(R.id.tv_002);
        TextView  tv03 = convertView.findViewById(R.id.tv_03);
        TextView  tv06 = convertView.findViewById(R.id.tv_06);
        View      rlBgRoot = convertView.findViewById(R.id.rlBgRoot);

        tv01.setText(item.getShirtNumber());

        // Names over six characters are cut to six plus "...", so an eight-character name becomes
        // six characters and "...". A six-character name shows whole.
        if (item.getPlayerName() != null && item.getPlayerName().length() > 6) {
            tv002.setText(item.getPlayerName().substring(0,6) + "...");
        } else {
            tv002.setText(item.getPlayerName());
        }
        tv03.setText(item.getPositionOften());
        tv06.setText(item.getReason());
        // The photo loads with the parent's context and a default placeholder.
        ImgLoadUtil.loadWithDefaultHolder(parent.getContext(), item.getPicUrl(), (ImageView) convertView.findViewById(R.id.iv_img));

        // Even positions use the first background and odd positions the second.
        if (position % 2 == 0) {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_ffffff_0affffff));
        } else {
            rlBgRoot.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getAppContext(),R.color.skin_F6F7F9_05ffffff));
        }
    }
}
