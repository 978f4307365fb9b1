/*
 * Drives a basketball live-text list with four registered row types: play-by-play lines, a period
 * tab bar, team statistics comparisons, and a header with both teams' logos and names. Period
 * codes are turned into display text through getPeriodText, which the text lines and the tab
 * labels both use. Tab clicks go through onMenuItemClick to tabSelectListener. The owner replaces
 * the listener with setTabSelectListener and is expected to rebuild the list for the chosen
 * period.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.BasketballMatchStatistics;
import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.MatchCompareView;
import com.bm.live2.common.im.entity.EventPhraseBean;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 篮球文字直播技术统计数据
 */
public class BasketballMatchPhraseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The default listener ignores the index and returns 0, so tab clicks do nothing until
     * setTabSelectListener is called.
     */
    Function1<Integer,Integer> tabSelectListener = BasketballMatchPhraseAdapter::zeroIndex;


    /**
     * Each type id must match getItemType on the entities; the casts in convert depend on that
     * mapping.
     */
    public BasketballMatchPhraseAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.h_8n);
        addItemType(1, R.layout.h_t0);
        addItemType(2, R.layout.h_a3);
        //比赛队伍信息
        addItemType(4, R.layout.h_kr);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        switch (helper.getItemViewType()) {
            case 0:
                MatchPhraseBean bean0 = (MatchPhraseBean) item;
                // Keeps only the part of the time before the first dot, so "10:32.5" shows as
                // "10:32". A null time shows just the period text.
                helper.setText(R.id.tv_time, getPeriodText(bean0.getPeriod()) + " " + (bean0.getTime() == null ? "" : bean0.getTime().split("\\.")[0]));
                helper.setText(R.id.tv_score, bean0.getHostScore() + "-" + bean0.getGuestScore());
                helper.setText(R.id.tv_content, bean0.getCnText());
                // Team 1 gets one marker colour; every other team value gets the second.
                if (bean0.getTeam() == 1) {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#647aef"));
                } else {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#ff4343"));
                }
                // Only the row at adapter position 1 shows the iv_bg background.
                if (position == 1) {
                    helper.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_bg).setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                MatchPhraseBean bean1 = (MatchPhraseBean) item;
                LinearLayout menu_container = helper.getView(R.id.menu_container);
                // All tab children are hidden first, so tabs left over from a recycled row with
                // more periods do not stay visible.
                for (int i = 0; i < menu_container.getChildCount(); i++) {
                    menu_container.getChildAt(i).setVisibility(View.GONE);
                }
                // The layout must already hold at least as many child TextViews as there are
                // select items, since tabs are reused by index and never created here.
                for (int i0 = 0; i0 < bean1.getSelectItems().size(); i0++) {
                    TextView child = (TextView) menu_container.getChildAt(i0);
                    child.setVisibility(View.VISIBLE);
                    child.setText(getPeriodText(bean1.getSelectItems().get(i0)));
                    if (bean1.getSelectItems().get(i0) == bean1.getSelectIndex()) {
                        child.setBackgroundResource(R.drawable.n_s);
                        child.setTextColor(Color.WHITE);
                    } else {
                        child.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        child.setTextColor(Color.parseColor("#959db0"));
                    }
                    // Copied into a local so that the lambda captures this tab's period code
                    // rather than the loop counter.
                    int selectIndex = bean1.getSelectItems().get(i0);
                    child.setOnClickListener(v -> onMenuItemClick(selectIndex, v));
                }
                break;
            case 2:
                View root = helper.getView(R.id.rl_Root);
                BasketballMatchStatistics statistics = (BasketballMatchStatistics) item;
                MatchCompareView teamStats = helper.getView(R.id.compared_view);
                teamStats.setData(statistics.getData());
                // Only the statistics row three places from the end of the list gets the spacer
                // and the o_p3 background; every other statistics row gets o_pd. With 10 items,
                // that is position 7.
                helper.getView(R.id.v_space).setVisibility(position == getItemCount() - 3 ? View.VISIBLE : View.GONE);
                if (position == getItemCount() - 3) {
                    root.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.o_p3));
                } else {
                    root.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.o_pd));
                }
                break;
            case 4:
                EventPhraseBean bean = (EventPhraseBean) item;
                ImageView iv_host = helper.getView(R.id.ivHostTeamLogo);
                TextView tv_host = helper.getView(R.id.tvHostTeamName);


                ImageView iv_guest = helper.getView(R.id.ivGuestTeamLogo);
                TextView tv_guest = helper.getView(R.id.tvGuestTeamName);

                String host_logo = bean.getHostTeamLogo();
                String host_name = bean.getHostTeamName();
                String guest_logo = bean.getGuestTeamLogo();
                String guest_name = bean.getGuestTeamName();

                // Both logos go through ImgLoadUtil.loadMipmapPlaceholder with this adapter's
                // context.
                ImgLoadUtil.loadMipmapPlaceholder(mContext,host_logo,iv_host);
                ImgLoadUtil.loadMipmapPlaceholder(mContext,guest_logo,iv_guest);

                tv_host.setText(host_name);
                tv_guest.setText(guest_name);


        }
    }

    /**
     * Maps a period code to display text. Code 101 has its own string. Codes 1 to 4 each join
     * three strings, sharing the first and last and differing only in the middle one. Codes 5 to 9
     * each map to a single string. Code 10 and every unknown code share the same fallback.
     */
    private String getPeriodText(int period) {
        StringBuilder builder = new StringBuilder();
        switch (period) {
            case 101:
                builder.append(AppUtils.getString2(R.string.w_h));
                break;
            case 1:
                builder.append(AppUtils.getString2(R.string.w_p));
                builder.append(AppUtils.getString2(R.string.w_9));
                builder.append(AppUtils.getString2(R.string.w_1));
                break;
            case 2:
                builder.append(AppUtils.getString2(R.string.w_p));
                builder.append(AppUtils.getString2(R.string.w_8));
                builder.append(AppUtils.getString2(R.string.w_1));
                break;
            case 3:
                builder.append(AppUtils.getString2(R.string.w_p));
                builder.append(AppUtils.getString2(R.string.w_t));
                builder.append(AppUtils.getString2(R.string.w_1));
                break;
            case 4:
                builder.append(AppUtils.getString2(R.string.w_p));
                builder.append(AppUtils.getString2(R.string.w_k));
                builder.append(AppUtils.getString2(R.string.w_1));
                break;
            case 5:
                builder.append(AppUtils.getString2(R.string.w_s));
                break;
            case 6:
                builder.append(AppUtils.getString2(R.string.w_f));
                break;
            case 7:
                builder.append(AppUtils.getString2(R.string.w_q));
                break;
            case 8:
                builder.append(AppUtils.getString2(R.string.w_z));
                break;
            case 9:
                builder.append(AppUtils.getString2(R.string.w_a));
                break;
            case 10:
                builder.append(AppUtils.getString2(R.string.w_e));
                break;
            default:
                builder.append(AppUtils.getString2(R.string.w_e));
                break;
        }
        return builder.toString();
    }

    private void onMenuItemClick(int index, View view) {
        // The value the listener returns is not used here.
        tabSelectListener.invoke(index);
    }


    /**
     * Replaces the default no-op listener. Call it before the user can tap a tab, or earlier taps
     * are ignored.
     */
    public void setTabSelectListener(Function1<Integer,Integer> tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    private static Integer zeroIndex(Integer integer) {
        return 0;
    }
}
