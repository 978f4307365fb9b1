/*
 * Groups both teams' lineup data for one match: starters, substitutes, injured players and event
 * lists per side, the team names, and a coach id-to-name map, all as public mutable fields.
 */
package com.bm.live2.baselib.api.data;

import android.util.ArrayMap;

import java.util.List;

/**
 * No field is initialized here, so each one stays null until assigned, and readers must check a
 * list before iterating it.
 */
public class FootballEventLineupSet {
    public ArrayMap< String, String> coachMap;//教练 id和名字的对应关系
    public List<MatchLineupItemBean> guestBackupList;//客队替补数据
    public List<MatchLineupEventItem> guestEventList;//客队事件数据
    public List<MatchLineupItemBean> guestHurtList;//客队伤病数据
    public List<MatchLineupItemBean> guestMainList;//客队首发数据
    public String guestName;//客队名字
    public List<MatchLineupItemBean> hostBackupList;//主队替补数据
    public List<MatchLineupEventItem> hostEventList;//主队事件数据
    public List<MatchLineupItemBean> hostHurtList;//主队伤病数据
    public List<MatchLineupItemBean> hostMainList;//主队首发数据
    public String hostName;//主队名字
}
