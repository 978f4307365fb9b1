/*
 * Shows a referee's profile in a centred, full-width dialog that closes on a tap outside, using
 * the same layout as the player dialog. initViews finds the views and hides the body-info line and
 * the score container. It relabels the two data fields as yellow and red cards per game, wires the
 * close button, then calls bindData. bindData loads the portrait and flag and fills the name,
 * country, age with identity, and the two card rates, with placeholders for missing values.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.common.data.bean.FootballJudgeInfo;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.STCircleImageView;
import com.bumptech.glide.Glide;

public class FootballJudgeDialog extends Dialog {

    private Context context;
    private TextView nameTv, countryTv ,
    bodyInfoTv,dataTv1,dataTv1Describe,dataTv2,dataTv2Describe,footballTeamNumTv,getScoreTv,close;
    private ImageView  countryIv;
    private STCircleImageView
    civFootballPersonHeadPic;
    /**
     * May be null. The hidden and relabelled views are still set up, but no record fields are
     * written.
     */
    private FootballJudgeInfo judgeInfo;
    private RelativeLayout rlGetScoreContainer;

    public FootballJudgeDialog(@NonNull Context context, FootballJudgeInfo info) {
        super(context, R.style.common_dialog);
        this.context=context;
        this.judgeInfo=info;
    }

    private void initViews(){
        civFootballPersonHeadPic=findViewById(R.id.civFootballPersonHeadPic);
        countryIv=findViewById(R.id.iv_country_logo);
        nameTv=findViewById(R.id.tv_name);
        countryTv=findViewById(R.id.tv_country);
        bodyInfoTv=findViewById(R.id.tv_personal_body_info);
        // The body and score rows of the shared player layout do not apply to a referee, so GONE
        // removes them from the layout.
        bodyInfoTv.setVisibility(View.GONE);
        footballTeamNumTv=findViewById(R.id.tv_football_team_num);
        getScoreTv=findViewById(R.id.tv_get_score);
        dataTv1=findViewById(R.id.tv_personal_data1);
        dataTv1Describe=findViewById(R.id.tv_personal_data1_des);
        dataTv1Describe.setText("场均黄牌");
        dataTv2=findViewById(R.id.tv_personal_data2);
        dataTv2Describe=findViewById(R.id.tv_personal_data2_des);
        dataTv2Describe.setText("场均红牌");
        rlGetScoreContainer=findViewById(R.id.rl_get_score_container);
        rlGetScoreContainer.setVisibility(View.GONE);
        close=findViewById(R.id.tv_close);
        close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        bindData();
    }

    private void bindData(){
        if(judgeInfo!=null){
            Glide.with(context)
                    .load(judgeInfo.getPicUrl())
                    .placeholder(R.drawable.h_np)
                    .into(civFootballPersonHeadPic);
            Glide.with(context).load(judgeInfo.getCountryPicUrl()).into(countryIv);
            nameTv.setText(judgeInfo.getName()==null|| judgeInfo.getName().contains("null")?" - ":judgeInfo.getName());
            countryTv.setText(judgeInfo.getNationality()==null || judgeInfo.getNationality().contains("null")?" - ":judgeInfo.getNationality());
            // Age and identity share the team-number view, so age "50" and identity "Referee" give
            // "50 / Referee".
            String age = judgeInfo.getAge()==null||judgeInfo.getAge().contains("null")?" - 岁 /":judgeInfo.getAge()+" /";
            footballTeamNumTv.setText(age + " "+(judgeInfo.getIdentity()==null||judgeInfo.getIdentity().contains("null")?" - ":judgeInfo.getIdentity()));

            // TextUtils.isEmpty also treats an empty string as missing, unlike the null-only
            // checks on the other fields.
            dataTv1.setText( TextUtils.isEmpty(judgeInfo.getYellowCardsPerGame())||judgeInfo.getYellowCardsPerGame().contains("null")?" - ":judgeInfo.getYellowCardsPerGame());
            dataTv2.setText(TextUtils.isEmpty(judgeInfo.getRedCardsPerGame())||judgeInfo.getRedCardsPerGame().contains("null")?" - ":judgeInfo.getRedCardsPerGame());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局文件
        setContentView(R.layout.n_z);
        // Any exception in the window setup or in initViews is caught and printed, which can leave
        // the dialog shown but partly bound.
        try {
            setCanceledOnTouchOutside(true); //点击空白处可消失
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;// 设置于中间
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽满屏
            dialogWindow.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
