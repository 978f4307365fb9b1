/*
 * Abstract view model that loads analysis data for one match (team history, fixed-handicap
 * history, upcoming games, half/full tables and league standings) and publishes each result into
 * its own LiveDataWrap. Every public loader reads ids from matchInfo, so setMatchInfo must run
 * first. History responses get matchInfo attached as their team info. They then pass through
 * computeTeamStats, which counts wins, losses, draws, handicap and over/under outcomes from one
 * team's side and writes the totals back onto the same bean. Most failures, and null responses
 * routed to onFailed, publish an error whose empty message falls back to the R.string.e_u text.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.MatchHalfFullInfoBean;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.LeaguePoint;
import com.bm.live2.baselib.api.entity.LeaguePointGroup;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class IBBBasicAnaVM extends BaseViewModel {
    protected MatchHttpApi api = new MatchHttpApi();
    /**
     * Set only by setMatchInfo. Every public loader dereferences it at call time, and the
     * callbacks read it again when results arrive, so it must be non-null before the first load.
     */
    protected MatchTeamInfo matchInfo;
    // 固定盘
    public LiveDataWrap<AnalysisHistory> fixedHistory = new LiveDataWrap<>();
    // 主队历史赛事
    public LiveDataWrap<AnalysisHistory> hostHistory = new LiveDataWrap<>();
    // 客队历史赛事
    public LiveDataWrap<AnalysisHistory> guestHistory = new LiveDataWrap<>();
    // 半全场盘口
    public LiveDataWrap<List<MatchHalfFullInfoBean>> halfFullInfos = new LiveDataWrap<>();
    // 主队即将比赛
    public LiveDataWrap<AnalysisHistory> hostRecentHistory = new LiveDataWrap<>();
    // 客队即将比赛
    public LiveDataWrap<AnalysisHistory> guestRecentHistory = new LiveDataWrap<>();
    // 积分排名
    public LiveDataWrap<List<LeaguePoint>> leaguePoints = new LiveDataWrap<>();

    public IBBBasicAnaVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Upcoming-games request: only matchId and teamId are sent, to fetchTeamUpcomingHistory, and
     * the result gets no stats pass.
     */
    private void loadRecentHistory(String matchId, String teamId, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        api.fetchTeamUpcomingHistory(params, callback);
    }

    /**
     * A null body is turned into a failure with code Integer.MIN_VALUE; otherwise matchInfo is
     * attached and stats are counted from the guest team's side before publishing to guestHistory.
     */
    private void loadGuestHistory(String matchId, String leagueId, String teamId, String side, String count) {
        requestHistory(matchId, leagueId, teamId, side, count, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                if (bean != null) {
                    // 设置球队信息
                    bean.setTeamInfo(matchInfo);
                    bean = computeTeamStats(bean, bean.getTeamInfo().getGuestTeamId());
                    guestHistory.setData(bean);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }

            }

            @Override
            public void onFailed(int code, String message) {
                guestHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.e_u) : message);
            }
        });
    }

    /**
     * Same flow as loadGuestHistory, but stats are counted from the host team's side and published
     * to hostHistory.
     */
    private void loadHostHistory(String matchId, String leagueId, String teamId, String side, String count) {
        requestHistory(matchId, leagueId, teamId, side, count, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                if (bean != null) {
                    // 设置球队信息
                    bean.setTeamInfo(matchInfo);
                    bean = computeTeamStats(bean, bean.getTeamInfo().getHostTeamId());
                    hostHistory.setData(bean);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }

            }

            @Override
            public void onFailed(int code, String message) {
                hostHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.e_u) : message);
            }
        });
    }

    /**
     * Sends the five parameters to fetchBasketballAnalysisHistory, with count under the key size;
     * every caller in this class passes an empty leagueId.
     */
    private void requestHistory(String matchId, String leagueId, String teamId, String side, String count, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        params.put("side", side);
        params.put("leagueId", leagueId);
        params.put("size", count);
        api.fetchBasketballAnalysisHistory(params, callback);
    }

    /**
     * Mutates and returns the same bean; with null or empty matches it comes back untouched, so no
     * totals or current-team fields are set. leftTeamId and bean.getTeamInfo() must be non-null,
     * since both are dereferenced without checks. Totals are counted as seen by leftTeamId,
     * whichever side it played in each match.
     */
    private AnalysisHistory computeTeamStats(AnalysisHistory bean, String leftTeamId) {
        if (bean != null
                && bean.getMatches() != null
                && !bean.getMatches().isEmpty()) {
            int lWinGoal = 0;
            int lLoseGoal = 0;
            // 胜率,负率,平率
            int winNum = 0;
            int lossNum = 0;
            int drawNum = 0;
            // 让分胜,让分负,让分平
            int wRateW = 0;  // 让分胜
            int wRateL = 0;  //让分负
            int wRateD = 0;  //让分平
            // 大小胜,大小负,大小平
            int goalW = 0;    //大小胜
            int goalL = 0;    //大小负
            int goalD = 0;    //大小平

            for (MatchTeamInfo item : bean.getMatches()) {
                String lId = item.getHostTeamId(); // 左侧球队
                String rId = item.getGuestTeamId(); // 右侧球队
                // parseScore yields 0 for a missing or non-numeric score, so such a match counts
                // as scoreless for that side.
                int lGoal = parseScore(item.getHostTeamScore()); // 左侧球队得分
                int rGoal = parseScore(item.getGuestTeamScore()); // 右侧球队得分
                MatchTeamInfo.WfBean wrWfBean = null;  // 让球赛事
                MatchTeamInfo.WfBean goalWfBean = null; // 大小赛事
                // 设置了评级才可以计算
                if (item.getRateDetail() != null) {
                    // 只有 $1 和 $3 数据类型有我们需要的数据
                    wrWfBean = item.getRateDetail().getRateType1();
                    goalWfBean = item.getRateDetail().getRateType3();
                }

                // 进球胜负
                if (leftTeamId.equals(lId)) {
                    // leftTeamId was the host here, so its goals are the host score and the result
                    // follows the scores directly; for example, 98 to 90 counts a win and sets
                    // result 1.
                    lWinGoal += lGoal;
                    lLoseGoal += rGoal;

                    if (lGoal > rGoal) {
                        winNum++;
                        item.setResult(1); // 1-赢
                    } else if (lGoal < rGoal) {
                        lossNum++;
                        item.setResult(-1); // -1-输
                    } else {
                        drawNum++;
                        item.setResult(0); // 0-平
                    }
                } else if (leftTeamId.equals(rId)) {
                    // leftTeamId was the guest here, so goals and outcome are mirrored: host 98,
                    // guest 90 counts a loss. A match where it played neither side gets no result
                    // and adds nothing to these totals, though the handicap and over/under tallies
                    // below still run.
                    lWinGoal += rGoal;
                    lLoseGoal += lGoal;

                    if (lGoal > rGoal) {
                        lossNum++;
                        item.setResult(-1); // -1-输
                    } else if (lGoal < rGoal) {
                        winNum++;
                        item.setResult(1); // 1-赢
                    } else {
                        drawNum++;
                        item.setResult(0); //0-平
                    }
                }

                // 让分记录: 以进球数-输率得到的结果使用hostHandicap进行比较
                if (wrWfBean != null) {
                    // The handicap line from rate type 1 is added to the host's margin; any
                    // exception skips only this match's handicap tally.
                    try {
                        Float hostHandicap = parseOdds(wrWfBean.getOvalue0());
                        // Example: host 100, guest 95, line -7.5 gives 100 - 95 - 7.5 = -2.5,
                        // below zero, so the host failed to cover: a loss if leftTeamId is the
                        // host, a win for it otherwise. Exactly zero counts as a draw.
                        float val = lGoal - rGoal + hostHandicap;

                        if (val > 0) { // 赢了,可以区分左右
                            if (leftTeamId.equals(item.getHostTeamId())) {
                                wRateW++;
                            } else {
                                wRateL++;
                            }
                        } else if (val < 0) { // 输了，要区分左右
                            if (leftTeamId.equals(item.getHostTeamId())) {
                                wRateL++;
                            } else {
                                wRateW++;
                            }
                        } else { // 平
                            wRateD++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 进球大小, 以总进球数-水位 比较赔率
                if (goalWfBean != null) {
                    // Over/under from rate type 3 is total points minus the line. Example: 100 +
                    // 95 - 190.5 = 4.5 is over, counted as a win if leftTeamId is the host and a
                    // loss otherwise; under is the reverse, and exactly zero is a draw.
                    float val;
                    float otherVal;
                    try {
                        otherVal = parseOdds(goalWfBean.getOvalue0());
                        val = lGoal + rGoal - otherVal;
                        if (val > 0) {    //大球
                            if (!leftTeamId.equals(item.getHostTeamId())) {
                                goalL++;
                            } else {
                                goalW++;
                            }
                        } else if (val < 0) { // 小球
                            if (leftTeamId.equals(item.getHostTeamId())) {
                                goalL++;
                            } else {
                                goalW++;
                            }
                        } else { //平
                            goalD++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Totals go into the host-named setters whichever team leftTeamId is. Goals and
            // win/draw/loss counts are stored as strings, and handicap and over/under counts as
            // ints.
            bean.setHostWinScore(String.valueOf(lWinGoal));
            bean.setHostLoseScore(String.valueOf(lLoseGoal));
            // 胜率负率平率
            bean.setHostWinNum(String.valueOf(winNum));
            bean.setHostLoseNum(String.valueOf(lossNum));
            bean.setHostDrawNum(String.valueOf(drawNum));
            // 让球
            bean.setHostPKWinNum(wRateW);
            bean.setHostPKLoseNum(wRateL);
            bean.setHostPKDrawNum(wRateD);
            // 大小球
            bean.setHostSizeWinNum(goalW);
            bean.setHostSizeLoseNum(goalL);
            bean.setHostSizeDrawNum(goalD);
            // The current-team fields switch to the guest only when leftTeamId equals the team
            // info's guest id; any other id gets the host's name, id and logo.
            if (bean.getTeamInfo().getGuestTeamId().equals(leftTeamId)) {
                // 切换到右侧的信息(默认是左侧的)
                bean.setCurrTeamName(bean.getTeamInfo().getGuestTeamName());
                bean.setCurrTeamId(bean.getTeamInfo().getGuestTeamId());
                bean.setCurrTeamLogo(bean.getTeamInfo().getGuestTeamLogo());
            } else { // 左侧还是使用默认的信息就可以
                bean.setCurrTeamName(bean.getTeamInfo().getHostTeamName());
                bean.setCurrTeamId(bean.getTeamInfo().getHostTeamId());
                bean.setCurrTeamLogo(bean.getTeamInfo().getHostTeamLogo());
            }
        }
        return bean;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text; it is caught and
     * 0 is returned.
     */
    private int parseScore(String score) {
        int n = 0;
        try {
            n = Integer.parseInt(score);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * Empty, null or unparsable input returns Float.MIN_VALUE, the smallest positive float, rather
     * than throwing.
     */
    private float parseOdds(String ovalue) {
        float odds = Float.MIN_VALUE;
        try {
            if (TextUtils.isEmpty(ovalue)) {
                return odds;
            }
            odds = Float.valueOf(ovalue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return odds;
    }

    /**
     * History across all venues for the guest, with an empty leagueId; count is passed through as
     * the size parameter.
     */
    public void loadGuestAllHistory(String count) {
        loadGuestHistory(matchInfo.getMatchId(), "", matchInfo.getGuestTeamId(), "all", count);
    }

    public void loadHostAllHistory(String count) {
        loadHostHistory(matchInfo.getMatchId(), "", matchInfo.getHostTeamId(), "all", count);
    }

    /**
     * 加载客队即将进行的比赛
     */
    public void loadGuestRecentHistory() {
        // No stats pass here: the bean only gets matchInfo and the guest's name, logo and id as
        // its current team; null becomes an error with code Integer.MIN_VALUE.
        loadRecentHistory(matchInfo.getMatchId(), matchInfo.getGuestTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                if (bean != null) {
                    bean.setTeamInfo(matchInfo);
                    bean.setCurrTeamName(bean.getTeamInfo().getGuestTeamName());
                    bean.setCurrTeamLogo(bean.getTeamInfo().getGuestTeamLogo());
                    bean.setCurrTeamId(bean.getTeamInfo().getGuestTeamId());
                    guestRecentHistory.setData(bean);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                guestRecentHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.e_u) : message);
            }
        });
    }

    /**
     * 加载客队在客场的比赛
     */
    public void loadGuestSideHistory(String count) {
        loadGuestHistory(matchInfo.getMatchId(), "", matchInfo.getGuestTeamId(), "guest", count);
    }

    /**
     * 加载固定盘的历史记录
     */
    public void loadFixedHistory(boolean type, boolean league, String matchCount) {
        // Uses fetchAnalysisHistory rather than requestHistory. It sends type as the string true
        // or false under fixed and, when league is set, the match's league id. Stats are always
        // counted from the host's side, and a null bean or null matches list becomes an error with
        // code 0. The argument order (type, league, count) differs from loadHalfFullInfos (league,
        // type, count).
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        params.put("fixed", String.valueOf(type));
        params.put("size", matchCount);
        if (league) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        api.fetchAnalysisHistory(params, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                if (bean != null && bean.getMatches() != null) {
                    // 设置球队信息
                    bean.setTeamInfo(matchInfo);
                    bean = computeTeamStats(bean, matchInfo.getHostTeamId());
                    fixedHistory.setData(bean);
                } else {
                    onFailed(0, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                fixedHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.e_u) : message);
            }
        });
    }

    /**
     * 加载主队即将进行的比赛
     */
    public void loadHostRecentHistory() {
        // Host counterpart of loadGuestRecentHistory: the current-team fields take the host's
        // name, logo and id.
        loadRecentHistory(matchInfo.getMatchId(), matchInfo.getHostTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                if (bean != null) {
                    bean.setTeamInfo(matchInfo);
                    bean.setCurrTeamName(bean.getTeamInfo().getHostTeamName());
                    bean.setCurrTeamLogo(bean.getTeamInfo().getHostTeamLogo());
                    bean.setCurrTeamId(bean.getTeamInfo().getHostTeamId());
                    hostRecentHistory.setData(bean);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hostRecentHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.e_u) : message);
            }
        });
    }

    /**
     * 加载主队在主场的比赛
     */
    public void loadHostSideHistory(String count) {
        loadHostHistory(matchInfo.getMatchId(), "", matchInfo.getHostTeamId(), "host", count);
    }

    /**
     * 加载半全场盘口数据
     */
    public void loadHalfFullInfos(boolean league, boolean type, String matchCount) {
        // Same parameters as loadFixedHistory, except the count goes under matchSize instead of
        // size.
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        params.put("fixed", String.valueOf(type));
        params.put("matchSize", matchCount);
        if (league) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        api.fetchHalfFullInfo(params, new ScopeCallback<List<MatchHalfFullInfoBean>>(this) {
            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> ret) {
                // Only a list of exactly six entries is published; null or any other size
                // publishes nothing and leaves halfFullInfos as it was. The six are reordered into
                // seven: ret[1], ret[2], ret[0], a name placeholder, ret[3], ret[5], ret[4]. The
                // placeholder therefore sits at index 3, between the host and guest rows.
                if (ret != null && ret.size() == 6) {
                    // 转成UI可用的数据，新增一个表示队名的信息
                    List<MatchHalfFullInfoBean> infos = new ArrayList<>();
                    // 主胜
                    infos.add(ret.get(1));
                    // 主主
                    infos.add(ret.get(2));
                    // 主客
                    infos.add(ret.get(0));
                    // 表示队名
                    MatchHalfFullInfoBean newBean = new MatchHalfFullInfoBean();
                    newBean.setHostGuestType("3");  // 特殊值，表示此时的为队名
                    infos.add(newBean);

                    // 客主
                    infos.add(ret.get(3));
                    // 客客
                    infos.add(ret.get(5));
                    // 客胜
                    infos.add(ret.get(4));

                    halfFullInfos.setData(infos);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // The server's code and message are ignored: every failure publishes code 0 with
                // the R.string.e_u text.
                halfFullInfos.setError(0, AppUtils.getString2(R.string.e_u));
            }
        });
    }

    /**
     * 加载积分排名数据, 使用分组排行(HOST, GUEST)或总排行进行拼装
     */
    public void loadLeaguePoints(boolean other) {
        // other chooses the source: true searches the host-group list for the host team and the
        // guest-group list for the guest team, while false searches the overall list for both.
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        api.fetchLeaguePointGroup(params, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup bean) {
                if (bean != null) {
                    LeaguePoint guest = null;
                    LeaguePoint host = null;
                    List<LeaguePoint> all;
                    if (other) { // 使用主客场分组数据
                        List<LeaguePoint> homes = bean.getHost();
                        List<LeaguePoint> aways = bean.getGuest();

                        // home 中查找主队的数据
                        if (homes != null) {
                            // Null entries are skipped and the first matching entry wins; its
                            // current-team name is overwritten with the match's team name.
                            for (LeaguePoint item : homes) {
                                if (item == null) {
                                    continue;
                                }
                                if (matchInfo.getHostTeamId().equals(item.getTeamId())) {
                                    host = item;
                                    host.setCurrTeamName(matchInfo.getHostTeamName());
                                    break;
                                }
                            }
                        }

                        // away中查找客队数据
                        if (aways != null) {
                            for (LeaguePoint item : aways) {
                                if (item == null) {
                                    continue;
                                }
                                if (matchInfo.getGuestTeamId().equals(item.getTeamId())) {
                                    guest = item;
                                    guest.setCurrTeamName(matchInfo.getGuestTeamName());
                                    break;
                                }
                            }
                        }
                    } else {
                        all = bean.getAll();
                        if (all != null && !all.isEmpty()) {
                            String hostId = matchInfo.getHostTeamId();
                            String guestId = matchInfo.getGuestTeamId();
                            // There is no break here, so if a team id appears more than once, the
                            // last entry wins; the continue after a host match keeps one entry
                            // from being taken as both teams.
                            for (LeaguePoint item : all) {
                                if (item == null) {
                                    continue;
                                }
                                if (hostId.equals(item.getTeamId())) {
                                    host = item;
                                    host.setCurrTeamName(matchInfo.getHostTeamName());
                                    continue;
                                }
                                if (guestId.equals(item.getTeamId())) {
                                    guest = item;
                                    guest.setCurrTeamName(matchInfo.getGuestTeamName());
                                }
                            }
                        }
                    }
                    // Guest goes first and host second. A team not found is left out, so the list
                    // holds zero to two entries, and an empty list is still published as data, not
                    // as an error.
                    List<LeaguePoint> dataList = new ArrayList<>();
                    if (guest != null) {
                        dataList.add(guest);
                    }
                    if (host != null) { //主队需要显示在下边(排在客队的后边)
                        dataList.add(host);
                    }
                    leaguePoints.setData(dataList);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString2(R.string.e_u));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                leaguePoints.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString2(R.string.e_u) : message);
            }
        });
    }

    /**
     * Must be called before any load method; this object is then passed to setTeamInfo on each
     * history bean and read by callbacks when results arrive.
     */
    public void setMatchInfo(MatchTeamInfo matchInfo) {
        this.matchInfo = matchInfo;
    }
}
