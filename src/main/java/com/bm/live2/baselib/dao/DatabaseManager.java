/*
 * Turns each DAO call into a task on one shared executor, so database work never runs on the
 * calling thread and tasks run in the order they were queued. The public methods only capture
 * their arguments in a Callable. run executes that Callable and passes either the value to
 * onSuccess or the thrown exception to onError. Lookups by many match ids go through the *Batches
 * helpers with BATCH_SIZE. The database is fetched again inside every task through db().
 */
package com.bm.live2.baselib.dao;

import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.entity.FollowedEntityBatches;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.entity.MatchExtendsEntityBatches;
import com.bm.live2.baselib.entity.MatchListItemEntity;
import com.bm.live2.baselib.entity.MatchListItemEntityBatches;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntity;
import com.bm.live2.baselib.entity.MatchPeriodAndStatsEntityBatches;
import com.bm.live2.baselib.entity.MatchStaticInfoEntity;
import com.bm.live2.baselib.entity.MatchStaticInfoEntityBatches;
import com.bm.live2.baselib.utils.AppUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库访问入口：每个操作在单独的数据库线程上执行，结果（或异常）在该线程上交给回调；回调可为 null。
 * Callers that need the answer synchronously wait for the callback (latch or sleep), so callbacks
 * are not posted to the main thread.
 */
public class DatabaseManager {

    /**
     * Receives the outcome of one queued task. For a non-null callback, run calls either onSuccess
     * with the value or onError with the exception, never both. Because callbacks run on the
     * database thread, a slow callback holds up every task queued after it.
     */
    public interface DatabaseCallback<T> {
        void onSuccess(T data);

        /**
         * Does nothing by default. A callback that overrides only onSuccess therefore drops
         * failures with no signal, so override this wherever a failed read must be told apart from
         * a missing result.
         */
        default void onError(Exception e) {
        }
    }

    // SQLite 单条语句的参数上限为 999，IN 查询分批
    private static final int BATCH_SIZE = 500;

    /**
     * Marked volatile so that a thread which sees a non-null instance in getInstance's unlocked
     * first check also sees the fully built object, including its executor.
     */
    private static volatile DatabaseManager instance;

    /**
     * A single daemon thread named "database" runs every task in submission order, so a write
     * queued before a read finishes before that read starts. The daemon flag stops this thread
     * from keeping the process alive. Nothing here shuts the executor down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "database");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building their own instance and
     * executor.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called inside each task, so the AppDatabase lookup happens on the database thread and not on
     * the caller's thread.
     */
    private AppDatabase db() {
        return AppDatabase.getInstance(AppUtils.getAppContext());
    }

    /**
     * Queues the task and returns at once, and the caller gets the result only through the
     * callback. With a null callback the call is fire-and-forget, and any failure is dropped.
     */
    private <T> void run(Callable<T> task, DatabaseCallback<T> callback) {
        executor.execute(() -> {
            T result;
            try {
                // The result is held outside the try so that onSuccess runs after the try. An
                // exception thrown by the callback is then not passed to onError as if it were a
                // database failure.
                result = task.call();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
                // Returning here keeps a failed task from also reaching onSuccess.
                return;
            }
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Wraps a Runnable as a Callable that returns null, so a Void callback gets onSuccess(null)
     * once the work has finished.
     */
    private void runVoid(Runnable task, DatabaseCallback<Void> callback) {
        run(() -> {
            task.run();
            return null;
        }, callback);
    }

    // ---- 行为记录 ----

    public void clearAllBehaviors(DatabaseCallback<Void> callback) {
        runVoid(() -> db().getBehaviorEntityDao().deleteAll(), callback);
    }

    public void findBehaviorByUserContentType(String userId, String content, int type, DatabaseCallback<BehaviorEntity> callback) {
        // Matches on user, content and type; the method below matches the reserved field in place
        // of content. Whatever the DAO returns, including for no matching row, goes to onSuccess
        // unchanged.
        run(() -> db().getBehaviorEntityDao().findBehaviorEntityByUserAndContentAndType(userId, content, type), callback);
    }

    public void findBehaviorByUserReservedType(String userId, String reserved, int type, DatabaseCallback<BehaviorEntity> callback) {
        run(() -> db().getBehaviorEntityDao().findBehaviorEntityByUserAndReservedField1AndType(userId, reserved, type), callback);
    }

    public void saveBehavior(BehaviorEntity entity, DatabaseCallback<Long> callback) {
        run(() -> db().getBehaviorEntityDao().insert(entity), callback);
    }

    // ---- 聊天黑名单：id 为对方用户，sendId 为房间 ----

    public void isBlack2(String id, String sendId, DatabaseCallback<Boolean> callback) {
        // Passes id and sendId to isBlack in that order; swapping them would check a different
        // user and room pair.
        run(() -> db().getChatBlackBeanDao().isBlack(id, sendId), callback);
    }

    // ---- 关注的比赛（登录用户按 userId，未登录按设备 id） ----

    public void saveFollowed(FollowedEntity entity, DatabaseCallback<Long> callback) {
        run(() -> db().getFollowedEntityDao().insert(entity), callback);
    }

    public void saveFollowedList(List<FollowedEntity> list, DatabaseCallback<List<Long>> callback) {
        // Saves the whole list in one DAO call, with no split by BATCH_SIZE, and passes the DAO's
        // List<Long> back unchanged.
        run(() -> db().getFollowedEntityDao().insertAll(list), callback);
    }

    public void deleteFollowedByDevice(String deviceId, int sportType, DatabaseCallback<Void> callback) {
        runVoid(() -> db().getFollowedEntityDao().deleteByDeviceIdAndSportType(deviceId, sportType), callback);
    }

    public void deleteFollowedByUserAndSportType(String userId, int sportType, DatabaseCallback<Void> callback) {
        runVoid(() -> db().getFollowedEntityDao().deleteByUserIdAndSportType(userId, sportType), callback);
    }

    public void deleteFollowedByUserId(String userId, DatabaseCallback<Void> callback) {
        // Removes the user's rows for every sport type, where the method above limits the delete
        // to one sport type.
        runVoid(() -> db().getFollowedEntityDao().deleteByUserId(userId), callback);
    }

    public void deleteFollowedByMatch(long matchId, String deviceId, DatabaseCallback<Void> callback) {
        runVoid(() -> db().getFollowedEntityDao().deleteByMatchIdAndDeviceId(matchId, deviceId), callback);
    }

    public void deleteFollowedByUserAndMatchId(String userId, long matchId, DatabaseCallback<Void> callback) {
        runVoid(() -> db().getFollowedEntityDao().deleteByUserIdAndMatchId(userId, matchId), callback);
    }

    public void deleteFollowedByMatchIds(List<String> matchIds, int sportType, String deviceId, DatabaseCallback<Void> callback) {
        // matchIds goes to the DAO as a single list of strings in one call. Unlike the Integer-id
        // lookups below, it is not split by BATCH_SIZE.
        runVoid(() -> db().getFollowedEntityDao().deleteByMatchIdListAndDeviceIdAndSportType(matchIds, sportType, deviceId), callback);
    }

    public void deleteFollowedByMatchIdsAndUser(List<String> matchIds, int sportType, String userId, DatabaseCallback<Void> callback) {
        runVoid(() -> db().getFollowedEntityDao().deleteByMatchIdListAndUserIdAndSportType(matchIds, sportType, userId), callback);
    }

    public void findFollowedByUserAndSport(String userId, int sportType, DatabaseCallback<List<FollowedEntity>> callback) {
        run(() -> db().getFollowedEntityDao().getByUserIdAndSportType(userId, sportType), callback);
    }

    public void findFollowedByUserSportLeague(String userId, int sportType, String leagueId, DatabaseCallback<List<FollowedEntity>> callback) {
        run(() -> db().getFollowedEntityDao().getByUserIdAndSportTypeAndLeagueId(userId, sportType, leagueId), callback);
    }

    public void findFollowedBySportAndDevice(int sportType, String deviceId, DatabaseCallback<List<FollowedEntity>> callback) {
        run(() -> db().getFollowedEntityDao().getBySportTypeAndDeviceId(sportType, deviceId), callback);
    }

    public void findFollowedBySportDeviceLeague(int sportType, String deviceId, String leagueId, DatabaseCallback<List<FollowedEntity>> callback) {
        run(() -> db().getFollowedEntityDao().getBySportTypeAndDeviceIdAndLeagueId(sportType, deviceId, leagueId), callback);
    }

    public void findFollowedByUserAndMatch(String userId, long matchId, DatabaseCallback<List<FollowedEntity>> callback) {
        run(() -> db().getFollowedEntityDao().getByUserIdAndMatchId(userId, matchId), callback);
    }

    public void findFollowedByMatchAndDevice(long matchId, String deviceId, DatabaseCallback<List<FollowedEntity>> callback) {
        run(() -> db().getFollowedEntityDao().getByMatchIdAndDeviceId(matchId, deviceId), callback);
    }

    public void findFollowedByMatchIdsAndDevice(List<Integer> matchIds, String deviceId, DatabaseCallback<List<FollowedEntity>> callback) {
        // Passes the whole id list, the DAO and BATCH_SIZE to the helper inside one task. All
        // batches of this call therefore finish before the next queued task starts.
        run(() -> FollowedEntityBatches.loadByDeviceIdInBatches(db().getFollowedEntityDao(), matchIds, deviceId, BATCH_SIZE), callback);
    }

    public void findFollowedByUserAndMatchIds(String userId, List<Integer> matchIds, DatabaseCallback<List<FollowedEntity>> callback) {
        // Uses the same batching as the device lookup above, keyed by userId instead of the device
        // id.
        run(() -> FollowedEntityBatches.loadByUserIdInBatches(db().getFollowedEntityDao(), matchIds, userId, BATCH_SIZE), callback);
    }

    // ---- 比赛扩展信息 ----

    public void findMatchExtendsByIds(List<Integer> matchIds, DatabaseCallback<List<MatchExtendsEntity>> callback) {
        run(() -> MatchExtendsEntityBatches.getByMatchIdsInBatches(db().getMatchExtendsEntityDao(), matchIds, BATCH_SIZE), callback);
    }

    public void saveMatchExtendsList(List<MatchExtendsEntity> list, DatabaseCallback<List<Long>> callback) {
        // Inserts the list in one DAO call, without splitting it by BATCH_SIZE.
        run(() -> db().getMatchExtendsEntityDao().insertAll(list), callback);
    }

    // ---- 比赛列表项 ----

    public void findMatchListItemsByIds(List<Integer> matchIds, DatabaseCallback<List<MatchListItemEntity>> callback) {
        run(() -> MatchListItemEntityBatches.getByMatchIdsInBatches(db().getMatchListItemEntityDao(), matchIds, BATCH_SIZE), callback);
    }

    // 某球类在 time 之后开赛、状态为 status 的比赛
    public void findMatchListItemsBySportTimeStatus(int sportId, long time, int status, DatabaseCallback<List<MatchListItemEntity>> callback) {
        run(() -> db().getMatchListItemEntityDao().getBySportTimeStatus(sportId, time, status), callback);
    }

    public void saveMatchListItem(MatchListItemEntity entity, DatabaseCallback<Long> callback) {
        run(() -> db().getMatchListItemEntityDao().insert(entity), callback);
    }

    // ---- 比赛阶段与统计 ----

    public void findMatchPeriodStatsByIds(List<Integer> matchIds, DatabaseCallback<List<MatchPeriodAndStatsEntity>> callback) {
        run(() -> MatchPeriodAndStatsEntityBatches.getByMatchIdsInBatches(db().getMatchPeriodAndStatsEntityDao(), matchIds, BATCH_SIZE), callback);
    }

    public void saveMatchPeriodStats(MatchPeriodAndStatsEntity entity, DatabaseCallback<Long> callback) {
        run(() -> db().getMatchPeriodAndStatsEntityDao().insert(entity), callback);
    }

    public void saveMatchPeriodStatsList(List<MatchPeriodAndStatsEntity> list, DatabaseCallback<List<Long>> callback) {
        run(() -> db().getMatchPeriodAndStatsEntityDao().insertAll(list), callback);
    }

    // ---- 比赛静态信息 ----

    public void findStaticInfoByMatchId(long matchId, DatabaseCallback<List<MatchStaticInfoEntity>> callback) {
        // Returns a list even for a single match id, because getByMatchId returns a List.
        run(() -> db().getMatchStaticInfoEntityDao().getByMatchId(matchId), callback);
    }

    public void findStaticInfoByMatchIds(List<Integer> matchIds, DatabaseCallback<List<MatchStaticInfoEntity>> callback) {
        run(() -> MatchStaticInfoEntityBatches.getByMatchIdListInBatches(db().getMatchStaticInfoEntityDao(), matchIds, BATCH_SIZE), callback);
    }

    public void findStaticInfoBySeason(int seasonId, DatabaseCallback<List<MatchStaticInfoEntity>> callback) {
        run(() -> db().getMatchStaticInfoEntityDao().findStaticInfoBySeasonId(seasonId), callback);
    }

    public void saveMatchStaticInfo(MatchStaticInfoEntity entity, DatabaseCallback<Long> callback) {
        run(() -> db().getMatchStaticInfoEntityDao().insert(entity), callback);
    }
}
