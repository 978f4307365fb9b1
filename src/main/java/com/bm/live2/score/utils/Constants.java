/*
 * Each sport's settings are held in a singleton Companion whose volatile fields have plain getters
 * and setters, so a read on any thread sees the last write. Nothing here touches preferences
 * itself; loading and saving are done by callers. Each holder class has a private constructor and
 * three public static fields pointing at one Companion, so code using any of the three names
 * shares the same state. SportType's Companion has no members. Football's popupScope and
 * sameMatchOnly have getters but no setters.
 */
package com.bm.live2.score.utils;

/**
 * In-memory copies of the per-sport score settings. InitDataManager loads them from SpUtil at
 * start (key and default named at each field); the settings screens and dialogs write the
 * preference and the matching field together. Each holder is reached as {@code X.Companion},
 * {@code X.INSTANCE} or {@code X.instance}: the same object.
 */
public final class Constants {

    /**
     * Private, so Constants serves only as a namespace for the nested holders.
     */
    private Constants() {
    }

    /** Football settings. */
    public static final class ScoreSetConstant {
        /**
         * Built once when ScoreSetConstant is first used; the next two fields copy this reference,
         * so all three names reach one object and one set of values.
         */
        public static final Companion Companion = new Companion();
        public static final Companion INSTANCE = Companion;
        public static final Companion instance = Companion;

        /**
         * No instances: the class only carries the three static references.
         */
        private ScoreSetConstant() {
        }

        /**
         * Each field is volatile, so a write on one thread is seen by later reads on another
         * without locking; a read followed by a set is still two separate steps, not one atomic
         * update.
         */
        public static final class Companion {
            /** f_score_model: list layout, 0 default, 1 Asian odds, 2 other odds. */
            private volatile int countB = 0;
            /** f_matchSort: true sorts by time (sort type 1), false by league (2). */
            private volatile boolean matchSort = true;
            /** f_matchRankShow. */
            private volatile boolean matchRankShow = false;
            /** f_matchRedYellowShow. */
            private volatile boolean matchRedYellowShow = true;
            /** f_language: name language, 1 simplified, 2 traditional, 3 English. */
            private volatile int countR = 1;
            /** f_redcardPopups. */
            private volatile boolean redcardPopups = true;
            /** f_scoreVoice / FOOTBALL_GOAL_VOICE: sound on a goal. */
            private volatile boolean scoreVoice = false;
            /** f_scorePromptRange: true shows goal popups on every page, false on the allowed ones. */
            private volatile boolean scorePromptRange = true;
            /** f_cornerkick_warn. */
            private volatile boolean cornerKickWarn = true;
            /** f_yellow_card_warn. */
            private volatile boolean yellowCardWarn = false;
            /** f_football_match_remind. */
            private volatile int footballMatchRemind = 3;
            /** f_index_type, stored as a string. */
            private volatile String oddsType = "1";
            /** f_odd_company_id: the odds company sent as bookId. */
            private volatile int bookId = 31;
            /** FOOTBALL_GOAL_VIBRATION. */
            private volatile boolean goalVibration = false;
            /** FOOTBALL_RED_VOICE. */
            private volatile boolean redVoice = false;
            /** FOOTBALL_RED_VIBRATION. */
            private volatile boolean redVibration = false;
            /** f_Axis: time axis on; off adds the date to each row and hides the league name. */
            private volatile boolean timeAxis = true;
            /** f_attMatchPush. */
            private volatile boolean attMatchPush = true;
            /** FOOTBALL_DATA_TRACKING. */
            private volatile boolean dataTracking = true;
            /** Goal popup scope: 0 all, 1 followed, 3 hot or followed, 4 hot. */
            private volatile int popupScope = 0;
            /** Popups only for the match of the previous event. */
            private volatile boolean sameMatchOnly = false;

            /**
             * Private, so the static field above is the only instance.
             */
            private Companion() {
            }

            /**
             * Stored as given with no range check; ScoreModelSelectionView writes 0 to 2, and its
             * show() highlights no label for any other value.
             */
            public int getCountB() { return countB; }
            public void setCountB(int value) { countB = value; }
            /**
             * Defaults to true, so sorting is by time until the stored preference is loaded.
             */
            public boolean getMatchSort() { return matchSort; }
            public void setMatchSort(boolean value) { matchSort = value; }
            public boolean getMatchRankShow() { return matchRankShow; }
            public void setMatchRankShow(boolean value) { matchRankShow = value; }
            public boolean getMatchRedYellowShow() { return matchRedYellowShow; }
            public void setMatchRedYellowShow(boolean value) { matchRedYellowShow = value; }
            /**
             * Defaults to 1 (simplified) until loading; any int is accepted.
             */
            public int getCountR() { return countR; }
            public void setCountR(int value) { countR = value; }
            public boolean getRedcardPopups() { return redcardPopups; }
            public void setRedcardPopups(boolean value) { redcardPopups = value; }
            public boolean getScoreVoice() { return scoreVoice; }
            public void setScoreVoice(boolean value) { scoreVoice = value; }
            public boolean getScorePromptRange() { return scorePromptRange; }
            public void setScorePromptRange(boolean value) { scorePromptRange = value; }
            public boolean getCornerKickWarn() { return cornerKickWarn; }
            public void setCornerKickWarn(boolean value) { cornerKickWarn = value; }
            public boolean getYellowCardWarn() { return yellowCardWarn; }
            public void setYellowCardWarn(boolean value) { yellowCardWarn = value; }
            public int getFootballMatchRemind() { return footballMatchRemind; }
            public void setFootballMatchRemind(int value) { footballMatchRemind = value; }
            /**
             * Kept as a String with default "1", so callers must compare with equals.
             */
            public String getOddsType() { return oddsType; }
            public void setOddsType(String value) { oddsType = value; }
            /**
             * Defaults to 31 until the stored company id is loaded.
             */
            public int getBookId() { return bookId; }
            public void setBookId(int value) { bookId = value; }
            public boolean getGoalVibration() { return goalVibration; }
            public void setGoalVibration(boolean value) { goalVibration = value; }
            public boolean getRedVoice() { return redVoice; }
            public void setRedVoice(boolean value) { redVoice = value; }
            public boolean getRedVibration() { return redVibration; }
            public void setRedVibration(boolean value) { redVibration = value; }
            /**
             * Defaults to true, so rows omit the date until a stored f_Axis value turns the axis
             * off.
             */
            public boolean getTimeAxis() { return timeAxis; }
            public void setTimeAxis(boolean value) { timeAxis = value; }
            public boolean getAttMatchPush() { return attMatchPush; }
            public void setAttMatchPush(boolean value) { attMatchPush = value; }
            public boolean getDataTracking() { return dataTracking; }
            public void setDataTracking(boolean value) { dataTracking = value; }
            /**
             * With no setter, this returns 0 (all matches) in the shown code.
             */
            public int getPopupScope() { return popupScope; }
            /**
             * Also has no setter, so it stays false and popups are not limited to the previous
             * event's match.
             */
            public boolean getSameMatchOnly() { return sameMatchOnly; }
        }
    }

    /** Basketball settings. */
    public static final class ScoreBasketballSet {
        /**
         * Same three-name pattern as ScoreSetConstant: one shared Companion.
         */
        public static final Companion Companion = new Companion();
        public static final Companion INSTANCE = Companion;
        public static final Companion instance = Companion;

        private ScoreBasketballSet() {
        }

        public static final class Companion {
            /** b_matchSort_basket: true sorts by time. */
            private volatile boolean enabled = true;
            /** b_language_basket. */
            private volatile int mode = 1;
            /** b_matchRankShow_basket. */
            private volatile boolean matchRankShow = false;
            /**
             * No key is noted for these four fields; goalVoice, goalVibration and chapterHint
             * start off, and attentionPush starts on.
             */
            private volatile boolean goalVoice = false;
            private volatile boolean goalVibration = false;
            private volatile boolean attentionPush = true;
            private volatile boolean chapterHint = false;
            /** BASKETBALL_MATCH_REMIND_TYPE_basket. */
            private volatile int matchRemindType = 0;
            /** Whether the basketball settings page is showing. */
            private volatile boolean pageVisible = false;

            private Companion() {
            }

            /**
             * Reads the field noted with b_matchSort_basket; defaults to true.
             */
            public boolean isEnabled() { return enabled; }
            public void setEnabled(boolean value) { enabled = value; }
            /**
             * Reads the field noted with b_language_basket; defaults to 1.
             */
            public int getMode() { return mode; }
            public void setMode(int value) { mode = value; }
            public boolean getMatchRankShow() { return matchRankShow; }
            public void setMatchRankShow(boolean value) { matchRankShow = value; }
            public boolean getGoalVoice() { return goalVoice; }
            public void setGoalVoice(boolean value) { goalVoice = value; }
            public boolean getGoalVibration() { return goalVibration; }
            public void setGoalVibration(boolean value) { goalVibration = value; }
            public boolean getAttentionPush() { return attentionPush; }
            public void setAttentionPush(boolean value) { attentionPush = value; }
            public boolean getChapterHint() { return chapterHint; }
            public void setChapterHint(boolean value) { chapterHint = value; }
            /**
             * Defaults to 0 until loaded.
             */
            public int getMatchRemindType() { return matchRemindType; }
            public void setMatchRemindType(int value) { matchRemindType = value; }
            /**
             * In memory only; starts false on each process start.
             */
            public boolean getPageVisible() { return pageVisible; }
            public void setPageVisible(boolean value) { pageVisible = value; }
        }
    }

    /** Tennis settings. */
    public static final class ScoreTennisballSet {
        /**
         * Same three-name pattern, one shared Companion for tennis.
         */
        public static final Companion Companion = new Companion();
        public static final Companion INSTANCE = Companion;
        public static final Companion instance = Companion;

        private ScoreTennisballSet() {
        }

        public static final class Companion {
            /** t_matchSort_tenis: true sorts by time. */
            private volatile boolean enabled = false;
            /** t_language_tenis. */
            private volatile int mode = 1;
            /**
             * matchPush starts on; score sound and vibration start off.
             */
            private volatile boolean matchPush = true;
            private volatile boolean scoreVoice = false;
            private volatile boolean scoreVibration = false;
            /** TENNIS_MATCH_REMIND_TYPE_tenis. */
            private volatile int matchRemindType = 0;
            /** Whether the tennis settings page is showing. */
            private volatile boolean inSettingPage = false;

            private Companion() {
            }

            /**
             * Defaults to false, unlike basketball's flag, which starts true.
             */
            public boolean isEnabled() { return enabled; }
            public void setEnabled(boolean value) { enabled = value; }
            public int getMode() { return mode; }
            public void setMode(int value) { mode = value; }
            public boolean getMatchPush() { return matchPush; }
            public void setMatchPush(boolean value) { matchPush = value; }
            public boolean getScoreVoice() { return scoreVoice; }
            public void setScoreVoice(boolean value) { scoreVoice = value; }
            public boolean getScoreVibration() { return scoreVibration; }
            public void setScoreVibration(boolean value) { scoreVibration = value; }
            public int getMatchRemindType() { return matchRemindType; }
            public void setMatchRemindType(int value) { matchRemindType = value; }
            /**
             * In memory only; starts false on each process start.
             */
            public boolean getInSettingPage() { return inSettingPage; }
            public void setInSettingPage(boolean value) { inSettingPage = value; }
        }
    }

    /** Baseball settings. */
    public static final class ScoreBaseballSet {
        /**
         * Same three-name pattern, one shared Companion for baseball.
         */
        public static final Companion Companion = new Companion();
        public static final Companion INSTANCE = Companion;
        public static final Companion instance = Companion;

        private ScoreBaseballSet() {
        }

        public static final class Companion {
            /** base_t_matchSort_Base: true sorts by time. */
            private volatile boolean enabled = false;
            /** base_t_language_Base. */
            private volatile int mode = 1;
            /**
             * Same defaults as tennis: push on, sound and vibration off.
             */
            private volatile boolean matchPush = true;
            private volatile boolean scoreVoice = false;
            private volatile boolean scoreVibration = false;
            /** Whether the baseball settings page is showing. */
            private volatile boolean pageShowing = false;

            private Companion() {
            }

            public boolean isEnabled() { return enabled; }
            public void setEnabled(boolean value) { enabled = value; }
            public int getMode() { return mode; }
            public void setMode(int value) { mode = value; }
            public boolean getMatchPush() { return matchPush; }
            public void setMatchPush(boolean value) { matchPush = value; }
            public boolean getScoreVoice() { return scoreVoice; }
            public void setScoreVoice(boolean value) { scoreVoice = value; }
            public boolean getScoreVibration() { return scoreVibration; }
            public void setScoreVibration(boolean value) { scoreVibration = value; }
            /**
             * In memory only; starts false on each process start.
             */
            public boolean getPageShowing() { return pageShowing; }
            public void setPageShowing(boolean value) { pageShowing = value; }
        }
    }

    /** Sport type ids: 1 football, 2 basketball, 3 tennis, 5 baseball. */
    public static final class SportType {
        /**
         * Same three-name shape, but its Companion holds no fields; the ids appear only in the
         * class comment.
         */
        public static final Companion Companion = new Companion();
        public static final Companion INSTANCE = Companion;
        public static final Companion instance = Companion;

        private SportType() {
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }
}
