/*
 * Turns the raw schedule string into a MatchScheduleTodayResponse: it parses the string, blocks
 * for followed entries and then for static and extended data from local repositories, and runs
 * each status group's matches through mergeAndCollectStarted. Matches in the upcoming group whose
 * start time has passed move into the going group, and both counts are adjusted. Errors are logged
 * and swallowed. A null or data-less result comes back flagged as empty. For list type 1,
 * FootballPushManager.needReinit is read during the merge by every addTask call and cleared at the
 * end of each apply, so later applies pass the cleared value.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.data.response.MathScheduleTodayResponseItem;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.baselib.repository.MatchListItemRepository;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.data.DispatchPushEvent;
import com.bm.live2.score.ui.match.manager.FootballPushManager;
import com.bm.live2.score.ui.match.parser.StringStreamParser;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MatchListResponseFunction implements Function<String, MatchScheduleTodayResponse> {

    /**
     * When needsRefresh is set, this value is passed to setMatchFlag. A value of 1 also makes
     * apply clear FootballPushManager.needReinit.
     */
    private int listType;
    /**
     * If true, apply marks the match flag for listType before merging. It is also passed as the
     * refresh argument of mergeAndCollectStarted.
     */
    private boolean needsRefresh;

    public MatchListResponseFunction(boolean needsRefresh, int listType) {
        this.needsRefresh = needsRefresh;
        this.listType = listType;
    }

    /**
     * Merges followed, static and extended data into the given matches and removes the ones
     * that have already started; the removed matches are returned.
     */
    public static List<MatchScheduleListItemBean> mergeAndCollectStarted(List<MatchScheduleListItemBean> list, HashMap<Integer, FollowedEntity> followedMap, HashMap<Integer, MatchStaticInfoEntity> staticInfoMap, HashMap<Integer, MatchExtendsEntity> extendsMap, boolean refresh) {
        // The result is never null. A null or empty input returns an empty list and leaves
        // everything untouched.
        List<MatchScheduleListItemBean> startedList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return startedList;
        }
        // One timestamp is taken for the whole pass, so every match is compared against the same
        // instant. matchTime is compared with it directly as epoch milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        for (MatchScheduleListItemBean matchScheduleListItemBean : list) {
            // Basketball totals are raised to the current-period scores before any other merge
            // step reads them.
            refreshScores(matchScheduleListItemBean);
            // Focus is rewritten only when a map exists. loadFollowed returns null for no follows
            // or a timeout, and in that case focus keeps its parsed value.
            if (followedMap != null) {
                FollowedEntity followedEntity = followedMap.get(matchScheduleListItemBean.getMatchId());
                if (followedEntity != null) {
                    matchScheduleListItemBean.setFocus(1);
                } else {
                    matchScheduleListItemBean.setFocus(0);
                }
            }
            // A match still at status 1 whose start time has passed counts as started. For
            // example, with matchTime 1000 ms before now, status becomes 2, the status code
            // becomes its sport's first period, and the match is collected.
            if (matchScheduleListItemBean.getMatchTime() < currentTimeMillis && matchScheduleListItemBean.getStatus() == 1) {
                matchScheduleListItemBean.setStatus(2);
                matchScheduleListItemBean.setStatusCode(ConstantStatusCode.getFirstPeriodStatus(matchScheduleListItemBean.getSportType()));
                startedList.add(matchScheduleListItemBean);
            }
            if (staticInfoMap != null) {
                MatchStaticInfoEntity matchStaticInfoEntity = staticInfoMap.get(matchScheduleListItemBean.matchId);
                if (matchStaticInfoEntity != null) {
                    MergeDataUtil.mergeStaticInfo(matchStaticInfoEntity, matchScheduleListItemBean);
                }
            }
            if (extendsMap != null) {
                MatchExtendsEntity matchExtendsEntity = extendsMap.get(matchScheduleListItemBean.matchId);
                if (matchExtendsEntity != null) {
                    MergeDataUtil.mergeExtends(matchExtendsEntity, matchScheduleListItemBean);
                }
            }
            // Only sport types 1, 2, 5 and 3 get cached per-sport state applied. Other types skip
            // this step.
            if (matchScheduleListItemBean.getSportType() == 1) {
                ScoreListUtil.applyCachedFootball(matchScheduleListItemBean);
                // Each football match is registered with the push manager. It is then dropped from
                // push tracking if it is finished, or if it is abnormal with a 0-0 score.
                FootballPushManager.getInstance().addTask(matchScheduleListItemBean, FootballPushManager.getInstance().needReinit);
                if (matchScheduleListItemBean.isFinished() || (matchScheduleListItemBean.isAbnormal() && matchScheduleListItemBean.hostTeamScore == 0 && matchScheduleListItemBean.guestTeamScore == 0)) {
                    FootballPushManager.getInstance().removeMatch(matchScheduleListItemBean.matchId);
                }
            } else if (matchScheduleListItemBean.getSportType() == 2) {
                ScoreListUtil.applyBasketballTimeStatus(matchScheduleListItemBean);
                ScoreListUtil.applyCachedBasketball(matchScheduleListItemBean);
            } else if (matchScheduleListItemBean.getSportType() == 5) {
                ScoreListUtil.applyCachedTennis(matchScheduleListItemBean);
            } else if (matchScheduleListItemBean.getSportType() == 3) {
                ScoreListUtil.applyCachedBaseball(matchScheduleListItemBean);
            }
            // Pending push data held by DispatchPushEvent for this sport and match is applied to
            // the bean last, so it overrides the merged values.
            if (DispatchPushEvent.isMatches(matchScheduleListItemBean.getSportType(), matchScheduleListItemBean.getMatchId())) {
                DispatchPushEvent.proxyDispatchPushEvent(matchScheduleListItemBean);
            }
        }
        // Removal runs after the loop, because removing during the for-each would break the
        // iteration. removeAll matches entries through the bean's equals.
        if (!(list.isEmpty() || startedList.isEmpty())) {
            list.removeAll(startedList);
        }
        return startedList;
    }

    /**
     * Runs only for basketball (sportType 2). Each total becomes the larger of the stored total
     * and the current-period score.
     */
    static void refreshScores(MatchScheduleListItemBean matchScheduleListItemBean) {
        if (matchScheduleListItemBean.sportType == 2) {
            matchScheduleListItemBean.guestTeamScore = maxScore(false, matchScheduleListItemBean);
            matchScheduleListItemBean.hostTeamScore = maxScore(true, matchScheduleListItemBean);
        }
    }

    /**
     * Looks up the followed matches for the logged-in user or, if nobody is logged in, for this
     * device; waits at most three seconds for the result.
     */
    private HashMap<Integer, FollowedEntity> loadFollowed(ArrayList<Integer> matchIds) {
        String uidStr;
        String deviceId;
        // A logged-in user is looked up by uid; otherwise the lookup uses the device id.
        if (LoginManager.getUserInfo() != null) {
            uidStr = BaseHttpApi.getUidStr();
            deviceId = null;
        } else {
            deviceId = BaseHttpApi.getDeviceId();
            uidStr = null;
        }
        // A one-element array lets the anonymous callbacks hand their result back to this method.
        HashMap[] followedHolder = {null};
        CountDownLatch countDownLatch = new CountDownLatch(1);
        if (!TextUtils.isEmpty(uidStr)) {
            FollowedRepository.queryUserFollowedMap(matchIds, uidStr, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> hashMap) {
                    // An empty result stays null, so the caller treats "no follows" the same as
                    // "no data" and leaves focus flags unchanged.
                    if (hashMap != null && hashMap.size() > 0) {
                        followedHolder[0] = hashMap;
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onError(Exception exception) {
                    // Errors still count down, so a failing query ends the wait early instead of
                    // blocking for the full timeout.
                    countDownLatch.countDown();
                }
            });
        } else {
            FollowedRepository.queryFollowedMap(matchIds, deviceId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> hashMap) {
                    if (hashMap != null && hashMap.size() > 0) {
                        followedHolder[0] = hashMap;
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onError(Exception exception) {
                    countDownLatch.countDown();
                }
            });
        }
        try {
            // The result of await is not checked. On a timeout, the method returns whatever the
            // holder has at that moment, possibly null.
            countDownLatch.await(3L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return followedHolder[0];
    }

    /**
     * Returns the larger of the current-period score (team1 for the host, team2 for the guest) and
     * the stored total. Example: host total 80 and current team1 85 gives 85. A null bean gives 0,
     * and a missing period gives the stored total.
     */
    static int maxScore(boolean isHost, MatchScheduleListItemBean matchScheduleListItemBean) {
        int periodScore = 0;
        int hostTeamScore;
        if (matchScheduleListItemBean != null) {
            MatchScheduleTodayPeriodBean period = matchScheduleListItemBean.period;
            if (period != null && period.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean current = period.getCurrent();
                if (isHost) {
                    periodScore = current.getTeam1();
                } else {
                    periodScore = current.getTeam2();
                }
            }
            if (isHost) {
                hostTeamScore = matchScheduleListItemBean.hostTeamScore;
            } else {
                hostTeamScore = matchScheduleListItemBean.guestTeamScore;
            }
            if (periodScore < hostTeamScore) {
                periodScore = hostTeamScore;
            }
        }
        return periodScore;
    }

    @Override
    public MatchScheduleTodayResponse apply(String str) throws Exception {
        Logan.log("scorelist--> MatchScheduleTodayResponse, apply start");
        MatchScheduleTodayResponse response = null;
        try {
            // An empty string skips parsing, which leaves response null so it becomes an empty
            // response below.
            if (!TextUtils.isEmpty(str)) {
                response = new StringStreamParser(str).parse();
            }
            if (response != null) {
                // The followed lookup waits up to three seconds, then the other two queries wait
                // up to three more. The calling thread can therefore block about six seconds.
                HashMap<Integer, FollowedEntity> followedMap = loadFollowed(response.matchIds);
                HashMap[] staticInfoHolder = new HashMap[1];
                HashMap[] extendsHolder = new HashMap[1];
                // The count is two, one for each query. Both callbacks count down on success and
                // on error.
                CountDownLatch countDownLatch = new CountDownLatch(2);
                StaticInfoRepository.loadStaticInfoByIds(response.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> hashMap) {
                        staticInfoHolder[0] = hashMap;
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Exception exception) {
                        countDownLatch.countDown();
                    }
                });
                MatchExtendsRepository.queryMatchExtends(response.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, MatchExtendsEntity> hashMap) {
                        extendsHolder[0] = hashMap;
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Exception exception) {
                        countDownLatch.countDown();
                    }
                });
                // A timeout is only logged. A holder still null at that point makes the merge skip
                // that data.
                if (!countDownLatch.await(3, TimeUnit.SECONDS)) {
                    Logan.warn("scorelist--> Timeout while waiting for async data.");
                }
                Logan.log("scorelist--> MatchScheduleTodayResponse, apply query");
                // This flag is set before any merging.
                if (this.needsRefresh) {
                    MatchListItemRepository.setMatchFlag(this.listType, true);
                }
                if (response.getFinished() != null) {
                    mergeAndCollectStarted(response.getFinished().getMatches(), followedMap, staticInfoHolder[0], extendsHolder[0], this.needsRefresh);
                }
                MathScheduleTodayResponseItem uncoming = response.getUncoming();
                List<MatchScheduleListItemBean> list2 = null;
                if (uncoming != null) {
                    list2 = mergeAndCollectStarted(uncoming.getMatches(), followedMap, staticInfoHolder[0], extendsHolder[0], this.needsRefresh);
                    // The upcoming count drops by the number of matches that started. Example: a
                    // count of 10 with 2 started becomes 8, and the going count grows by 2.
                    uncoming.setCount(uncoming.getCount() - list2.size());
                }
                MathScheduleTodayResponseItem going = response.getGoing();
                if (going != null) {
                    mergeAndCollectStarted(going.getMatches(), followedMap, staticInfoHolder[0], extendsHolder[0], this.needsRefresh);
                    // Upcoming matches that have already started move to the going list.
                    if (list2 != null) {
                        // The moved matches are appended after going has been merged, so they are
                        // not merged a second time. When going is null, they are left out of both
                        // groups.
                        going.setCount(going.getCount() + list2.size());
                        going.getMatches().addAll(list2);
                    }
                }
                if (response.getUnknown() != null) {
                    mergeAndCollectStarted(response.getUnknown().getMatches(), followedMap, staticInfoHolder[0], extendsHolder[0], this.needsRefresh);
                }
            }
        } catch (Exception e) {
            // The exception is swallowed. A partially merged response is still returned below.
            e.printStackTrace();
            Logan.log("scorelist--> MatchListResponseFunction, e=" + e);
        } finally {
            // Placing this in finally clears the flag even when parsing or merging throws.
            if (1 == this.listType) {
                FootballPushManager.getInstance().needReinit = false;
            }
        }
        if (response == null) {
            response = new MatchScheduleTodayResponse();
            response.setEmpty(true);
        }
        // A parsed response with no data is also flagged empty, so callers only need to check the
        // empty flag.
        if (!response.hasData()) {
            response.setEmpty(true);
        }
        Logan.log("scorelist--> MatchScheduleTodayResponse, apply end ");
        return response;
    }
}
