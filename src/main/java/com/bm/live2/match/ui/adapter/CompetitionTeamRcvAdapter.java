/*
 * Binds team entries to list rows in one of two modes, switched by setShowPlayers. One mode is a
 * team-only layout; the other also lists up to five players whose views are built in code. For
 * each player, addPlayerView builds a row whose prefix depends on gameType: a text label by
 * position for DOTA, a fixed icon by position for LOL, and no prefix otherwise. In team-only mode
 * a row tap opens the team data detail screen; in player mode a tap does nothing.
 */
package com.bm.live2.match.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetitionTeamMemberBean;
import com.bm.live2.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompetitionTeamRcvAdapter extends BaseQuickAdapter<CompetitionTeamMemberBean, BaseViewHolder> {
    /**
     * Read in every convert and in onItemClicked. It is changed only through setShowPlayers, which
     * rebinds all rows.
     */
    private boolean showPlayers; // 是否展示选手名称

    /**
     * Reassigned at the start of each convert to the bound row's container and used only within
     * that call.
     */
    private LinearLayout ll_member_container;
    /**
     * Game code compared with MatchEnum values to choose the player prefix, and passed on to the
     * detail screen.
     */
    private int gameType;

    public CompetitionTeamRcvAdapter(List<CompetitionTeamMemberBean> data, int gameType) {
        super(R.layout.q_e, data);
        this.gameType = gameType;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CompetitionTeamMemberBean data) {
        ll_member_container = holder.getView(R.id.ll_member_container);
        if (showPlayers) {
            holder.getView(R.id.root1).setVisibility(View.GONE);
            holder.getView(R.id.root2).setVisibility(View.VISIBLE);

            // Clearing first stops a recycled row from keeping player views from its previous
            // item. With null or empty players the container stays visible but empty.
            ll_member_container.removeAllViews();
            ll_member_container.setVisibility(View.VISIBLE);

            if (data.players != null && data.players.size() > 0) {
                // 通过 LinearLayout 动态添加子 View
                int maxPlayers = Math.min(data.players.size(), 5);  // 添加选手名称
                for (int i = 0; i < maxPlayers; i++) {
                    addPlayerView(ll_member_container, data.players.get(i), i);
                }
            }
        } else {
            holder.getView(R.id.root1).setVisibility(View.VISIBLE);
            holder.getView(R.id.root2).setVisibility(View.GONE);
        }
        // The listener is set in both modes; onItemClicked itself checks showPlayers.
        holder.itemView.setOnClickListener(v -> onItemClicked(data, v));
        ImgLoadUtil.loadWithHolder_1_t(getContext(), data.teamLogo, holder.getView(R.id.iv_team_logo));
        holder.setText(R.id.tv_team_name, data.getCompetetionTeamName());
        holder.setText(R.id.tv_team_name2, data.getCompetetionTeamName());
        // Registers the logo as a child-click view so the adapter's child-click listener receives
        // taps on it.
        addChildClickViewIds(R.id.iv_team_logo);
    }


    // 动态添加选手信息
    private void addPlayerView(LinearLayout container, CompetitionTeamMemberBean.Players player, int position) {
        // 创建一个 LinearLayout 来包含选手信息的 View
        LinearLayout playerLayout = new LinearLayout(getContext());
        // Zero height with weight 1 sizes each player row by weight instead of by its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1; // 占满剩余空间
        // playerLayout keeps LinearLayout's default horizontal orientation, so the prefix, logo
        // and name line up left to right.
        playerLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 根据 gameType 动态加载对应的 View
        if (gameType == MatchEnum.DOTA.code) {
            // 创建 TextView
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            textParams.leftMargin = DpUtil.dp2px(2);
            textView.setTextColor(SkinCompatResources.getColor(textView.getContext(), R.color.skin_9BA7BD_99FFFFFF));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);  // 设置字体大小
            textView.setText(getRankLabel(position));
            textView.setLayoutParams(textParams);
            playerLayout.addView(textView); // 将 TextView 添加到 playerLayout
        } else if (gameType == MatchEnum.LOL.code) {
            // 创建 ImageView
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    DpUtil.dp2px(12),
                    DpUtil.dp2px(12)
            );
            imageParams.leftMargin = DpUtil.dp2px(2);

            // 根据 position 设置不同的图片资源
            if (position == 0) {
                imageView.setBackgroundResource(R.drawable.n_qp);
            } else if (position == 1) {
                imageView.setBackgroundResource(R.drawable.n_q8);
            } else if (position == 2) {
                imageView.setBackgroundResource(R.drawable.n_qt);
            } else if (position == 3) {
                imageView.setBackgroundResource(R.drawable.n_q9);
            } else if (position == 4) {
                imageView.setBackgroundResource(R.drawable.n_qu);
            }

            imageView.setLayoutParams(imageParams);
            playerLayout.addView(imageView); // 将 ImageView 添加到 playerLayout
        }

        // 创建 ImageView
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                DpUtil.dp2px(20),
                DpUtil.dp2px(12)
        );

        // Loads the player logo into a 20 by 12 dp image, passing a placeholder drawable to
        // ImgLoadUtil.
        ImgLoadUtil.loadWithPlaceholder(getContext(), player.logo, imageView, R.drawable.n_kh);

        imageParams.leftMargin = DpUtil.dp2px(2);
        imageView.setLayoutParams(imageParams);
        playerLayout.addView(imageView); // 将 ImageView 添加到 playerLayout

        // 创建 TextView
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textParams.leftMargin = DpUtil.dp2px(1);
        // One line with an end ellipsis keeps long names from wrapping within the row.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(SkinCompatResources.getColor(textView.getContext(), R.color.skin_20242D_e5FFFFFF));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);  // 设置字体大小
        textView.setText(player.getPlayerName());
        textView.setLayoutParams(textParams);
        playerLayout.addView(textView); // 将 TextView 添加到 playerLayout


        // 将 playerLayout 添加到主容器中
        container.addView(playerLayout, layoutParams);
    }

    /**
     * Returns position labels for indices 0 to 4; any other index gets an empty string.
     */
    private String getRankLabel(int position) {
        switch (position) {
            case 0:
                return "一号位";
            case 1:
                return "二号位";
            case 2:
                return "三号位";
            case 3:
                return "四号位";
            case 4:
                return "五号位";
            default:
                return "";
        }
    }

    private void onItemClicked(CompetitionTeamMemberBean item, View view) {
        // 非选手模式下打开队伍数据详情页
        if (!showPlayers) {
            // The adapter's context must be an Activity; any other context type makes this cast
            // throw ClassCastException.
            CompetetionTeamDataDetailActivity.start((Activity) getContext(), item.teamId, gameType);
        }
    }

    // 设置是否按选手渲染
    public void setShowPlayers(boolean showPlayers) {
        // Rebinding every row is what applies the mode switch, since convert reads showPlayers on
        // each bind.
        this.showPlayers = showPlayers;
        notifyDataSetChanged();
    }
}
