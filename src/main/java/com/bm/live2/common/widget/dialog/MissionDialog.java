/*
 * Builds a seven-day check-in dialog whose tiles are styled from a list of mission entries and a
 * signed-day count, both fixed at construction. onCreate inflates the layout, centres the window
 * at full width, then calls bindDayViews. bindDayViews attaches the close and details listeners
 * and then binds each of the seven tiles through bindDayItem. bindDayItem matches mission entries
 * to a day by their parsed check-in value. Any exception during setup is printed and stops the
 * rest of the binding.
 */
package com.bm.live2.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.data.bean.MissionBean;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.mission.MissionDetailsActivity;

import java.util.List;

/**
 * 描述说明：签到弹窗
 */
public class MissionDialog extends Dialog {

    /**
     * Read by each bindDayItem call; a null or empty list leaves every tile as the layout defines
     * it.
     */
    private List<MissionBean> missions;
    /**
     * Kept as text and parsed with StringParser.parseInt each time a tile is bound, never earlier.
     */
    private String signedDays;

    /**
     * @param signedDays 签到的天数
     */
    public MissionDialog(@NonNull Context context, List<MissionBean> missions,
                         String signedDays) {
        super(context, com.bm.live2.baselib.R.style.common_dialog);
        this.missions = missions;
        this.signedDays = signedDays;
    }

    /**
     * 绑定数据
     */
    private void bindDayViews() {
        // Both buttons close the dialog; the details button also opens MissionDetailsActivity with
        // the dialog's context after closing.
        findViewById(R.id.tv_mission_cancel).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_mission_go_out).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                MissionDetailsActivity.start(getContext());
            }
        });
        // A null or empty list returns after the listeners are attached, so the day slots keep
        // their layout defaults.
        if (missions == null || missions.isEmpty()) {
            return;
        }

        // Each tile is looked up the same way: the title and amount views are found inside the
        // tile's own LinearLayout, while the check icon is found in the whole dialog. The fixed
        // day label is set before bindDayItem, so it shows even when no entry matches that day.
        LinearLayout ll_success_01 = findViewById(R.id.ll_success_01);
        TextView tv_mission_name_01 = ll_success_01.findViewById(R.id.tv_mission_item_title);
        TextView tv_mission_money_01 = ll_success_01.findViewById(R.id.tv_mission_item_money);
        ImageView iv_success_1 = findViewById(R.id.iv_success_01);
        tv_mission_name_01.setText("第一天");
        bindDayItem(ll_success_01, tv_mission_name_01, tv_mission_money_01, iv_success_1, 1);

        LinearLayout ll_success_02 = findViewById(R.id.ll_success_02);
        TextView tv_mission_name_02 = ll_success_02.findViewById(R.id.tv_mission_item_title);
        TextView tv_mission_money_02 = ll_success_02.findViewById(R.id.tv_mission_item_money);
        ImageView iv_success_2 = findViewById(R.id.iv_success_02);
        tv_mission_name_02.setText("第二天");
        bindDayItem(ll_success_02, tv_mission_name_02, tv_mission_money_02, iv_success_2, 2);

        LinearLayout ll_success_03 = findViewById(R.id.ll_success_03);
        TextView tv_mission_name_03 = ll_success_03.findViewById(R.id.tv_mission_item_title);
        TextView tv_mission_money_03 = ll_success_03.findViewById(R.id.tv_mission_item_money);
        ImageView iv_success_3 = findViewById(R.id.iv_success_03);
        tv_mission_name_03.setText("第三天");
        bindDayItem(ll_success_03, tv_mission_name_03, tv_mission_money_03, iv_success_3, 3);

        LinearLayout ll_success_04 = findViewById(R.id.ll_success_04);
        TextView tv_mission_name_04 = ll_success_04.findViewById(R.id.tv_mission_item_title);
        TextView tv_mission_money_04 = ll_success_04.findViewById(R.id.tv_mission_item_money);
        ImageView iv_success_4 = findViewById(R.id.iv_success_04);
        tv_mission_name_04.setText("第四天");
        bindDayItem(ll_success_04, tv_mission_name_04, tv_mission_money_04, iv_success_4, 4);

        LinearLayout ll_success_05 = findViewById(R.id.ll_success_05);
        TextView tv_mission_name_05 = ll_success_05.findViewById(R.id.tv_mission_item_title);
        TextView tv_mission_money_05 = ll_success_05.findViewById(R.id.tv_mission_item_money);
        ImageView iv_success_5 = findViewById(R.id.iv_success_05);
        tv_mission_name_05.setText("第五天");
        bindDayItem(ll_success_05, tv_mission_name_05, tv_mission_money_05, iv_success_5, 5);

        LinearLayout ll_success_06 = findViewById(R.id.ll_success_06);
        TextView tv_mission_name_06 = ll_success_06.findViewById(R.id.tv_mission_item_title);
        TextView tv_mission_money_06 = ll_success_06.findViewById(R.id.tv_mission_item_money);
        ImageView iv_success_6 = findViewById(R.id.iv_success_06);
        tv_mission_name_06.setText("第六天");
        bindDayItem(ll_success_06, tv_mission_name_06, tv_mission_money_06, iv_success_6, 6);

        LinearLayout ll_success_07 = findViewById(R.id.ll_success_07);
        TextView tv_mission_name_07 = ll_success_07.findViewById(R.id.tv_mission_item_title);
        TextView tv_mission_money_07 = ll_success_07.findViewById(R.id.tv_mission_item_money);
        ImageView iv_success_7 = findViewById(R.id.iv_success_07);
        tv_mission_name_07.setText("第七天");
        bindDayItem(ll_success_07, tv_mission_name_07, tv_mission_money_07, iv_success_7, 7);
    }

    /**
     * 绑定数据
     */
    private void bindDayItem(LinearLayout ll, TextView title, TextView money,
                             ImageView icon, int day) {
        // Days up to and including this parsed count are drawn as signed. For example, with
        // signedDays "3", days 1 to 3 use the o_y tile and o_u title backgrounds, white text and a
        // visible icon, while days 4 to 7 use o_k and o_8 with the icon gone.
        int signedDays = StringParser.parseInt(this.signedDays);
        // Every entry is checked, so if several entries share a check-in value, the last one in
        // list order sets the final styling and amount text. A day that no entry matches keeps its
        // layout styling and amount.
        for (int i = 0; i < missions.size(); i++) {
            MissionBean bean = missions.get(i);
            int checkInt = StringParser.parseInt(bean.getCheckIn());
            if (checkInt == day) {
                ll.setBackground(
                        day <= signedDays ? ContextCompat.getDrawable(getContext(), R.drawable.o_y) :
                                ContextCompat.getDrawable(getContext(), R.drawable.o_k));
                icon.setVisibility(day <= signedDays ? View.VISIBLE : View.GONE);
                // Colours are opaque ARGB int literals; white is used for both the title and the
                // amount on signed days.
                title.setTextColor(day <= signedDays ? 0xffffffff : 0xffbf7b31);
                money.setTextColor(day <= signedDays ? 0xffffffff : 0xfffe9100);
                title.setBackground(
                        day <= signedDays ? ContextCompat.getDrawable(getContext(), R.drawable.o_u) :
                                ContextCompat.getDrawable(getContext(), R.drawable.o_8));
            }
            if (checkInt == day) {
                // Reward type "2" shows the amount as given. Any other type goes through
                // StringUtils.centsToYuanTrimmed, including a null type id.
                money.setText("+" + ("2".equals(bean.getRewardTypeId())
                        ? bean.getRewardAmount()
                        : StringUtils.centsToYuanTrimmed(bean.getRewardAmount()))
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the try block, because bindDayViews looks up views from
        // this layout.
        setContentView(R.layout.g_j);
        // A failure anywhere below, such as a missing view id, is caught and printed, and the
        // dialog still shows with whatever was bound before the failure.
        try {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;//设置对话框位置
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度

            window.setAttributes(lp);

            bindDayViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
