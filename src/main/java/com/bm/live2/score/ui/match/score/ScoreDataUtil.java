/*
 * Tallies and orders score-list items by the data type of each MatchScheduleScoreBean, skipping
 * any other MultiItemEntity in the list. countByDataType builds a five-slot count array for the
 * filter. sortByDataType reorders the same kind of list in place, and the two methods share no
 * state.
 */
package com.bm.live2.score.ui.match.score;

import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreDataUtil {
    // 统计比分 筛选类型的数量
    public static int[] countByDataType(List<MultiItemEntity> list) {
        // Counters for data types 2, 1, 3 and 4; a bean whose type falls outside 1 to 4 is counted
        // only in total.
        int zhiBo = 0;
        int total = 0;
        int shouye = 0;
        int jingcia = 0;
        int jingcai = 0;
        // A null list returns an array of five zeros.
        if (list != null) {
            for (MultiItemEntity entity : list) {
                if (entity instanceof MatchScheduleScoreBean) {
                    int dataType = ((MatchScheduleScoreBean) entity).getDataType();
                    switch (dataType) {
                        case 1:
                            shouye++;
                            break;
                        case 2:
                            zhiBo++;
                            break;
                        case 3:
                            jingcia++;
                            break;
                        case 4:
                            jingcai++;
                            break;
                        default:
                            break;
                    }
                    // Every bean adds to total, so total can be larger than the sum of the four
                    // type slots.
                    total++;
                }
            }
        }
        // Slot order is total, type 2, type 1, type 3, type 4; for types [2, 1, 2, 7] the result
        // is {4, 2, 1, 0, 0}.
        int[] typeArray = {total, zhiBo, shouye, jingcia, jingcai};
        return typeArray;
    }

    public static void sortByDataType(List<MultiItemEntity> list) {
        if (list == null) {
            return;
        }
        // Sorts the caller's list in place; for example, types [3, 1, 2, 1] become [2, 1, 1, 3].
        Collections.sort(list, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                if (o1 instanceof MatchScheduleScoreBean && o2 instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) o1;
                    MatchScheduleScoreBean bean2 = (MatchScheduleScoreBean) o2;
                    // data type 2 goes first, the rest ascending by data type
                    int dataType = bean.dataType;
                    if (dataType == 2 && bean2.dataType != 2) {
                        return -1;
                    }
                    if (dataType != 2 && bean2.dataType == 2) {
                        return 1;
                    }
                    return dataType - bean2.dataType;
                }
                return 0;
            }
        });
    }
}
