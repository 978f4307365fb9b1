/*
 * Shows an expandable list in which each group is an AnchorHotInfoItem (a match with league, team
 * logos, names and score, plus a current anchor) and each child is a ChildAnchor drawn either as a
 * title row or as a four-column grid of anchors. The base ExpandableAdapter asks the count and
 * view-type methods for the layout, creates holders by type, then calls the bind methods with
 * group and child indices. Data arrives only through setDatas, which swaps the list and redraws
 * everything. Group 0 cannot expand; every later group can, and its arrow rotates when toggled.
 */
package com.bm.live2.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.anchor.AnchorHotInfoItem;
import com.bm.live2.anchor.ChildAnchor;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.main.R;
import com.bm.live2.main.widget.expand.ExpandableAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 热门球队 适配器
 */
public class HotTeamAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    /**
     * Replaced on every full child bind, so it refers only to the grid adapter bound most
     * recently.
     */
    private OnlineAnchorAdapter anchorAdapter = null;

    /**
     * Animates the iv_down arrow to 180 degrees when expanded and back to 0 when collapsed;
     * holders other than GroupVH are ignored.
     */
    @Override
    protected void rotateGroupArrow(@NonNull ViewHolder viewHolder, int group, long index, boolean expanded) {
        if (viewHolder instanceof GroupVH) {
            View imageView = ((GroupVH) viewHolder).rootView.findViewById(R.id.iv_down);
            if (expanded) {
                imageView.animate().rotation(180).start();
            } else {
                imageView.animate().rotation(0).start();
            }
        }
    }


    /**
     * Returns 0 when the list, the group entry or its child list is null, so a group with no
     * children shows nothing below it.
     */
    @Override
    public int getChildCount(int group) {
        return datas == null
                || datas.get(group) == null
                || datas.get(group).getChildAnchors() == null
                ? 0 : datas.get(group).getChildAnchors().size();
    }

    /**
     * Title children get -11111 and others -22222; createChildViewHolder tests only for -22222, so
     * any other type gets the title holder.
     */
    @Override
    public int getChildViewType(int group, int child) {
        return datas.get(group).getChildAnchors().get(child).isTitle() ? -11111 : -22222;
    }

    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getGroupViewType(int group) {
        // Every group shares this one type, and createGroupViewHolder ignores the type anyway.
        return 11111;
    }

    @Override
    public boolean isGroupExpandable(int group) {
        // Index 0 is never expandable, so the first group stays collapsed.
        return group > 0;
    }

    @Override
    protected void bindChildView(@NonNull ViewHolder viewHolder, int group, int child, @NonNull List<?> payloads) {
        ChildAnchor data = datas.get(group).getChildAnchors().get(child);
        if (payloads.isEmpty()) {
            if (viewHolder instanceof HotTeamAdapter.ChildTitleVH) {
                HotTeamAdapter.ChildTitleVH holder = (HotTeamAdapter.ChildTitleVH) viewHolder;
                TextView tvTitle = holder.rootView.findViewById(R.id.tv_title);
                // The title text counts the child's anchors, for example three anchors produce
                // "3位主播在播".
                tvTitle.setText(data.getAnchorList().size() + "位主播在播");
            }
            if (viewHolder instanceof HotTeamAdapter.ChildVH) {
                HotTeamAdapter.ChildVH holder = (HotTeamAdapter.ChildVH) viewHolder;
                RecyclerView rvItem = holder.rootView.findViewById(R.id.item_rv);
                // A new four-span layout manager and OnlineAnchorAdapter are made on each full
                // bind, so a recycled grid row never shows another group's anchors.
                GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 4);
                rvItem.setLayoutManager(layoutManager);
                anchorAdapter = new OnlineAnchorAdapter();
                anchorAdapter.setList(data.getAnchorList());
                rvItem.setAdapter(anchorAdapter);
            }
        }
    }

    @Override
    protected void bindGroupView(@NonNull ViewHolder viewHolder, int group, boolean expanded, @NonNull List<?> payloads) {
        AnchorHotInfoItem data = datas.get(group);
        Context context = viewHolder.itemView.getContext();
        // Group rows likewise update only on a full bind.
        if (payloads.isEmpty()) {
            if (viewHolder instanceof GroupVH) {
                GroupVH groupVH = (GroupVH) viewHolder;
                STCircleImageView ivTeamHead = groupVH.rootView.findViewById(R.id.iv_team_head);
                STCircleImageView ivTeam1Head = groupVH.rootView.findViewById(R.id.iv_team1_head);
                STCircleImageView ivTeam2Head = groupVH.rootView.findViewById(R.id.iv_team2_head);
                STCircleImageView ivHead = groupVH.rootView.findViewById(R.id.iv_head);
                TextView tvTeamName = groupVH.rootView.findViewById(R.id.tv_team_name);
                TextView tvTeam1Name = groupVH.rootView.findViewById(R.id.tv_team1);
                TextView tvTeam2Name = groupVH.rootView.findViewById(R.id.tv_team2);
                TextView tvTeamsScore = groupVH.rootView.findViewById(R.id.tv_score);

                ImgLoadUtil.loadWithDefaultHolder(context, data.getLeagueLogo(), ivTeamHead);
                ImgLoadUtil.loadWithDefaultHolder(context, data.getHostTeamLogo(), ivTeam1Head);
                ImgLoadUtil.loadWithDefaultHolder(context, data.getGuestTeamLogo(), ivTeam2Head);
                tvTeamName.setText(data.getLeagueName());
                tvTeam1Name.setText(data.getHostTeamName());
                tvTeam2Name.setText(data.getGuestTeamName());
                // Scores are joined with a hyphen, so host 2 and guest 1 read "2-1".
                tvTeamsScore.setText(data.getHostTeamScore() + "-" + data.getGuestTeamScore());
                // Without a current anchor, ivHead is cleared.
                if (data.getCurrentAnchor() != null) {
                    ImgLoadUtil.loadWithDefaultHolder(context, data.getCurrentAnchor().getHeadImageUrl(), ivHead);
                } else {
                    ivHead.setImageDrawable(null);
                }
            }
        }
    }

    @Override
    @NonNull
    protected ViewHolder createChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // -22222 inflates the grid layout; every other type inflates the title layout.
        if (viewType == -22222) {
            View view = inflater.inflate(R.layout.c_p, parent, false);
            return new ChildVH(view);
        } else {
            View view = inflater.inflate(R.layout.c_d, parent, false);
            return new ChildTitleVH(view);
        }
    }

    @Override
    @NonNull
    protected ViewHolder createGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // All groups use one layout, whatever viewType says.
        View view = inflater.inflate(R.layout.z_n, parent, false);
        return new GroupVH(view);
    }

    /**
     * Null until setDatas is called, and the count methods then return 0.
     */
    private List<AnchorHotInfoItem> datas;

    /**
     * Keeps the caller's list reference and redraws all rows, so later changes to that list appear
     * only after another notify.
     */
    public void setDatas(@NotNull List<AnchorHotInfoItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Each holder keeps its itemView as rootView, and views are looked up from it with
     * findViewById on every bind.
     */
    class GroupVH extends ViewHolder {

        GroupVH(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public final View rootView;
    }

    class ChildVH extends ViewHolder {

        ChildVH(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public final View rootView;
    }

    class ChildTitleVH extends ViewHolder {

        ChildTitleVH(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public final View rootView;
    }
}
