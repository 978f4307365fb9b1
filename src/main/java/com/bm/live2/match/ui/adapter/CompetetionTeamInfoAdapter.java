/*
 * Binds the rows of a team or player detail list that mixes two sections: an honors section (a
 * header plus ranked honor rows) and a transfer section (a header with in/out toggles plus one row
 * per transfer). convert picks a layout and binding by each bean's titleType. The transfer header
 * stores the chosen direction in transferType, and each transfer row later reads that field to
 * decide between origin team and join time, or destination team and leave time. Clicks on the
 * "more" link and the two toggles are reported through the adapter's child-click mechanism rather
 * than handled here.
 */
package com.bm.live2.match.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetetionTeamInfoBean;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import org.jetbrains.annotations.NotNull;

/**
 * 类描述:赛事队伍,球员适配器
 */
public class CompetetionTeamInfoAdapter extends BaseMultiItemQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {

    /**
     * Direction last shown by a transfer header (0 means transfers in, anything else is treated as
     * out). It starts at 0, and transfer rows use whatever value the most recent type-3 binding
     * stored.
     */
    private int transferType;

    public CompetetionTeamInfoAdapter() {
        // Starts with no data; the owner supplies the list later.
        super(null);
        // Registering these ids lets the owner's child-click listener receive taps on the "more"
        // link and on both transfer toggles.
        addChildClickViewIds(R.id.tv_inspect_more, R.id.tv_transfer_in, R.id.tv_transfer_out);
        // Types 0 and 2 share the row layout, 1 and 3 share the header layout, and 4 has its own
        // transfer layout.
        addItemType(0, R.layout.item_competition_team_info_row);
        addItemType(2, R.layout.item_competition_team_info_row);
        addItemType(1, R.layout.item_competition_team_info_title);
        addItemType(3, R.layout.item_competition_team_info_title);
        addItemType(4, R.layout.item_competition_team_info_transfer);
    }

    // 取日期部分并去掉年份
    private String formatHonorTime(String timeStr) {
        // Empty input and the literal text "null" both become an empty label.
        if (TextUtils.isEmpty(timeStr) || timeStr.equalsIgnoreCase("null")) {
            return "";
        }
        // Only a value with a space is trimmed: "yyyy-MM-dd HH:mm" keeps the date part and then
        // drops everything up to the first dash, giving "MM-dd". A value without a space is
        // returned unchanged, year included.
        if (timeStr.contains(" ")) {
            timeStr = timeStr.split(" ")[0];
            if (timeStr.contains("-")) {
                timeStr = timeStr.substring(timeStr.indexOf("-") + 1);
            }
        }
        return timeStr;
    }

    // 只保留日期部分
    private String formatJoinDate(String timeString) {
        if (TextUtils.isEmpty(timeString) || timeString.equalsIgnoreCase("null")) {
            return "";
        }
        // A "date time" value keeps only the part before the first space; a value without a space
        // is returned as is.
        if (timeString.contains(" ")) {
            String[] timeArr = timeString.split(" ");
            timeString = timeArr[0];
        }
        return timeString;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CompetetionTeamInfoBean item) {
        switch (item.titleType) {
            case 0:
                helper.setImageResource(R.id.iv_head_pic, item.leftDrawable);
                helper.setText(R.id.tv_left, item.leftText);
                helper.setText(R.id.tv_middle, "");
                helper.setText(R.id.tv_right_text, item.rightText);
                // The right-hand text uses the theme color when the left text contains the
                // highlight keyword; otherwise the night and day skins use different plain colors,
                // resolved through the skin resources so they follow the active skin.
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    helper.setTextColor(R.id.tv_right_text,
                        SkinCompatResources.getColor(getContext(), item.leftText.contains(StringChartEncrypt.highlightKeyword) ?
                            R.color.color_theme_color : R.color.transparent90_white));
                } else {
                    helper.setTextColor(R.id.tv_right_text,
                        SkinCompatResources.getColor(getContext(), item.leftText.contains(StringChartEncrypt.highlightKeyword) ?
                            R.color.color_theme_color : R.color.color_222222));
                }
                // The same keyword test picks the highlighted or default row background, so the
                // text color and background always agree.
                helper.setBackgroundResource(R.id.view_bg, item.leftText.contains(StringChartEncrypt.highlightKeyword) ?
                    R.drawable.bg_rank_highlight : R.drawable.bg_rank_default);
                break;
            case 1:
                helper.setText(R.id.tv_title, "赛事荣誉");
                // setGone(id, false) shows the view: the honors header shows the "more" link and
                // hides the in/out filter, while the transfer header does the reverse.
                helper.setGone(R.id.tv_inspect_more, false);
                helper.setGone(R.id.ll_filter, true);
                break;
            case 2:
                // Strips Latin letters and both ASCII and full-width parentheses before parsing,
                // so "(5-8)" becomes "5-8".
                String ranking = item.ranking.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");

                if (!TextUtils.isEmpty(ranking)) {
                    int iRank;
                    // For a range the first number decides the icon: "5-8" parses to 5, which is 4
                    // or more and falls to the default branch.
                    if (ranking.contains("-")) {
                        iRank = StringParser.parseInt(ranking.split("-")[0]);
                    } else {
                        iRank = StringParser.parseInt(ranking);
                    }
                    // Only ranks 1 to 3 get a medal background and icon; the label always shows
                    // the unmodified ranking text.
                    if (iRank < 4 && iRank != -1) {
                        helper.setText(R.id.tv_left, item.ranking);
                        switch (iRank) {
                            case 1:
                                helper.setBackgroundResource(R.id.view_bg, R.drawable.bg_rank_first);
                                helper.setImageResource(R.id.iv_head_pic, R.drawable.ic_rank_first);
                                break;
                            case 2:
                                helper.setBackgroundResource(R.id.view_bg, R.drawable.bg_rank_second);
                                helper.setImageResource(R.id.iv_head_pic, R.drawable.ic_rank_second);
                                break;
                            case 3:
                                helper.setBackgroundResource(R.id.view_bg, R.drawable.bg_rank_third);
                                helper.setImageResource(R.id.iv_head_pic, R.drawable.ic_rank_third);
                                break;
                        }
                    } else {
                        helper.setText(R.id.tv_left, item.ranking);
                        helper.setBackgroundResource(R.id.view_bg, R.drawable.bg_rank_default);
                        helper.setImageResource(R.id.iv_head_pic, R.drawable.ic_rank_other);
                    }
                } else {
                    // Nothing left after stripping letters and brackets means there is no number
                    // to compare, so the row gets the default look.
                    helper.setText(R.id.tv_left, item.ranking);
                    helper.setBackgroundResource(R.id.view_bg, R.drawable.bg_rank_default);
                    helper.setImageResource(R.id.iv_head_pic, R.drawable.ic_rank_other);
                }
                helper.setText(R.id.tv_middle, item.middleText);;
                helper.setText(R.id.tv_right_text, formatHonorTime(item.honorTime));
                helper.setTextColor(R.id.tv_right_text, Color.parseColor("#999999"));
                break;
            case 3:
                helper.setText(R.id.tv_title, "转会记录");
                helper.setGone(R.id.tv_inspect_more, true);
                helper.setGone(R.id.ll_filter, false);
                // Stored here so the transfer rows bound after this header know which team and
                // date to show.
                transferType = item.transfer;
                // Exactly one toggle is selected when transfer is 0 or 1.
                helper.getView(R.id.tv_transfer_in).setSelected(item.transfer == 0);
                helper.getView(R.id.tv_transfer_out).setSelected(item.transfer == 1);
                break;
            case 4:
                helper.setText(R.id.tv_name, item.leftText);
                helper.setText(R.id.tv_pos, item.postion);
                ImgLoadUtil.loadAvatar(getContext(), item.playerLogo, ((ImageView) helper.getView(R.id.iv_head_pic)));
                // With direction 0 the row shows the team the player came from and the join date;
                // any other value shows the team left for and the leave date.
                helper.setText(R.id.tv_right_text, transferType == 0 ? item.fromTeamName : item.toTeamName);
                helper.setText(R.id.tv_time, formatJoinDate(transferType == 0 ? item.joinTime : item.leaveTime));
                break;
        }
    }
}
