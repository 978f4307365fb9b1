/*
 * Maps the numeric match-phase codes for several sports to coarse states and display labels.
 * getMatchStatus folds each phase code into one of the four state constants UNCOMING, GOING,
 * FINISH and UNKNOW declared further down, and the is* helpers compare against that result.
 * getSCString turns a phase code into a label. For some codes and period values it computes a
 * running minute, either from elapsed seconds or from startTime and the current clock. Its
 * six-argument overload first checks a separately supplied state, and the remaining helpers test
 * code groups or map a sport id to a name or a first-phase code.
 */
package com.bm.live2.baselib.data.match;

import com.bm.live2.baselib.utils.TimeUtils;

/**
 * <p>
 * 比赛阶段状态码
 */
public class ConstantStatusCode {


    //上半场
    public static final int SC_1 = 1;
    //下半场
    public static final int SC_2 = 2;
    /**
     * getFirstPeriodStatus returns SC_10 for any sport id it does not list. getSCString labels
     * this code according to period, and only falls back to a running minute for periods other
     * than 2, 3 and 5.
     */
    public static final int SC_10 = 10;
    //篮球
    public static final int SC_11 = 11;
    public static final int SC_12 = 12;
    public static final int SC_13 = 13;
    public static final int SC_14 = 14;

    //足球
    //30=暂停,
    public static final int SC_30 = 30;
    //100= 完场,
    public static final int SC_100 = 100;
    /**
     * SC_32 to SC_34 share the extra-time branch of getSCString with SC_20 to SC_22, and
     * isOverTime accepts them only when hen is 1.
     */
    public static final int SC_32 = 32;
    public static final int SC_33 = 33;
    public static final int SC_34 = 34;

    //40=取消,
    public static final int SC_40 = 40;
    //41=延期,
    public static final int SC_41 = 41;
    //42=推迟,
    public static final int SC_42 = 42;
    //43=中断,
    public static final int SC_43 = 43;
    //25=点球,
    public static final int SC_25 = 25;


    //棒球
    public static final int SC_301 = 301;
    public static final int SC_302 = 302;
    public static final int SC_303 = 303;
    public static final int SC_304 = 304;
    public static final int SC_305 = 305;
    public static final int SC_306 = 306;
    public static final int SC_307 = 307;
    public static final int SC_308 = 308;
    public static final int SC_309 = 309;
    //加时
    public static final int SC_310 = 310;

    //中场
    public static final int SC_31 = 31;
    //点球
    public static final int SC_35 = 35;
    //点球
    public static final int SC_36 = 36;
    //部分赛事加时赛
    public static final int SC_20 = 20;
    public static final int SC_21 = 21;
    public static final int SC_22 = 22;


    //未知状态
    public static final int SC_404 = 404;

    /**
     * SC_0 is the only code that getMatchStatus explicitly maps to UNCOMING, and getSCString gives
     * it its own not-started label.
     */
    public static final int SC_0 = 0;
    /**
     * SC_311 to SC_320 appear in no switch here. getMatchStatus therefore returns UNCOMING for
     * them, and getSCString returns its default unknown label.
     */
    public static final int SC_311 = 311;
    public static final int SC_312 = 312;
    public static final int SC_313 = 313;
    public static final int SC_314 = 314;
    public static final int SC_315 = 315;
    public static final int SC_316 = 316;
    public static final int SC_317 = 317;
    public static final int SC_318 = 318;
    public static final int SC_319 = 319;
    public static final int SC_320 = 320;

    //网球
    //501=第一盘,
    public static final int SC_501 = 501;
    //502=第二盘,
    public static final int SC_502 = 502;
    //503=第三盘,
    public static final int SC_503 = 503;
    //504=第四盘,
    public static final int SC_504 = 504;
    //505=第五盘,
    public static final int SC_505 = 505;
    //506=第六盘,
    public static final int SC_506 = 506;
    //507=第七盘,
    public static final int SC_507 = 507;


    /**
     * Returns true for SC_0 and also for every code getMatchStatus does not list, because its
     * fallback is UNCOMING.
     */
    public static boolean isUnComing(int matchStats) {
        if (getMatchStatus(matchStats) == UNCOMING) {
            return true;
        }
        return false;
    }

    public static boolean isGoing(int matchStats) {
        if (getMatchStatus(matchStats) == GOING) {
            return true;
        }
        return false;
    }

    public static boolean isFinished(int matchStats) {
        if (getMatchStatus(matchStats) == FINISH) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for SC_404 and for SC_40 to SC_43, since all of them map to UNKNOW.
     */
    public static boolean isCancelled(int matchStats) {
        if (getMatchStatus(matchStats) == UNKNOW) {
            return true;
        }
        return false;
    }

    /**
     * 状态文字是否允许播放视频（未开赛时不可播放）
     *
     * @param sc 比赛状态文字
     * @return
     */
    public static boolean isCanPlayVideo(String sc) {
        // Uses exact string equality, so a null or any other text counts as playable, and only the
        // two literal strings block playback.
        return !"未开赛".equals(sc) && !"未开".equals(sc);
    }

    /**
     * 获取比赛状态
     *
     * @param matchStats
     * @return
     */
    public static int getMatchStatus(int matchStats) {
        // Every listed in-play code of any sport falls through to GOING, and SC_100 is the only
        // code that yields FINISH.
        switch (matchStats) {
            case SC_0:
                return UNCOMING;
            case SC_1:
            case SC_2:
            case SC_25:
            case SC_10:
            case SC_11:
            case SC_12:
            case SC_13:
            case SC_14:

            case SC_20:
            case SC_21:
            case SC_22:

            case SC_30:
            case SC_31:
            case SC_32:
            case SC_33:
            case SC_34:
            case SC_35:
            case SC_36:

            case SC_301:
            case SC_302:
            case SC_303:
            case SC_304:
            case SC_305:
            case SC_306:
            case SC_307:
            case SC_308:
            case SC_309:
            case SC_310:

            case SC_501:
            case SC_502:
            case SC_503:
            case SC_504:
            case SC_505:
            case SC_506:
            case SC_507:
                return GOING;
            case SC_100:
                return FINISH;
            case SC_404:
                return UNKNOW;
            case SC_40:
            case SC_41:
            case SC_42:
            case SC_43:
                return UNKNOW;
        }
        // Any code not matched above, including negative values and SC_311 to SC_320, is reported
        // as not started rather than unknown.
        return UNCOMING;
    }

    /**
     * These event codes form a separate numbering from the SC_ phase codes, so CORNER_KICKS
     * sharing the value 30 with SC_30 carries no link between them.
     */
    public interface Event {
        int SCORE = 9;//比分
        int YELLOW_CARD_EVENT = 18;
        int CORNER_KICKS = 30;
        int RED_CARDS = 22;//红卡
    }


    /**
     * 根据matchStats去获取比赛状态
     *
     * @param matchStats
     * @param startTime
     * @param time       time 秒
     */
    public static String getSCString(long startTime, int matchStats, int time, int extraTime,int period) {
        // A negative startTime is raised to 0 before any elapsed-time arithmetic below uses it.
        if (startTime < 0) {
            startTime = 0;
        }
        String sc;
        switch (matchStats) {
            case SC_0:
                sc = "未开始";
                break;
            case SC_1://上半场
                // The minute display is built only when period is 1. Any other period gets the
                // plain phase label, which period 2 later extends with a duration.
                if (period != 1) {
                    sc = "上半场";
                } else {
                    int t = 1;
                    if (time == 0) {
                        // With time 0, the minute comes from wall-clock elapsed time minus 15. For
                        // example, 62 elapsed minutes gives ceil(62) - 15 = 47, and anything under
                        // 15 minutes is clamped to 0.
                        t = (int) Math.ceil(((System.currentTimeMillis() - startTime) * 1.0f / (60 * 1000))) - 15;
                        if (t < 0) {
                            t = 0;
                        }
                    } else {
                        // Seconds are rounded up to whole minutes, so time 2710 gives ceil(45.17)
                        // = 46.
                        t = (int) Math.ceil(time * 1.0f / 60);
                    }
                    // Past minute 45 the label is capped: for example, minute 46 with extraTime 2
                    // shows "45 +2", and with extraTime 0 it shows "45+". Minute 45 itself shows
                    // the added time only when extraTime is positive.
                    if (t > 45) {
                        if (extraTime > 0) {
                            sc = "45 +" + extraTime;
                        } else {
                            sc = "45+";
                        }
                    } else if (t == 45 && extraTime > 0) {
                        sc = "45 +" + extraTime;
                    } else {
                        sc = String.valueOf(t);
                    }
                }
                break;
            case SC_2://下半场
                if (period != 1) {
                    sc = "下半场";
                } else {
                    int t = 1;
                    if (time == 0) {
                        t = (int) Math.ceil(((System.currentTimeMillis() - startTime) * 1.0f / (60 * 1000))) - 15;
                        if (t < 0) {
                            t = 0;
                        }
                    } else {
                        t = (int) Math.ceil(time * 1.0f / 60);
                    }
                    // Up to minute 90 the raw minute is shown, except that minute 90 with positive
                    // extraTime shows "90 +N". Beyond 90 it is capped the same way as the first
                    // half.
                    if (t <= 90) {
                        if (t == 90 && extraTime > 0) {
                            sc = "90 +" + extraTime;
                        } else {
                            sc = String.valueOf(t);
                        }
                    } else {
                        if (extraTime > 0) {
                            sc = "90 +" + extraTime;
                        } else {
                            sc = "90+";
                        }
                    }
                }
                break;
            case SC_10:
                // The period value picks a label family for SC_10: 2, 5 and 3 each get a different
                // first-phase word, and any other period shows a computed minute.
                if (period == 2) {
                    sc = "第一节";
                } else if(period==5) {
                    sc = "第一盘";
                }else if (period == 3) {
                    sc = "第一局";
                } else {
                    int t = 1;
                    if (time == 0) {
                        t = (int) Math.ceil(((System.currentTimeMillis() - startTime) * 1.0f / (60 * 1000))) - 15;
                        if (t < 0) {
                            t = 0;
                        }
                    } else {
                        t = (int) Math.ceil(time * 1.0f / 60);
                    }
                    sc = String.valueOf(t);
                }
                break;
            case SC_11:
                sc = "第一节";
                break;
            case SC_12:
                sc = "第二节";
                break;
            case SC_13:
                sc = "第三节";
                break;
            case SC_14:
                sc = "第四节";
                break;
            //加时
            case SC_20:
            case SC_21:
            case SC_22:
            case SC_32:
            case SC_33:
            case SC_34:
                // For extra-time codes with period 1, time 0 gives "90+" without consulting the
                // clock, while nonzero seconds are shown as rounded-up minutes, for example 6000
                // becomes 100.
                if (period == 1) {
                    if (time == 0) {
                        sc = "90+";
                    } else {
                        sc = String.valueOf((int) Math.ceil(time * 1.0f / 60));
                    }
                } else {
                    sc = "加";
                }
                break;
            case SC_25:
            case SC_35:
            case SC_36:
                sc = "点球";
                break;
            case SC_30:
                sc = "暂停";
                break;
            case SC_31:
                sc = "中";
                break;
            case SC_100:
                sc = "完场";
                break;
            case SC_404:
                sc = "未知";
                break;
            case SC_301:
                sc = "第一局";
                break;
            case SC_302:
                sc = "第二局";
                break;
            case SC_303:
                sc = "第三局";
                break;
            case SC_304:
                sc = "第四局";
                break;
            case SC_305:
                sc = "第五局";
                break;
            case SC_306:
                sc = "第六局";
                break;
            case SC_307:
                sc = "第七局";
                break;
            case SC_308:
                sc = "第八局";
                break;
            case SC_309:
                sc = "第九局";
                break;
            case SC_310:
                sc = "加时";
                break;
            case SC_40:
                sc = "取消";
                break;
            case SC_41:
                sc = "延期";
                break;
            case SC_42:
                sc = "推迟";
                break;
            case SC_43:
                sc = "中断";
                break;
            //P1
            case SC_501:
                sc = "第一盘";
                break;
            //P2
            case SC_502:
                sc = "第二盘";
                break;
            //P3
            case SC_503:
                sc = "第三盘";
                break;
            //P4
            case SC_504:
                sc = "第四盘";
                break;
            case SC_505:
                sc = "第五盘";
                break;
            case SC_506:
                sc = "第六盘";
                break;
            case SC_507:
                sc = "第七盘";
                break;
            default:
                sc = "未知";
                break;
        }

        // For period 2 and the listed codes, the label gains a space and TimeUtils' formatting of
        // the absolute time. SC_1 and SC_2 therefore get their half labels plus a duration rather
        // than a minute count.
        if (period == 2 && (matchStats == SC_11 || matchStats == SC_12 || matchStats == SC_13 ||
                matchStats == SC_14 || matchStats == SC_1 || matchStats == SC_2 || matchStats == SC_20)) {
            StringBuffer buffer = new StringBuffer(sc);
            buffer.append(" ");
            buffer.append(TimeUtils.INSTANCE.formatDuration(Math.abs(time)));
            return buffer.toString();
        }
        return sc;
    }


    /**
     * status is an input separate from matchStatus, normally one of the four state constants. Only
     * UNCOMING and FINISH are resolved here, and GOING, UNKNOW or any other value is delegated to
     * the five-argument overload.
     */
    public static String getSCString(long startTime, int status, int matchStatus, int time, int extraTime,int period) {
        String sc;
        if (status == UNCOMING) {
            // Within the not-started state, postponement-type codes still get their own words, and
            // everything else gets the short not-started label.
            if (matchStatus == SC_41) {
                sc = "延期";
            } else if (matchStatus == SC_42) {
                sc = "推迟";
            } else {
                sc = "未";
            }
        } else if (status == FINISH) {
            sc = "完";
        } else {
            sc = getSCString(startTime, matchStatus, time, extraTime,period);
        }
        return sc;
    }

    /**
     * 判断比赛是否已结束或取消
     *
     * @return
     */
    public static boolean isFinishQuit(int status, int msStatCode) {
        // The literal numbers equal SC_40 to SC_43 and SC_100. The match counts as over or
        // abandoned if either the state or the raw phase code says so.
        return status == FINISH || status == ConstantStatusCode.UNKNOW || msStatCode == 40 || msStatCode == 41 ||
                msStatCode == 42 || msStatCode == 43 || msStatCode == 100;
    }

    /**
     * 判断比赛是否完赛
     *
     * @return
     */
    public static boolean isFinish(int status, int msStatCode) {
        // Either input alone is enough, so a FINISH state with any code, or code 100 with any
        // state, returns true.
        return status == FINISH || msStatCode == 100;
    }

    /**
     * 玩法类型是否为1或2
     * @param hen
     * @return
     */
    public static boolean isHalfPlayType(int hen) {
        // True only for the values 1 and 2, which are the two hen values isOverTime distinguishes.
        return 2 == hen || 1 == hen;
    }

    /***
     * 判断是否有加时
     * @param ms_stat_code 阶段
     * @param hen 类型
     * @return
     */
    public static boolean isOverTime(int ms_stat_code,int hen){
        // With hen 2 only SC_20 counts as extra time, with hen 1 six codes do, and any other hen
        // value returns false.
        if(hen == 2){
            return ms_stat_code == SC_20;
        }else if(hen == 1){
            switch (ms_stat_code){
                case SC_32:
                case SC_33:
                case SC_34:
                case SC_20:
                case SC_21:
                case SC_22:
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是点球阶段
     *
     * @return
     */
    public static boolean isPenalties(int ms_stat_code){
        // SC_25, SC_35 and SC_36 are the same three codes that getSCString labels with the penalty
        // word.
        switch (ms_stat_code){
            case SC_25:
            case SC_35:
            case SC_36:
                return true;
        }
        return false;
    }

    //**************************************************************************
    //*****************************         比赛状态          **********************
    //**************************************************************************

    /**
     * 未开始
     */
    public static final int UNCOMING = 1;
    /**
     * 进行中
     */
    public static final int GOING = 2;
    /**
     * 已完结
     */
    public static final int FINISH = 3;
    /**
     * 已取消/未知
     */
    public static final int UNKNOW = 4;


    /**
     * 不同运动，返回不同赛事状态的球名
     *
     * @param sportId
     * @return
     */
    public static String getBallNameBySportType(int sportId) {
        // Sport ids 1, 2, 3, 5 and -2 have names, and every other id, including 4, falls to the
        // default label.
        String result;
        switch (sportId) {
            case 1:
                result = "足球";
                break;
            case 2:
                result = "篮球";
                break;
            case 3:
                result = "棒球";
                break;
            case -2:
                result = "电竞";
                break;
            case 5:
                result = "网球";
                break;
            default:
                result = "其他";
        }
        return result;
    }

    /**
     * 不同运动，第一阶段统一值
     *
     * @param sportId
     * @return
     */
    public static int getFirstPeriodStatus(int sportId) {
        // The codes chosen here are the first in-play code of each sport's range, and GOING is
        // what getMatchStatus returns for each of them.
        int result;
        switch (sportId) {
            case 1:
                //足球
                result = SC_1;
                break;
            case 2:
                //篮球
                result = SC_11;
                break;
            case 3:
                //棒球
                result = SC_301;
                break;
            case 5:
                //网球
                result = SC_501;
                break;
            default:
                result = SC_10;
        }
        return result;
    }

    /**
     * 根据刚获取比赛的时间戳，获取此时运动比赛进行的分钟数
     *
     * @param startTime 开始时间
     * @param time      已进行的秒数，为0时按开始时间计算
     * @return
     */
    public static int getFootballMatchTime(long startTime, int time) {


        // Uses the same minute rule as getSCString, but without clamping a negative startTime
        // first.
        int t;

        // For example, time 0 with startTime ten minutes ago gives ceil(10) - 15 = -5, which is
        // clamped to 0, while time 61 gives ceil(1.02) = 2.
        if (time == 0) {
            t = (int) Math.ceil(((System.currentTimeMillis() - startTime) * 1.0f / (60 * 1000))) - 15;
            if (t < 0) {
                t = 0;
            }
        } else {
            t = (int) Math.ceil(time * 1.0f / 60);
        }
        return t;
    }
}
