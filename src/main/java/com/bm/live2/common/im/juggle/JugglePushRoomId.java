/*
 * Supplies, for each room kind in GetPushRoomId, a fixed room id chosen by environment: the
 * development id when DebugUtils reports dev, else the test id when it reports test, else the
 * release id. isPushRoomId checks a room id against the nine list rooms and the global room.
 */
package com.bm.live2.common.im.juggle;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.im.GetPushRoomId;

/**
 * Holds no state; every getter asks DebugUtils for the environment each time it is called.
 */
public class JugglePushRoomId implements GetPushRoomId {
    @Override
    public String getGlobalRoomId() {
        String globalRoomId;
        if (DebugUtils.isDevEnvironment()) {
            globalRoomId = "cd4d4d7b6fbb4d04b6f5ddaf3e4645b9";
        } else if (DebugUtils.isTestEnvironment()) {
            globalRoomId = "ec2bd7ae7a67404a88e6fc6f8f683f91";
        } else {
            globalRoomId = "bb0e7173d9a1488cb8a8873cd9bba9da";
        }
        return globalRoomId;
    }

    @Override
    public String getLiveGlobalRoomId() {
        String globalRoomId;
        if (DebugUtils.isDevEnvironment()) {
            globalRoomId = "40a7b9fa5edb48679c971fbf660d5fd5";
        } else if (DebugUtils.isTestEnvironment()) {
            globalRoomId = "afe774838e6f4bd9a491a2fc7e9904bc";
        } else {
            globalRoomId = "be1fca46f4a44bf88caae53fa72b528b";
        }
        return globalRoomId;
    }

    @Override
    public String getImGraySwitchRoomId() {
        String domainUpdate;
        if (DebugUtils.isDevEnvironment()) {
            domainUpdate = "b6d48002ee3f4204a6f71bb19ee2fbdd";
        } else if (DebugUtils.isTestEnvironment()) {
            domainUpdate = "96899b566912436a9502c5306051e81e";
        } else {
            domainUpdate = "e603905c531442f089069c9c6f7716bf";
        }
        return domainUpdate;
    }

    @Override
    public String getDomainUpdateRoomId() {
        String domainUpdate;
        if (DebugUtils.isDevEnvironment()) {
            domainUpdate = "0af8dc2bd62643ccb8ad6c7645f5cae4";
        } else if (DebugUtils.isTestEnvironment()) {
            domainUpdate = "822d830bb3bd4b70a28ab546cf5ced9d";
        } else {
            domainUpdate = "637c4ce71b2a401bb1701cbd573003ad";
        }
        return domainUpdate;
    }

    @Override
    public String getMemberLevelRoomId() {
        String memberLevelRoomId;
        if (DebugUtils.isDevEnvironment()) {
            memberLevelRoomId = "5953957df81e4dfe8bcce6dc0bf725df";
        } else if (DebugUtils.isTestEnvironment()) {
            memberLevelRoomId = "02b556c64dbb4bfba05c16b125f4de74";
        } else {
            memberLevelRoomId = "0e002752684f4592952f668a7ea2545e";
        }
        return memberLevelRoomId;
    }

    @Override
    public String getActiveSwitchRoomId() {
        String activeSwitchRoomId;
        if (DebugUtils.isDevEnvironment()) {
            activeSwitchRoomId = "6676da22a5cc4da2b688ca0443724be1";
        } else if (DebugUtils.isTestEnvironment()) {
            activeSwitchRoomId = "b3a4bda5e7b842c183abd5b017c552fa";
        } else {
            activeSwitchRoomId = "29484fc232ff49649b090497e9b0115a";
        }
        return activeSwitchRoomId;
    }

    @Override
    public String getESportListRoomId() {
        String eSportList;
        if (DebugUtils.isDevEnvironment()) {
            eSportList = "0e57f1de56744ac4b17ef00539ec3ce7";
        } else if (DebugUtils.isTestEnvironment()) {
            eSportList = "88186e9092dc4563a72163745bbf9578";
        } else {
            eSportList = "7343c22ac3704daca14e2de44a2e7ad2";
        }
        return eSportList;
    }

    @Override
    public String getESportKOGListRoomId() {
        String eSportKOGList;
        if (DebugUtils.isDevEnvironment()) {
            eSportKOGList = "8f194cd92b474743ad2d68dbaab53fd4";
        } else if (DebugUtils.isTestEnvironment()) {
            eSportKOGList = "cd431c34f34f4890b83ae80d37e25ef0";
        } else {
            eSportKOGList = "153dbc11049643cf8925358170444c8e";
        }
        return eSportKOGList;
    }

    @Override
    public String getESportCSGOListRoomId() {
        String eSportCSGOList;
        if (DebugUtils.isDevEnvironment()) {
            eSportCSGOList = "4af23d732e1945eba2a30a08e63e2748";
        } else if (DebugUtils.isTestEnvironment()) {
            eSportCSGOList = "97ba80a4ace84562bd72dde78a02f1a3";
        } else {
            eSportCSGOList = "f959a156dac043d4a699df39b779c533";
        }
        return eSportCSGOList;
    }

    @Override
    public String getESportLOLListRoomId() {
        String eSportLOLList;
        if (DebugUtils.isDevEnvironment()) {
            eSportLOLList = "a940238f89d941e5b85dbf7c89ae7887";
        } else if (DebugUtils.isTestEnvironment()) {
            eSportLOLList = "1bc76160d4be480fa054163cf2e57b39";
        } else {
            eSportLOLList = "e4fab3a6385d47a298de80174acc0ef1";
        }
        return eSportLOLList;
    }

    @Override
    public String getESportDOTA2ListRoomId() {
        String eSportDOTA2List;
        if (DebugUtils.isDevEnvironment()) {
            eSportDOTA2List = "bc3c74c56c544ba88be8a71e24034de5";
        } else if (DebugUtils.isTestEnvironment()) {
            eSportDOTA2List = "95c838c72eb5493eb4d417254a6dac4a";
        } else {
            eSportDOTA2List = "6bacd3c084ce4d3d9a1e2c403158a2d8";
        }
        return eSportDOTA2List;
    }

    @Override
    public String getBaseballListRoomId() {
        String baseballList;
        if (DebugUtils.isDevEnvironment()) {
            baseballList = "f0bb1515d2a94f29b6da8e0b38e84101";
        } else if (DebugUtils.isTestEnvironment()) {
            baseballList = "54ec4195755a47229c964a8fea0955ff";
        } else {
            baseballList = "feb497ac9763466c8b6daee1079d2993";
        }
        return baseballList;
    }

    @Override
    public String getTennisListRoomId() {
        String tennisList;
        if (DebugUtils.isDevEnvironment()) {
            tennisList = "0f6530920a7f4070aef08d603f88e929";
        } else if (DebugUtils.isTestEnvironment()) {
            tennisList = "e563f7ffd4224958ad1fe74b48333018";
        } else {
            tennisList = "fd7f5513f1da4ccda63adfd1eba03a06";
        }
        return tennisList;
    }

    @Override
    public String getBasketballListRoomId() {
        String basketballList;
        if (DebugUtils.isDevEnvironment()) {
            basketballList = "991a733f21d046e5a6f0566d13fd7c9f";
        } else if (DebugUtils.isTestEnvironment()) {
            basketballList = "14d04e55cbe647b6b6c4fb2d823875ea";
        } else {
            basketballList = "076a8816f9974112a20f21cab4886e27";
        }
        return basketballList;
    }

    @Override
    public String getFootballListRoomId() {
        String footballList;
        if (DebugUtils.isDevEnvironment()) {
            footballList = "82f7a6439bc3441a854b03c1b42113f4";
        } else if (DebugUtils.isTestEnvironment()) {
            footballList = "7a50f44eaeeb40b8b316f5bd7c64b293";
        } else {
            footballList = "a2d935f558ed48fab305d4bb41e12e03";
        }
        return footballList;
    }

    /**
     * Checks the list rooms in order and returns true at the first match. equals is called on the
     * non-null constants, so a null roomId yields false rather than throwing. For example, in the
     * test environment "ec2bd7ae7a67404a88e6fc6f8f683f91" matches none of the nine list ids but
     * equals getGlobalRoomId, so the result is true.
     */
    public boolean isPushRoomId(String roomId) {
        if (getESportListRoomId().equals(roomId)) {
            return true;
        }
        if (getESportKOGListRoomId().equals(roomId)) {
            return true;
        }
        if (getESportCSGOListRoomId().equals(roomId)) {
            return true;
        }
        if (getESportLOLListRoomId().equals(roomId)) {
            return true;
        }
        if (getESportDOTA2ListRoomId().equals(roomId)) {
            return true;
        }
        if (getBaseballListRoomId().equals(roomId)) {
            return true;
        }
        if (getTennisListRoomId().equals(roomId)) {
            return true;
        }
        if (getBasketballListRoomId().equals(roomId)) {
            return true;
        }
        if (getFootballListRoomId().equals(roomId)) {
            return true;
        }
        // The global room counts as a push room. The live-global, gray-switch, domain-update,
        // member-level and active-switch rooms are not checked, so their ids return false.
        return getGlobalRoomId().equals(roomId);
    }
}
