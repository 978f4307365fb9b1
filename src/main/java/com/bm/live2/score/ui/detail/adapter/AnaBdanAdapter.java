/*
 * Binds one table row per HotScoreBottomData entry. Each row has a pair of horizontal bars whose
 * widths are the host and guest rates scaled to a fixed maximum width, and each side is labelled
 * with its value. update supplies the list and refreshes the table, and getCount reads that list.
 * getView assumes the list is set whenever the count is above zero, and an empty list gives a
 * count of zero, so the empty layout is shown instead.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.HotScoreBottomData;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaBdanAdapter extends BaseTableAdapter {

    private String hostId;
    private String guestId;
    private List<HotScoreBottomData> leagueScoreBeanList;

    /**
     * Width in pixels that a rate of 1.0 maps to. It is loaded from dp_110 when a row is first
     * inflated and stays 0 until then.
     */
    private float maxWidth = 0f;

    public AnaBdanAdapter(String hostId, String guestId){
        this.hostId = hostId;
        this.guestId = guestId;
    }

    @Override
    public int getCount() {
        // Returns zero until update has been called, so getView is never asked for a row while the
        // list is still null.
        return leagueScoreBeanList == null ? 0 : leagueScoreBeanList.size();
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
    public View getEmptyView(View view, ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.h_tj,viewGroup,false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_ao,parent,false);
            maxWidth = convertView.getContext().getResources().getDimension(R.dimen.dp_110);
        }
        TextView number_ods = convertView.findViewById(R.id.tv_goal_host_number_ods); //盘口
        TextView number_guest = convertView.findViewById(R.id.tv_goal_guest_number_pro); //客队
        TextView number_host = convertView.findViewById(R.id.tv_goal_host_number_pro);  //主队

        TextView host_bar = convertView.findViewById(R.id.tv_host_current_pro);
        TextView guest_bar = convertView.findViewById(R.id.tv_guest_current_pro);
        HotScoreBottomData leagueScoreBean = leagueScoreBeanList.get(position);
        // Rate2 is the host and Rate1 the guest. They are compared as whole percentages, so 0.456
        // and 0.452 both become 45 and fall into the equal branch.
        int hostOdds = (int)(StringParser.parseFloat(leagueScoreBean.getRate2())*100); //主队
        int guestOdds = (int)(StringParser.parseFloat(leagueScoreBean.getRate1())*100);//客队
        // Bar width is the rate times maxWidth; a rate of 0.4 with a maxWidth of 330 px gives a
        // host bar 132 px wide.
        host_bar.setWidth((int)(StringParser.parseFloat(leagueScoreBean.getRate2())*maxWidth));
        guest_bar.setWidth((int)(StringParser.parseFloat(leagueScoreBean.getRate1())*maxWidth));
        // The lower side, the higher side and a tie each get their own pair of backgrounds; on a
        // tie the host keeps the lower-side drawable and the guest the higher-side one.
        if(hostOdds < guestOdds) {
            host_bar.setBackgroundResource(R.drawable.n_j);
            guest_bar.setBackgroundResource(R.drawable.n_3);
        } else if(hostOdds > guestOdds) {
            host_bar.setBackgroundResource(R.drawable.n_l);
            guest_bar.setBackgroundResource(R.drawable.n_i);
        } else {
            host_bar.setBackgroundResource(R.drawable.n_j);
            guest_bar.setBackgroundResource(R.drawable.n_i);
        }

        // The type text picks the suffix. Containing u_u shows the raw values, equalling u_p
        // exactly appends u_9, and anything else appends u_8.
        if(leagueScoreBean.getType().contains(AppUtils.getString(R.string.u_u))){
            number_guest.setText(leagueScoreBean.getValue1());
            number_host.setText(leagueScoreBean.getValue2());
        }else if(leagueScoreBean.getType().equals(AppUtils.getString(R.string.u_p))){
            number_guest.setText(leagueScoreBean.getValue1() + AppUtils.getString(R.string.u_9));
            number_host.setText(leagueScoreBean.getValue2() + AppUtils.getString(R.string.u_9));
        }else {
            number_guest.setText(leagueScoreBean.getValue1() + AppUtils.getString(R.string.u_8));
            number_host.setText(leagueScoreBean.getValue2() + AppUtils.getString(R.string.u_8));
        }
        number_ods.setText(leagueScoreBean.getType());

        return convertView;
    }

    public void update(List<HotScoreBottomData> list){
        // A null list is replaced with an empty one, so getCount and getView never see null after
        // an update.
        this.leagueScoreBeanList = list == null ? new ArrayList<HotScoreBottomData>() : list;
        this.notifyDataSetChanged();
    }


}
