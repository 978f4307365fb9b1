/*
 * Exercises the device-keyed follow store through FollowedRepository's static methods. Each test
 * inserts, deletes or syncs rows, then reads them back through the asynchronous
 * queryFollowed4Device callback and through the direct answers of hasFollowed, isFollowed and
 * getFollowedIds. Each test uses its own device id, so rows from the other tests in the same
 * database cannot change its results. Every row uses sport type 2 and an empty user id.
 */
package com.bm.live2.baselib.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bm.live2.baselib.dao.DatabaseManager;

import com.bm.live2.baselib.entity.FollowedEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K89: follows made without login are stored in the Room database by device and answered from it. */
@RunWith(RobolectricTestRunner.class)
public class FollowedRepositoryTest {

    /**
     * Builds a follow row for one match and device with sport type 2, league 77, the current time
     * and an empty user id.
     */
    private static FollowedEntity follow(String matchId, String deviceId) {
        FollowedEntity e = new FollowedEntity();
        e.setMatchId(matchId);
        e.setDeviceId(deviceId);
        e.setUserId("");
        e.setSportType("2");
        e.setLeagueId("77");
        e.setFollowedTime(System.currentTimeMillis());
        return e;
    }

    /** The stored row, read through the repository's callback (the database thread answers in order). */
    private static FollowedEntity stored(int matchId, String deviceId) throws InterruptedException {
        // The latch is released by either callback; on error the reference stays null, so an error
        // reads the same as a missing row.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<FollowedEntity> row = new AtomicReference<>();
        FollowedRepository.queryFollowed4Device(matchId, 2, deviceId, new DatabaseManager.DatabaseCallback<FollowedEntity>() {
            @Override
            public void onSuccess(FollowedEntity data) {
                row.set(data);
                done.countDown();
            }

            @Override
            public void onError(Exception e) {
                done.countDown();
            }
        });
        // Fails after 10 s instead of hanging if neither callback arrives.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return row.get();
    }

    @Test
    public void deviceFollowIsStoredAndUnfollowRemovesIt() throws Exception {
        FollowedRepository.insertFollowed4Device(follow("501", "dev-a"), "dev-a");
        assertEquals("77", stored(501, "dev-a").getLeagueId());
        // The same match under another device id finds nothing, so lookups are keyed by device.
        assertNull(stored(501, "dev-other"));
        assertTrue(FollowedRepository.hasFollowed(501, 2, "", "dev-a"));

        // Delete takes the device before the sport type, unlike the query, which takes match,
        // sport, then device.
        FollowedRepository.deleteFollowed4Device(501, "dev-a", 2);
        assertNull(stored(501, "dev-a"));
        assertFalse(FollowedRepository.hasFollowed(501, 2, "", "dev-a"));
    }

    @Test
    public void syncWithServerKeepsOnlyTheServersMatches() throws Exception {
        FollowedRepository.insertFollowed4Device(follow("601", "dev-b"), "dev-b");
        FollowedRepository.insertFollowed4Device(follow("602", "dev-b"), "dev-b");

        // The server list holds only 602, so the sync must delete the local 601 and keep 602.
        FollowedRepository.syncFollowed("", "dev-b", 2, Collections.singletonList("602"));

        assertNull(stored(601, "dev-b"));
        assertEquals("602", stored(602, "dev-b").getMatchId());
        // isFollowed takes the match id as a string, while the query and hasFollowed take an int.
        assertFalse(FollowedRepository.isFollowed("", "dev-b", "601", 2));
        assertTrue(FollowedRepository.isFollowed("", "dev-b", "602", 2));
    }

    @Test
    public void reloadingTheFollowListKeepsTheStoredFollows() throws Exception {
        FollowedRepository.insertFollowed4Device(follow("701", "dev-c"), "dev-c");
        FollowedRepository.insertFollowed4Device(follow("702", "dev-c"), "dev-c");

        // what the score tab's follow count and its stars read
        assertEquals(new HashSet<>(Arrays.asList("701", "702")),
                new HashSet<>(FollowedRepository.getFollowedIds("", "dev-c", 2)));
        assertTrue(FollowedRepository.isFollowed("", "dev-c", "701", 2));
    }
}
