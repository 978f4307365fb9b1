/*
 * Binds one standings row per ScoreDataBean: rank, logo, team name, matches played, win/draw/lose,
 * goals for and against, goal difference and points. When floatTabType is 1 and the item's
 * promotion id has a colour in promotions, the row shows a coloured rank flag. For some id groups
 * it also gets a tinted background, a label looked up in map by team id, and a top divider.
 * Tapping a row routes to the team detail page with sportId 1, and long-pressing the team name
 * opens a BubblePopup with that name.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.baselib.api.data.ScoreDataBean;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.widget.BubblePopup;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.collection.ArrayMap;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

class IntegralScoreSubAdapter extends BaseQuickAdapter<ScoreDataBean, BaseViewHolder> {

    /**
     * Only the value 1 enables promotion styling in convert; any other value gives every row the
     * default styling and no flag.
     */
    private int floatTabType;
    /**
     * Maps a team id, as a decimal string, to the text shown in tx_label; a missing or empty entry
     * removes the label background and hides the top line.
     */
    ArrayMap<String, String> map;
    /**
     * Searched by promotion id in getRankFlagColor, where the first matching entry supplies the
     * flag colour string.
     */
    private List<Promotion> promotions;

    public IntegralScoreSubAdapter(@Nullable List<ScoreDataBean> data, ArrayMap<String, String> map, List<Promotion> promotions, int floatTabType) {
        super(R.layout.h_sn, data);
        this.promotions = promotions;
        this.map = map;
        this.floatTabType = floatTabType;
    }


    /**
     * 显示详情
     */
    private void showTeamNameDialog(View view, String msg) {
        // A new popup is created on each long press and anchored below the pressed view.
        BubblePopup popup = new BubblePopup(mContext);
        popup.setTeamName(msg);
        popup.showBelow(view);
    }

    /**
     * Scans linearly for the first promotion whose id equals id and returns its colour string, or
     * an empty string when none matches, which convert treats as no flag; e.g. promotions with ids
     * 1 and 2, asked for 2, return the second entry's colour.
     */
    public String getRankFlagColor(int id) {
        String promotionColour = "";
        for (int i = 0; i < promotions.size(); i++) {
            if (promotions.get(i).getPromotionId() == id) {
                promotionColour = promotions.get(i).getPromotionColour();
                break;
            }
        }
        return promotionColour;
    }

    @Override
    protected void convert(BaseViewHolder holder, ScoreDataBean item, int position) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item!=null) {
            holder.itemView.setOnClickListener(v -> {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", item.teamId).navigation(mContext);
            });
            TextView tx_label = holder.itemView.findViewById(R.id.tx_label);
            View rank_flag = holder.itemView.findViewById(R.id.rank_flag);
            View top_Line = holder.itemView.findViewById(R.id.top_line);
            View bottom_Line = holder.itemView.findViewById(R.id.bottom_line);
            String rankFlagColor = getRankFlagColor(item.getPromotionId());
            // Both a non-empty colour and floatTabType 1 are needed; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse, which lands in the catch below
            // and resets the row to default styling.
            if (!rankFlagColor.isEmpty() && floatTabType == 1) {
                try {
                    holder.setVisible(R.id.rank_flag, true);
                    rank_flag.setBackgroundColor(Color.parseColor(rankFlagColor));

                    int id = item.getPromotionId();
                    String key = String.valueOf(item.getTeamId());
                    // The label is keyed by the team id string; noData is true for null or empty,
                    // which drops the label background and hides the top line.
                    String label = map.get(key);
                    boolean noData = TextUtils.isEmpty(label);
                    // Every branch sets the background, both dividers and the label, because rows
                    // are recycled and styling from a previous item would otherwise stay on
                    // screen.
                    if (id == 2
                            || id == 3
                            || id == 22
                            || id == 39
                            || id == 46
                            || id == 45
                    ) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#0F2F84FF"));
                        bottom_Line.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_ffffff_14FFFFFF));
                        tx_label.setBackground(noData?null: ContextCompat.getDrawable(mContext, R.drawable.n_hy));
                        tx_label.setText(label);
                        top_Line.setBackgroundColor(Color.parseColor("#85C5FF"));
                        top_Line.setVisibility(noData ? View.GONE : View.VISIBLE);
                    } else if (id == 1 || id == 44) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#1E2F84FF"));
                        bottom_Line.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_ffffff_14FFFFFF));
                        tx_label.setBackground(noData?null: ContextCompat.getDrawable(mContext, R.drawable.n_hg));
                        tx_label.setText(label);
                        top_Line.setBackgroundColor(Color.parseColor("#77ABFF"));
                        top_Line.setVisibility(noData ? View.GONE : View.VISIBLE);
                    } else if (id == 7 || id == 8 || id == 24
                    ) {
                        holder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_E9EDFA_14FFFFFF));
                        bottom_Line.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_ffffff_14FFFFFF));
                        tx_label.setBackground(noData?null: ContextCompat.getDrawable(mContext, R.drawable.n_hr));
                        tx_label.setText(label);
                        top_Line.setBackgroundColor(Color.parseColor("#B6BFCE"));
                        top_Line.setVisibility(noData ? View.GONE : View.VISIBLE);
                    } else {
                        holder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_fcfbfa_14ffffff));
                        bottom_Line.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.color_skin_match_line_top));
                        tx_label.setText("");
                        tx_label.setBackground(null);
                        top_Line.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Same defaults as the outer else, plus hiding the flag that was made visible
                    // before the failure.
                    holder.setVisible(R.id.rank_flag, false);
                    holder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_fcfbfa_14ffffff));
                    bottom_Line.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.color_skin_match_line_top));
                    tx_label.setText("");
                    tx_label.setBackground(null);
                    top_Line.setVisibility(View.GONE);
                }
            } else {
                holder.setVisible(R.id.rank_flag, false);
                holder.itemView.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_fcfbfa_14ffffff));
                bottom_Line.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.color_skin_match_line_top));
                tx_label.setText("");
                tx_label.setBackground(null);
                top_Line.setVisibility(View.GONE);
            }

            // Hides the bottom divider on the row whose layout position equals the last data index
            // and shows it on every other row, again so recycled rows are reset.
            if (holder.getLayoutPosition() == (getData().size() - 1)) {
                bottom_Line.setVisibility(View.GONE);
            } else {
                bottom_Line.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_integral_rank, item.rank + "");

            ImageView iv_team_logo = (ImageView) holder.getView(R.id.iv_team_logo);
            // A null or empty logo URL skips Glide and shows the placeholder drawable directly.
            if (item.teamLogo != null && !item.teamLogo.isEmpty()) {
                Glide.with(mContext).load(item.teamLogo).placeholder(R.drawable.h_6l).into(iv_team_logo);
            } else {
                iv_team_logo.setImageResource(R.drawable.h_6l);
            }
            holder.setText(R.id.tv_integral_team_name, item.getTeamName());
            holder.getView(R.id.tv_integral_team_name).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showTeamNameDialog(v, item.getTeamName());
                    // Returning true consumes the long press.
                    return true;
                }
            });
            holder.setText(R.id.tv_integral_match_num, item.getTotalNum() + "");
            // Shown as win/draw/lose, e.g. 10/3/2; the next line shows goals as for:against, e.g.
            // 25:12.
            holder.setText(R.id.tv_integral_win, item.getWinNum() + "/" + item.getDrawNum() + "/" + item.getLoseNum());
            holder.setText(R.id.tv_integral_had_lose, item.getGoals() + ":" + item.getLoseGoals());
            holder.setText(R.id.tv_win_num, item.getGoalDifferential() + "");
            holder.setText(R.id.tv_integral_integral, item.getScore() + "");
        }
    }
}
