/*
 * Shows a player's profile in a centred, full-width dialog that a tap outside cannot dismiss, only
 * the close button. onCreate sets the layout and window, then initViews looks up the views, wires
 * the close button and calls bindData. bindData fills each field from the player record. Missing
 * values, including any string containing "null", become placeholders such as " - ". Spans colour
 * parts of the market value and the shirt-number text. Any exception during setup is caught and
 * printed, which can leave the dialog partly filled.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.data.bean.FootballPlayerInfo;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.STCircleImageView;
import com.bumptech.glide.Glide;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class FootballBattleArrayDialog extends Dialog {
    private Context context;
    private     STCircleImageView civFootballPersonHeadPic;
    private TextView nameTv,priceTv,countryTv,bodyInfoTv,footballTeamNumTv,getScoreTv,
    dataTv1,dataTv1Describe,dataTv2,dataTv2Describe,close;
    /**
     * May be null, in which case bindData writes nothing and the views keep what the layout
     * defines.
     */
    private FootballPlayerInfo playerInfo;

    public FootballBattleArrayDialog(@NonNull Context context,FootballPlayerInfo playerInfo) {
        super(context, R.style.common_dialog);
        this.context=context;
        this.playerInfo=playerInfo;
    }

    private void initViews(){
        civFootballPersonHeadPic=findViewById(R.id.civFootballPersonHeadPic);
        nameTv=findViewById(R.id.tv_name);
        priceTv=findViewById(R.id.tv_price);
        countryTv=findViewById(R.id.tv_country);
        bodyInfoTv=findViewById(R.id.tv_personal_body_info);
        footballTeamNumTv=findViewById(R.id.tv_football_team_num);
        getScoreTv=findViewById(R.id.tv_get_score);
        dataTv1=findViewById(R.id.tv_personal_data1);
        dataTv1Describe=findViewById(R.id.tv_personal_data1_des);
        dataTv2=findViewById(R.id.tv_personal_data2);
        dataTv2Describe=findViewById(R.id.tv_personal_data2_des);
        close=findViewById(R.id.tv_close);
        close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        // bindData runs only after every lookup above, because it writes to all of these views.
        bindData();
        // Set after bindData, so this label does not depend on the player record.
        dataTv2Describe.setText("球队"+ StringChartEncrypt.sl);
    }

    private void bindData(){
        if(playerInfo!=null){
            Glide.with(context).load(playerInfo.getPicUrl())
                    .placeholder(R.drawable.h_np)
                    .into(civFootballPersonHeadPic);
            // A name containing the text "null" anywhere is treated as missing, not only the exact
            // word.
            nameTv.setText(playerInfo.getName()==null|| playerInfo.getName().contains("null")?" - ":playerInfo.getName());

            SpannableString spannableString = new SpannableString(playerInfo.getMarketvalue()==null?" - ":playerInfo.getMarketvalue());
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(SkinCompatResources.getColor(context,R.color.color_ffFAFAFA));
            // Colours the last three characters of the market value. A missing value shows " - ",
            // and a value shorter than three characters is left uncoloured.
            if (spannableString.length() >= 3) {
                spannableString.setSpan(whiteSpan, spannableString.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceTv.setText(spannableString);

            countryTv.setText(playerInfo.getNationality()==null || playerInfo.getNationality().isEmpty()?" - ":playerInfo.getNationality());
            // contains catches a lowercase "null" anywhere, and equalsIgnoreCase adds other
            // casings such as "NULL". A present age gets "/" appended, so age "25", height "180"
            // and weight "75" read "25/180/75".
            String age = playerInfo.getAge()==null || playerInfo.getAge().contains("null") || playerInfo.getAge().equalsIgnoreCase("null") ?" - 岁 /":playerInfo.getAge()+"/";
            String height = playerInfo.getHeight()==null || playerInfo.getHeight().contains("null") || playerInfo.getHeight().equalsIgnoreCase("null")?" - cm / ":(playerInfo.getHeight()+"/");

            // Weight comes last and so gets no separator. A missing height shows " - cm / " and a
            // missing weight shows " - kg".
            String weight = playerInfo.getWeight()==null || playerInfo.getWeight().contains("null")|| playerInfo.getWeight().equalsIgnoreCase("null") ?" - kg":(playerInfo.getWeight());
            bodyInfoTv.setText(age+height+weight);
            // Built from positionOften, so a missing position contributes "".
            String positionOften = playerInfo.getPositionOften()==null ? "" : playerInfo.getPositionOften().equalsIgnoreCase("null")?"":playerInfo.getPositionOften();
            String positionShirtNumber =positionOften+ playerInfo.getShirtNumber();
            // start is the index where the shirt number begins, and it is 0 when the position is
            // empty.
            int start = positionOften.length();
            // The span runs from the end of the position to just before "号". For "前锋9号", start is
            // 2 and end is 3, so only "9" is coloured. Without "号", no span is applied.
            int end = positionShirtNumber.indexOf("号");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(positionShirtNumber);
            if (end >= start) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF633A")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            footballTeamNumTv.setText(spannableStringBuilder);

            // A missing rating shows a background drawable instead of text, and the view keeps
            // whatever text the layout gives it.
            if(playerInfo.getRating()==null || playerInfo.getRating().contains("null")){
                getScoreTv.setBackgroundResource(R.drawable.h_9k);
            }else {
                getScoreTv.setText(playerInfo.getRating());
            }
            // Both data values follow the same rule: null or any text containing "null" shows " -
            // ".
            dataTv1.setText(playerInfo.getStarted()==null || playerInfo.getStarted().contains("null")?" - ":playerInfo.getStarted());
            dataTv2.setText(playerInfo.getWRate()==null || playerInfo.getWRate().contains("null")?" - ":playerInfo.getWRate());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局文件
        setContentView(R.layout.n_z);
        try {
            setCanceledOnTouchOutside(false); //点击空白处不可消失
            Window dialogWindow = getWindow();
            // The window is adjusted before initViews. An exception anywhere in this block skips
            // the rest, so views may stay unbound.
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
