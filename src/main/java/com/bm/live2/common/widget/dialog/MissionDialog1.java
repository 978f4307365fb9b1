/*
 * Shows a check-in summary dialog with the consecutive check-in count and the reward of the
 * seventh mission entry. onCreate inflates the layout, centres the window at full width and calls
 * bindContent, which attaches the close and details listeners before filling in the text.
 */
package com.bm.live2.common.widget.dialog;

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
import com.bm.live2.common.data.bean.MissionBean;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.mission.MissionDetailsActivity;

import java.util.List;

/**
 * 描述说明：签到弹窗
 */
public class MissionDialog1 extends Dialog {

    private List<MissionBean> missions;
    private String signedDays;

    /**
     * @param signedDays 签到的天数
     */
    public MissionDialog1(@NonNull Context context, List<MissionBean> missions,
                          String signedDays) {
        super(context, com.bm.live2.baselib.R.style.common_dialog);
        this.missions = missions;
        this.signedDays = signedDays;
    }

    /**
     * 绑定数据
     */
    private void bindContent() {
        findViewById(R.id.tv_mission_cancel_1).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_mission_go_out_1).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                MissionDetailsActivity.start(getContext());
            }
        });
        // As in MissionDialog, an empty list returns after the listeners are attached.
        if (missions == null || missions.isEmpty()) {
            return;
        }

        TextView tv_mission_date = findViewById(R.id.tv_mission_date);
        TextView tv_mission_money = findViewById(R.id.tv_mission_money);

        // signedDays is put into the text as given, without parsing, so a null value appears as
        // "null".
        tv_mission_date.setText("已连续" + signedDays + "次签到");
        // Stays "0" only when the seventh entry is null; in that case the final text reads
        // "恭喜获得0奖励".
        String price = "0";
        // Index 6 means the list needs at least seven entries. A shorter list throws
        // IndexOutOfBoundsException, which the catch in onCreate prints; the date text stays set
        // and the amount view keeps its layout text.
        if (missions.get(6) != null) {
            MissionBean missionBean = missions.get(6);
            // For example, reward type "2" with amount "5" gives "+5". Any other type formats the
            // amount through StringUtils.centsToYuanTrimmed before the "+" is added.
            price = "+" + ("2".equals(missionBean.getRewardTypeId())
                    ? missionBean.getRewardAmount()
                    : StringUtils.centsToYuanTrimmed(missionBean.getRewardAmount()));
        }
        tv_mission_money.setText(price);
        // This replaces the text set on the previous line, so the view ends up showing "恭喜获得+5奖励"
        // for the example above.
        tv_mission_money.setText("恭喜获得" + price + "奖励");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_d);
        try {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;//设置对话框位置
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度

            window.setAttributes(lp);

            bindContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
