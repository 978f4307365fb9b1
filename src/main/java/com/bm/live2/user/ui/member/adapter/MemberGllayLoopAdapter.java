/*
 * Shows membership levels as an endlessly scrolling strip of cards. getItemCount reports
 * Integer.MAX_VALUE whenever there is at least one level, and onBindViewHolder folds each adapter
 * position back onto the list with a modulo before filling a card. Each card's texts, progress
 * bar, thumb and colour tier all come from one GallyBean. Every one of these is set on each bind,
 * in both branches, so a recycled card carries nothing over. The ViewHolder looks up the card's
 * six views once per inflated card.
 */
package com.bm.live2.user.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.GallyBean;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class MemberGllayLoopAdapter extends RecyclerView.Adapter<MemberGllayLoopAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference. Its size is read on every bind and count call, so going
     * from empty to non-empty only shows up after the adapter is notified.
     */
    private List<GallyBean> items;
    private Context context;

    /**
     * The context is only stored; binding reads colours and drawables through
     * AppUtils.getAppContext() and SkinCompatResources.
     */
    public MemberGllayLoopAdapter(Context context, List<GallyBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MemberGllayLoopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cards are inflated with attachToRoot false because RecyclerView attaches them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_5g, parent, false);
        return new MemberGllayLoopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberGllayLoopAdapter.ViewHolder holder, int position) {
        // With an empty list there are no rows (getItemCount is 0), so nothing is bound.
        // Otherwise, with 10 levels, position 23 shows level 3.
        if(items.size()==0){
            return;
        }

        // the list is looped endlessly, so wrap the position
        GallyBean gallyBean = items.get(position%items.size());
        ImageView bg_image = holder.bgImage;
        ImageView v_image = holder.levelImage;
        TextView tv_name = holder.titleText;
        TextView tv_jingyanzhi = holder.experienceText;
        // The text reads "need to reach N experience points", so a need value of 500 gives
        // 需到达到500经验值.
        tv_jingyanzhi.setText("需到达到"+ gallyBean.getNeedValue()+"经验值");
        TextView tv_need_score = holder.scoreText;
        // A zero toNext value hides the score line with INVISIBLE rather than GONE, so it keeps
        // its space and every card keeps the same height.
        if (gallyBean.getToNextVlue() ==0){
            tv_need_score.setVisibility(View.INVISIBLE);
        }else {
            tv_need_score.setVisibility(View.VISIBLE);
        }
        // An empty down string clears the text, so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(gallyBean.getDwonString())){
            tv_need_score.setText(gallyBean.getDwonString());
        }else {
            tv_need_score.setText("");
        }
        // isGetThisLevel is an int code: 2 shows reached (已达到), 0 shows current level (当前等级), and
        // any other value, such as 1, shows not reached (未达到).
        if (gallyBean.isGetThisLevel() == 2){
            tv_name.setText("已达到");
        }else if(gallyBean.isGetThisLevel() == 0){
            tv_name.setText("当前等级");
        }else {
           tv_name.setText("未达到");
        }

        SeekBar seekBar = holder.seekBar;
        seekBar.setProgress(gallyBean.getCurrentProgress());
        // Disabled so the bar only displays progress and cannot be dragged.
        seekBar.setEnabled(false);
        // Levels fall into four colour tiers, and each tier sets the background, the badge, three
        // text colours and the progress drawable. getLevel() must not be null, because a switch on
        // a null String throws NullPointerException.
        switch (gallyBean.getLevel()) {
            case "V0":
                bg_image.setImageResource(R.drawable.o_ra);
                v_image.setImageResource(R.drawable.v_0);
                tv_name.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_gray_sroce));
                seekBar.setProgressDrawable(AppUtils.getAppContext().getDrawable(R.drawable.o_tp));
                break;
            case "V1":
            case "V2":
            case "V3":
                bg_image.setImageResource(R.drawable.o_re);
                if (gallyBean.getLevel().equals("V1")) {
                    v_image.setImageResource(R.drawable.v_1);
                } else if (gallyBean.getLevel().equals("V2")) {
                    v_image.setImageResource(R.drawable.o_oi);
                } else {
                    v_image.setImageResource(R.drawable.v_3);
                }
                tv_name.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getAppContext().getDrawable(R.drawable.o_t9));
                break;
            case "V4":
            case "V5":
            case "V6":
                bg_image.setImageResource(R.drawable.o_rs);
                if (gallyBean.getLevel().equals("V4")) {
                    v_image.setImageResource(R.drawable.o_oj);
                } else if (gallyBean.getLevel().equals("V5")) {
                    v_image.setImageResource(R.drawable.v_5);
                } else {
                    v_image.setImageResource(R.drawable.v_6);
                }
                tv_name.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_dark_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getAppContext().getDrawable(R.drawable.o_t8));
                break;
            case "V7":
            case "V8":
            case "V9":
            // default shares the top tier, so an unlisted level such as "V10" gets the pink
            // colours and, through the inner else, the v_9 badge.
            default:
                bg_image.setImageResource(R.drawable.o_rf);
                if (gallyBean.getLevel().equals("V7")) {
                    v_image.setImageResource(R.drawable.o_od);
                } else if (gallyBean.getLevel().equals("V8")) {
                    v_image.setImageResource(R.drawable.v_8);
                } else {
                    v_image.setImageResource(R.drawable.v_9);
                }
                tv_name.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_title));
                tv_jingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_jingyanzhi));
                tv_need_score.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(), R.color.mem_lev_pink_sroce));
                seekBar.setProgressDrawable(AppUtils.getAppContext().getDrawable(R.drawable.o_tt));
                break;

        }
        // The thumb is shown only for partial progress: at 0 or 100 it is removed, while 45 gets
        // the o_tq thumb. Setting it on both paths keeps a recycled card from keeping the old
        // thumb.
        if (gallyBean.getCurrentProgress() == 100 || gallyBean.getCurrentProgress() == 0) {
            seekBar.setThumb(null);
        } else {
            seekBar.setThumb(AppUtils.getAppContext().getDrawable(R.drawable.o_tq));
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the list look endless. The real number of levels is
        // items.size(); with no levels there are no rows.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Finds the card's views once in the constructor, so each bind reuses them instead of
     * searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bgImage;
        public final ImageView levelImage;
        public final TextView titleText;
        public final TextView experienceText;
        public final TextView scoreText;
        public final SeekBar seekBar;

        public ViewHolder(View itemView) {
            super(itemView);
            seekBar = (SeekBar) itemView.findViewById(R.id.mem_seekbar);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            levelImage = (ImageView) itemView.findViewById(R.id.iv_level);
            titleText = (TextView) itemView.findViewById(R.id.item_tv_title);
            experienceText = (TextView) itemView.findViewById(R.id.item_tv_jingyanzhi);
            scoreText = (TextView) itemView.findViewById(R.id.item_tv_need_score);
        }
    }
}
