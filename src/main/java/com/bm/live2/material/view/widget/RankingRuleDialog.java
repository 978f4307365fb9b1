/*
 * Shows ranking rules in a centred dialog built from R.layout.x_q. onCreate sets up the window,
 * wires the close icon and looks up six rule TextViews and a title. bindRules then shows the
 * dialog and fills the six texts from a MaterialRankRule, running each number through
 * StringParser.parseInt. The three rule pairs cover hit rate, a metric labelled by
 * StringChartEncrypt.hbl, and consecutive hits (连红); each pair has a rank limit and a weekly
 * threshold.
 */
package com.bm.live2.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialRankRule;

public class RankingRuleDialog extends Dialog {
    private TextView winRuleText1;
    private TextView winRuleText2;
    private TextView rewardRuleText1;
    private TextView rewardRuleText2;
    private TextView redRuleText1;
    private TextView redRuleText2;

    public RankingRuleDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    public RankingRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    /**
     * 绑定数据
     */
    public void bindRules(MaterialRankRule rankCfgBean) {
        // show() must come first: the first call runs onCreate, which assigns the TextView fields;
        // writing to them earlier would dereference null.
        show();

        // A null rule bean still shows the dialog, with whatever text the layout itself defines.
        if (null != rankCfgBean) {
            String wRateListLimit = rankCfgBean.getWRateListLimit(); //有料命中率多少名内
            String wRateListLowestWeeklyPublish = rankCfgBean.getWRateListLowestWeeklyPublish(); //近一周发布的文章
            String wRateListLowestHitrate = rankCfgBean.getWRateListLowestHitrate(); //命中率多少%


            String responseListLimit = rankCfgBean.getResponseListLimit();
            String responseListLowestWeeklyPublish = rankCfgBean.getResponseListLowestWeeklyPublish();//近一周发布的文章
            String responseListLowestResponserate = rankCfgBean.getResponseListLowestResponserate();

            String hitrowListLimit = rankCfgBean.getHitrowListLimit();// 有料连红数多少名内
            String hitrowListLowestWeeklyPublish = rankCfgBean.getHitrowListLowestWeeklyPublish();//近一周发布的文章
            String hitrowListLowestHitrowTimes = rankCfgBean.getHitrowListLowestHitrowTimes();//连红数多少次

            // 命中
            winRuleText1.setText("·有料命中率前" + StringParser.parseInt(wRateListLimit) + "位的专家");
            // Each second line pairs a minimum count of valid plans published in the last seven
            // days with a threshold. For example, values parsed as 3 and 60 read
            // "·最近7天发布有效方案≥3个，且命中率≥60%".
            winRuleText2.setText("·最近7天发布有效方案≥" + StringParser.parseInt(wRateListLowestWeeklyPublish) + "个，且命中率≥" + StringParser.parseInt(wRateListLowestHitrate) + "%");
            // The text of StringChartEncrypt.hbl is inserted as the metric's name, in both this
            // line and the next.
            rewardRuleText1.setText("·有料" + StringChartEncrypt.hbl + "前" + StringParser.parseInt(responseListLimit) + "位的专家");
            rewardRuleText2.setText("·最近7天发布有效方案≥" + StringParser.parseInt(responseListLowestWeeklyPublish) + "个，且" + StringChartEncrypt.hbl + "≥" + StringParser.parseInt(responseListLowestResponserate) + "%");
            // 连红
            redRuleText1.setText("·有料连红数前" + StringParser.parseInt(hitrowListLimit) + "位专家");
            redRuleText2.setText("·最近7天发布有效方案≥" + StringParser.parseInt(hitrowListLowestWeeklyPublish) + "个，且连红数≥" + StringParser.parseInt(hitrowListLowestHitrowTimes) + "次");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_q);
        Window window = getWindow();
        // Taps outside the window do not dismiss it; the close icon wired below calls dismiss()
        // through dismissDialog.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centres the window and sizes its width to the content.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        findViewById(R.id.ivClose).setOnClickListener(v -> dismissDialog(v));

        winRuleText1 = findViewById(R.id.tv_win_1);
        winRuleText2 = findViewById(R.id.tv_win_2);
        rewardRuleText1 = findViewById(R.id.tv_reward_1);
        rewardRuleText2 = findViewById(R.id.tv_reward_2);
        redRuleText1 = findViewById(R.id.tv_red_1);
        redRuleText2 = findViewById(R.id.tv_red_2);

        TextView rankingTitle = findViewById(R.id.tv_sl);
        // The title is StringChartEncrypt.sl followed by 榜, set once when the dialog is created.
        rankingTitle.setText(StringChartEncrypt.sl + "榜");
    }
}
