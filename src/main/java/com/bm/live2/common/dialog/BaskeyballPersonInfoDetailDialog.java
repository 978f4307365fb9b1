/*
 * Shows a centered, full-width dialog with one basketball player's photo, name, body info and
 * box-score statistics. The constructor only stores the context and the player data. onCreate
 * inflates the layout and sizes the window, then bindViews looks up every view and calls bindData
 * to fill them. A null player leaves every view with its layout text. Any exception during setup
 * is printed and swallowed, so the dialog can show partly filled.
 */
package com.bm.live2.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.common.data.bean.BasketballPlayerInfoDetail;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.STCircleImageView;
import com.bumptech.glide.Glide;

public class BaskeyballPersonInfoDetailDialog extends Dialog {

    private Context context;
    /**
     * Read only in bindData; if it is null, no view is filled.
     */
    private BasketballPlayerInfoDetail playerInfo;

    private STCircleImageView headPicView;
    private TextView nameView, bodyInfoView,closeView,
            debutTimeView,pointsView,freeThrowAttemptView,freeThrowMadeView,twoPointAttemptView,twoPointMadeView,
            threePointAttemptView,threePointMadeView,shotAttemptView,shotMadeView;
    private TextView defensiveReboundView,offensiveReboundView,
            assistView,blockView, turnoverView,stealView,foulView,plusMinusView;

    public BaskeyballPersonInfoDetailDialog(@NonNull Context context, BasketballPlayerInfoDetail playerInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.playerInfo = playerInfo;
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout; it calls
     * bindData last, so the data is written only after all views are found.
     */
    private void bindViews() {
        headPicView = findViewById(R.id.civFootballPersonHeadPic);
        nameView = findViewById(R.id.tv_name);
        bodyInfoView = findViewById(R.id.tv_personal_body_info);
        closeView = findViewById(R.id.tv_close);
        debutTimeView = findViewById(R.id.tv_chu_chang_time);
        pointsView = findViewById(R.id.tv_de_fen);
        freeThrowAttemptView = findViewById(R.id.tv_fqtl);
        freeThrowMadeView = findViewById(R.id.tv_fqmz);
        twoPointAttemptView = findViewById(R.id.tv_lftl);
        twoPointMadeView = findViewById(R.id.tv_lfmz);
        threePointAttemptView = findViewById(R.id.tv_sftl);
        threePointMadeView = findViewById(R.id.tv_sfmz);
        shotAttemptView = findViewById(R.id.tv_toulan);
        shotMadeView = findViewById(R.id.tv_tlmz);
        defensiveReboundView= findViewById(R.id.tv_fslb);
        offensiveReboundView= findViewById(R.id.tv_jglb);
        assistView= findViewById(R.id.tv_zhugong);
        blockView= findViewById(R.id.tv_gaimao);
        turnoverView= findViewById(R.id.tv_shiwu);
        foulView= findViewById(R.id.tv_fangui);
        stealView= findViewById(R.id.tv_qiangduan);
        plusMinusView= findViewById(R.id.tv_zhengfuzhi);
        // Only the close view dismisses the dialog from a tap; tapping outside also closes it,
        // because of the setting made in onCreate.
        closeView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
        bindData();
    }

    private void bindData() {
        if (playerInfo != null) {
            Glide.with(context).load(playerInfo.urlPic).placeholder(R.drawable.h_np).into(headPicView);
            // A name that is null, or that contains the lowercase text "null" anywhere, shows " -
            // ".
            nameView.setText(playerInfo.name!=null&&!playerInfo.name.contains("null") ? playerInfo.name : " - ");
            // Each present part ends in a slash so the three parts join, e.g. age "25", height
            // "198cm" and weight "100kg" give "25/198cm/100kg". equalsIgnoreCase also rejects case
            // variants such as "NULL", which contains misses.
            String ageStr = playerInfo.age!=null&&!playerInfo.age.contains("null")&&!playerInfo.age.equalsIgnoreCase("null") ? playerInfo.age+"/" : " - 岁 /";
            String heightStr = playerInfo.height!=null&&!playerInfo.height.contains("null")&&!playerInfo.height.equalsIgnoreCase("null")? playerInfo.height+"/" : " - cm / ";
            String weightStr = playerInfo.weight!=null&&!playerInfo.weight.contains("null")&&!playerInfo.weight.equalsIgnoreCase("null") ? playerInfo.weight : " - kg";
            // If all three parts are missing, the fallbacks join to " - 岁 / - cm /  - kg".
            bodyInfoView.setText(ageStr+heightStr+weightStr);
            // A points value of exactly 0 shows "-"; the other statistics below print as they are,
            // so a zero there shows as "0".
            if(playerInfo.point!=0) {
                pointsView.setText(""+playerInfo.point);
            }else {
                pointsView.setText("-");
            }

            // Prefixing "" turns each value into its string form before setText.
            debutTimeView.setText(""+playerInfo.playTime);
            freeThrowAttemptView.setText(""+playerInfo.freeThrowAttempted);
            freeThrowMadeView.setText(""+playerInfo.freeThrowMade);
            twoPointAttemptView.setText(""+playerInfo.twoPointAttempted);
            twoPointMadeView.setText(""+playerInfo.twoPointMade);
            threePointAttemptView.setText(""+playerInfo.threePointAttempted);
            threePointMadeView.setText(""+playerInfo.threePointMade);
            shotAttemptView.setText(""+playerInfo.fieldGoalAttempted);
            shotMadeView.setText(""+playerInfo.fieldGoalMade);
            defensiveReboundView.setText(""+playerInfo.defensiveRebound);
            offensiveReboundView.setText(""+playerInfo.offensiveRebound);
            assistView.setText(""+playerInfo.assist);
            blockView.setText(""+playerInfo.block);
            turnoverView.setText(""+playerInfo.turnover);
            stealView.setText(""+playerInfo.steal);
            foulView.setText(""+playerInfo.foul);
            plusMinusView.setText(""+playerInfo.plusMinus);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_g);

        // Window setup and binding share one try block, so a failure in either stops the remaining
        // steps and is only printed.
        try {
            //点击边框外部消失
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            // Centered and stretched to the full screen width; the height keeps its existing
            // window attribute.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);

            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
