/*
 * Sends two home-tag behaviour reports for user 1001 back to back and runs the main looper 5 s on.
 * It then polls the database until the second report is found with its upload flag set, and checks
 * that a lookup for the first report comes back empty. The logged-in user must be set before
 * homeTag builds any entity, because the entity's user id is read when it is built.
 */
package com.bm.live2.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.common.manager.LoginManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K86: behaviour reports (home league tab): a burst is debounced to its last report, which is stored and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorReportMangerTest {

    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void lastTabOfABurstIsUploadedAndMarkedDone() throws Exception {
        server = StandIn.start("core");
        UserInfo user = new UserInfo();
        // Uid 1001 matches the "1001" user id that stored() looks up by.
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        // As TagIndexManager reports the league tab the user lands on.
        BehaviorReportManger.getInstance().report(homeTag("1"));
        BehaviorReportManger.getInstance().report(homeTag("2"));
        // Moves the main looper's clock 5 s on, so any delayed work that report() posted has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        AtomicReference<BehaviorEntity> last = new AtomicReference<>();
        assertTrue(StandIn.await(() -> {
            stored("2", last);
            // The lookup runs again on each poll, because the database answers through a callback
            // rather than with a return value.
            return last.get() != null && last.get().isUploadSuc();
        }));
        AtomicReference<BehaviorEntity> first = new AtomicReference<>();
        stored("1", first);
        // This condition never holds, so the call waits out await's whole limit, which gives a
        // late callback for the first report time to fill first before it is checked.
        StandIn.await(() -> false);
        assertNull(first.get());
    }

    private static BehaviorEntity homeTag(String sportsId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("sportsId", sportsId);
        BehaviorEntity entity = new BehaviorEntity();
        // getUid2() + "" turns the logged-in uid into the string the entity holds, which is "1001"
        // here.
        entity.setUserId(LoginManager.getUid2() + "");
        entity.setParam(param);
        entity.setBehaviorType(BaseBehavior.BehaviorType.HOME_TAG.getType());
        return entity;
    }

    private static void stored(String sportsId, AtomicReference<BehaviorEntity> into) {
        // The content key is the param map written out as JSON by hand, e.g. sportsId "2" gives
        // {"sportsId":"2"}.
        DatabaseManager.getInstance().findBehaviorByUserContentType("1001", "{\"sportsId\":\"" + sportsId + "\"}",
                BaseBehavior.BehaviorType.HOME_TAG.getType(), new DatabaseManager.DatabaseCallback<BehaviorEntity>() {
                    @Override
                    public void onSuccess(BehaviorEntity result) {
                        into.set(result);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
