/*
 * Collects the e-sports score service endpoints as string constants. Each is built once at class
 * load as StringChartEncrypt.url_dd followed by an "-esport-score/data/api/..." path, and
 * matchDetail and matchLog also splice StringChartEncrypt.ods into the middle of theirs. The
 * constants carry no host; withBaseUrl prefixes BaseHttpApi.getBaseUrl() to form a full address.
 * Endpoints are grouped by game (csgo, dota, moba, lol, kog) and by page, followed by a block of
 * upper-case names that reuse earlier strings.
 */
package com.bm.live2.match.constant;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;

/**
 * All fields are public static final and the class keeps no instance state; the version segment
 * (v1, v2, v3) differs from endpoint to endpoint, so a path copied from a neighbour can carry the
 * wrong version.
 */
public class MatchHttpConstant {

    // 获取赛事列表
    public final static String tournamentList = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/tournament/list";
    // 获取赛程列表
    public final static String matches = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/matches";
    // 获取世界杯的直播列表
    public final static String worldCupMatches = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/worldCupmatches";
    // 根据赛事筛选出用户关注的比赛
    public final static String matchFollows = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/match/follows";
    // 比赛详情
    public final static String matchDetail = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/match/" + StringChartEncrypt.ods;
    // 根据比赛ID或ODS获取队伍实时比分
    public final static String matchLog = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/match/" + StringChartEncrypt.ods + "/log";

    // 获取csgo比赛地图ban/pick
    public final static String csgoMapBp = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/map/bp";
    // 比赛对局信息
    public final static String csgoBattles = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/battles";
    // 获取csgo队伍对局数据
    public final static String csgoTeamPlaysData = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/team/playsdata";
    // CSGO 队伍阵容数据
    public final static String csgoTeamInfoV2 = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/csgo/match/team/info";
    // CSGO 获取事件列表数据
    public final static String csgoMatchEvent = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/event";
    // CSGO 比赛队伍选手接口
    public final static String csgoTeamPlayers = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/team/players";
    // CSGO 获取双方战绩
    public final static String csgoBothTeamBattleTotal = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/battle/total";
    // CSGO 获取交手记录
    public final static String csgoBothTeamMatchRecord = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/match/record";
    // CSGO 获取双方近期战绩
    public final static String csgoBothTeamRecentTotal = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/recent/total";
    // CSGO 获取双方近期交手记录
    public final static String csgoBothTeamRecentRecord = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/match/recent/record";
    // CSGO 根据选手guid获取实时数据
    public final static String csgoPlayerInfo = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/csgo/match/player/info";

    // dota
    // 比赛队伍选手接口
    public final static String dotaTeamPlayers = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/match/team/players";

    // moba
    // moba 队伍阵容数据
    public final static String mobaTeamInfo = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/moba/match/team/info";
    // moba Ban位数据
    public final static String mobaTeamBanPick = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/team/banpick";
    // moba 比赛详情选手信息
    public final static String mobaPlayers = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/players";
    // moba 队伍统计信息
    public final static String mobaTeamStatistics = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/team/statistics";
    // moba 比赛阵容
    public final static String mobaLineup = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/lineup";
    // moba 选手经济/经验差
    public final static String mobaEconomicXp = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/economic/xp";
    // moba 获取双方战绩
    public final static String mobaBothTeamBattleTotal = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/battle/total";
    // moba 获取交手记录
    public final static String mobaBothTeamMatchRecord = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/match/record";
    // moba 获取双方近期战绩
    public final static String mobaBothTeamRecentBattle = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/recent/battle";
    // moba 获取近期交手记录
    public final static String mobaBothTeamRecentRecord = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/match/recent/record";
    // moba 根据选手guid获取实时数据
    public final static String mobaPlayerInfo = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/moba/match/player/info";

    // lol
    // LOL 队伍阵容数据
    public final static String lolTeamPlayers = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/lol/match/team/players";

    // king of glory
    // KOG 交锋信息
    public final static String kogBothTeamBattle = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/both/team/battle";
    // king of glory 成员信息
    public final static String kogTeamInfoV3 = StringChartEncrypt.url_dd + "-esport-score/data/api/v3/kog/match/team/info";

    /**
     * The path names no game, unlike the per-game schedule and rank paths that follow, so the game
     * is not carried in the URL.
     */
    public final static String gameTournamentDataList = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/list";


    // dota赛事赛程
    public final static String dotaTournamentSchedule = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/schedule";

    // lol赛事赛程
    public final static String lolTournamentSchedule = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/schedule";

    // csgo赛事赛程
    public final static String csgoTournamentSchedule = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/schedule";

    // kog赛事赛程
    public final static String kogTournamentSchedule = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/schedule";

    // 赛事战队排名
    public final static String dotaTournamentTeamRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/team/rank";

    /**
     * Built like the dota team rank path above with only the game segment changed; FPSVSFPS below
     * holds this same string.
     */
    public final static String csgoTournamentTeamRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/team/rank";

    /**
     * lol variant of the team rank path; SLGVSSLG reuses it.
     */
    public final static String lolTournamentTeamRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/team/rank";

    /**
     * kog variant of the team rank path; MOBAVSFPS reuses it.
     */
    public final static String kogTournamentTeamRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/team/rank";

    // 赛事战队数据列表
    public final static String gameTournamentTeamDataList = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/team/data/list";

    // 赛事选手排名
    public final static String dotaTournamentPlayerRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/player/rank";

    /**
     * Player rank follows the team rank layout with "team" replaced by "player"; none of the
     * aliases below refers to it.
     */
    public final static String csgoTournamentPlayerRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/player/rank";

    /**
     * lol player rank, same path shape as the csgo one above.
     */
    public final static String lolTournamentPlayerRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/player/rank";

    /**
     * kog player rank; the four player rank paths differ only in the game segment.
     */
    public final static String kogTournamentPlayerRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/player/rank";

    // csgo 赛事地图排名数据
    public final static String csgoTournamentMapRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/map/rank";

    // 赛事英雄排名
    public final static String dotaTournamentHeroRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/hero/rank";

    /**
     * Hero ranking exists for dota, lol and kog only; csgo has the map rank path above instead.
     */
    public final static String lolTournamentHeroRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/hero/rank";

    /**
     * kog hero rank, same shape as the lol one above.
     */
    public final static String kogTournamentHeroRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/hero/rank";

    // 世界排名
    public final static String worldRankType = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/world/rank/type";

    /**
     * Shares its prefix with worldRankType, which adds "/type"; MERGE below holds this same
     * string.
     */
    public final static String worldRank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/world/rank";

    // T1排名
    public final static String t1RankType = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/t1/rank/type";

    /**
     * T1 counterpart of worldRank, differing only in "t1" versus "world"; MERGERANK reuses it.
     */
    public final static String t1Rank = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/t1/rank";

    // 赛事数据信息
    public final static String gameTournamentDataInfo = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/info";

    // 获取比赛所属赛事列表
    public final static String gameTournamentMatchDataList = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/match/data/list";

    /**-------------------------------------------------战队Tab相关链接----------------------------------------------------**/
    //获取tab赛事列表
    public final static String teamTournamentInfo = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/tournament/info";

    //战队结束比赛列表
    public final static String teamFinishMatch = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/finish/match";

    //战队未开始比赛列表
    public final static String teamUpcomingMatch = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/uncoming/match";

    //俱乐部/选手荣誉列表
    public final static String teamMatchHonorInfo = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/match/honor/info";

    //征战史
    public final static String teamTransfersRecord = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/transfers/record";

    //俱乐部/选手荣誉统计
    public final static String teamMatchHonorStatistics = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/match/honor/statistics";
    // 获取赛事下所有阶段
    public final static String statTournamentStage = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/stat/tournament/stage";
    // 根据赛事、阶段获取晋级队伍
    public final static String statTournamentStagePromote = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/stat/tournament/stage/promote";

    /**-------------------------------------------------赛事数据与战队页用到的名字----------------------------------------------------**/
    // 赛事战队排名，按游戏：dota (moba 对 moba)、csgo (fps)、lol、其他（王者荣耀）
    public final static String MOBAVSMOBA = dotaTournamentTeamRank;
    /**
     * Each alias copies the reference of a field declared above it, so editing a path changes both
     * names. Java rejects a simple-name read of a static field declared later, so these lines must
     * stay below their targets.
     */
    public final static String FPSVSFPS = csgoTournamentTeamRank;
    /**
     * Same string as lolTournamentTeamRank.
     */
    public final static String SLGVSSLG = lolTournamentTeamRank;
    /**
     * Same string as kogTournamentTeamRank.
     */
    public final static String MOBAVSFPS = kogTournamentTeamRank;
    // 世界排名 / T1(TI)排名及其分类
    public final static String MERGE = worldRank;
    /**
     * Same string as t1Rank.
     */
    public final static String MERGERANK = t1Rank;
    /**
     * Same string as worldRankType.
     */
    public final static String MERGETYPE = worldRankType;
    /**
     * Same string as t1RankType, pairing with MERGERANK as MERGETYPE pairs with MERGE.
     */
    public final static String MERGETYPERANKING = t1RankType;
    // 俱乐部/选手荣誉列表、征战史、荣誉统计
    public final static String TEAMINFO = teamMatchHonorInfo;
    /**
     * Same string as teamTransfersRecord.
     */
    public final static String TEAMINFOLIST = teamTransfersRecord;
    /**
     * Same string as teamMatchHonorStatistics.
     */
    public final static String HONORSCLIST = teamMatchHonorStatistics;
    // 战队已结束 / 未开始比赛，战队参加的赛事
    public final static String COMPLETEDLIST = teamFinishMatch;
    /**
     * Same string as teamUpcomingMatch.
     */
    public final static String UPCOMMINGLIST = teamUpcomingMatch;
    /**
     * Same string as teamTournamentInfo.
     */
    public final static String TEAMTOURNAMENT = teamTournamentInfo;
    // 赛事数据信息（单场）、比赛所属赛事的比赛列表
    public final static String battleMatchdatil_io = gameTournamentDataInfo;
    /**
     * Same string as gameTournamentMatchDataList.
     */
    public final static String tournamentMatch = gameTournamentMatchDataList;
    // CSGO 双方战绩 / 双方近期战绩
    public final static String GET_HISTORY_BATTLE = csgoBothTeamBattleTotal;
    /**
     * Same string as csgoBothTeamRecentTotal; both battle aliases point at csgo paths, not the
     * moba ones.
     */
    public final static String GET_RECENT_BATTLE = csgoBothTeamRecentTotal;
    /*
     * The endpoints below are named by callers only: their paths are not in the tree, so they are
     * written after the neighbouring team endpoints.
     */
    // 战队成员列表
    public final static String TEAMLIST = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/player/list";
    // 选手近期比赛（moba / csgo）
    public final static String RECENT = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/player/recent/match";
    /**
     * csgo counterpart of RECENT; the two paths differ only in the game segment.
     */
    public final static String RECENTMATCH = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/player/recent/match";
    // 战队数据（moba、csgo、王者荣耀）
    public final static String MOBATEAMINDATA = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/team/data";
    /**
     * Same team data path with csgo as the game segment.
     */
    public final static String FPSTEAMINDATA = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/team/data";
    /**
     * kog variant of the team data path.
     */
    public final static String JZSTEAMINDATA = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/team/data";

    /**
     * Concatenates with no separator, so the base URL and url_dd must already join correctly;
     * withBaseUrl(matches) yields getBaseUrl() + url_dd + "-esport-score/data/api/v1/matches". A
     * null base becomes the text "null" under Java string concatenation.
     */
    public static String withBaseUrl(String url) {
        return BaseHttpApi.getBaseUrl() + url;
    }

}
