/*
 * Shows one football player's profile and match statistics in a centred, full-width dialog, using
 * the FootballPlayerInfoDetail given to the constructor. onCreate inflates the layout and sets up
 * the window. It then calls initViews, which looks up every view, wires the close button and calls
 * bindData. bindData loads the two images with Glide and writes the text. Header fields fall back
 * to " - " style placeholders when a value is absent, while the statistics rows are written as
 * given. Any exception during setup or binding is caught and printed, so the dialog can appear
 * only partly filled.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.data.bean.FootballPlayerInfoDetail;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.STCircleImageView;
import com.bumptech.glide.Glide;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * @ClassName: FootballPersonInfoDetailDialog
 * @Description: 足球球员信息详情-弹窗
 */
public class FootballPersonInfoDetailDialog extends Dialog {

    /**
     * Header views, each looked up in initViews and written only in bindData; they stay null until
     * onCreate has run.
     */
    private STCircleImageView headPicView;
    private ImageView countryLogoView;
    private TextView nameView;
    private TextView priceView;
    private TextView countryView;
    private TextView bodyInfoView;
    private TextView teamNumView;
    private TextView ratingView;
    private TextView personalData1View, personalData2View;
    private TextView closeView;

    /**
     * Source of every value shown; it may be null, in which case bindData writes nothing and the
     * layout's own defaults remain.
     */
    private FootballPlayerInfoDetail playerDetail;
    /**
     * Kept for the Glide loads and the skin colour lookup in bindData.
     */
    private Context context;
    /**
     * Statistics row views; each receives its getter's value unchanged, with no placeholder for
     * missing data.
     */
    private TextView chuChangTimeView;
    private TextView jinQiuView;
    private TextView zhuGongView;
    private TextView sheMengSheZhengView;
    private TextView guanJianChuanQiuView;
    private TextView daiPanSuccessView;
    private TextView chuQiuView;
    private TextView chuanQiuSuccessView;
    private TextView duiKangSuccessView;
    private TextView zhengDingSuccessView;
    private TextView jieWeiView;
    private TextView lanJieView;
    private TextView buJiuView;
    private TextView yueWeiView;
    private TextView beiQingFanView;
    private TextView fanGuiView;
    private TextView diuShiQiuQuanView;
    private TextView huangPaiView;
    private TextView redPaiView;
    private TextView dangerousSheMengView;

    /**
     * Only stores the context and data and applies the common_dialog theme; no view work happens
     * until onCreate.
     */
    public FootballPersonInfoDetailDialog(@NonNull Context context, FootballPlayerInfoDetail playerDetail) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.playerDetail = playerDetail;
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; a missing id
     * leaves a null field, and the first call on it throws into onCreate's catch.
     */
    private void initViews() {
        headPicView = findViewById(R.id.civFootballPersonHeadPic);
        countryLogoView = findViewById(R.id.iv_country_logo);
        nameView = findViewById(R.id.tv_name);
        priceView = findViewById(R.id.tv_price);
        countryView = findViewById(R.id.tv_country);
        bodyInfoView = findViewById(R.id.tv_personal_body_info);
        teamNumView = findViewById(R.id.tv_football_team_num);
        ratingView = findViewById(R.id.tv_get_score);
        personalData1View = findViewById(R.id.tv_personal_data1);
        personalData2View = findViewById(R.id.tv_personal_data2);
        closeView = findViewById(R.id.tv_close);
        chuChangTimeView = findViewById(R.id.tv_chu_chang_time);
        jinQiuView = findViewById(R.id.tv_jin_qiu);
        zhuGongView = findViewById(R.id.tv_zhu_gong);
        sheMengSheZhengView = findViewById(R.id.tv_shemeng_shezheng);
        guanJianChuanQiuView = findViewById(R.id.tv_guanjian_chuangqiu);
        daiPanSuccessView = findViewById(R.id.tv_daipan_success);
        chuQiuView = findViewById(R.id.tv_chu_qiu);
        chuanQiuSuccessView = findViewById(R.id.tv_chuangqiu_success);
        duiKangSuccessView = findViewById(R.id.tv_duikang_success);
        zhengDingSuccessView = findViewById(R.id.tv_zhengding_success);
        jieWeiView = findViewById(R.id.tv_jiewei);
        lanJieView = findViewById(R.id.tv_lanjie);
        buJiuView = findViewById(R.id.tv_bujiu);
        yueWeiView = findViewById(R.id.tv_yuewei);
        beiQingFanView = findViewById(R.id.tv_bei_qingfan);
        fanGuiView = findViewById(R.id.tv_fangui);
        diuShiQiuQuanView = findViewById(R.id.tv_diushi_qiuquan);
        huangPaiView = findViewById(R.id.tv_huangpai);
        redPaiView = findViewById(R.id.tv_redpai);
        dangerousSheMengView = findViewById(R.id.tv_dangerous_shemeng);
        // The close label is the only control wired here, and it just dismisses the dialog.
        closeView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        // Called only after all lookups, because it writes to every view found above.
        bindData();
        // This label is written after bindData and does not depend on the player data: it is the
        // word 球队 followed by the constant StringChartEncrypt.sl.
        TextView personalData2ItemTextView = ((TextView) findViewById(R.id.tv_personal_data2_des));
        personalData2ItemTextView.setText("球队" + StringChartEncrypt.sl);
    }

    private void bindData() {
        // With no detail nothing below runs, so the images and texts keep whatever the layout
        // defines.
        if (playerDetail != null) {
            // The placeholder drawable shows until the photo loads; the flag below has no
            // placeholder, so it stays empty until its image arrives.
            Glide.with(context)
                    .load(playerDetail.getPicUrl())
                    .placeholder(R.drawable.h_np)
                    .into(headPicView);

            Glide.with(context)
                    .load(playerDetail.getCountryPicUrl())
                    .into(countryLogoView);

            // contains is case-sensitive and matches any substring, so a name holding the
            // lowercase text null anywhere shows as " - ", while one holding only "NULL" is shown
            // as it is.
            nameView.setText(((playerDetail.getName() != null && !playerDetail.getName().contains("null")) ? playerDetail.getName() : " - "));
            countryView.setText((playerDetail.getNationality() != null && !playerDetail.getNationality().contains("null")) ? playerDetail.getNationality() : " - ");

            // For a value of at least three characters only the last three get the light
            // colour, the rest keep the view's colour.
            SpannableString markteValueSpanStr = new SpannableString(playerDetail.getMarketvalue() != null ? playerDetail.getMarketvalue() : " - ");
            // The " - " fallback is itself three characters long, so when the market value is
            // absent the whole placeholder takes the light colour.
            if (markteValueSpanStr.length() >= 3) {
                markteValueSpanStr.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_ffFAFAFA)),
                        markteValueSpanStr.length() - 3, markteValueSpanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(markteValueSpanStr);

            // Each part checks both contains and equalsIgnoreCase: the first catches lowercase
            // null anywhere, the second also catches a whole value of NULL or Null. Example: age
            // 25, height 180 and weight 75 give 25/180/75. With the height absent the line reads
            // 25/ - cm / 75, since the fallbacks carry their own unit text and slashes while given
            // values only get a slash.
            String ageStr = (playerDetail.getAge() != null
                    && !playerDetail.getAge().contains("null")
                    && !playerDetail.getAge().equalsIgnoreCase("null")) ? (playerDetail.getAge() + "/") : " - 岁 /";
            String heightStr = (playerDetail.getHeight() != null
                    && !playerDetail.getHeight().contains("null")
                    && !playerDetail.getHeight().equalsIgnoreCase("null")) ? (playerDetail.getHeight() + "/") : " - cm / ";
            String weightStr = (playerDetail.getWeight() != null
                    && !playerDetail.getWeight().contains("null")
                    && !playerDetail.getWeight().equalsIgnoreCase("null")) ? (playerDetail.getWeight()) : " - kg";
            bodyInfoView.setText(ageStr
                    + heightStr
                    + weightStr);
            // 球衣号码（"号"之前的部分）标红
            String str = playerDetail.getPositionOften();
            // A position that is exactly null in any case becomes empty, which the check below
            // accepts, so splitIndex stays 0 and only the shirt number is shown.
            if (str != null && str.equalsIgnoreCase("null")) {
                str = "";
            }
            int splitIndex = 0;
            // An absent shirt number becomes empty, so the combined text is just the position, and
            // no 号 is found unless the position itself holds one.
            String shirtNumber = playerDetail.getShirtNumber() != null ? playerDetail.getShirtNumber() : "";

            // A null position, or one containing lowercase null anywhere, is dropped entirely and
            // splitIndex stays 0, so any colouring then starts at the first character.
            if (str != null && !str.contains("null")) {
                splitIndex = str.length();
                str = (str + shirtNumber);
            } else {
                str = shirtNumber;
            }

            // Example: a two-character position plus "10号" gives splitIndex 2 and splitIndex1 4,
            // so only "10" turns red. Without "号" after the position, nothing is coloured.
            int splitIndex1 = str.indexOf("号");
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            if (splitIndex1 >= splitIndex) {
                style.setSpan(new ForegroundColorSpan(Color.RED), splitIndex, splitIndex1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            teamNumView.setText(style);

            // Without a usable rating the text is left unset and a background drawable is shown in
            // its place.
            if (playerDetail.getRating() != null && !playerDetail.getRating().contains("null")) {
                ratingView.setText(playerDetail.getRating());
            } else {
                ratingView.setBackgroundResource(R.drawable.h_9k);
            }

            // The two summary figures use the same " - " fallback as the name.
            personalData1View.setText((playerDetail.getStarted() != null && !playerDetail.getStarted().contains("null")) ? playerDetail.getStarted() : " - ");
            personalData2View.setText((playerDetail.getWRate() != null && !playerDetail.getWRate().contains("null")) ? playerDetail.getWRate() : " - ");

            // These statistics get no null check; TextView treats null text as empty, so a missing
            // value shows as a blank cell.
            chuChangTimeView.setText(playerDetail.getChuChangFZ());
            jinQiuView.setText(playerDetail.getJinQiu());
            zhuGongView.setText(playerDetail.getZhuGong());
            sheMengSheZhengView.setText(playerDetail.getSheMenSheZheng());
            guanJianChuanQiuView.setText(playerDetail.getGuanJianChuanQiu());
            daiPanSuccessView.setText(playerDetail.getPanDaiOrSuccess());
            chuQiuView.setText(playerDetail.getChuQiu());
            chuanQiuSuccessView.setText(playerDetail.getChuanQiuOrSuccess());
            duiKangSuccessView.setText(playerDetail.getDuiKangOrSuccess());
            zhengDingSuccessView.setText(playerDetail.getZhengDinOrSuccess());
            jieWeiView.setText(playerDetail.getJieWei());
            lanJieView.setText(playerDetail.getLanJie());
            buJiuView.setText(playerDetail.getPuJiu());
            yueWeiView.setText(playerDetail.getYueWei());
            beiQingFanView.setText(playerDetail.getFanGuiEd());
            fanGuiView.setText(playerDetail.getFanGui());
            diuShiQiuQuanView.setText(playerDetail.getLostQiuQuan());
            huangPaiView.setText(playerDetail.getYellow());
            redPaiView.setText(playerDetail.getRed());
            dangerousSheMengView.setText(playerDetail.getWeiXianSheMen());
        }
    }

    /**
     * setContentView must come before initViews. The window is then made full width and centred,
     * and outside taps cancel it. Because of the try block, a missing window or a failure while
     * binding only prints a stack trace, and showing continues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_a);

        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.CENTER;
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
