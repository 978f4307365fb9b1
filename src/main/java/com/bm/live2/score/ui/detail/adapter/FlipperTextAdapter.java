/*
 * Feeds a rotating banner with TeamDataTrackingV3 entries. The banner library creates each page
 * through onCreateHolder and fills it in onBindView, which shows the team name, the count and the
 * type description. All three texts are tinted with one of two colours, chosen from the
 * description text.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.TeamDataTracking;
import com.bm.live2.score.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class FlipperTextAdapter extends BannerAdapter<TeamDataTracking.TeamDataTrackingV3, FlipperTextAdapter.BannerViewHolder> {

    /**
     * Only used to look up the two colour resources in onBindView; inflation uses the parent's
     * context instead.
     */
    Context context;

    public FlipperTextAdapter(List<TeamDataTracking.TeamDataTrackingV3> bannerList, Context context) {
        super(bannerList);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, TeamDataTracking.TeamDataTrackingV3 trackingV3, int position, int size) {
        holder.teamNameView.setText(trackingV3.teamName);
        // The empty-string prefix turns value into text, so a value of 5 shows as "5场".
        holder.timesView.setText("" + trackingV3.value + "场");
        holder.typeView.setText(trackingV3.getTypeDes());

        // If any of the three characters appears anywhere in the description, all three views get
        // color_e82d2d; otherwise they get color_43d06b. Both branches set every colour because
        // pages are reused and would otherwise keep the previous tint.
        if (trackingV3.getTypeDes().contains("胜") || trackingV3.getTypeDes().contains("赢") || trackingV3.getTypeDes().contains("大")) {
            holder.typeView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
            holder.timesView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
            holder.teamNameView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
        } else {
            holder.typeView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
            holder.timesView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
            holder.teamNameView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the page itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_e1, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * Looks the four views up once per inflated page, so later binds skip findViewById.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView teamNameView;
        TextView typeView;
        TextView timesView;
        RelativeLayout containerLayout;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.teamNameView = (TextView) view.findViewById(R.id.tv_team_name);
            this.typeView = (TextView) view.findViewById(R.id.tv_type);
            this.timesView = (TextView) view.findViewById(R.id.tv_times);
            this.containerLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
        }
    }
}
