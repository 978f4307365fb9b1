/*
 * Turns bookmaker index rows for a match into a display list. buildIndexList drops summary rows,
 * optionally keeps only major books, and sorts a copy of the rows for each numeric field with
 * sortByField. It then writes each field's extremes into a synthetic highest row and lowest row by
 * reflection with fillMaxMinIndex, and for type group 2 appends an average row from
 * computeAverageIndex. Values read by reflection are formatted by the row's type group through
 * formatTwoDecimals or formatPlainNumber. Each group holds four ids, and normalizeTypeId and
 * buildTypeIdString convert between a base id and its paired id.
 */
package com.bm.live2.score.common.utils;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 赛事指数工具类
 */
public class MatchIndexUtil {

    /**
     * True for the base ids 1, 2, 3, 9 and their paired ids 13, 12, 14, 26. The other group
     * members, such as 121 or 132, return false here.
     */
    public static boolean isMainTypeId(int typeIds) {
        return typeIds == 1 || typeIds == 13 || typeIds == 2
                || typeIds == 12 || typeIds == 3 || typeIds == 14 ||
                typeIds == 9 || typeIds == 26;
    }


    /**
     * Each group key (1, 2, 3, 9) has four member ids. Any other type returns false; for example
     * typeId 132 with type 1 returns true.
     */
    public static boolean isIntTypeInGroup(int typeId, int type) {
        if (type == 1) {
            return typeId == 1 || typeId == 121 || typeId == 13 || typeId == 132;
        } else if (type == 2) {
            return typeId == 2 || typeId == 128 || typeId == 12 || typeId == 133;
        } else if (type == 3) {
            return typeId == 3 || typeId == 122 || typeId == 14 || typeId == 134;
        } else if (type == 9) {
            return typeId == 9 || typeId == 130 || typeId == 26 || typeId == 135;
        }
        return false;
    }

    /**
     * Matches exact text only, so "013" or " 1" is not a member of any group. Null returns false.
     */
    public static boolean isStringTypeInGroup(String typeIdStr, int type) {
        if (typeIdStr == null) return false;
        if (type == 1) {
            return typeIdStr.equals("1") || typeIdStr.equals("121") ||
                    typeIdStr.equals("13") || typeIdStr.equals("132");
        } else if (type == 2) {
            return typeIdStr.equals("2") || typeIdStr.equals("128") ||
                    typeIdStr.equals("12") || typeIdStr.equals("133");
        } else if (type == 3) {
            return typeIdStr.equals("3") || typeIdStr.equals("122") ||
                    typeIdStr.equals("14") || typeIdStr.equals("134");
        } else if (type == 9) {
            return typeIdStr.equals("9") || typeIdStr.equals("130") ||
                    typeIdStr.equals("26") || typeIdStr.equals("135");
        }
        return false;
    }

    /**
     * 格式化指数值
     */
    public static void formatIndexValues(MatchIndex matchIndex) {
        // Updates the object in place. Groups 3 and 9 get two decimals on the 1 and 2 values and
        // zero-trimmed numbers on X. Group 2 gets two decimals on all six values. Group 1 formats
        // only the 1 and 2 values and leaves X as it is. Any other type id leaves the row
        // unchanged.
        if (isStringTypeInGroup(matchIndex.getTypeId(), 3) || isStringTypeInGroup(matchIndex.getTypeId(), 9)) {
            matchIndex.setValue0ForType1(formatTwoDecimals(matchIndex.getValue0ForType1()));
            matchIndex.setValue0ForType2(formatTwoDecimals(matchIndex.getValue0ForType2()));
            matchIndex.setValue0ForTypeX(formatPlainNumber(matchIndex.getValue0ForTypeX()));
            matchIndex.setValueForType1(formatTwoDecimals(matchIndex.getValueForType1()));
            matchIndex.setValueForType2(formatTwoDecimals(matchIndex.getValueForType2()));
            matchIndex.setValueForTypeX(formatPlainNumber(matchIndex.getValueForTypeX()));
        } else if (isStringTypeInGroup(matchIndex.getTypeId(), 2)) {
            matchIndex.setValue0ForType1(formatTwoDecimals(matchIndex.getValue0ForType1()));
            matchIndex.setValue0ForType2(formatTwoDecimals(matchIndex.getValue0ForType2()));
            matchIndex.setValue0ForTypeX(formatTwoDecimals(matchIndex.getValue0ForTypeX()));
            matchIndex.setValueForType1(formatTwoDecimals(matchIndex.getValueForType1()));
            matchIndex.setValueForType2(formatTwoDecimals(matchIndex.getValueForType2()));
            matchIndex.setValueForTypeX(formatTwoDecimals(matchIndex.getValueForTypeX()));
        } else if (isStringTypeInGroup(matchIndex.getTypeId(), 1)) {
            matchIndex.setValue0ForType1(formatTwoDecimals(matchIndex.getValue0ForType1()));
            matchIndex.setValue0ForType2(formatTwoDecimals(matchIndex.getValue0ForType2()));
            matchIndex.setValueForType1(formatTwoDecimals(matchIndex.getValueForType1()));
            matchIndex.setValueForType2(formatTwoDecimals(matchIndex.getValueForType2()));
        }
    }

    /**
     * 保留两位小数并返回字符串
     */
    public static String formatTwoDecimals(String value) {
        try {
            // Empty or null input becomes "-", and text that fails to parse is returned unchanged.
            // For example, "1.5" becomes "1.50".
            if (TextUtils.isEmpty(value)) return "-";
            float number = Float.parseFloat(value);
            return String.format("%.2f", number);
        } catch (Exception e) {
            return value;
        }
    }

    public static String formatPlainNumber(String value) {
        try {
            if (TextUtils.isEmpty(value)) return "-";
            // toPlainString keeps the result out of exponent form. For example, "2.500" becomes
            // "2.5" and "100" stays "100" rather than "1E+2".
            return new BigDecimal(value)
                    .stripTrailingZeros()
                    .toPlainString();
        } catch (Exception e) {
            return value; // 异常保持原值
        }
    }

    /**
     * 将后台返回的原始指数数据转换成界面展示列表（带最高/最低/平均行）
     */
    public static List<MatchIndex> buildIndexList(
            int irapId, boolean majorOnly, List<MatchIndex> rawList) {

        List<MatchIndex> resultList = new ArrayList<>();
        // Null or empty input returns a new empty list rather than null.
        if (rawList == null || rawList.isEmpty()) {
            return resultList;
        }

        /* 1. 预处理：过滤标题行 / 根据 majorOnly 过滤 */
        List<MatchIndex> validList = new ArrayList<>();
        // A row is dropped when its book name contains a summary label. Every raw row and its book
        // name must be non-null here, because contains is called on them directly.
        for (int i = 0; i < rawList.size(); i++) {
            if (rawList.get(i).getBookName().contains("最底值")
                    || rawList.get(i).getBookName().contains("最低值")
                    || rawList.get(i).getBookName().contains("最高值")
                    || rawList.get(i).getBookName().contains("平均值")) {
                continue;
            }
            if (majorOnly) {
                if (rawList.get(i).isMajorFlag()) {
                    validList.add(rawList.get(i));
                }
            } else {
                validList.add(rawList.get(i));
            }
        }

        /*数据移除空的*/
        Iterator<MatchIndex> iterator = validList.iterator();
        while (iterator.hasNext()) {
            MatchIndex item = iterator.next();
            if (item == null) {
                iterator.remove();
            }
        }

        /* 2. 少于2条数据直接返回 */
        if (validList.size() < 2) {
            return validList;
        }

        /* 3. 构造最高值行 / 最低值行 占位，无论主体类型如何都先添加 */
        MatchIndex maxRow = new MatchIndex();
        MatchIndex minRow = new MatchIndex();
        //设置主id
        maxRow.setTypeId(String.valueOf(irapId));
        minRow.setTypeId(String.valueOf(irapId));

        maxRow.setBookName("最高值");
        maxRow.setMajorFlag(true);
        minRow.setBookName("最低值");
        minRow.setMajorFlag(true);
        maxRow.setMaxBookId(true);
        minRow.setMinBookId(true);
        resultList.add(maxRow);
        resultList.add(minRow);

        /* 4. 给各字段填最高/最低值 */
        fillMaxMinIndex(sortByField(validList, "value0ForType1"), resultList, "value0ForType1");
        fillMaxMinIndex(sortByField(validList, "value0ForTypeX"), resultList, "value0ForTypeX");
        fillMaxMinIndex(sortByField(validList, "value0ForType2"), resultList, "value0ForType2");
        fillMaxMinIndex(sortByField(validList, "valueForType1"), resultList, "valueForType1");
        fillMaxMinIndex(sortByField(validList, "valueForTypeX"), resultList, "valueForTypeX");
        fillMaxMinIndex(sortByField(validList, "valueForType2"), resultList, "valueForType2");

        // These names must match fields declared on MatchIndex exactly. If a name is wrong, every
        // row fails in sortByField, the sorted list comes back empty, and that field stays unset
        // on the summary rows.
        fillMaxMinIndex(sortByField(validList, "retrunRate0"), resultList, "retrunRate0");
        fillMaxMinIndex(sortByField(validList, "retrunRate"), resultList, "retrunRate");

        /* === ovalue0 字段：类型组 1 时倒序 === */
        List<MatchIndex> ovalue0Sorted = sortByField(validList, "ovalue0Num");
        if (isIntTypeInGroup(irapId, 1)) {
            if (ovalue0Sorted != null && ovalue0Sorted.size() > 1) {
                Collections.reverse(ovalue0Sorted);
            }
        }
        fillMaxMinIndex(ovalue0Sorted, resultList, "ovalue0Num");
        fillMaxMinIndex(ovalue0Sorted, resultList, "ovalue0");
        fillMaxMinIndex(ovalue0Sorted, resultList, "ovalue0Slash");

        /* === ovalue 字段：类型组 1 时倒序 === */
        List<MatchIndex> ovalueSorted = sortByField(validList, "ovalueNum");
        if (isIntTypeInGroup(irapId, 1)) {
            if (ovalueSorted != null && ovalueSorted.size() > 1) {
                Collections.reverse(ovalueSorted);
            }
        }
        fillMaxMinIndex(ovalueSorted, resultList, "ovalueNum");
        fillMaxMinIndex(ovalueSorted, resultList, "ovalue");
        fillMaxMinIndex(ovalueSorted, resultList, "ovalueSlash");

        /* === 类型组 2 追加平均值行 === */
        if (isIntTypeInGroup(irapId, 2)) {
            // The average is taken over rawList. Rows dropped by majorOnly and rows with summary
            // labels are therefore summed as well, and the divisor is the full raw size.
            MatchIndex avgRow = computeAverageIndex(rawList); // 平均值行基于原始数据
            resultList.add(avgRow);
        }

        /* 5. 原始数据行按 majorOnly 过滤后，再追加最高/最低/平均行 */
        List<MatchIndex> normalRows = new ArrayList<>();
        for (int i = 0; i < rawList.size(); i++) {
            if (rawList.get(i).getBookName().contains("最底值")
                    || rawList.get(i).getBookName().contains("最低值")
                    || rawList.get(i).getBookName().contains("最高值")
                    || rawList.get(i).getBookName().contains("平均值")) {
                continue;
            }
            if (majorOnly) {
                if (rawList.get(i).isMajorFlag()) {
                    normalRows.add(rawList.get(i));
                }
            } else {
                normalRows.add(rawList.get(i));
            }
        }
        normalRows.addAll(resultList);
        return normalRows;
    }

    /**
     * 通用：把一批 MatchIndex 的同字段按升序排列
     */
    private static List<MatchIndex> sortByField(List<MatchIndex> list, String fieldName) {
        // Works on a copy so the caller's list keeps its order. A row is removed when its
        // formatted value is empty or fails to parse. In groups 2, 3 and 9 an empty value is
        // formatted to "-", so those rows are dropped as well.
        List<MatchIndex> tmpList = new ArrayList<>();
        tmpList.addAll(list);

        Iterator<MatchIndex> iterator = tmpList.iterator();
        while (iterator.hasNext()) {
            MatchIndex item = iterator.next();

            if (item == null) {
                iterator.remove();
                continue;
            }

            try {
                String value = getIndexFieldValue(item, fieldName);
                boolean shouldRemove = TextUtils.isEmpty(value)
                        || StringParser.parseFloatOrDefault(value, Float.MIN_VALUE) == Float.MIN_VALUE;

                if (shouldRemove) {
                    iterator.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
                iterator.remove(); // 异常情况移除
            }
        }
        // 排序比较逻辑
        Collections.sort(tmpList, new Comparator<MatchIndex>() {
            @Override
            public int compare(MatchIndex o1, MatchIndex o2) {
                try {
                    float v1 = StringParser.parseFloatOrDefault(getIndexFieldValue(o1, fieldName), 0.0f);
                    float v2 = StringParser.parseFloatOrDefault(getIndexFieldValue(o2, fieldName), 0.0f);
                    if ((v1 - v2) > 0) return 1;
                    if ((v1 - v2) < 0) return -1;
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        return tmpList;
    }

    /**
     * 从 sortedList 的首末元素取最高/最低值，填充到 resultList 对应行
     */
    private static void fillMaxMinIndex(List<MatchIndex> sortedList, List<MatchIndex> resultList, String fieldName) {
        // An empty list leaves both summary rows unchanged for this field. The values written are
        // the formatted strings from getIndexFieldValue, and a reflection failure is logged and
        // skipped.
        if (!sortedList.isEmpty()) {
            try {
                MatchIndex firstItem = sortedList.get(0);
                MatchIndex lastItem = sortedList.get(sortedList.size() - 1);

                // 获取字段值
                String firstValue = getIndexFieldValue(firstItem, fieldName);
                String lastValue = getIndexFieldValue(lastItem, fieldName);

                // 设置值到目标列表
                setIndexFieldValue(resultList.get(1), fieldName, firstValue);  // 最低值行
                setIndexFieldValue(resultList.get(0), fieldName, lastValue);  // 最高值行

            } catch (Exception e) {
                e.printStackTrace(); // 处理反射异常
            }
        }
    }

    /**
     * 计算"平均值行"数据（基于原始数据）
     */
    public static MatchIndex computeAverageIndex(List<MatchIndex> rawList) {
        // 空值检查：如果源数据为空，返回空数据对象
        if (rawList == null || rawList.isEmpty()) {
            return new MatchIndex();
        }

        // 初始化六个累加器（对应不同字段）
        float avgTotal = 0f;
        float avgAsian = 0f;
        float avgOdds = 0f;
        float avgValue0 = 0f;
        float avgValueX = 0f;
        float avgValue2 = 0f;

        // 遍历原始数据累加值
        for (MatchIndex item : rawList) {
            if (item == null) continue;
            if (!item.getValue0ForType1().equals("-")) {
                avgTotal += parseFloatSafe(item.getValue0ForType1());
            }
            if (!item.getValue0ForTypeX().equals("-")) {
                avgAsian += parseFloatSafe(item.getValue0ForTypeX());
            }
            if (!item.getValue0ForType2().equals("-")) {
                avgOdds += parseFloatSafe(item.getValue0ForType2());
            }
            if (!item.getValueForType1().equals("-")) {
                avgValue0 += parseFloatSafe(item.getValueForType1());
            }
            if (!item.getValueForTypeX().equals("-")) {
                avgValueX += parseFloatSafe(item.getValueForTypeX());
            }
            if (!item.getValueForType2().equals("-")) {
                avgValue2 += parseFloatSafe(item.getValueForType2());
            }
        }

        // 创建新的平均值数据对象
        MatchIndex avgData = new MatchIndex();
        avgData.setBookName(AppUtils.getString2(R.string.h_0h)); // 设置公司名称
        avgData.setMajorFlag(true);
        // The count covers every raw entry, including null items skipped in the loop.
        int count = rawList.size(); // 原始数据数量
        // 计算各字段平均值（保留小数点后2位）

        avgData.setValue0ForType1(String.format("%.2f", divideByCount(avgTotal, count)));
        avgData.setValue0ForTypeX(String.format("%.2f", divideByCount(avgAsian, count)));
        avgData.setValue0ForType2(String.format("%.2f", divideByCount(avgOdds, count)));
        avgData.setValueForType1(String.format("%.2f", divideByCount(avgValue0, count)));
        avgData.setValueForTypeX(String.format("%.2f", divideByCount(avgValueX, count)));
        avgData.setValueForType2(String.format("%.2f", divideByCount(avgValue2, count)));
        // 标记平均值数据
        avgData.setAvgBookId(true);
        return avgData;
    }

    // ==================== 辅助方法 ====================

    /**
     * 安全解析浮点数
     */
    private static float parseFloatSafe(String str) {
        // Unparsable or null text counts as 0, which pulls the average toward zero.
        try {
            return Float.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0f; // 解析失败返回0
        }
    }

    /**
     * 求平均值的除法
     */
    private static float divideByCount(float total, int count) {
        // Callers reach this only with a non-empty list, so count is at least 1.
        return total / count;
    }

    /**
     * 通过反射设置字段值
     */
    private static void setIndexFieldValue(MatchIndex item, String fieldName, String value) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones. An empty or null value is stored as "-".
        Field field = item.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(item, TextUtils.isEmpty(value) ? "-" : value);
    }

    /**
     * 通过反射获取字段值
     */
    private static String getIndexFieldValue(MatchIndex item, String fieldName) throws Exception {
        // Formatting follows the item's own type id. In groups 3 and 9, names containing "X" or
        // "ovalue" (including ovalue0Num) are zero-trimmed and the rest get two decimals. Group 2
        // always gets two decimals, and other groups return the raw value. For example, group 3
        // with valueForTypeX "0.750" returns "0.75".
        Field field = item.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        String value = (String) field.get(item);
        // 格式化逻辑
        if (isStringTypeInGroup(item.getTypeId(), 3) || isStringTypeInGroup(item.getTypeId(), 9)) {
            if (fieldName.contains("X") || fieldName.contains("ovalue")) {
                //X 与 ovalue 字段去掉末尾的0
                return formatPlainNumber(value);
            } else {
                return formatTwoDecimals(value);
            }
        } else if (isStringTypeInGroup(item.getTypeId(), 2)) {
            return formatTwoDecimals(value);
        } else {
            return (String) field.get(item);
        }
    }


    // ==================== 类型转换工具方法 ====================

    /**
     * 类型转换方法，处理特定的 irapId 转换
     */
    public static String normalizeTypeId(String irapId) {
        // Maps a paired id, with or without a single leading zero, back to its base id. For
        // example, "12" and "012" become "2". Anything else, such as "0012" or "121", is returned
        // unchanged.
        Map<String, String> irapIdMapping = new HashMap<>();

        // 定义需要转换的 irapId 映射关系
        irapIdMapping.put("13", "1");
        irapIdMapping.put("013", "1");

        irapIdMapping.put("12", "2");
        irapIdMapping.put("012", "2");

        irapIdMapping.put("14", "3");
        irapIdMapping.put("014", "3");

        irapIdMapping.put("26", "9");
        irapIdMapping.put("026", "9");

        // 如果存在映射，则返回转换后的 irapId，否则返回原始值
        return irapIdMapping.containsKey(irapId) ? irapIdMapping.get(irapId) : irapId;
    }


    /**
     * 由 irapId 生成类型 id 字符串
     *
     * @param zeroPad 是否补0
     */
    public static String buildTypeIdString(int irapId, boolean isDeley, boolean zeroPad) {
        // Base ids 1, 2, 3 and 9 map to themselves, or to their paired id when isDeley is true.
        // Any other irapId yields 0.
        int typeInt = 0;
        if (irapId == 1) {
            typeInt = isDeley ? 13 : 1;
        }
        if (irapId == 9) {
            typeInt = isDeley ? 26 : 9;
        }
        if (irapId == 3) {
            typeInt = isDeley ? 14 : 3;
        }
        if (irapId == 2) {
            typeInt = isDeley ? 12 : 2;
        }

        StringBuilder resultBuilder = new StringBuilder(String.valueOf(typeInt));
        // Left-pads to three characters. For example, 1 becomes "001", 13 becomes "013", and an
        // unknown id becomes "000". Ids that are already three digits or longer are unchanged.
        if (zeroPad) {
            while (resultBuilder.length() < 3) {
                resultBuilder.insert(0, "0");
            }
        }
        return resultBuilder.toString();
    }
}
