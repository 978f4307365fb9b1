/*
 * Builds the football charts and the season team table for the match library screen, and tracks
 * when one combined load has finished. buildBarInfo and buildSeasonTeamItems override hooks of
 * BaseMatchLibInfoVM. buildBarInfo turns the four bar sections of a MatchLibInfoBarStat into rows
 * of BarInfo. Each bar's length is scaled against the largest value in its own section.
 * requestMatchLibInfo records the values that the three result LiveData fields hold at that
 * moment, then starts the three base-class loads. isRequestFinished compares the current values
 * with those recorded ones.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.BaseMatchLibInfoVM;
import com.bm.live2.baselib.api.data.MatchLibInfoBarStat;
import com.bm.live2.baselib.api.data.MatchLibInfoBarStatItem;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibInfoFootballVM extends BaseMatchLibInfoVM {


    public MatchLibInfoFootballVM(@NonNull Application application) {
        super(application);
    }


    /**
     * info must not be null, because each section getter is called on it directly. A section whose
     * list is null or empty gives an empty inner list and not a missing one.
     */
    @Override
    public List<List<BarInfo>> buildBarInfo(MatchLibInfoBarStat info) {
        List<List<BarInfo>> infos = new ArrayList<>();
        List<BarInfo> list = new ArrayList<>();
        //进球时间
        List<MatchLibInfoBarStatItem> barStatItems = info.getGoalTime();
        if (barStatItems != null && !barStatItems.isEmpty()) {
            // Each section is scaled against its own largest value. For example, goal-time values
            // "2", "5" and "10" give a max of 10, so the percents are 0.2, 0.5 and 1.0.
            float maxValue = findMaxValue(barStatItems);
            for (int i = 0; i < barStatItems.size(); i++) {
                MatchLibInfoBarStatItem item = barStatItems.get(i);
                if (item != null) {
                    BarInfo barInfo = new BarInfo();
                    barInfo.setContent(item.getDesc());
                    // When the max is 0 or below, setPercent is skipped and the bar keeps whatever
                    // percent BarInfo starts with. This also avoids dividing by zero.
                    if (maxValue > 0) {
                        barInfo.setPercent(StringParser.parseFloat(item.getValue()) / maxValue);
                    }
                    barInfo.setContentBGColor(new Point(0xFFFAAE5E, 0xFFFFCD99));
                    barInfo.setName(item.getName());
                    // The four sections use the type values 0, 1, 3 and 4. Type 2 is not produced
                    // here.
                    barInfo.setType(0);

                    list.add(barInfo);
                }
            }
        }
        List<BarInfo> list1 = new ArrayList<>();
        //进球
        List<MatchLibInfoBarStatItem> barStatItem1 = info.getGoal();
        if (barStatItem1 != null && !barStatItem1.isEmpty()) {
            float maxValue = findMaxValue(barStatItem1);
            for (int i = 0; i < barStatItem1.size(); i++) {
                MatchLibInfoBarStatItem item = barStatItem1.get(i);
                if (item != null) {
                    BarInfo barInfo = new BarInfo();
                    barInfo.setContent(item.getDesc());
                    if (maxValue > 0) {
                        barInfo.setPercent(StringParser.parseFloat(item.getValue()) / maxValue);
                    }
                    // i counts every position, including the null rows that were skipped, so the
                    // color split follows the raw index. With six rows, indexes 0 to 3 get the
                    // first color pair and indexes 4 and 5 get the second.
                    if (i < 4) {
                        barInfo.setContentBGColor(new Point(0xFFEC6868, 0xFFFF7D7D));
                    } else {
                        barInfo.setContentBGColor(new Point(0xFF63D087, 0xFF8BE0A7));
                    }

                    barInfo.setName(item.getName());
                    barInfo.setType(1);

                    list1.add(barInfo);
                }
            }
        }
        List<BarInfo> list2 = new ArrayList<>();
        //角球
        List<MatchLibInfoBarStatItem> barStatItem2 = info.getCorner();
        if (barStatItem2 != null && !barStatItem2.isEmpty()) {
            float maxValue = findMaxValue(barStatItem2);
            for (int i = 0; i < barStatItem2.size(); i++) {
                MatchLibInfoBarStatItem item = barStatItem2.get(i);

                BarInfo barInfo = new BarInfo();
                barInfo.setContent(item.getDesc());
                if (maxValue > 0) {
                    barInfo.setPercent(StringParser.parseFloat(item.getValue()) / maxValue);
                }
                // Only the first three corner rows get the first color pair. Every row from index
                // 3 on gets the second pair.
                if (i < 3) {
                    barInfo.setContentBGColor(new Point(0xFFEC6868, 0xFFFF7D7D));
                } else {
                    barInfo.setContentBGColor(new Point(0xFF63D087, 0xFF8BE0A7));
                }

                barInfo.setName(item.getName());
                barInfo.setType(3);

                list2.add(barInfo);
            }
        }
        List<BarInfo> list3 = new ArrayList<>();
        //热点
        List<MatchLibInfoBarStatItem> barStatItem3 = info.getHotPoint();
        if (barStatItem3 != null && !barStatItem3.isEmpty()) {
            float maxValue = findMaxValue(barStatItem3);
            for (int i = 0; i < barStatItem3.size(); i++) {
                MatchLibInfoBarStatItem item = barStatItem3.get(i);

                BarInfo barInfo = new BarInfo();
                barInfo.setContent(item.getDesc());
                if (maxValue > 0) {
                    barInfo.setPercent(StringParser.parseFloat(item.getValue()) / maxValue);
                }
                // Hot points use three color tiers: indexes 0 to 3, then 4 and 5, then 6 onward.
                // Eight rows split as four, two and two.
                if (i < 4) {
                    barInfo.setContentBGColor(new Point(0xFFEC6868, 0xFFFF7D7D));
                } else if (i < 6) {
                    barInfo.setContentBGColor(new Point(0xFF63D087, 0xFF8BE0A7));
                } else {
                    barInfo.setContentBGColor(new Point(0xFF6DA1FF, 0xFF90BDFF));
                }

                barInfo.setName(item.getName());
                barInfo.setType(4);

                list3.add(barInfo);
            }
        }
        // The order of these adds fixes each section's index in the result: 0 goal time, 1 goals,
        // 2 corners, 3 hot points. All four are always added, even when empty.
        infos.add(list);
        infos.add(list1);
        infos.add(list2);
        infos.add(list3);
        return infos;
    }

    /**
     * Sets the display name on the item objects taken from info and returns those same objects, in
     * the order win rate, attack, defend. A missing item is dropped, so later items move up. With
     * no attack item the result is [win rate, defend].
     */
    @Override
    public List<MatchLibInfoSeasonTeamStatItem> buildSeasonTeamItems(MatchLibInfoSeasonTeamStat info) {
        List<MatchLibInfoSeasonTeamStatItem> barStatItems = new ArrayList<>();
        //胜率
        MatchLibInfoSeasonTeamStatItem item1 = info.getWRate();
        if (item1 != null) {
            // The win-rate name comes from a shared constant; the other two names are string
            // literals.
            item1.setName(StringChartEncrypt.sl);
            barStatItems.add(item1);
        }
        //进攻
        MatchLibInfoSeasonTeamStatItem item2 = info.getAttack();
        if (item2 != null) {
            item2.setName("进攻");
            barStatItems.add(item2);
        }
        //防守
        MatchLibInfoSeasonTeamStatItem item3 = info.getDefend();
        if (item3 != null) {
            item3.setName("防守");
            barStatItems.add(item3);
        }
        return barStatItems;
    }

    /**
     * Null rows are skipped, and a list with no other rows gives 0. Values are parsed the same way
     * as in the percent calculation, so the largest bar comes out at exactly 1.0.
     */
    private float findMaxValue(List<MatchLibInfoBarStatItem> barStatItems) {
        List<Float> arrayList = new ArrayList<>();
        for (int i = 0; i < barStatItems.size(); i++) {
            MatchLibInfoBarStatItem item = barStatItems.get(i);
            if (item != null)
                arrayList.add(StringParser.parseFloat(item.getValue()));
        }
        return arrayList.isEmpty() ? 0 : Collections.max(arrayList);
    }

    // The results held when the last request started; a part is done once its LiveData holds a
    // newer result object.
    private Object infoAtRequest, barAtRequest, teamStatAtRequest;

    /**
     * Loads the season's statistics, bar charts and team table together.
     */
    public void requestMatchLibInfo(String matchId) {
        // The snapshot has to be taken before the loads start, so that any result those loads post
        // counts as newer than the recorded value.
        infoAtRequest = matchLibInfoResult.getValue();
        barAtRequest = barInfoResult.getValue();
        teamStatAtRequest = seasonTeamStatResult.getValue();
        loadMatchLibInfo(matchId);
        loadBarInfo(matchId);
        loadSeasonTeamStat(matchId);
    }

    /**
     * True once all three parts of the last requestMatchLibInfo have answered, with data or an
     * error.
     */
    public boolean isRequestFinished() {
        // The check uses != on references. A part counts as answered only when its LiveData holds
        // a different object from the one recorded, and all three parts must differ before this
        // returns true.
        return matchLibInfoResult.getValue() != infoAtRequest
                && barInfoResult.getValue() != barAtRequest
                && seasonTeamStatResult.getValue() != teamStatAtRequest;
    }
}
