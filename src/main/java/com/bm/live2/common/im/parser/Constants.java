/*
 * Maps a sport type and a push field name to the event key used when registering parser configs.
 * The wrapper methods use sport types 1 football, 2 basketball, 3 baseball and 5 tennis, plus 6
 * and 101 to 104 for esports. The single flag selects a separate "_single" key for score, status
 * and match-score fields. Each sport interface exposes one shared key read from
 * StringChartEncrypt, and resolveKey passes that key through unchanged as a field name.
 */
package com.bm.live2.common.im.parser;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

public class Constants {

    /**
     * Read once when Constants initializes; every sport interface below copies this same value
     * into both key and ods.
     */
    private static String key = StringChartEncrypt.compareOds;

    static String getKey() {
        return key;
    }

    public interface Football {
        /**
         * Interface fields are implicitly public static final, so key and ods are fixed when the
         * interface first initializes.
         */
        String key = Constants.getKey();
        String ods = key;
    }

    public interface Basketball {
        String key = Constants.getKey();
        String ods = key;
    }

    public interface Tennisball {
        String key = Constants.getKey();
        String ods = key;
    }

    public interface Baseball {
        String key = Constants.getKey();
        String ods = key;
    }

    public interface QttName {
    }

    public interface ESport {
    }

    public interface SportType {
    }

    /**
     * Each wrapper fixes the sport type and the single flag, and returns null for any name
     * resolveKey does not know.
     */
    public static String getFootballKey(String name) {
        return resolveKey(1, name, false);
    }

    public static String getBasketballKey(String name) {
        return resolveKey(2, name, false);
    }

    public static String getTennisKey(String name) {
        return resolveKey(5, name, false);
    }

    public static String getBaseballKey(String name) {
        return resolveKey(3, name, false);
    }

    public static String getESportKey6(String name) {
        return resolveKey(6, name, false);
    }

    public static String getESportKey101(String name) {
        return resolveKey(101, name, false);
    }

    public static String getESportKey102(String name) {
        return resolveKey(102, name, false);
    }

    public static String getESportKey103(String name) {
        return resolveKey(103, name, false);
    }

    public static String getESportKey104(String name) {
        return resolveKey(104, name, false);
    }

    /**
     * Single variants differ only for fields that have a _single form; pass-through names come
     * back unchanged.
     */
    public static String getFootballSingleKey(String name) {
        return resolveKey(1, name, true);
    }

    public static String getBasketballSingleKey(String name) {
        return resolveKey(2, name, true);
    }

    public static String getTennisSingleKey(String name) {
        return resolveKey(5, name, true);
    }

    public static String getBaseballSingleKey(String name) {
        return resolveKey(3, name, true);
    }

    /**
     * name must not be null, because every branch calls name.equals. Unknown sport types and
     * unknown names return null. For example, resolveKey(2, "score", true) gives
     * score_basketball_single, while resolveKey(2, "basketballStatic", true) gives
     * basketballStatic because that branch ignores single.
     */
    public static String resolveKey(int sportType, String name, boolean single) {
        switch (sportType) {
            case 1:
                if (name.equals("score")) {
                    return single ? "score_football_single" : "score_football";
                }
                if (name.equals("status")) {
                    return single ? "status_football_single" : "status_football";
                }
                if (name.equals("soccerScoreStatic")) {
                    return single ? "soccerScoreStatic_single" : "soccerScoreStatic";
                } else if (name.equals("statisticsSoccer")) {
                    return single ? "statisticsSoccer_single" : "statisticsSoccer";
                } else if (name.equals("thermalMapSoccer") || name.equals("bookId") || name.equals("eventPhrase") || name.equals(Football.key) || name.equals("eventMessageList")) {
                    return name;
                } else {
                    return null;
                }
            case 2:
                if (name.equals("score")) {
                    return single ? "score_basketball_single" : "score_basketball";
                } else if (name.equals("status")) {
                    return single ? "status_basketball_single" : "status_basketball";
                } else if (name.equals("matchScoreBasketball")) {
                    return single ? "matchScoreBasketball_single" : "matchScoreBasketball";
                } else if (name.equals("basketballStatic")) {
                    return "basketballStatic";
                } else {
                    // Basketball passes through bookId, phrase, the shared key, statusCode and
                    // playerStaticsBasketBall unchanged; any other name yields null.
                    if (!name.equals("bookId") && !name.equals("phrase") && !name.equals(Football.key) && !name.equals("statusCode")) {
                        if (name.equals("playerStaticsBasketBall")) {
                            return name;
                        }
                        return null;
                    }
                    return name;
                }
            case 3:
                if (name.equals("baseballScore")) {
                    // The non-single baseball score keeps the field name baseballScore instead of
                    // a score_baseball form; tennis does the same with tennisScore.
                    return single ? "score_baseball_single" : "baseballScore";
                } else if (name.equals("status")) {
                    return single ? "status_baseball_single" : "status_baseball";
                } else if (name.equals("matchScoreBaseball")) {
                    return single ? "matchScoreBaseball_single" : "matchScoreBaseball";
                } else {
                    if (!name.equals("bookId") && !name.equals(Baseball.key) && !name.equals("statusCode")) {
                        return null;
                    }
                    return name;
                }
            case 5:
                if (name.equals("tennisScore")) {
                    return single ? "score_tennisball_single" : "tennisScore";
                } else if (name.equals("status")) {
                    return single ? "status_tennisball_single" : "status_tennisball";
                } else if (name.equals("matchScoreTennis")) {
                    return single ? "matchScoreTennis_single" : "matchScoreTennis";
                } else if (name.equals("tennisStat")) {
                    return "tennisStat";
                } else {
                    if (name.equals("bookId") || name.equals(Tennisball.key) || name.equals("statusCode")) {
                        return name;
                    }
                    return null;
                }
            // Every esport type, including 6, maps only events to esportScore and ignores single,
            // so all five share one event key.
            case 6:
            case 101:
            case 102:
            case 103:
            case 104:
                if (name.equals("events")) {
                    return "esportScore";
                }
                return null;
            default:
                return null;
        }
    }
}
