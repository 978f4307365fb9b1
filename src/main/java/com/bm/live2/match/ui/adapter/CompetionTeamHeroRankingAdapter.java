/*
 * Feeds a scrollable table of per-team statistics: a fixed top-left corner, a header row of column
 * titles, a left column of team logos and names, and a grid of value cells. Tapping a header makes
 * that column the selected one or flips its sort direction, and the pair is passed to a listener;
 * the adapter itself does not reorder anything. The selected column and direction are kept in two
 * fields that the header and cell bindings read, so the highlight and sort arrow reflect them once
 * those views are bound again. Each cell is drawn as one of three mutually exclusive shapes
 * (single value, two stacked values, or percentage bar) depending on its column type.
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

import com.bm.live2.baselib.data.HeroRankingBean;
import com.bm.live2.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.RateProgress;
import com.bm.live2.match.R;

/**
 * The same DataItem type serves header, left-column and grid cells; only type, fistValue and
 * secondValue are read.
 */
public class CompetionTeamHeroRankingAdapter extends BaseExcelPanelAdapter<HeroRankingBean.DataItem, HeroRankingBean.DataItem, HeroRankingBean.DataItem> {

    private Context context;
    /**
     * Starts at 0, so the column whose type is 0 appears selected before any tap.
     */
    private int selectedType = 0;// 选中的标题类型
    /**
     * 0 and 1 are the only values this adapter produces.
     */
    private int sortOrder = 0;   //排序方向, 再次点击同一标题时在0和1之间切换
    private TitleSelectListener titleSelectListener;



    public CompetionTeamHeroRankingAdapter(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * A new column always starts in direction 0; tapping the same column again flips it, e.g. 0
     * becomes |0-1| = 1 and 1 becomes |1-1| = 0.
     */
    private void handleCellClick(HeroRankingBean.DataItem item, View view) {
        if (selectedType != item.type) {
            sortOrder = 0;
        } else {
            sortOrder = Math.abs(sortOrder - 1);
        }
        selectedType = item.type;
        if (titleSelectListener != null) {
            // Sorting and refreshing are left to the listener; without one, only the fields
            // change.
            titleSelectListener.onTitleSelected(selectedType, sortOrder);
        }

    }


    public void setTitleSelectListener(TitleSelectListener titleSelectListener) {
        this.titleSelectListener = titleSelectListener;
    }


    @Override
    public View onCreateTopLeftView() {
        // Inflated without a parent, so any layout params on the layout's root are not applied.
        return LayoutInflater.from(context).inflate(R.layout.layout_hero_ranking_top_left, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_cell, parent, false);
        return new CellHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_ranking_left, parent, false);
        return new LeftHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int position, int y) {

        // position is the row and y the column within the grid.
        HeroRankingBean.DataItem viewModel = getMajorItem(position, y);

        // Stops on an unexpected holder type or a missing item, so nothing is cast or bound.
        if (holder == null || !(holder instanceof CellHolder) || viewModel == null) {
            return;
        }
        CellHolder cellHolder = (CellHolder) holder;

        // Each row's background is chosen again on every bind, so a recycled view never keeps the
        // previous row's shade.
        cellHolder.rootLayout.setBackgroundResource(isAlternateRow(position) ? R.drawable.bg_cell_alternate
                : R.drawable.bg_cell_normal);
        // The whole column under the selected header is highlighted, since each cell compares its
        // own type with selectedType.
        cellHolder.rootLayout.setSelected(selectedType == viewModel.type);
        // Each branch sets all three sub-layouts so a recycled holder never shows two shapes at
        // once; type 5 shows fistValue above secondValue.
        if (viewModel.type == 5) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.VISIBLE);
            cellHolder.rateLayout.setVisibility(View.GONE);
            cellHolder.topText.setText(viewModel.fistValue);
            cellHolder.bottomText.setText(viewModel.secondValue);
        } else if (viewModel.type == 1) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateLayout.setVisibility(View.VISIBLE);
            cellHolder.rateText.setText(viewModel.fistValue + "%");
            cellHolder.rateProgress.setRatePress(Float.valueOf(viewModel.fistValue));
        } else {
            cellHolder.centerText.setVisibility(View.VISIBLE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateLayout.setVisibility(View.GONE);
            // These types show the raw value with no suffix.
            if (viewModel.type == 0 || viewModel.type == 3 || viewModel.type == 11 || viewModel.type == 12 || viewModel.type == 13) {
                cellHolder.centerText.setText(viewModel.fistValue);
            } else if (viewModel.type == 10) {

                // fistValue must parse as a long, which TimeUtil then formats with the "mm:ss"
                // pattern.
                String timeStr = TimeUtil.formatTime(Long.valueOf(viewModel.fistValue), "mm:ss");

                cellHolder.centerText.setText(timeStr);
            } else {
                // Every other type is shown as a percentage, e.g. "62" becomes "62%".
                cellHolder.centerText.setText(viewModel.fistValue + "%");
            }

        }


    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem viewModel = getTopItem(position);
        if (holder == null || !(holder instanceof TopHolder) || viewModel == null) {
            return;
        }
        TopHolder topHolder = (TopHolder) holder;
        // For a header item, fistValue holds the column title.
        topHolder.titleName.setText(viewModel.fistValue);
        topHolder.rootLayout.setSelected(viewModel.type == selectedType);
        // A column that is not selected gets the neutral arrow; the selected one gets the forward
        // arrow for order 0 and the reversed arrow for 1.
        int endDrawable = R.drawable.ic_sort_default;
        if (viewModel.type == selectedType) {
            endDrawable = sortOrder == 0 ? R.drawable.ic_sort_selected
                    : R.drawable.ic_sort_selected_reverse;
        }

        topHolder.titleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawable, 0);

        // The listener is set again on each bind so it captures the item now shown, since header
        // holders are reused.
        topHolder.rootLayout.setOnClickListener(v -> handleCellClick(viewModel, v));

    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem viewModel = getLeftItem(position);
        if (holder == null || !(holder instanceof LeftHolder) || viewModel == null) {
            return;
        }

        LeftHolder leftHolder = (LeftHolder) holder;

        // For a left-column item, fistValue is the logo reference and secondValue the team name.
        ImgLoadUtil.loadLogo(context, viewModel.fistValue, leftHolder.teamLogo);
        leftHolder.teamName.setText(viewModel.secondValue);

    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_top, parent, false);
        return new TopHolder(view);
    }

    /**
     * Holds the three alternative sub-layouts of a grid cell; each bind makes exactly one of them
     * visible.
     */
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

    static class LeftHolder extends RecyclerView.ViewHolder {

        public final ImageView teamLogo;
        public final TextView teamName;

        public LeftHolder(View itemView) {
            super(itemView);
            teamLogo = itemView.findViewById(R.id.iv_team_logo);
            teamName = itemView.findViewById(R.id.tv_team_name);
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
     * type is the selected column type and order the sort direction, 0 or 1.
     */
    public interface TitleSelectListener {
        void onTitleSelected(int type, int order);
    }


}
