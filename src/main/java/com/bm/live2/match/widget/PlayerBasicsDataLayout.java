/*
 * Fills a player's basic-statistics panel, which holds two sections inflated together from
 * R.layout.a_z. The CS section has a KD bar, rating, ADR and a head-shot ring. The other section
 * has a KDA bar, a win/loss bar and two rate rings. Every constructor runs initView, which looks
 * up each child view and styles the three PieChart rings through setupChart, so bindData can be
 * called any time after construction. bindData picks a section by gameType and writes into a
 * shared set of seven label and value rows, while fillPieChart turns one PieInfo into ring slices.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.DefaultV;
import com.bm.live2.common.utils.SpannableStringBuilderUtils;
import com.bm.live2.match.R;
import com.bm.live2.match.model.PieInfo;
import com.bm.live2.match.model.PlayerDetailInfoData;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础数据布局
 */
public class PlayerBasicsDataLayout extends FrameLayout {

    public PlayerBasicsDataLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Views of the non-CS section; bindData fills them for every gameType other than
     * MatchEnum.CS.code.
     */
    private ConstraintLayout dotaLayout;
    private PercentThreeColorLayout kdaPercentLayout;
    private HistoryPercentLayout winLostPercentLayout;
    private TextView kdaText, kdaDescText;
    private TextView winLostText;
    private TextView wtText;
    private TextView warRateText;
    private PieChart warRatePieChart;
    private PieChart winPieChart;

    /**
     * Seven label and value row pairs shared by both sections. The CS branch rewrites every label,
     * while the other branch rewrites only impactLabel, and only for LOL, so the remaining labels
     * keep the layout's text.
     */
    private TextView mapTotalLabel, roundTotalLabel, killTotalLabel, deathTotalLabel,
            assistTotalLabel, kastLabel, impactLabel;
    private TextView mapCountText, roundCountText, killCountText, deathCountText,
            assistCountText, kastText, impactText;

    /**
     * Views of the CS section, filled only when gameType equals MatchEnum.CS.code.
     */
    private ConstraintLayout csgoLayout;
    private HistoryPercentLayout kdPercentLayout;
    private TextView kdText, kdDescText;
    private TextView ratingText;
    private TextView adrText;
    private TextView headShotRateText;
    private PieChart headShotRatePieChart;

    private void initView() {
        // Attaches the inflated layout to this FrameLayout so each findViewById below searches it;
        // every lookup must come after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.a_z, this, true);
        kdaPercentLayout = findViewById(R.id.percent_kda);
        winLostPercentLayout = findViewById(R.id.percent_win_lost);
        kdaText = findViewById(R.id.tv_kda);
        kdaDescText = findViewById(R.id.tv_kda_desc);
        winLostText = findViewById(R.id.tv_win_lost);
        wtText = findViewById(R.id.tv_wt);
        warRateText = findViewById(R.id.tv_war_rate);
        warRatePieChart = findViewById(R.id.pc_chat_warRate);
        dotaLayout = findViewById(R.id.cl_dota);
        winPieChart = findViewById(R.id.pc_chat_win);
        mapTotalLabel = findViewById(R.id.tv0);
        roundTotalLabel = findViewById(R.id.tv1);
        killTotalLabel = findViewById(R.id.tv2);
        deathTotalLabel = findViewById(R.id.tv3);
        assistTotalLabel = findViewById(R.id.tv4);
        kastLabel = findViewById(R.id.tv5);
        impactLabel = findViewById(R.id.tv6);
        mapCountText = findViewById(R.id.tv_value0);
        roundCountText = findViewById(R.id.tv_value1);
        killCountText = findViewById(R.id.tv_value2);
        deathCountText = findViewById(R.id.tv_value3);
        assistCountText = findViewById(R.id.tv_value4);
        kastText = findViewById(R.id.tv_value5);
        impactText = findViewById(R.id.tv_value6);
        csgoLayout = findViewById(R.id.cl_csgo);
        headShotRatePieChart = findViewById(R.id.pc_chat_headShotRate);
        kdPercentLayout = findViewById(R.id.percent_kd);
        kdText = findViewById(R.id.tv_kd);
        kdDescText = findViewById(R.id.tv_kd_desc);
        ratingText = findViewById(R.id.tv_rating);
        adrText = findViewById(R.id.tv_adr);
        headShotRateText = findViewById(R.id.tv_headShotRate);

        // All three rings get the same skin-aware background colour through SkinCompatResources.
        warRatePieChart.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_252326));
        winPieChart.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_252326));
        headShotRatePieChart.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_252326));

        setupChart(warRatePieChart);
        setupChart(winPieChart);
        setupChart(headShotRatePieChart);

        TextView slText = findViewById(R.id.tv_sl);
        // The tv_sl label takes its text from StringChartEncrypt.sl, the same value bindData puts
        // inside the CS map-count label.
        slText.setText(StringChartEncrypt.sl);
    }

    /**
     * Shared ring setup: no loading state, zero-size parts still drawn, drawing starts at -90
     * degrees, and the ring thickness is the dp_6 dimension cast to whole pixels.
     */
    private void setupChart(PieChart pieChart) {
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setStartAngle(-90);
        int ringWidth = (int) AppUtils.getDimension2(R.dimen.dp_6);
        pieChart.setRingWidth(ringWidth);
    }

    /**
     * Turns a PieInfo's left and right values into up to four slices in the order right value,
     * separator, left value, separator, and does nothing if either argument is null. The colour
     * array starts with the PieInfo's own RGB triple, followed by five fixed triples.
     */
    private void fillPieChart(PieChart pieChart, PieInfo pieInfo) {
        if (pieChart == null || pieInfo == null) return;
        int[][] arr = new int[][]{
                pieInfo.getColor(),
                new int[]{255, 255, 255},
                new int[]{246, 247, 249},
                new int[]{255, 255, 255},
                new int[]{246, 247, 249},
                new int[]{255, 255, 255}
        };
        String leftValue = pieInfo.getLeftValue();
        String rightValue = pieInfo.getRightValue();
        // When both values parse to 0, left becomes 1 and right becomes 0, so the ring has a
        // non-empty part instead of a zero total; the next check then cannot apply because left is
        // no longer 0.
        if (StringParser.parseFloat(leftValue) == 0f && StringParser.parseFloat(rightValue) == 0f) {
            leftValue = "1";
            rightValue = "0";
        }
        // A zero left share is taken as the rest of 100: a right value of "30" gives a left value
        // of "70.0". A right value of "100" gives "0.0", so no separators are added below.
        if (StringParser.parseFloat(leftValue) == 0f && StringParser.parseFloat(rightValue) != 0f) {
            float value = 100 - StringParser.parseFloat(rightValue);
            leftValue = String.valueOf(value);
        }
        List<PieChartBean> arrData = new ArrayList<>();
        // small separator slices between the two parts of the ring
        float ig = ((StringParser.parseFloat(leftValue) + StringParser.parseFloat(rightValue)) * 2) / 360f;
        arrData.add(new PieChartBean(StringParser.parseFloat(rightValue), ""));
        // Separators are added only when the left part is positive, so a ring with no left part
        // gets no gaps.
        if (StringParser.parseFloat(leftValue) > 0) {
            arrData.add(new PieChartBean(ig, ""));
        }
        arrData.add(new PieChartBean(StringParser.parseFloat(leftValue), ""));
        if (StringParser.parseFloat(leftValue) > 0) {
            arrData.add(new PieChartBean(ig, ""));
        }
        pieChart.setArrColorRgb(arr);
        pieChart.setChartData(arrData, null);
    }

    /**
     * Shows the section that matches gameType and fills its texts, bars and rings. A null data is
     * replaced by an empty PlayerDetailInfoData so each field falls back to its DefaultV zero
     * default. Only the chosen section's visibility is set here.
     */
    public void bindData(PlayerDetailInfoData data, int gameType) {
        if (data == null) {
            data = new PlayerDetailInfoData();
        }
        if (gameType == MatchEnum.CS.code) {
            csgoLayout.setVisibility(VISIBLE);
            kdText.setText("KD " + DefaultV.orDefaultZeroPointZero(data.kda));
            kdDescText.setText(DefaultV.orDefaultZeroPointZero(data.kpr) + "/" + DefaultV.orDefaultZeroPointZero(data.dpr));
            ratingText.setText(DefaultV.orDefaultZeroPointZeroZero(data.rating));
            adrText.setText(DefaultV.orDefaultZeroPointZero(data.adr));
            headShotRateText.setText(DefaultV.orDefaultZeroPointZero(data.headShotRate) + "%");

            // The head-shot rate is wrapped in a PieInfo with a fixed RGB triple and drawn on its
            // ring.
            PieInfo pieInfo1 = new PieInfo("", data.headShotRate, new int[]{56, 183, 173});
            fillPieChart(headShotRatePieChart, pieInfo1);

            // KD bar: kills per round on the left and deaths per round on the right, each side
            // with its own pair of ARGB colours; invalidate makes the bar redraw with the new
            // values.
            kdPercentLayout.setShowAll(true);
            kdPercentLayout.setLeftValue(DefaultV.orDefaultZero(data.kpr));
            kdPercentLayout.setRightValue(DefaultV.orDefaultZero(data.dpr));
            kdPercentLayout.setBarColors(0xFFF6B32D, 0xFFF6B32D, 0xFF477ED8, 0xFF477ED8);
            kdPercentLayout.invalidate();

            // Labels are set here rather than left to the layout because the non-CS branch puts
            // other statistics into the same rows.
            mapTotalLabel.setText("地图总数（地图" + StringChartEncrypt.sl + "）");
            // Each value row is built by buildColoredText from a main value, a bracketed second
            // value and R.color.txt_secondary; with mapCount 12 and mapRate 60.5 the two parts are
            // "12" and "（60.5%）".
            mapCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.mapCount),
                    "（" + DefaultV.orDefaultZeroPointZero(data.mapRate) + "%）",
                    R.color.txt_secondary));
            roundTotalLabel.setText("回合总数（场均回合）");
            roundCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.roundCount),
                    "（" + DefaultV.orDefaultZeroPointZeroZero(data.pround) + "）",
                    R.color.txt_secondary));
            killTotalLabel.setText("总击杀数（回合平均）");
            killCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.killCount),
                    "（" + DefaultV.orDefaultZeroPointZeroZero(data.killRound) + "）",
                    R.color.txt_secondary));
            deathTotalLabel.setText("总死亡数（回合平均）");
            deathCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.deathCount),
                    "（" + DefaultV.orDefaultZeroPointZeroZero(data.deathRound) + "）",
                    R.color.txt_secondary));
            assistTotalLabel.setText("总助攻数（回合平均）");
            assistCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.assistsCount),
                    "（" + DefaultV.orDefaultZeroPointZeroZero(data.assistsRound) + "）",
                    R.color.txt_secondary));
            kastLabel.setText("KAST");
            kastText.setText(DefaultV.orDefaultZeroPointZero(data.kast) + "%");
            impactLabel.setText("IMPACT");
            impactText.setText(DefaultV.orDefaultZeroPointZero(data.impact));
        } else {
            dotaLayout.setVisibility(VISIBLE);
            // KDA text, then kills, deaths and assists per game joined by slashes.
            kdaText.setText("KDA " + DefaultV.orDefaultZeroPointZero(data.kda));
            kdaDescText.setText(DefaultV.orDefaultZeroPointZero(data.kpr) + "/" + DefaultV.orDefaultZeroPointZero(data.dpr) + "/" + DefaultV.orDefaultZeroPointZero(data.apr));
            // Win and loss counts with their unit characters, for example 7 wins and 3 losses read
            // "7胜  3负".
            winLostText.setText(DefaultV.orDefaultZero(data.win) + "胜" + "  " + DefaultV.orDefaultZero(data.lose) + "负");
            wtText.setText(DefaultV.orDefaultZeroPointZero(data.adWR) + "%");
            warRateText.setText(DefaultV.orDefaultZeroPointZero(data.warRate) + "%");

            // adWR is drawn on winPieChart and warRate on warRatePieChart, each with its own fixed
            // RGB triple, matching the percentage texts set just above.
            PieInfo pieInfo = new PieInfo("", data.adWR, new int[]{71, 126, 216});
            fillPieChart(winPieChart, pieInfo);
            PieInfo pieInfo1 = new PieInfo("", data.warRate, new int[]{56, 183, 173});
            fillPieChart(warRatePieChart, pieInfo1);

            // The win/loss bar shows only its left part and gets wins and losses with zero
            // defaults, one colour pair per side.
            winLostPercentLayout.setOnlyShowLeft(true);
            // The three-part KDA bar takes kpr, dpr and apr as given, without the DefaultV
            // defaults used elsewhere.
            kdaPercentLayout.setPercentages(data.kpr, data.dpr, data.apr);
            kdaPercentLayout.invalidate();

            winLostPercentLayout.setLeftValue(DefaultV.orDefaultZeroPointZero(data.win));
            winLostPercentLayout.setRightValue(DefaultV.orDefaultZeroPointZero(data.lose));
            winLostPercentLayout.setBarColors(0xFFF6B32D, 0xFFF6B32D, 0xFFF6F7F9, 0xFFF6F7F9);
            winLostPercentLayout.invalidate();

            // In this branch the seven value rows hold the kills, death, assists, goldPer, damage,
            // bearDamage and soldier figures, each with a second figure in brackets; their labels
            // are not changed here.
            mapCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.kills),
                    "（" + DefaultV.orDefaultZeroPointZero(data.kpr) + "）",
                    R.color.txt_secondary));
            roundCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.death),
                    "（" + DefaultV.orDefaultZeroPointZero(data.dpr) + "）",
                    R.color.txt_secondary));
            killCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZero(data.assists),
                    "（" + DefaultV.orDefaultZeroPointZero(data.apr) + "）",
                    R.color.txt_secondary));

            deathCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZeroPointZero(data.goldPerAvg),
                    "（" + DefaultV.orDefaultZeroPointZero(data.goldPerMin) + "）",
                    R.color.txt_secondary));
            assistCountText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZeroPointZero(data.damageAvg),
                    "（" + DefaultV.orDefaultZeroPointZero(data.damageMin) + "）",
                    R.color.txt_secondary));
            kastText.setText(SpannableStringBuilderUtils.buildColoredText(
                    DefaultV.orDefaultZeroPointZero(data.bearDamageAvg),
                    "（" + DefaultV.orDefaultZeroPointZero(data.bearDamageMin) + "）",
                    R.color.txt_secondary));
            // LOL shows only soldierAvg and soldierMin. Every other non-CS game shows soldier and
            // soldierSelf figures as pairs, such as "200.0/15.0（8.0/0.6）", and keeps the layout's
            // label text.
            if (gameType == MatchEnum.LOL.code) {
                impactLabel.setText("场均补刀（分均）");
                impactText.setText(SpannableStringBuilderUtils.buildColoredText(
                        DefaultV.orDefaultZeroPointZero(data.soldierAvg),
                        "（" + DefaultV.orDefaultZeroPointZero(data.soldierMin) + "）",
                        R.color.txt_secondary));
            } else {
                impactText.setText(SpannableStringBuilderUtils.buildColoredText(
                        DefaultV.orDefaultZeroPointZero(data.soldierAvg) + "/" + DefaultV.orDefaultZeroPointZero(data.soldierSelfAvg),
                        "（" + DefaultV.orDefaultZeroPointZero(data.soldierMin) + "/" + DefaultV.orDefaultZeroPointZero(data.soldierSelfMin) + "）",
                        R.color.txt_secondary));
            }
        }
    }

}
