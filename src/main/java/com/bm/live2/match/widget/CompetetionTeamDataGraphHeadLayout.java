/*
 * Fills a team header with a six-stat ability chart: a fixed title, the team name, six stat rows
 * inside a ConstraintLayout group, and a MatchRadarView. Each constructor calls initViews, which
 * inflates the layout and looks the views up once. setTeamData then writes each row's label and
 * its two values. It also builds one RadarData per row and hands the six points to the radar view
 * in row order.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.baselib.data.CompetetionDataBean;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.match.R;

import java.util.ArrayList;
import java.util.List;

/** 赛事 战队数据 头部 内容 - 雷达图 */
public class CompetetionTeamDataGraphHeadLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the stat rows. Child 0 is never touched by setTeamData; rows are children 1 to 6. Each
     * row must be a ConstraintLayout containing tv_five_kill_rate, tv_left_rate and tv_right_rate.
     */
    private ConstraintLayout groupLayout;
    private TextView titleView;
    private TextView teamNameView;
    private MatchRadarView radarView;

    public CompetetionTeamDataGraphHeadLayout(Context context) {
        super(context);
        initViews();
    }

    public CompetetionTeamDataGraphHeadLayout(
            Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompetetionTeamDataGraphHeadLayout(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_9, this, true);
        groupLayout = findViewById(R.id.clt_group);
        titleView = findViewById(R.id.tv_title);
        teamNameView = findViewById(R.id.tv_team_name);
        radarView = findViewById(R.id.radarview);
        titleView.setText("能力谱图");
    }

    @Override
    public void onClick(View v) {}


    /**
     * Needs at least six members and a group with at least seven children, or get throws; only the
     * first six items are read. Values are parsed as numbers, so a non-numeric secondValue or
     * thirdValue throws NumberFormatException.
     */
    public void setTeamData(String teamName, List<CompetetionDataBean.DataItem> members) {
        teamNameView.setText(teamName);
        List<MatchRadarView.RadarData> datas = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CompetetionDataBean.DataItem dataItem = members.get(i);
            ConstraintLayout chlidtLayout = (ConstraintLayout) groupLayout.getChildAt(i + 1);
            TextView  recentRateView= chlidtLayout.findViewById(R.id.tv_five_kill_rate);
            recentRateView.setText(dataItem.firstValue);
            // Row 3 holds a time or a round count rather than a percentage, so it is shown and
            // scaled differently from the other rows; which of the two it holds depends on its
            // firstValue label.
            if(i==3){
                MatchRadarView.RadarData radarData;
                if(!dataItem.firstValue.equals("场均回合")){
                    // Values here are seconds. They are multiplied by 1000 into milliseconds for
                    // mm:ss formatting, and an empty formatted result falls back to 00:00.
                    Float leftSecond = Float.valueOf(dataItem.secondValue);
                    String formatLeft = TimeUtil.formatTimestamp((long) (leftSecond * 1000), "mm:ss");
                    TextView leftRateView = chlidtLayout.findViewById(R.id.tv_left_rate);
                    leftRateView.setText(TextUtils.isEmpty(formatLeft)?"00:00":formatLeft);
                    Float rightSecond = Float.valueOf(dataItem.thirdValue);
                    String formatRight = TimeUtil.formatTimestamp((long) (rightSecond * 1000), "mm:ss");
                    TextView rightRateView = chlidtLayout.findViewById(R.id.tv_right_rate);
                    rightRateView.setText(TextUtils.isEmpty(formatRight)?"/00:00":"/"+formatRight);
                    // Scales seconds against one hour for the chart: 1800 s gives 1800 / 3600 *
                    // 100 = 50.
                    radarData = new MatchRadarView.RadarData(leftSecond * 1.0 /3600 * 100, rightSecond * 1.0 /3600 * 100);
                }else{
                    // Average rounds are scaled against 60 for the chart, so 30 gives 30 / 60 *
                    // 100 = 50, while the text rows show the raw values.
                    radarData = new MatchRadarView.RadarData(Double.valueOf(dataItem.secondValue)/60*100, Double.valueOf(dataItem.thirdValue)/60*100);

                    TextView leftRateView = chlidtLayout.findViewById(R.id.tv_left_rate);
                    leftRateView.setText(dataItem.secondValue);
                    TextView rightRateView = chlidtLayout.findViewById(R.id.tv_right_rate);
                    rightRateView.setText("/"+dataItem.thirdValue);
                }

                datas.add(radarData);
            }else{
                TextView leftRateView = chlidtLayout.findViewById(R.id.tv_left_rate);
                leftRateView.setText(dataItem.secondValue + "%");
                TextView rightRateView = chlidtLayout.findViewById(R.id.tv_right_rate);
                rightRateView.setText("/" + dataItem.thirdValue + "%");
                // The other rows are already percentages, so both values go to the chart
                // unchanged; for example 45 and 52 stay 45 and 52.
                datas.add(new MatchRadarView.RadarData(Double.valueOf(dataItem.secondValue),Double.valueOf(dataItem.thirdValue)));
            }
        }
        // Points are added in row order, so index 3 of this list is always the time or rounds
        // point.
        radarView.setDataList(datas);
    }
}
