package com.bm.live2.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * Team streaks of a match day's teams, by kind: consecutive wins (win), losses (loss), big-ball
 * (big) and small-ball (small) games, handicap wins (adWinB) and losses (adLoseB). Each kind
 * holds three ranges of teams (teams1 to teams3), which the user's tracking filter selects.
 */
public class TeamDataTracking implements Serializable {
    public TeamDataTrackingV2 win;
    public TeamDataTrackingV2 loss;
    public TeamDataTrackingV2 big;
    public TeamDataTrackingV2 small;
    public TeamDataTrackingV2 adWinB;
    public TeamDataTrackingV2 adLoseB;

    /** One kind of streak: its teams in three ranges. */
    public static class TeamDataTrackingV2 implements Serializable {
        public List<TeamDataTrackingV3> teams1;
        public List<TeamDataTrackingV3> teams2;
        public List<TeamDataTrackingV3> teams3;
    }

    /** A team on a streak: its name, the streak's length in matches and what it is ("连胜"...). */
    public static class TeamDataTrackingV3 implements Serializable {
        public String teamName;
        public int value;
        private String typeDes;

        public String getTypeDes() {
            return typeDes == null ? "" : typeDes;
        }
    }
}
