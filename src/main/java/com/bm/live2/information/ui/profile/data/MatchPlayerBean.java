/*
 * Carries one player's per-match figures as public fields with no logic; unset counts read zero
 * and unset strings read null.
 */
package com.bm.live2.information.ui.profile.data;

public class MatchPlayerBean {

    public int playerId;
    public String nationality;
    public String playerName;
    public String playerLogo;
    public String teamName;
    public String assist;
    public int playingTime;
    public int goals;
    public int presence;
    public int penalties;
}
