/*
 * Feeds a spreadsheet-style panel of team statistics: a fixed title corner, a header row of stat
 * columns, a left column of ranked teams and a grid of cells. Each part is bound from DataItem
 * objects fetched through the base adapter's getTopItem, getLeftItem and getMajorItem. A header
 * tap runs onTitleClicked, which updates the shared selectedType and sortOrder and reports them to
 * the TitleSelectListener; the adapter does not reorder data itself. The bind methods read those
 * two fields to highlight cells and headers of the matching type and to choose the sort icon, so
 * new state appears only after views are bound again.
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

import com.bm.live2.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.RateProgress;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetitionTeamRankingBean;

public class CompetitionTeamRankingAdapter extends BaseExcelPanelAdapter<CompetitionTeamRankingBean.DataItem, CompetitionTeamRankingBean.DataItem, CompetitionTeamRankingBean.DataItem> {
    /**
     * Stat type of the selected column. It starts at 0, so items of type 0 are highlighted until a
     * header is tapped.
     */
    private int selectedType = 0;
    /**
     * Sort direction of the selected column, either 0 or 1. It is set back to 0 whenever a
     * different column is selected.
     */
    private int sortOrder = 0;
    private TitleSelectListener titleSelectListener;
    /**
     * Kept for inflating the title view and for loading team logos in bindLeftHolder.
     */
    private Context context;

    public CompetitionTeamRankingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setTitleSelectListener(TitleSelectListener listener) {
        this.titleSelectListener = listener;
    }

    @Override
    public View createTitleView() {
        // Inflated without a parent, so layout params declared on the XML root are not applied
        // here.
        return LayoutInflater.from(context).inflate(R.layout.q_o, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellHolder(ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.q_r, parent, false);
        return new CellHolder(cellView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.q_0, parent, false);
        return new LeftHolder(v);
    }

    @Override
    public void bindCellHolder(RecyclerView.ViewHolder holder, int row, int column) {
        CompetitionTeamRankingBean.DataItem item = getMajorItem(row, column);
        // Skips binding when the holder is of another kind or the base adapter has no item for
        // this row and column.
        if (holder == null || !(holder instanceof CellHolder) || item == null) return;
        CellHolder h = (CellHolder) holder;
        // isAlternateRow from the base adapter picks one of two row backgrounds. The selected
        // state marks cells whose type equals selectedType.
        h.flRoot.setBackgroundResource(isAlternateRow(row) ? R.drawable.l_p : R.drawable.l_9);
        h.flRoot.setSelected(selectedType == item.type);
        // Each branch sets all three layout visibilities, because a recycled cell may have shown
        // another layout for a different type. Type 1 shows two stacked texts from fistValue and
        // secondValue.
        if (item.type == 1) {
            h.tvCenterText.setVisibility(View.GONE);
            h.llTwoTextLayout.setVisibility(View.VISIBLE);
            h.llRateProgressLayout.setVisibility(View.GONE);
            h.tvTopText.setText(item.fistValue);
            h.tvBottomText.setText(item.secondValue);
        } else if (item.type == 2) {
            h.tvCenterText.setVisibility(View.GONE);
            h.llTwoTextLayout.setVisibility(View.GONE);
            h.llRateProgressLayout.setVisibility(View.VISIBLE);
            // Type 2 shows the value with a percent sign plus a progress bar. fistValue must parse
            // as a float, or Float.valueOf throws NumberFormatException.
            h.tvRate.setText(item.fistValue + "%");
            h.rateProgressView.setRatePress(Float.valueOf(item.fistValue));
        } else {
            h.tvCenterText.setVisibility(View.VISIBLE);
            h.llTwoTextLayout.setVisibility(View.GONE);
            h.llRateProgressLayout.setVisibility(View.GONE);
            // Types 8, 9, 0 and 13 show the value as it is. Type 7 is formatted as mm:ss. Every
            // other type appends "%", so "45" becomes "45%".
            if (item.type == 8 || item.type == 9 || item.type == 0 || item.type == 13) {//直接显示数值
                h.tvCenterText.setText(item.fistValue);
            } else if (item.type == 7) {
                // fistValue must be an integer string here, or Long.valueOf throws
                // NumberFormatException before TimeUtil formats it.
                String timeStr = TimeUtil.formatTimestamp(Long.valueOf(item.fistValue), "mm:ss");

                h.tvCenterText.setText(timeStr);
            } else {        //加百分比
                h.tvCenterText.setText(item.fistValue + "%");
            }
        }


    }

    @Override
    public void bindTopHolder(RecyclerView.ViewHolder holder, int column) {
        CompetitionTeamRankingBean.DataItem item = getTopItem(column);
        if (holder == null || !(holder instanceof TopHolder) || item == null) return;
        TopHolder h = (TopHolder) holder;
        h.tvTitleName.setText(item.fistValue);
        h.llRoot.setSelected(item.type == selectedType);
        // Unselected columns get the neutral icon. The selected column shows one of two icons,
        // chosen by sortOrder 0 or 1.
        int iconResId = R.drawable.n_zr;
        if (item.type == selectedType) {
            if (sortOrder == 0) {
                iconResId = R.drawable.n_zg;
            } else {
                iconResId = R.drawable.n_zy;
            }
        }
        h.tvTitleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);

        // The click listener is set again on every bind so it captures the item now shown in this
        // header.
        h.llRoot.setOnClickListener(v -> onTitleClicked(item, v));
    }

    @Override
    public void bindLeftHolder(RecyclerView.ViewHolder holder, int row) {
        CompetitionTeamRankingBean.DataItem item = getLeftItem(row);
        if (holder == null || !(holder instanceof LeftHolder) || item == null) return;
        LeftHolder h = (LeftHolder) holder;
        // The first three rows show a rank image with empty number text. Later rows show row + 1,
        // so row 3 shows "4", and background 0 clears any image left over from recycling.
        switch (row) {
            case 0:
                h.tvRankingNumber.setText("");
                h.ivRankingIcon.setBackgroundResource(R.drawable.n_rp);
                break;
            case 1:
                h.tvRankingNumber.setText("");
                h.ivRankingIcon.setBackgroundResource(R.drawable.n_qa);
                break;
            case 2:
                h.tvRankingNumber.setText("");
                h.ivRankingIcon.setBackgroundResource(R.drawable.n_0i);
                break;
            default:
                h.tvRankingNumber.setText(String.valueOf(row + 1));
                h.ivRankingIcon.setBackgroundResource(0);
                break;
        }
        // Left items carry the team logo in fistValue and the team name in secondValue.
        ImgLoadUtil.loadWithHolder_1_t(context, item.fistValue, h.ivTeamLogo);
        h.tvTeamName.setText(item.secondValue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.q_g, parent, false);

        return new TopHolder(headerView);
    }

    /**
     * Tapping a different column selects it with sortOrder 0, and tapping the selected column
     * flips sortOrder, since abs(0 - 1) = 1 and abs(1 - 1) = 0. Starting from type 0, tapping type
     * 3 three times reports (3, 0), (3, 1), (3, 0).
     */
    private void onTitleClicked(CompetitionTeamRankingBean.DataItem item, View view) {
        if (selectedType != item.type) {
            sortOrder = 0; // 如果点击的是不同类型，重置排序顺序
        } else {
            sortOrder = Math.abs(sortOrder - 1); // 更新排序顺序为正或逆序
        }
        selectedType = item.type; // 更新 selectedType
        // Without a listener the state still changes, but nothing here rebinds the views.
        if (titleSelectListener != null) {
            titleSelectListener.onTitleSelected(selectedType, sortOrder);
        }
    }

    /**
     * 点击回调
     */
    public interface TitleSelectListener {
        /**
         * Receives the new stat type and sort direction (0 or 1) after each header tap.
         */
        void onTitleSelected(int selectedType, int sortOrder);
    }

    /**
     * Looks up the cell views once per holder; bindCellHolder switches among the single-text,
     * two-text and rate-progress layouts.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        public final FrameLayout flRoot;
        public final TextView tvCenterText, tvTopText, tvBottomText, tvRate;
        public final LinearLayout llTwoTextLayout, llRateProgressLayout;
        public final RateProgress rateProgressView;

        public CellHolder(View itemView) {
            super(itemView);
            flRoot = itemView.findViewById(R.id.fl_root);
            tvCenterText = itemView.findViewById(R.id.tv_center_text);
            llTwoTextLayout = itemView.findViewById(R.id.ll_two_text_layout);
            tvTopText = itemView.findViewById(R.id.tv_top_text);
            tvBottomText = itemView.findViewById(R.id.tv_bottom_text);
            llRateProgressLayout = itemView.findViewById(R.id.ll_rate_progress_layout);
            tvRate = itemView.findViewById(R.id.tv_rate);
            rateProgressView = itemView.findViewById(R.id.rate_progress_view);

        }
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        public final FrameLayout llRoot;
        public final TextView tvTitleName;

        public TopHolder(View itemView) {
            super(itemView);
            tvTitleName = itemView.findViewById(R.id.tv_title_name);
            llRoot = itemView.findViewById(R.id.ll_root);
        }
    }

    static class LeftHolder extends RecyclerView.ViewHolder {
        public final ImageView ivTeamLogo, ivRankingIcon;
        public final TextView tvRankingNumber, tvTeamName;

        public LeftHolder(View itemView) {
            super(itemView);
            ivTeamLogo = itemView.findViewById(R.id.iv_team_logo);
            ivRankingIcon = itemView.findViewById(R.id.iv_ranking_icon);
            tvRankingNumber = itemView.findViewById(R.id.tv_ranking_number);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
        }
    }
}
