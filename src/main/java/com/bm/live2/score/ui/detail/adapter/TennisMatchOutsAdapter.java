/*
 * Binds one tennis score row per TennisMatchEventBean. It writes the home and away scores and
 * marks the serving side, then fills up to 11 point cells per side. In each filled column the
 * higher value gets the strong style and the other the muted one. Rows are recycled, so every bind
 * resets the markers and each cell's visibility.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.TennisMatchEventBean;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

/**
 * des:网球赛事小分
 */
public class TennisMatchOutsAdapter extends BaseQuickAdapter<TennisMatchEventBean, BaseViewHolder> {
    public TennisMatchOutsAdapter() {
        // Starts with an empty list, so nothing shows until data is supplied; each row is inflated
        // from h_j6.
        super(R.layout.h_j6, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchEventBean item, int position) {
        helper.<TextView>getView(R.id.tv_hostScore).setText("" + item.getScore().getHomeScore());
        helper.<TextView>getView(R.id.tv_awayScore).setText("" + item.getScore().getAwayScore());

        // Both serve markers are hidden first so a recycled row never keeps an old marker; serving
        // 1 shows host, 2 shows away, any other value leaves both hidden but still taking space.
        helper.getView(R.id.im_hostside).setVisibility(View.INVISIBLE);
        helper.getView(R.id.iv_awayside).setVisibility(View.INVISIBLE);
        if (item.getScore().getServing() == 1) {
            helper.getView(R.id.im_hostside).setVisibility(View.VISIBLE);

        } else if (item.getScore().getServing() == 2) {
            helper.getView(R.id.iv_awayside).setVisibility(View.VISIBLE);
        }

        LinearLayout llHost = helper.getView(R.id.ll_host);
        LinearLayout llAway = helper.getView(R.id.ll_away);

        //   11 盘控制
        for (int i = 0; i < 11; i++) {
            // Children 0 and 1 of each side's row are skipped, so point i goes to child i + 2 and
            // each row needs at least 13 children; slots past the list size become INVISIBLE
            // rather than GONE, so columns keep their width.
            if (item.getPoints().size() > i) {

                String home = item.getPoints().get(i).getHomePoint();
                String away = item.getPoints().get(i).getAwayPoint();

                ((TextView) llHost.getChildAt(i + 2)).setText(home);
                ((TextView) llAway.getChildAt(i + 2)).setText(away);

                //1主 2客 3无
                int result = 3;
                //谁大谁赢
                if (home.equals("A") || away.equals("A")) {
                    // A value of "A" on exactly one side wins for that side; if both are "A" the
                    // result stays 3 and neither side is highlighted.
                    if (home.equals("A") && !away.equals("A")) {
                        result = 1;
                    } else if (!home.equals("A") && away.equals("A")) {
                        result = 2;
                    }
                } else if (Integer.parseInt(home) > Integer.parseInt(away)) {
                    result = 1;
                } else if (Integer.parseInt(home) < Integer.parseInt(away)) {
                    result = 2;
                }


                //胜方
                if (result == 1) {
                    // The winner's cell gets the 333333 style and the loser's the muted 9BA7BD
                    // style; with no winner both get the muted style.
                    TextView hostTv = ((TextView) llHost.getChildAt(i + 2));
                    TextView awayTv = ((TextView) llAway.getChildAt(i + 2));
                    SkinCompatResources.setTextAppearance(hostTv,R.style.skin_text_333333_e6ffffff,R.color.skin_333333_e6ffffff);
                    SkinCompatResources.setTextAppearance(awayTv,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);

                } else if (result == 2) {
                    TextView hostTv = ((TextView) llHost.getChildAt(i + 2));
                    TextView awayTv = ((TextView) llAway.getChildAt(i + 2));
                    SkinCompatResources.setTextAppearance(awayTv,R.style.skin_text_333333_e6ffffff,R.color.skin_333333_e6ffffff);
                    SkinCompatResources.setTextAppearance(hostTv,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);

                }else {
                    TextView hostTv = ((TextView) llHost.getChildAt(i + 2));
                    TextView awayTv = ((TextView) llAway.getChildAt(i + 2));
                    SkinCompatResources.setTextAppearance(awayTv,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);
                    SkinCompatResources.setTextAppearance(hostTv,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);

                }

                llAway.getChildAt(i + 2).setVisibility(View.VISIBLE);
                llHost.getChildAt(i + 2).setVisibility(View.VISIBLE);
            } else {
                llAway.getChildAt(i + 2).setVisibility(View.INVISIBLE);
                llHost.getChildAt(i + 2).setVisibility(View.INVISIBLE);
            }
        }
    }
}
