/*
 * Serializable holder of a team's id, name, logo and champion count in public mutable fields; the
 * constructor takes championNum before teamId, and because both are ints a swapped pair still
 * compiles.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

public class CommonSurveyInfoTeam implements Serializable {
     public int championNum,teamId;
     public String teamLogo,teamName;

    public CommonSurveyInfoTeam(int championNum, int teamId, String teamLogo, String teamName) {
        this.championNum = championNum;
        this.teamId = teamId;
        this.teamLogo = teamLogo;
        this.teamName = teamName;
    }

}
