/*
 * Shows a coach's profile in a centred, full-width dialog that also closes on a tap outside.
 * onCreate sets the layout and window, then initViews finds the views, wires the close button,
 * calls bindData and sets the second data label. bindData loads the portrait, flag and team logo
 * with Glide and fills the text fields. Null values or text containing "null" are replaced with
 * placeholders. It also relabels the first data field when the age line contains "教练".
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.data.bean.FootballCoachInfo;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.STCircleImageView;
import com.bumptech.glide.Glide;

public class FootballCoachInfoDialog extends Dialog {

    private Context context;
    private TextView data1Tv, data2Tv,  data3Tv,  nameTv,  startTimeTv,closeView, ageTv, countryTv ,
            data1DesTv;
    private ImageView  teamLogoIv,   countryIv;
    private STCircleImageView
    civFootballCoachHeadPic;
    /**
     * May be null, in which case bindData writes nothing.
     */
    private FootballCoachInfo coachInfo;

    public FootballCoachInfoDialog(@NonNull Context context, FootballCoachInfo coachInfo) {
        super(context, R.style.common_dialog);
        this.context=context;
        this.coachInfo=coachInfo;
    }

    private void initViews(){
        civFootballCoachHeadPic=findViewById(R.id.civFootballCoachHeadPic);
        countryIv=findViewById(R.id.iv_country_logo);
        nameTv=findViewById(R.id.tv_name_coach);
        startTimeTv=findViewById(R.id.tv_coach_start_time);
        ageTv=findViewById(R.id.tv_coach_age);
        teamLogoIv=findViewById(R.id.iv_team_logo);
        data1Tv=findViewById(R.id.tv_coach_data1);
        data2Tv=findViewById(R.id.tv_coach_data2);
        data3Tv=findViewById(R.id.tv_coach_data3);
        data1DesTv=findViewById(R.id.tv_personal_data1_des);
        countryTv=findViewById(R.id.tv_country_coach);
        closeView=findViewById(R.id.tv_close);
        closeView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        bindData();
        TextView data2DesTv=findViewById(R.id.tv_personal_data2_des);
        // Set after bindData and independent of the coach record.
        data2DesTv.setText("执教"+ StringChartEncrypt.sl);
    }
    private void bindData(){
        if(coachInfo!=null){
            Glide.with(context)
                    .load(coachInfo.getPicUrl())
                    .placeholder(R.drawable.h_np)
                    .into(civFootballCoachHeadPic);
            // The flag image has no placeholder, unlike the portrait and the team logo.
            Glide.with(context).load(coachInfo.getCountryPicUrl()).into(countryIv);
            nameTv.setText(coachInfo.getName()==null || coachInfo.getName().contains("null")?" - ":coachInfo.getName());
            countryTv.setText(coachInfo.getNationality()==null || coachInfo.getNationality().contains("null")?" - ":coachInfo.getNationality());
            // A missing career span shows an open-ended placeholder instead of " - ".
            startTimeTv.setText(coachInfo.getCareerStartEnd()==null || coachInfo.getCareerStartEnd().contains("null")?" ? ~ 至今":coachInfo.getCareerStartEnd());
            // Joins age and identity with a space, so age "45" and identity "主教练" give "45 主教练",
            // and a missing identity leaves "45 ". A missing age shows " ~ 岁" and drops the
            // identity entirely.
            ageTv.setText(coachInfo.getAge()==null || coachInfo.getAge().contains("null")?" ~ 岁":coachInfo.getAge()+" "+(coachInfo.getIdentity()==null || coachInfo.getIdentity().contains("null")?"":coachInfo.getIdentity()));

            Glide.with(context)
                    .load(coachInfo.getTeamLogo())
                    .placeholder(R.mipmap.n_e)
                    .into(teamLogoIv);
            data1Tv.setText(coachInfo.getCount()==null || coachInfo.getCount().contains("null")?" - ":coachInfo.getCount());
            data2Tv.setText(coachInfo.getWRate()==null || coachInfo.getWRate().contains("null")?" - ":coachInfo.getWRate());
            data3Tv.setText(coachInfo.getScore()==null || coachInfo.getScore().contains("null")?" - ":coachInfo.getScore());

            // Reads back the text set above, so the label changes only when the age is present and
            // the identity contains "教练".
            if(ageTv.getText().toString().contains("教练")){
                data1DesTv.setText("执教场次");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局文件
        setContentView(R.layout.n_q);
        try {
            // Unlike the player dialog, this one can be dismissed by a tap outside as well as by
            // the close button.
            setCanceledOnTouchOutside(true); //点击空白处可消失
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;// 设置于中间
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽满屏
            dialogWindow.setAttributes(lp);
            // Any exception in the window setup or in initViews is caught and printed, which can
            // leave views unbound.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
