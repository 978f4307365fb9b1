/*
 * Carries one match event as public mutable fields with no accessors or defaults, so strings stay
 * null and numbers stay zero until assigned.
 */
package com.bm.live2.baselib.api.data;

/**
 * 赛事事件
 */
public class MatchPhraseEventBean {
    public int goalType;
    public int occurTime;
    public int typeId;
    public int team;
    public int  overTime;
    public String iconType;
    public long eventId;
    public String playerName;
    public String scores;
    public String statusName;
    public String playerName2;
    public String content;
    public String content2;



}
