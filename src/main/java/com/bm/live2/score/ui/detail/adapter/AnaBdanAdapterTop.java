/*
 * Draws a score-frequency chart as a single table row holding two sets of vertical bars, one for
 * the host and one for the guest. Each bar is sized by how often a scoreline occurred out of a
 * total. update keeps the incoming groups only when there are exactly two and at least one is
 * non-empty; otherwise it stores an empty list. getCount then reports one row or none, and getView
 * passes group 0 to the host layout and group 1 to the guest layout through bindBars. The bar
 * height limits are read from resources on the first inflation.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.Bdan;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaBdanAdapterTop extends BaseTableAdapter {
    private float maxBarHeight = 0f;
    private float minBarHeight = 0f;

    private List<List<Bdan>> bdanGroups;

    /**
     * The number of bars comes from the child views already in the layout, not from the list.
     * Children past the end of the list, or with a null entry, show a 0-0 placeholder at the
     * minimum height.
     */
    private void bindBars(ViewGroup bindView,List<Bdan> bdans,boolean isHome) {
        for (int bindIndex = 0;bindIndex < bindView.getChildCount();bindIndex++) {

            View itemView = bindView.getChildAt(bindIndex);
            ImageView itemBar = itemView.findViewById(R.id.iv_ana_hot_score_to_pro);   //分值图
            TextView itemScore = itemView.findViewById(R.id.tv_ana_hot_score_to_score); //比分
            TextView itemCount = itemView.findViewById(R.id.tv_ana_hot_score_to_session); //场次
            if(isHome) itemBar.setBackgroundResource(R.drawable.o_gl);
            else itemBar.setBackgroundResource(R.drawable.o_g3);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)itemBar.getLayoutParams();

            // Reset before each bind because the row view is reused and would otherwise keep the
            // previous height.
            layoutParams.height = 0;
            if(bdans != null && bindIndex < bdans.size()) {//有值
                Bdan bdan = bdans.get(bindIndex);
                if(bdan != null) {
                    itemScore.setText(bdan.getScores());
                    itemCount.setText(bdan.getTimes()+AppUtils.getString(R.string.u_t));
                    // Share of matches with this score: times "3" out of a total of 12 gives 0.25,
                    // so the bar is a quarter of maxBarHeight.
                    float ratio = StringParser.parseFloat(bdan.getTimes()) /
                            bdan.getTotal();
                    // Red when the host scored more, blue when the guest did, green for a draw.
                    if (bdan.getHostScore() > bdan.getGuestScore())
                        itemScore.setTextColor(0xFFFF4343);
                    else if (bdan.getHostScore() < bdan.getGuestScore())
                        itemScore.setTextColor(0xFF4185FF);
                    else
                        itemScore.setTextColor(0xFF009900);
                    layoutParams.height = (int) (maxBarHeight * ratio);
                }else{ // 无值 0 0 0
                    itemScore.setText("0-0");
                    itemCount.setText("0场");
                    itemScore.setTextColor(0xFF009900);
                }
            }else{ // 无值 0 0 0
                itemScore.setText("0-0");
                itemCount.setText("0场");
                itemScore.setTextColor(0xFF009900);
            }
            // Any bar that would be 0 px tall is raised to minBarHeight so it stays visible. This
            // covers placeholders and shares too small to reach a whole pixel.
            if(layoutParams.height == 0) layoutParams.height = (int)minBarHeight;
            itemBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getCount() {
        // The whole chart is one row, so the count is 1 rather than the number of groups.
        return bdanGroups==null || bdanGroups.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView == null){
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.h_a1,viewGroup,false);
            if(maxBarHeight == 0f)
                maxBarHeight = viewGroup.getContext().getResources().getDimension(R.dimen.dp_70);
            if(minBarHeight == 0f)
                minBarHeight = viewGroup.getContext().getResources().getDimension(R.dimen.dp_10);
        }
        LinearLayout homeLayout = convertView.findViewById(R.id.layout_host);
        LinearLayout guestLayout = convertView.findViewById(R.id.layout_guest);

        // Indexes 0 and 1 exist here because update keeps either zero or exactly two groups, and
        // getCount is 0 for zero.
        bindBars(homeLayout,bdanGroups.get(0),true);

        bindBars(guestLayout,bdanGroups.get(1),false);
        return convertView;
    }


    public void update(List<List<Bdan>> groups) {
        if(groups == null) groups = new ArrayList<>();
        boolean isEmpty = true;
        for(List<Bdan> bdans : groups){
            if(bdans != null && !bdans.isEmpty()) {
                isEmpty = false;
                break;
            }
        }
        // Groups that are all null or empty count as no data.
        if(isEmpty) groups = new ArrayList<>();
        // Any size other than two is cleared, which also empties the list object the caller passed
        // in.
        if(groups.size() != 2 && !groups.isEmpty()){
            groups.clear();
        }
        bdanGroups = groups;
        this.notifyDataSetChanged();
    }
}
