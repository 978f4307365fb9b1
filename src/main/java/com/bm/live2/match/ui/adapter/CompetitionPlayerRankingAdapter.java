/*
 * Feeds a scrollable table of player statistics: a corner header, a row of column titles, a left
 * column with rank, avatar, name and position, and a grid of value cells. Header taps select a
 * column or flip its sort direction and report the result to a listener. For the two games with
 * player positions, the corner title also opens a bottom sheet for choosing a position, and that
 * choice goes out through the same listener marked with type -1. The game code given at
 * construction decides whether the position filter and the position labels appear at all.
 */
package com.bm.live2.match.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.RateProgress;
import com.bm.live2.common.widget.xpopup.XPopup;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetitionPlayerRankingBean;
import com.bm.live2.match.ui.dialog.PlayerPostionSelectBottomDialog;

/**
 * The same DataItem type serves header, left-column and grid cells.
 */
public class CompetitionPlayerRankingAdapter extends BaseExcelPanelAdapter<CompetitionPlayerRankingBean.DataItem, CompetitionPlayerRankingBean.DataItem, CompetitionPlayerRankingBean.DataItem> {

    private Context context;
    private int selectedType = 0;// 选中的标题类型
    private int sortOrder = 0;   //排序方向, 再次点击同一标题时在0和1之间切换
    private TitleSelectListener titleSelectListener;
    /**
     * Compared with MatchEnum codes: DOTA and LOL enable the position filter and labels, and only
     * DOTA changes the flag passed to the dialog.
     */
    private int gameCode;



    public CompetitionPlayerRankingAdapter(Context context, int gameCode) {
        super(context);
        this.context = context;
        this.gameCode = gameCode;

    }

    /**
     * A different column resets the direction to 0; the same column toggles it 0 to 1 or 1 to 0.
     * The result goes to the listener, which must do the actual sorting.
     */
    private void handleCellClick(CompetitionPlayerRankingBean.DataItem item, View view) {
        if (selectedType != item.type) {
            sortOrder = 0;
        } else {
            sortOrder = Math.abs(sortOrder - 1);
        }
        selectedType = item.type;
        if (titleSelectListener != null) {
            titleSelectListener.onTitleSelected(selectedType, sortOrder);
        }

    }

    /**
     * Reuses onTitleSelected with type -1 and the chosen position in the order slot, so a listener
     * has to check for -1 before treating the pair as a sort request; selectedType and sortOrder
     * are not changed.
     */
    private void onPositionSelected(int selectedPosition) {
        if (titleSelectListener != null) {
            titleSelectListener.onTitleSelected(-1, selectedPosition);
        }
    }

    private void showPositionDialog(View view) {
        // The boolean passed to the dialog is true only for DOTA.
        PlayerPostionSelectBottomDialog positionDialog = new PlayerPostionSelectBottomDialog(context, gameCode == MatchEnum.DOTA.code);
        positionDialog.setListener(this::onPositionSelected);

        XPopup.Builder builder = new XPopup.Builder(context);
        // Built and shown again on each tap, so every opening starts from a new dialog.
        builder.asCustom(positionDialog).show();
    }


    public void setTitleSelectListener(TitleSelectListener titleSelectListener) {
        this.titleSelectListener = titleSelectListener;
    }


    @Override
    public View onCreateTopLeftView() {
        // Inflated without a parent, so any layout params on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_player_ranking_top_left, null);
        TextView titleTv = view.findViewById(R.id.tv_title);
        titleTv.setText("选手");
        // The filter icon and click handler are added only for DOTA and LOL; for other games the
        // corner title is plain text.
        if(gameCode==MatchEnum.DOTA.code||gameCode==MatchEnum.LOL.code){
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_position_filter,0);
            titleTv.setOnClickListener(this::showPositionDialog);
        }
        return  view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_cell, parent, false);
        return new CellHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_ranking_left, parent, false);
        return new LeftHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int position, int y) {

        // position is the row and y the column.
        CompetitionPlayerRankingBean.DataItem viewModel = getMajorItem(position, y);

        // Returns early on an unexpected holder type or a missing item.
        if (holder == null || !(holder instanceof CellHolder) || viewModel == null) {
            return;
        }
        CellHolder cellHolder = (CellHolder) holder;

        // The background is set on every bind, so recycled views take the shade of their new row.
        cellHolder.rootLayout.setBackgroundResource(isAlternateRow(position) ? R.drawable.bg_cell_alternate
                : R.drawable.bg_cell_normal);
        // Each cell highlights itself when its type matches the selected column, so the whole
        // column is highlighted.
        cellHolder.rootLayout.setSelected(selectedType == viewModel.type);
        // In this table type 0 is the two-line cell with fistValue above secondValue.
        if (viewModel.type == 0) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.VISIBLE);
            cellHolder.rateLayout.setVisibility(View.GONE);
            cellHolder.topText.setText(viewModel.fistValue);
            cellHolder.bottomText.setText(viewModel.secondValue);
        } else if (viewModel.type == 2) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateLayout.setVisibility(View.VISIBLE);
            cellHolder.rateText.setText(viewModel.fistValue + "%");
            cellHolder.rateProgress.setRatePress(Float.valueOf(viewModel.fistValue));
        } else {
            cellHolder.centerText.setVisibility(View.VISIBLE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateLayout.setVisibility(View.GONE);
            // Only type 12 gets a "%" suffix; all other single values are shown unchanged.
            if (viewModel.type == 12) {
                cellHolder.centerText.setText(viewModel.fistValue + "%");
            } else {
                cellHolder.centerText.setText(viewModel.fistValue);
            }

        }


    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionPlayerRankingBean.DataItem viewModel = getTopItem(position);
        if (holder == null || !(holder instanceof TopHolder) || viewModel == null) {
            return;
        }
        TopHolder topHolder = (TopHolder) holder;
        // For a header item, fistValue is the column title.
        topHolder.titleName.setText(viewModel.fistValue);
        topHolder.rootLayout.setSelected(viewModel.type == selectedType);
        // The neutral arrow unless this header is the selected column, which shows forward for
        // order 0 and reversed for 1.
        int endDrawable = R.drawable.ic_sort_default;
        if (viewModel.type == selectedType) {
            endDrawable = sortOrder == 0 ? R.drawable.ic_sort_selected
                    : R.drawable.ic_sort_selected_reverse;
        }

        topHolder.titleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawable, 0);

        // Set again on each bind so the click refers to the item now shown in this reused holder.
        topHolder.rootLayout.setOnClickListener(v -> handleCellClick(viewModel, v));

    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionPlayerRankingBean.DataItem viewModel = getLeftItem(position);
        if (holder == null || !(holder instanceof LeftHolder) || viewModel == null) {
            return;
        }

        LeftHolder leftHolder = (LeftHolder) holder;
        // Rank comes from the row position, not from the item, so the left column must already be
        // sorted. Rows 0 to 2 get medal icons and an empty number.
        switch (position) {
            case 0:
                leftHolder.rankNumber.setText("");
                leftHolder.rankIcon.setBackgroundResource(R.drawable.ic_rank_first);
                break;
            case 1:
                // Clearing the number matters because a recycled holder may still show a number
                // from a lower row.
                leftHolder.rankNumber.setText("");
                leftHolder.rankIcon.setBackgroundResource(R.drawable.ic_rank_second);
                break;
            case 2:
                leftHolder.rankNumber.setText("");
                leftHolder.rankIcon.setBackgroundResource(R.drawable.ic_rank_third);
                break;
            default:
                // Rows from the fourth on show their one-based rank, e.g. position 3 shows "4";
                // resource 0 removes any medal left by recycling.
                leftHolder.rankNumber.setText((position + 1)+"");
                leftHolder.rankIcon.setBackgroundResource(0);
                break;

        }
        // For a left-column item, fistValue is the avatar reference, secondValue the player name
        // and thirdValue the position.
        ImgLoadUtil.loadAvatar(context, viewModel.fistValue, leftHolder.teamLogo);
        leftHolder.teamName.setText(viewModel.secondValue);
        leftHolder.position.setText(viewModel.thirdValue);
        // The position label is shown only for DOTA and LOL, matching the corner filter.
        leftHolder.position.setVisibility(gameCode==MatchEnum.DOTA.code||gameCode==MatchEnum.LOL.code? View.VISIBLE:View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_top, parent, false);
        return new TopHolder(view);
    }

    static class CellHolder extends RecyclerView.ViewHolder {

        public final FrameLayout rootLayout;
        public final TextView centerText;
        public final LinearLayout twoTextLayout;
        public final TextView topText;
        public final TextView bottomText;
        public final LinearLayout rateLayout;
        public final TextView rateText;
        public final RateProgress rateProgress;


        public CellHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.fl_root);
            centerText = itemView.findViewById(R.id.tv_center_text);
            twoTextLayout = itemView.findViewById(R.id.ll_two_text_layout);
            topText = itemView.findViewById(R.id.tv_top_text);
            bottomText = itemView.findViewById(R.id.tv_bottom_text);
            rateLayout = itemView.findViewById(R.id.ll_rate_progress_layout);
            rateText = itemView.findViewById(R.id.tv_rate);
            rateProgress = itemView.findViewById(R.id.rate_progress_view);
        }
    }

    /**
     * Holds the rank icon and number, the avatar, the name and the position label of one
     * left-column row.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {

        public final ImageView rankIcon;
        public final TextView rankNumber;
        public final ImageView teamLogo;
        public final TextView teamName;
        public final TextView position;

        public LeftHolder(View itemView) {
            super(itemView);
            teamLogo = itemView.findViewById(R.id.iv_team_logo);
            rankIcon = itemView.findViewById(R.id.iv_ranking_icon);
            rankNumber = itemView.findViewById(R.id.tv_ranking_number);
            teamName = itemView.findViewById(R.id.tv_team_name);
            position = itemView.findViewById(R.id.tv_postion);
        }
    }

    static class TopHolder extends RecyclerView.ViewHolder {

        public final TextView titleName;
        public final FrameLayout rootLayout;

        public TopHolder(View itemView) {
            super(itemView);
            titleName = itemView.findViewById(R.id.tv_title_name);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }
    }


    /**
     * type is the selected column and order its direction, 0 or 1; a type of -1 instead means
     * order holds a chosen position.
     */
    public interface TitleSelectListener {
        void onTitleSelected(int type, int order);
    }


}
