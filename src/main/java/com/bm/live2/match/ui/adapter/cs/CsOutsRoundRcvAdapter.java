/*
 * Draws a horizontal strip of round cells for one CS match and marks, for each round with data,
 * which row's team won it and with which icon. The constructor takes the round list, the number of
 * cells to show, the id of the team drawn on the top row and the two final scores, and the adapter
 * keeps them unchanged. getItemCount returns the given cell count rather than the list size, so
 * cells past the end of the list render without a result. A count of exactly 15 gives one cell per
 * round. Any other count puts a marker cell at index 3 and a score cell second from the end, which
 * shifts later rounds by one slot.
 */
package com.bm.live2.match.ui.adapter.cs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.cs.CsOutsRound;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import org.apache.commons.codec.binary.StringUtils;

import java.util.List;

public class CsOutsRoundRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<CsOutsRound> rounds;
    /**
     * Number of cells, not rounds: 15 selects the plain layout, and any other value selects the
     * layout with the marker and score cells.
     */
    private int roundTotal;
    /**
     * Rounds whose winner id equals this value get their icon on the top row; all other rounds get
     * theirs on the bottom row.
     */
    private String winnerTeamId;
    private String topScore;
    private String bottomScore;

    public CsOutsRoundRcvAdapter(Context context,List<CsOutsRound> rounds, int roundTotal,String winner,String topScore,String bottomScore) {
        this.context=context;
        this.roundTotal=roundTotal;
        this.rounds=rounds;
        this.winnerTeamId=winner;
        this.topScore=topScore;
        this.bottomScore=bottomScore;
    }


    @Override
    public int getItemCount() {
        return roundTotal;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ItemHolder instances, so this guard just keeps the cast
        // below from failing.
        if (!(holder instanceof ItemHolder)){
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;
        // Plain layout: cell i shows number i+1, and cells 5, 10 and 15 (positions 4, 9 and 14)
        // get a tinted skin background so rounds read in groups of five. The else branch resets
        // the color because a recycled tinted cell would keep it.
        if(roundTotal==15) {
            itemHolder.roundNumView.setText(String.valueOf(position+1));
            if (0 == (position + 1) % 5) {
                itemHolder.rootLayout.setBackgroundColor(SkinCompatResources.getColor(itemHolder.itemView.getContext(), R.color.skin_66EDF3FC_0AFFFFFF));
            } else {
                itemHolder.rootLayout.setBackgroundColor(SkinCompatResources.getColor(itemHolder.itemView.getContext(), R.color.skin_white_transparent));
            }
        }else{
            // Positions 0-2 show rounds 1-3, and later positions show their own index because the
            // marker takes one slot. With roundTotal 10, position 8 gets the fixed label and both
            // scores, and position 9 shows 9.
            if(position<3){
                itemHolder.roundNumView.setText(String.valueOf(position+1));
            }else if(position==roundTotal-2){
                itemHolder.roundNumView.setText("比分");
                itemHolder.topScoreView.setText(topScore);
                itemHolder.bottomScoreView.setText(bottomScore);
            }else if(position>3){
                itemHolder.roundNumView.setText(String.valueOf(position));
            }

            // The marker cell clears its number, shows a fixed icon on the top row and hides the
            // bottom icon and both center views. Every other cell makes the center views visible
            // again, since a recycled marker cell would otherwise keep them hidden; both branches
            // use fixed opaque colors rather than skin colors.
            if(position==3){
                itemHolder.rootLayout.setBackgroundColor(0xfff8fafd);
                itemHolder.roundNumView.setText("");
                itemHolder.topAchieveIcon.setVisibility(View.VISIBLE);
                itemHolder.bottomAchieveIcon.setVisibility(View.INVISIBLE);
                itemHolder.topAchieveIcon.setImageResource(R.drawable.n_rn);
                itemHolder.centerView1.setVisibility(View.INVISIBLE);
                itemHolder.centerView2.setVisibility(View.INVISIBLE);

            }else{
                itemHolder.rootLayout.setBackgroundColor(0xffffffff);

                itemHolder.centerView1.setVisibility(View.VISIBLE);
                itemHolder.centerView2.setVisibility(View.VISIBLE);
            }

        }

        // Maps the cell to a list index: the same index in plain mode; otherwise positions below 3
        // map directly, position 3 has no round, and positions above 3 read index position-1, so
        // position 5 reads index 4. Indexes past the list's end leave round null.
        CsOutsRound round = null;

        if(roundTotal==15){
            if(position<rounds.size()){
                round = rounds.get(position);
            }
        } else{
            if(position<3){
                if(position<rounds.size()){
                    round = rounds.get(position);
                }
            }else if(position>3){
                int realPosition = position-1;
                if(realPosition<rounds.size()){
                    round = rounds.get(realPosition);
                }
            }

        }

        // Cells without data hide both icons so a recycled cell shows no old result. The marker
        // cell is the exception, because its top icon was just set above and must stay visible.
        if(round==null){
            if(roundTotal==15 || position!=3){
                itemHolder.topAchieveIcon.setVisibility(View.INVISIBLE);
                itemHolder.bottomAchieveIcon.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // StringUtils.equals compares null-safely, so two null ids also count as a match and put
        // the icon on the top row. The top icon is chosen from the host camp and the bottom icon
        // from the away camp.
        if(StringUtils.equals(winnerTeamId,round.getWinTeamId())){
            itemHolder.topAchieveIcon.setVisibility(View.VISIBLE);
            itemHolder.bottomAchieveIcon.setVisibility(View.INVISIBLE);
            int iconRes = resolveWinIcon(round.getHostCamp(), round.getWinReason());
            // A result of 0 skips setImageResource, so the visible icon keeps whatever image it
            // held before.
            if (iconRes > 0){
                itemHolder.topAchieveIcon.setImageResource(iconRes);
            }
        }else{
            itemHolder.topAchieveIcon.setVisibility(View.INVISIBLE);
            itemHolder.bottomAchieveIcon.setVisibility(View.VISIBLE);
            int iconRes = resolveWinIcon(round.getAwayCamp(), round.getWinReason());
            if (iconRes > 0){
                itemHolder.bottomAchieveIcon.setImageResource(iconRes);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root's layout_ attributes from the XML are
        // not applied.
        return new ItemHolder(View.inflate(context, R.layout.f_9,null));
    }

    /**
     * Maps a camp (1 or 2) and a win reason to an icon. Reasons 1, 3 and 4 have their own pair
     * each. Reason 2, and reasons 1, 3 or 4 with any other camp, break out to the shared pair
     * after the switch, which returns 0 unless the camp is 1 or 2. Any other reason returns 0 at
     * once. Examples: reason 2 with camp 2 gives h_q5, and reason 3 with camp 7 gives 0.
     */
    private int resolveWinIcon(int camp, int winReason) {
        switch (winReason) {
            case 1:
                if (camp == 1) {
                    return R.drawable.h_q6;
                } else if (camp == 2) {
                    return R.drawable.h_ql;
                } else {
                    break;
                }
            case 2:
                break;
            case 3:
                if (camp == 1) {
                    return R.drawable.h_ay;
                } else if (camp == 2) {
                    return R.drawable.h_z0;
                } else {
                    break;
                }
            case 4:
                if (camp == 1) {
                    return R.drawable.h_zr;
                } else if (camp == 2) {
                    return R.drawable.h_zo;
                } else {
                    break;
                }
            default:
                return 0;
        }
        if (camp == 1) {
            return R.drawable.h_qn;
        } else if (camp == 2) {
            return R.drawable.h_q5;
        }else{
            return 0;
        }
    }

    /**
     * Looks up the eight child views once, when the holder is created, so that binding does not
     * search the view tree again.
     */
    private static class ItemHolder extends  RecyclerView.ViewHolder{
        private final TextView roundNumView;
        private final ImageView topAchieveIcon;
        private final ImageView bottomAchieveIcon;
        private final LinearLayout rootLayout;
        private final TextView topScoreView;
        private final TextView bottomScoreView;
        private final View centerView1;
        private final View centerView2;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            roundNumView = itemView.findViewById(R.id.tv_item_round_num);
            topAchieveIcon = itemView.findViewById(R.id.iv_item_top_achieve);
            bottomAchieveIcon = itemView.findViewById(R.id.iv_item_bottom_achieve);
            rootLayout=itemView.findViewById(R.id.ll_item_root);

            topScoreView = itemView.findViewById(R.id.tv_item_top_score);
            bottomScoreView = itemView.findViewById(R.id.tv_item_bottom_score);
            centerView1 = itemView.findViewById(R.id.view_center_1);
            centerView2 = itemView.findViewById(R.id.view_center_2);
        }
    }
}
