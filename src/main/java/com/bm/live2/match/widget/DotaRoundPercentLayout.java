/*
 * Shows four ring charts, each splitting one statistic between a left and a right side, with a
 * title, the two raw values as text, the team names and two camp color strips. initViews binds the
 * child views and applies one shared ring style. setCampColors stores gameType and leftSide, which
 * drawPieChart later reads to pick slice colors, so it should run before the setPieChart methods.
 * Each setPieChartN draws its chart from a PieInfo and copies the same left and right strings into
 * its text views.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.match.R;
import com.bm.live2.match.model.PieInfo;
import com.bm.live2.match.util.MatchUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Four titled pie charts comparing left and right values
 */
public class DotaRoundPercentLayout extends ConstraintLayout {

    private View leftCamp;
    private View rightCamp;

    private TextView leftName, rightName;
    private TextView leftNum0, rightNum0;
    private TextView leftNum1, rightNum1;
    private TextView leftNum2, rightNum2;
    private TextView leftNum3, rightNum3;

    private TextView title0, title1, title2, title3;

    private PieChart pieChart0;
    private PieChart pieChart1;
    private PieChart pieChart2;
    private PieChart pieChart3;

    /**
     * All three start at 0 until setCampColors runs; gameType and leftSide are read again by
     * drawPieChart.
     */
    private int gameType;
    private int leftSide;
    private int rightSide;

    public DotaRoundPercentLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.r_n, this);

        leftName = findViewById(R.id.tv_left_name);
        rightName = findViewById(R.id.tv_right_name);

        leftNum0 = findViewById(R.id.tv_left_num_0);
        leftNum1 = findViewById(R.id.tv_left_num_1);
        leftNum2 = findViewById(R.id.tv_left_num_2);
        leftNum3 = findViewById(R.id.tv_left_num_3);

        rightNum0 = findViewById(R.id.tv_right_num_0);
        rightNum1 = findViewById(R.id.tv_right_num_1);
        rightNum2 = findViewById(R.id.tv_right_num_2);
        rightNum3 = findViewById(R.id.tv_right_num_3);

        title0 = findViewById(R.id.tv_title_0);
        title1 = findViewById(R.id.tv_title_1);
        title2 = findViewById(R.id.tv_title_2);
        title3 = findViewById(R.id.tv_title_3);

        leftCamp = findViewById(R.id.view_left_camp);
        rightCamp = findViewById(R.id.view_right_camp);

        pieChart0 = findViewById(R.id.pc_chat_0);
        pieChart1 = findViewById(R.id.pc_chat_1);
        pieChart2 = findViewById(R.id.pc_chat_2);
        pieChart3 = findViewById(R.id.pc_chat_3);

        // Styling happens once here, so later calls change only data and colors.
        stylePieChart(pieChart0);
        stylePieChart(pieChart1);
        stylePieChart(pieChart2);
        stylePieChart(pieChart3);
    }

    private void stylePieChart(PieChart pieChart) {
        // Null-safe, so a layout missing one of the four charts still inflates.
        if (pieChart == null) {
            return;
        }

        // Set background color
        int bgc = SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_252326);
        pieChart.setBackColor(bgc);
        // Set loading state
        pieChart.setLoading(false);
        // Set debug state
        pieChart.setDebug(false);
        // Set show zero part
        pieChart.setShowZeroPart(true);
        // Set start angle
        int startAngle = -90;
        pieChart.setStartAngle(startAngle);
        // Set ring width
        float ringWidth = AppUtils.getDimension2(R.dimen.dp_4);
        // The dimension is truncated to whole pixels because the ring width takes an int.
        pieChart.setRingWidth((int) ringWidth);
    }

    private void drawPieChart(PieChart pieChart, PieInfo pieInfo) {
        if (pieChart == null || pieInfo == null) {
            return;
        }

        // RGB components
        final int[] blueColor = {73, 128, 241};
        final int[] redColor = {248, 68, 66};
        final int[] greenColor = {54, 181, 94};

        // Set color array
        int[] color0 = blueColor;
        int[] color1 = redColor;

        // For DOTA, leftSide 1 gives red then green, and any other leftSide gives green then red;
        // for other games, leftSide 1 gives red then blue, and otherwise the default blue then red
        // remains.
        if (gameType == MatchEnum.DOTA.code) {
            if (leftSide == 1) {
                color0 = redColor;
                color1 = greenColor;
            } else {
                color0 = greenColor;
            }
        } else if (leftSide == 1) {
            color0 = redColor;
            color1 = blueColor;
        }

        // The six entries alternate a side color with white, following the data order built below:
        // value, gap, value, gap.
        int[][] arrColors = {color0, new int[]{255, 255, 255}, color1, new int[]{255, 255, 255}, color1, new int[]{255, 255, 255}};

        // Set value
        String value0 = pieInfo.getLeftValue();
        String value1 = pieInfo.getRightValue();

        // Values arrive as strings and are parsed once here; setPieChartN still shows the original
        // strings as text.
        float f0 = StringParser.parseFloat(value0);
        float f1 = StringParser.parseFloat(value1);

        // Set whole ring if all value are 0
        if (f0 == 0 && f1 == 0) {
            value0 = value1 = "1";
            f0 = StringParser.parseFloat(value0);
            f1 = StringParser.parseFloat(value1);
        }

        // Cal value
        List<PieChartBean> data = new ArrayList<>();
        int gapAngle = 2;
        // Each gap is sized to span about gapAngle degrees of the ring. Example: left 30 and right
        // 60 give gap (90 * 2) / 360 = 0.5; the slices 60, 0.5, 30 and 0.5 total 91, so each gap
        // covers 0.5 / 91 * 360 ≈ 1.98 degrees.
        float gap = (f0 + f1) * gapAngle / 360;
        // The right value is added first and the left value second.
        data.add(new PieChartBean(f1, ""));
        // With a zero left value no gaps are added, so the data holds only the right value and a
        // zero left value, with no white seams.
        if (f0 > 0) {
            data.add(new PieChartBean(gap, ""));
        }
        data.add(new PieChartBean(f0, ""));
        if (f0 > 0) {
            data.add(new PieChartBean(gap, ""));
        }

        pieChart.setArrColorRgb(arrColors);
        pieChart.setChartData(data, null);
    }

    /********************************************** Public Method **********************************************/

    public void setCampColors(int gameType, int leftSide, int rightSide) {
        this.gameType = gameType;
        this.leftSide = leftSide;
        this.rightSide = rightSide;

        if (leftCamp != null) {
            // Strip colors come from MatchUtil for each side, separately from the slice colors
            // chosen in drawPieChart.
            int color = MatchUtil.getTeamBgColor(gameType, leftSide);
            leftCamp.setBackgroundColor(color);
        }

        if (rightCamp != null) {
            int color = MatchUtil.getTeamBgColor(gameType, rightSide);
            rightCamp.setBackgroundColor(color);
        }
    }

    public void setTeamNames(String leftNameStr, String rightNameStr) {
        if (leftName != null) {
            leftName.setText(leftNameStr);
        }

        if (rightName != null) {
            rightName.setText(rightNameStr);
        }
    }

    public void setPieChart0(PieInfo pieInfo) {
        // pieInfo must not be null here, because the value texts below read it after drawPieChart
        // returns.
        drawPieChart(pieChart0, pieInfo);
        if (leftNum0 != null) {
            leftNum0.setText(pieInfo.getLeftValue());
        }
        if (rightNum0 != null) {
            rightNum0.setText(pieInfo.getRightValue());
        }
    }

    public void setPieChart1(PieInfo pieInfo) {
        drawPieChart(pieChart1, pieInfo);
        if (leftNum1 != null) {
            leftNum1.setText(pieInfo.getLeftValue());
        }
        if (rightNum1 != null) {
            rightNum1.setText(pieInfo.getRightValue());
        }
    }

    public void setPieChart2(PieInfo pieInfo) {
        drawPieChart(pieChart2, pieInfo);
        if (leftNum2 != null) {
            leftNum2.setText(pieInfo.getLeftValue());
        }
        if (rightNum2 != null) {
            rightNum2.setText(pieInfo.getRightValue());
        }
    }

    public void setPieChart3(PieInfo pieInfo) {
        drawPieChart(pieChart3, pieInfo);
        if (leftNum3 != null) {
            leftNum3.setText(pieInfo.getLeftValue());
        }
        if (rightNum3 != null) {
            rightNum3.setText(pieInfo.getRightValue());
        }
    }

    public void setTitle(String[] titles) {
        // Fewer than four titles leaves all four titles unchanged; entries past index 3 are
        // ignored.
        if (titles == null || titles.length < 4) {
            return;
        }
        if (title0 != null) {
            title0.setText(titles[0]);
        }
        if (title1 != null) {
            title1.setText(titles[1]);
        }
        if (title2 != null) {
            title2.setText(titles[2]);
        }
        if (title3 != null) {
            title3.setText(titles[3]);
        }
    }

    /********************************************** Constructor **********************************************/

    public DotaRoundPercentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public DotaRoundPercentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
