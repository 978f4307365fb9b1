/*
 * Renders a match event log in which each CsLogData's item type picks both a layout, registered in
 * the constructor, and a bind method, chosen in convert. Types 1–2 are join/leave, 3–5 are match
 * or round state, 6 is a round winner, 7–8 are kills, 9 is a self-kill and 10–11 are bomb events.
 * Wherever a side matters, a case-insensitive "ct" gets the s_e background and every other value
 * gets s_i. Some bind methods branch on getItemType and others on getTypeId, so both fields must
 * agree for a row to show the matching text.
 */
package com.bm.live2.match.ui.adapter.cs;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.cs.CsLogData;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CsLogAdapter extends BaseMultiItemQuickAdapter<CsLogData, BaseViewHolder> {
	private Context context;
    public CsLogAdapter(Context context) {
        // Starts empty; rows arrive later through the base adapter's data methods.
        super(new ArrayList<CsLogData>());
        
        // Several types share one layout, so the bind method must tell them apart by type, because
        // the layout alone does not.
        addItemType(1, R.layout.i_1);
        addItemType(2, R.layout.i_1);
        
        addItemType(3, R.layout.i_q);//开始 重置 回合开始
        addItemType(4, R.layout.i_q);
        addItemType(5, R.layout.i_q);
        
        addItemType(6, R.layout.i_z);
        
        addItemType(7, R.layout.i_a);//击杀
        addItemType(8, R.layout.i_a);
        
        addItemType(9, R.layout.i_e);
        
        addItemType(10, R.layout.i_k);
        addItemType(11, R.layout.i_k);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsLogData item, int position) {
        if (item == null) {
            return;
        }
        // Types without a case here fall through to default and are left unbound.
        switch (item.getItemType()) {
            case 1:
            case 2:
            	convertJoinLeave(helper, item);
            break;
            case 3:
            case 4:
            case 5:
            	convertRoundState(helper, item);
            break;
            case 6:
            	convertWinner(helper, item);
            break;
            case 7:
            case 8:
            	convertKill(helper,item);
            break;
            case 9:
            	convertSelfKill(helper,item);
            break;
            case 10: //拆炸弹、放炸弹
            case 11:
            	convertBombChange(helper, item);
            break;
            default:
            break;
        }
    }

    /**
     * 拆炸弹、放炸弹
     */
	private void convertBombChange(BaseViewHolder helper, CsLogData item) {
		// The icon, background and label are set only for typeId 10 or 11; any other typeId leaves
		// whatever the recycled view last showed.
		ImageView bombIv = helper.itemView.findViewById(R.id.iv_log_head_type_10_11);
		TextView tv = helper.itemView.findViewById(R.id.tv_handler_bomb_name_10_11); 
		tv.setText(item.getPlayerNick());
		TextView des = helper.itemView.findViewById(R.id.tv_handler_boom_des_10_11);
		switch (item.getTypeId()) {
        	case 10:
    			bombIv.setImageResource(R.drawable.h_qh);
    			tv.setBackgroundResource(R.drawable.s_e);
    			des.setText("放置了炸弹");
            break;
        	case 11:
        		bombIv.setImageResource(R.drawable.h_qi);
        		tv.setBackgroundResource(R.drawable.s_i);
        		des.setText("解除了炸弹");
            	break;
		}
	}

	/**
	 * 击杀
	 */
	private void convertKill(BaseViewHolder helper, CsLogData item) {
		TextView tv = helper.itemView.findViewById(R.id.tv_log_killer_name_7_8);
		TextView be_kill_tv = helper.itemView.findViewById(R.id.tv_be_killer_name_7_8);
		TextView be_assist_tv = helper.itemView.findViewById(R.id.tv_be_assist_name_7_8);
		tv.setText(item.getPlayerNick());
		be_kill_tv.setText(item.getVictimNick());
		// The victim is drawn in the opposite side's style, so a "ct" killer gives killer and
		// assist s_e and victim s_i, and any other side swaps them.
		if("ct".equalsIgnoreCase(item.getPlayerSide())) {
			tv.setBackgroundResource(R.drawable.s_e);
			be_assist_tv.setBackgroundResource(R.drawable.s_e);
			be_kill_tv.setBackgroundResource(R.drawable.s_i);
		} else {
			tv.setBackgroundResource(R.drawable.s_i);
			be_assist_tv.setBackgroundResource(R.drawable.s_i);
			be_kill_tv.setBackgroundResource(R.drawable.s_e);
		}
		// TextUtils.isEmpty covers both null and "", and each branch sets the visibility of the
		// label and the name so a recycled row never keeps a stale assist.
		if(TextUtils.isEmpty(item.getAssistsNick())) {
			helper.itemView.findViewById(R.id.tv_assist_des_7_8).setVisibility(View.GONE);
			be_assist_tv.setVisibility(View.GONE);
		} else {
			helper.itemView.findViewById(R.id.tv_assist_des_7_8).setVisibility(View.VISIBLE);
			be_assist_tv.setVisibility(View.VISIBLE);
			be_assist_tv.setText(item.getAssistsNick());
		}
	}

	/**
	 * 自杀
	 */
	private void convertSelfKill(BaseViewHolder helper, CsLogData item) {
		TextView tv = helper.itemView.findViewById(R.id.tv_log_killer_yourself_name_9);
		tv.setText(item.getPlayerNick());
		if("ct".equalsIgnoreCase(item.getPlayerSide())) {
			tv.setBackgroundResource(R.drawable.s_e);
		} else {
			tv.setBackgroundResource(R.drawable.s_i);
		}
		
	}

	/**
	 * 胜利信息
	 */
	private void convertWinner(BaseViewHolder helper, CsLogData item) {
		TextView tv = helper.itemView.findViewById(R.id.tv_log_winner_type_6);
		tv.setText(item.getWinner());
		// The background follows getPlayerSide, not the winner text.
		if("ct".equalsIgnoreCase(item.getPlayerSide())) {
			tv.setBackgroundResource(R.drawable.s_e);
		} else {
			tv.setBackgroundResource(R.drawable.s_i);
		}
		TextView scoreTv = helper.itemView.findViewById(R.id.tv_match_score_6);
		String ctScore = item.getCtScore() + "";
		String tScore = item.getTscore() + "";
		String finalStr = "胜利（" + ctScore + " - " + tScore + ")"; 
		SpannableString ss = new SpannableString(finalStr);
		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#4980f1"));
		ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#f84442"));
		// Index 3 skips the three-character prefix "胜利（", so changing that prefix means changing
		// this number.
		int startIndex = 3;//第几位开始
		int ct_endIndex = startIndex + ctScore.length();
		// Counts back from the end past the closing ")". With ct 16 and t 9, finalStr is "胜利（16 -
		// 9)" of length 10, so the ct span covers 3–5 ("16") and the t span covers 8–9 ("9").
		int t_startIndex = finalStr.length() -1 - tScore.length();
		int t_endIndex = t_startIndex + tScore.length();
		ss.setSpan(span1, startIndex, ct_endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//结束比分颜色
		ss.setSpan(span2, t_startIndex, t_endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		scoreTv.setText(ss);
	}

	/**
	 * 开始 重置 回合开始
	 */
	private void convertRoundState(BaseViewHolder helper, CsLogData item) {
		// One text view serves all three types, and a typeId outside 3–5 leaves its text
		// unchanged.
		TextView tv = helper.itemView.findViewById(R.id.tv_log_name_type_5);
		switch (item.getTypeId()) {
            case 3:
            	tv.setText("比赛开始");
            	break;
            case 4:
            	tv.setText("比赛重置");
            	break;
            case 5:
            	tv.setText("回合开始");
            	break;
		}
	}

	/**
	 * 加入或离开
	 */
	private void convertJoinLeave(BaseViewHolder helper, CsLogData item) {
		TextView tv = helper.itemView.findViewById(R.id.tv_log_name_type_1_2);
		// Branches on item type, and both branches set the text colour so recycled rows do not
		// keep the other colour.
		if(item.getItemType() == 1) {
			tv.setText(item.getPlayerNick() + " 加入游戏");
			tv.setTextColor(Color.parseColor("#333333"));
		} else if(item.getItemType() == 2) {
			tv.setText(item.getPlayerNick() + " 退出游戏");
			tv.setTextColor(Color.parseColor("#afb8c6"));
		}
		
		helper.setImageResource(R.id.iv_log_head_type_1_2, R.drawable.h_qj);
	}


}
