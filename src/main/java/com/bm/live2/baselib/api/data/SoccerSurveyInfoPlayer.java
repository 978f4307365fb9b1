package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * A player leading one season survey list (most matches, goals or assists), with the count and
 * its unit.
 */
public class SoccerSurveyInfoPlayer implements Serializable {
    public int playerId;
    public String playerName;
    public String playerLogo;
    public int eventNum;
    public String eventNumUnit;
}
