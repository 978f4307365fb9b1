/*
 * Turns the raw hot-match list text into a HotMatchResponse whose matches list holds one score
 * bean per match, in the order finished, upcoming, in-play, unknown. After parsing, apply blocks
 * its thread on three local lookups keyed by the parsed match ids, one after another: followed
 * entries, stored static info and stored extended info. Each lookup reports through a callback
 * that counts down its own latch and hands its result back through a one-slot array. Each status
 * group is then merged with those maps by MatchListResponseFunction.mergeAndCollectStarted before
 * its matches are converted, and upcoming matches that the merge reports as started are added to
 * the in-play group.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.HotMatchResponse;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.data.response.MathScheduleTodayResponseItem;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.ui.match.parser.StringStreamParser;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HotMatchResponseFunction implements Function<String, HotMatchResponse> {
    /**
     * Holds the thread of the surrounding Rx chain until the lookups finish, with the
     * extended-info wait capped at two seconds; empty or null input, or a parse that yields null,
     * gives a response with an empty matches list and no matchIds set.
     */
    @Override
    public HotMatchResponse apply(@NonNull String s) throws Exception {


        Logan.log("hot--> response--apply HotMatchResponse start");
        MatchScheduleTodayResponse schudeleRespone = null;
        // TextUtils.isEmpty treats null and empty text alike, so either one skips parsing and
        // leaves schudeleRespone null.
        if (!TextUtils.isEmpty(s)) {
            schudeleRespone = new StringStreamParser(s).parse();
        }

        Logan.log("hot--> response--apply HotMatchResponse json");

        HotMatchResponse response = new HotMatchResponse();
        // The list is created before the null check so that even the early return hands back a
        // usable, empty list.
        response.matches = new ArrayList<>();
        if (schudeleRespone == null) {
            return response;
        }

        response.matchIds = schudeleRespone.matchIds;

        // uid is fetched only when LoginManager has user info and deviceId only when it has none;
        // the other value stays null.
        String uid = LoginManager.getUserInfo() != null ? BaseHttpApi.getUidStr() : null;
        String deviceId = LoginManager.getUserInfo() == null ? BaseHttpApi.getDeviceId() : null;

        // Anonymous callbacks can only capture effectively final locals, so each result is written
        // into element 0 of a one-slot array. followed stays null unless the lookup returns a
        // non-empty map; staticInfos starts as an empty map and is never left null; extendsMaps
        // stays null on error or if the two-second wait runs out.
        final HashMap<Integer, FollowedEntity>[] followed = new HashMap[]{null};

        final HashMap<Integer, MatchStaticInfoEntity>[] staticInfos = new HashMap[]{new HashMap<>()};

        final HashMap<Integer, MatchExtendsEntity>[] extendsMaps = new HashMap[1];

        CountDownLatch followedCountDownLatch = new CountDownLatch(1);

        // An empty uid, which includes the logged-out case where uid is null, selects the
        // device-id query.
        if (!TextUtils.isEmpty(uid)) {
            FollowedRepository.queryUserFollowedMap(schudeleRespone.matchIds, uid, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> data) {
                    if (data != null && data.size() > 0) {
                        followed[0] = data;
                    }
                    followedCountDownLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    followedCountDownLatch.countDown();
                }
            });
        } else {
            FollowedRepository.queryFollowedMap(schudeleRespone.matchIds, deviceId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> data) {
                    if (data != null && data.size() > 0) {
                        followed[0] = data;
                    }
                    followedCountDownLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    followedCountDownLatch.countDown();
                }
            });
        }

        // No timeout here, so apply goes no further until one of the two callbacks has run.
        followedCountDownLatch.await();

        //从本地加载静态信息
        CountDownLatch countDownLatch = new CountDownLatch(1);

        StaticInfoRepository.loadStaticInfoByIds(schudeleRespone.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> data) {
                if (data != null && !data.isEmpty()) {
                    staticInfos[0] = data;
                }
                countDownLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                staticInfos[0] = new HashMap<>();
                countDownLatch.countDown();
            }
        });

        // Also unbounded: the static-info map must be in place before any group is merged.
        countDownLatch.await();

        CountDownLatch extendsCountDownLatch = new CountDownLatch(1);

        MatchExtendsRepository.queryMatchExtends(schudeleRespone.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> data) {
                extendsMaps[0] = data;
                extendsCountDownLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                extendsCountDownLatch.countDown();
            }
        });
        // The result of await is ignored, so after two seconds the merges go ahead with whatever
        // extendsMaps[0] holds at that moment, possibly null.
        extendsCountDownLatch.await(2, TimeUnit.SECONDS);

        //已完场
        if (schudeleRespone.getFinished() != null) {
            // Finished matches go first in response.matches; the list the merge returns is not
            // used for this group.
            MatchListResponseFunction.mergeAndCollectStarted(schudeleRespone.getFinished().getMatches(), followed[0], staticInfos[0], extendsMaps[0], true);
            if (schudeleRespone.getFinished().matches != null) {
                for (MatchScheduleListItemBean match : schudeleRespone.getFinished().matches) {
                    response.matches.add(response.buildHotMatchScoreBean(match));
                }
            }

        }


        MathScheduleTodayResponseItem uncoming = schudeleRespone.getUncoming();
        List<MatchScheduleListItemBean> alreadyStartedMatches = null;
        if (uncoming != null && uncoming.matches != null && uncoming.matches.size() > 0) {
            // alreadyStartedMatches holds the upcoming matches the merge reports as started; the
            // count drops by that many. Example: an upcoming count of 10 with 2 started becomes 8.
            alreadyStartedMatches = MatchListResponseFunction.mergeAndCollectStarted(uncoming.getMatches(), followed[0], staticInfos[0], extendsMaps[0], true);

            uncoming.setCount(uncoming.getCount() - alreadyStartedMatches.size());
            for (MatchScheduleListItemBean match : uncoming.matches) {
                response.matches.add(response.buildHotMatchScoreBean(match));
            }
        }


        MathScheduleTodayResponseItem going = schudeleRespone.getGoing();
        if (going != null && going.matches != null && going.matches.size() > 0) {

            MatchListResponseFunction.mergeAndCollectStarted(going.getMatches(), followed[0], staticInfos[0], extendsMaps[0], true);
            if (alreadyStartedMatches != null) {
                // The started matches join this group and its count grows by the same amount.
                // Continuing the example, an in-play count of 5 becomes 7, so the total stays 15.
                // This runs only when the in-play group already has matches.
                going.setCount(going.getCount() + alreadyStartedMatches.size());
                going.getMatches().addAll(alreadyStartedMatches);
            }
            for (MatchScheduleListItemBean match : going.matches) {
                response.matches.add(response.buildHotMatchScoreBean(match));
            }
        }

        // Matches with unknown status are merged the same way and appended last.
        MathScheduleTodayResponseItem unknown = schudeleRespone.getUnknown();
        if (unknown != null && unknown.matches != null && unknown.matches.size() > 0) {

            MatchListResponseFunction.mergeAndCollectStarted(unknown.getMatches(), followed[0], staticInfos[0], extendsMaps[0], true);
            for (MatchScheduleListItemBean match : unknown.matches) {
                response.matches.add(response.buildHotMatchScoreBean(match));
            }
        }

        Logan.log("hot--> response--apply HotMatchResponse end");
        return response;
    }
}
