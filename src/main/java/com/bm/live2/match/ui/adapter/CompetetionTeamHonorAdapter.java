/*
 * Fills a team honours list row with the raw ranking text, a price and a middle text, and the
 * ranking's leading number picks the background and icon.
 */
package com.bm.live2.match.ui.adapter;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetetionTeamInfoBean;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class CompetetionTeamHonorAdapter extends BaseQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {

    public CompetetionTeamHonorAdapter() {
        super(R.layout.q_1);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CompetetionTeamInfoBean item) {
        // Strips ASCII letters and both half- and full-width parentheses, so "(3-4)" becomes
        // "3-4"; the unstripped ranking is still what is displayed.
        String ranking = item.ranking.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");

        if (!TextUtils.isEmpty(ranking)) {
            int ranking1;
            // For a range only the first number counts, so "3-4" is styled as rank 3.
            if (ranking.contains("-")) {
                String s = ranking.split("-")[0];
                ranking1 = StringParser.parseInt(s);
            } else {
                ranking1 = StringParser.parseInt(ranking);
            }

            // Ranks 1–3 get their own background and icon. Values of 4 or more, and -1, get the
            // default style. If stripping leaves nothing, the default style is used as well.
            if (ranking1 < 4 && ranking1 != -1) {
                helper.setText(R.id.tv_left, item.ranking);
                // A value of 0, or a negative value other than -1, passes the check above but
                // matches no case, so for that row only the text is set.
                switch (ranking1) {
                    case 1:
                        helper.setBackgroundResource(R.id.view_bg, R.drawable.x_u);
                        helper.setImageResource(R.id.iv_head_pic, R.drawable.n_rp);
                        break;
                    case 2:
                        helper.setBackgroundResource(R.id.view_bg, R.drawable.x_r);
                        helper.setImageResource(R.id.iv_head_pic, R.drawable.n_qa);
                        break;
                    case 3:
                        helper.setBackgroundResource(R.id.view_bg, R.drawable.x_g);
                        helper.setImageResource(R.id.iv_head_pic, R.drawable.n_0i);
                        break;
                }
            } else {
                helper.setText(R.id.tv_left, item.ranking);
                helper.setBackgroundResource(R.id.view_bg, R.drawable.e_t);
                helper.setImageResource(R.id.iv_head_pic, R.drawable.n_rj);
            }
        } else {
            helper.setText(R.id.tv_left, item.ranking);
            helper.setBackgroundResource(R.id.view_bg, R.drawable.e_t);
            helper.setImageResource(R.id.iv_head_pic, R.drawable.n_rj);
        }

        // A missing or empty price shows as empty text.
        helper.setText(R.id.tv_middle, !TextUtils.isEmpty(item.price) ? item.price : "");
        helper.setText(R.id.tv_right_text, item.middleText);
    }
}
