/*
 * Carries league attributes as public mutable fields with no logic; unset ints read zero and unset
 * strings read null.
 */
package com.bm.live2.information.ui.profile.data;

public class MatchLeagueInfo {
    public int id;
    public String cnAlias;
    public String cnName;
    public int currentSeasonId;
    public String enAlias;
    public String enName;
    public int type;
    public String logoUrl;
    public int sportId;
    public int isHot;
    public int categoryId;

}
