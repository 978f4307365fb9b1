/*
 * Converts search results into HotMatchScoreBean rows, marks each row followed or not, and returns
 * them sorted by match time. Match entities are loaded and attached without waiting. The followed
 * lookup uses the user uid when logged in and the device id otherwise, and is awaited for up to
 * three seconds, so apply blocks its calling thread. Any exception makes it return null.
 */
package com.bm.live2.baselib.api;

import android.text.TextUtils;
import android.util.Log;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.SearchScheduleListItemBean;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.entity.MatchListItemEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.MatchListItemRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.data.HotMatchScoreBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class SearchScheduleScoreMapper implements Function<List<SearchScheduleListItemBean>, Object> {
    @Override
    public List<HotMatchScoreBean> apply(@NonNull List<SearchScheduleListItemBean> searchScheduleListItemBeans) {
        try {


            List<HotMatchScoreBean> servers = new ArrayList<>();
            final ArrayList<Integer> matchIds = new ArrayList<>();
            // With a null input no match load starts and matchIds stays empty, but the followed
            // lookup still runs.
            if (searchScheduleListItemBeans != null) {
                for (SearchScheduleListItemBean searchScheduleListItemBean : searchScheduleListItemBeans) {
                    servers.add(new HotMatchScoreBean(searchScheduleListItemBean));
                    matchIds.add(Integer.valueOf(searchScheduleListItemBean.matchId));

                }
                //Fills in the match data asynchronously, not awaited
                MatchListItemRepository.loadMatchItemsByIds(matchIds,
                        new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchListItemEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, MatchListItemEntity> integerMatchListItemEntityHashMap) {
                                MatchHttpApi.attachMatchEntities(searchScheduleListItemBeans, integerMatchListItemEntityHashMap);
                            }

                            @Override
                            public void onError(Exception e) {
                                // On failure the same attach call gets a null map, so the attach
                                // step runs on either outcome.
                                MatchHttpApi.attachMatchEntities(searchScheduleListItemBeans, null);
                            }
                        });
            }

            String userUid = null;
            String deviceId = null;
            if (LoginManager.getUserInfo() != null) {
                userUid = BaseHttpApi.getUidStr();
            } else {
                deviceId = BaseHttpApi.getDeviceId();
            }
            // A one-slot array lets the callbacks store the result, since a captured local must be
            // effectively final.
            final HashMap<Integer, FollowedEntity>[] followedMap = new HashMap[]{null};
            // Both callbacks of each query count down once, so one result or one error releases
            // the wait.
            final CountDownLatch latch = new CountDownLatch(1);
            // A logged-in user whose uid string is empty goes to the device branch with deviceId
            // still null.
            if (!TextUtils.isEmpty(userUid)) {//login
                FollowedRepository.queryUserFollowedMap(matchIds, userUid,
                        new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {

                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> integerFollowedEntityHashMap) {
                                followedMap[0] = integerFollowedEntityHashMap;
                                latch.countDown();
                            }

                            @Override
                            public void onError(Exception e) {
                                latch.countDown();
                            }
                        });

            } else {//tourist
                FollowedRepository.queryFollowedMap(matchIds, deviceId,
                        new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> integerFollowedEntityHashMap) {
                                followedMap[0] = integerFollowedEntityHashMap;
                                latch.countDown();
                            }

                            @Override
                            public void onError(Exception e) {
                                latch.countDown();
                            }
                        });
            }
            // The wait ends after three seconds even without a callback. The map is then read as
            // it stands, and a null map marks every match 0.
            latch.await(3, TimeUnit.SECONDS);

            for (HotMatchScoreBean scoreBean : servers) {
                // Rows with no match object are left as they are. The others get focus 1 if their
                // matchId is in the map, else 0.
                if (scoreBean.match != null) {
                    FollowedEntity followedEntity = followedMap[0] != null ? followedMap[0].get(scoreBean.match.matchId) : null;
                    if (followedEntity != null) {
                        scoreBean.match.focus = 1;
                    } else {
                        scoreBean.match.focus = 0;
                    }
                }
            }

            Collections.sort(servers, new Comparator<HotMatchScoreBean>() {
                @Override
                public int compare(HotMatchScoreBean hotMatchScoreBean, HotMatchScoreBean t1) {
                    // Sorts ascending by getMatchTime: 100 comes before 200 because 100 - 200 is
                    // negative. The long difference is cast to int.
                    return (int) (hotMatchScoreBean.getMatchTime() - t1.getMatchTime());
                }
            });
            return servers;
        }catch (Exception e){
            Log.d("justin", "e:"+e.toString());
        }
        // Reached only after an exception, so callers get null instead of a list.
        return null;
    }
}
