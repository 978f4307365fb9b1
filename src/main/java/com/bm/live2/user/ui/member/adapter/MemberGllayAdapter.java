/*
 * Binds membership level cards in a list that repeats without end: getItemCount reports
 * Integer.MAX_VALUE whenever there is data, and convert folds each adapter position back onto
 * mData with a modulo. Each bind writes the required-experience text, the hint below it, a status
 * title from isGetThisLevel and a read-only SeekBar holding the current progress. It then applies
 * gray styling and replaces it, in a switch on the level string, with one of four colour schemes
 * covering background, badge, text colours and progress drawable. Colours are resolved through
 * SkinCompatResources with the application context.
 */
package com.bm.live2.user.ui.member.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.GallyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class MemberGllayAdapter extends BaseQuickAdapter<GallyBean, BaseViewHolder> {

      /**
       * Lint's NewApi check is suppressed for calls such as Context.getDrawable(int) and
       * setProgress(int, boolean) below, which exist only on newer Android API levels.
       */
      @SuppressLint("NewApi")
        @Override
        protected void convert(BaseViewHolder helper, GallyBean item, int position) {
            // The list is endless, so the position is wrapped onto the real data
            GallyBean item1 = mData.get(position % mData.size());
           


            ImageView iv_bg = helper.getView(R.id.iv_bg);
            ImageView iv_level = helper.getView(R.id.iv_level);
    
            TextView tv_title = helper.getView(R.id.item_tv_title);
            TextView tv_jingyanzhi = helper.getView(R.id.item_tv_jingyanzhi);
            // The required experience value sits between a fixed prefix and suffix, and is
            // rewritten on every bind like the rest of the card.
            tv_jingyanzhi.setText("需到达到" + item1.getNeedValue() + "经验值");

            TextView tv_need_score = helper.getView(R.id.item_tv_need_score);
            // A getToNextVlue of 0 hides the hint with INVISIBLE, which keeps its space in the
            // layout so the card does not shift; any other value, negatives included, shows it.
            if (item1.getToNextVlue() == 0) {
                tv_need_score.setVisibility(View.INVISIBLE);
            } else {
                tv_need_score.setVisibility(View.VISIBLE);
            }
            // An empty down string clears the text, so a recycled view shows nothing stale.
            if (!TextUtils.isEmpty(item1.getDwonString()))
                tv_need_score.setText(item1.getDwonString());
            else
                tv_need_score.setText("");
    
        // The title follows isGetThisLevel: 2 marks the level as reached, 0 as the current level,
        // and every other value, such as 1, as not yet reached.
        if (item1.isGetThisLevel() == 2) {
            tv_title.setText("已达到");
        }else if (item1.isGetThisLevel() == 0 ) {
            tv_title.setText("当前等级");
        } else {
            tv_title.setText("未达到");
        }
    
    
            AppCompatSeekBar seekBar = helper.getView(R.id.mem_seekbar);
    
    
            // Passing false for animate moves the bar straight to the value, so a recycled card
            // does not animate from the previous card's progress.
            seekBar.setProgress(item1.getCurrentProgress(), false);
            // Disabling the bar stops the user dragging it; it only displays progress.
            seekBar.setEnabled(false);

            // Gray V0 styling is applied first as a base; the switch below then sets the same
            // views again for the card's level.
            iv_bg.setImageResource(R.drawable.o_ra);
            iv_level.setImageResource(R.drawable.v_0);
            // SkinCompatResources resolves each colour against the active skin, using the
            // application context rather than the card's own context.
            tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_title));
            tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_jingyanzhi));
            tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_sroce));
            seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_tp));

        // Matching is exact and case sensitive: V0 is gray, V1 to V3 blue on one background, V4 to
        // V6 dark blue on another, and V7, V8 and any other string, such as "v1" or "V9", pink. A
        // switch on a null String throws a NullPointerException, so getLevel must not return null.
        switch (item1.getLevel()) {
            case "V0":
                iv_bg.setImageResource(R.drawable.o_ra);
                iv_level.setImageResource(R.drawable.v_0);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_tp));
                break;
            case "V1":
    
                iv_bg.setImageResource(R.drawable.o_re);
                iv_level.setImageResource(R.drawable.v_1);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_t9));
                break;
            case "V2":
    
                iv_bg.setImageResource(R.drawable.o_re);
                iv_level.setImageResource(R.drawable.o_oi);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_t9));
                break;
            case "V3":
    
                iv_bg.setImageResource(R.drawable.o_re);
                iv_level.setImageResource(R.drawable.v_3);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_t9));
                break;
            case "V4":
    
                iv_bg.setImageResource(R.drawable.o_rs);
                iv_level.setImageResource(R.drawable.o_oj);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_t8));
                break;
            case "V5":
                iv_bg.setImageResource(R.drawable.o_rs);
                iv_level.setImageResource(R.drawable.v_5);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_t8));
                break;
            case "V6":
    
                iv_bg.setImageResource(R.drawable.o_rs);
                iv_level.setImageResource(R.drawable.v_6);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_t8));
                break;
            case "V7":
    
                iv_bg.setImageResource(R.drawable.o_rf);
                iv_level.setImageResource(R.drawable.o_od);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_tt));
                break;
            case "V8":
    
                iv_bg.setImageResource(R.drawable.o_rf);
                iv_level.setImageResource(R.drawable.v_8);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_tt));
                break;
            // Unlisted levels get the pink scheme with the v_9 badge.
            default:
                iv_bg.setImageResource(R.drawable.o_rf);
                iv_level.setImageResource(R.drawable.v_9);
                tv_title.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_sroce));
                seekBar.setProgressDrawable((AppUtils.getAppContext()).getDrawable(R.drawable.o_tt));
    
                break;
        
        }
        // The thumb is removed at exactly 0 or 100, leaving a bare bar at either end; a value
        // between, such as 40, gets the o_tq thumb, as does any value outside that range.
        if (item1.getCurrentProgress() == 100 || item1.getCurrentProgress() == 0) {
            seekBar.setThumb(null);
        } else {
            seekBar.setThumb((AppUtils.getAppContext()).getDrawable(R.drawable.o_tq));
    
        }
        
    }
    
    /**
     * Reports Integer.MAX_VALUE items whenever mData has any entry, so the list scrolls
     * practically without end while convert repeats the real levels by modulo; an empty list
     * reports 0, which also keeps the modulo from dividing by zero.
     */
    @Override
    public int getItemCount() {
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * The no-argument constructor passes 0 as the layout id; since it is protected, only this
     * package or a subclass can create the adapter.
     */
    protected MemberGllayAdapter() {
        super(0);
    }
}
