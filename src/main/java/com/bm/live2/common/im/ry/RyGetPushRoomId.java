/*
 * Chooses one room ID per push feed from three fixed sets, picked by the DebugUtils environment
 * flags, and sorts incoming room IDs against those sets. checkRoomIdIsMatch recognises the ten
 * sport-list and global feeds. checkRoomIdIsChat rejects all fifteen feeds and treats every other
 * ID as chat. Neither check caches anything: both call the getters on every test, so they always
 * compare against the set the flags select at that moment.
 */
package com.bm.live2.common.im.ry;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.im.GetPushRoomId;

/**
 * Supplies the fixed Rong room IDs for each push feed. Every getter returns one of three IDs.
 * DebugUtils.isDev() is tested first, then DebugUtils.isTest(), and the last ID is the fallback. When both
 * are true, isDev() wins, so keep that order in every getter and give new getters the same shape.
 */
public class RyGetPushRoomId implements GetPushRoomId {


    /**
     * Only checkRoomIdIsChat tests this room; checkRoomIdIsMatch does not. The member-level,
     * domain-update, gray-switch and live-global rooms are handled the same way.
     */
    @Override
    public String getActiveSwitchRoomId() {
        if (DebugUtils.isDev()) {
            return "6676da22a5cc4da2b688ca0443724be1";
        }
        if (DebugUtils.isTest()) {
            return "b3a4bda5e7b842c183abd5b017c552fa";
        }
        // Every getter returns a non-null literal. That is what lets the checks below call equals
        // on it when roomId may be null.
        return "29484fc232ff49649b090497e9b0115a";
    }

    /**
     * Both checks test this room, as they do the other ESport, sport-list and global getters.
     */
    @Override
    public String getESportLOLListRoomId() {
        if (DebugUtils.isDev()) {
            return "a940238f89d941e5b85dbf7c89ae7887";
        }
        if (DebugUtils.isTest()) {
            return "1bc76160d4be480fa054163cf2e57b39";
        }
        return "e4fab3a6385d47a298de80174acc0ef1";
    }

    @Override
    public String getESportKOGListRoomId() {
        if (DebugUtils.isDev()) {
            return "8f194cd92b474743ad2d68dbaab53fd4";
        }
        if (DebugUtils.isTest()) {
            return "cd431c34f34f4890b83ae80d37e25ef0";
        }
        return "153dbc11049643cf8925358170444c8e";
    }


    @Override
    public String getESportDOTA2ListRoomId() {
        if (DebugUtils.isDev()) {
            return "bc3c74c56c544ba88be8a71e24034de5";
        }
        if (DebugUtils.isTest()) {
            return "95c838c72eb5493eb4d417254a6dac4a";
        }
        return "6bacd3c084ce4d3d9a1e2c403158a2d8";
    }

    @Override
    public String getESportCSGOListRoomId() {
        if (DebugUtils.isDev()) {
            return "4af23d732e1945eba2a30a08e63e2748";
        }
        if (DebugUtils.isTest()) {
            return "97ba80a4ace84562bd72dde78a02f1a3";
        }
        return "f959a156dac043d4a699df39b779c533";
    }


    @Override
    public String getESportListRoomId() {
        if (DebugUtils.isDev()) {
            return "0e57f1de56744ac4b17ef00539ec3ce7";
        }
        if (DebugUtils.isTest()) {
            return "88186e9092dc4563a72163745bbf9578";
        }
        return "7343c22ac3704daca14e2de44a2e7ad2";
    }

    @Override
    public String getBasketballListRoomId() {
        if (DebugUtils.isDev()) {
            return "991a733f21d046e5a6f0566d13fd7c9f";
        }
        if (DebugUtils.isTest()) {
            return "14d04e55cbe647b6b6c4fb2d823875ea";
        }
        return "076a8816f9974112a20f21cab4886e27";
    }

    /**
     * This is a different room from getGlobalRoomId. checkRoomIdIsChat rejects it, but
     * checkRoomIdIsMatch does not accept it.
     */
    @Override
    public String getLiveGlobalRoomId() {
        if (DebugUtils.isDev()) {
            return "40a7b9fa5edb48679c971fbf660d5fd5";
        }
        if (DebugUtils.isTest()) {
            return "afe774838e6f4bd9a491a2fc7e9904bc";
        }
        return "be1fca46f4a44bf88caae53fa72b528b";
    }

    @Override
    public String getTennisListRoomId() {
        if (DebugUtils.isDev()) {
            return "0f6530920a7f4070aef08d603f88e929";
        }
        if (DebugUtils.isTest()) {
            return "e563f7ffd4224958ad1fe74b48333018";
        }
        return "fd7f5513f1da4ccda63adfd1eba03a06";
    }

    @Override
    public String getBaseballListRoomId() {
        if (DebugUtils.isDev()) {
            return "f0bb1515d2a94f29b6da8e0b38e84101";
        }
        if (DebugUtils.isTest()) {
            return "54ec4195755a47229c964a8fea0955ff";
        }
        return "feb497ac9763466c8b6daee1079d2993";
    }

    @Override
    public String getFootballListRoomId() {
        if (DebugUtils.isDev()) {
            return "82f7a6439bc3441a854b03c1b42113f4";
        }
        if (DebugUtils.isTest()) {
            return "7a50f44eaeeb40b8b316f5bd7c64b293";
        }
        return "a2d935f558ed48fab305d4bb41e12e03";
    }

    /**
     * Like getActiveSwitchRoomId, only checkRoomIdIsChat tests this room.
     */
    @Override
    public String getMemberLevelRoomId() {
        if (DebugUtils.isDev()) {
            return "5953957df81e4dfe8bcce6dc0bf725df";
        }
        if (DebugUtils.isTest()) {
            return "02b556c64dbb4bfba05c16b125f4de74";
        }
        return "0e002752684f4592952f668a7ea2545e";
    }

    @Override
    public String getDomainUpdateRoomId() {
        if (DebugUtils.isDev()) {
            return "0af8dc2bd62643ccb8ad6c7645f5cae4";
        }
        if (DebugUtils.isTest()) {
            return "822d830bb3bd4b70a28ab546cf5ced9d";
        }
        return "637c4ce71b2a401bb1701cbd573003ad";
    }

    @Override
    public String getImGraySwitchRoomId() {
        if (DebugUtils.isDev()) {
            return "b6d48002ee3f4204a6f71bb19ee2fbdd";
        }
        if (DebugUtils.isTest()) {
            return "96899b566912436a9502c5306051e81e";
        }
        return "e603905c531442f089069c9c6f7716bf";
    }

    /**
     * This is the one non-sport room that checkRoomIdIsMatch accepts.
     */
    @Override
    public String getGlobalRoomId() {
        if (DebugUtils.isDev()) {
            return  "cd4d4d7b6fbb4d04b6f5ddaf3e4645b9";
        }
        if (DebugUtils.isTest()) {
            return  "ec2bd7ae7a67404a88e6fc6f8f683f91";
        }
        return  "bb0e7173d9a1488cb8a8873cd9bba9da";
    }

    /**
     * Returns true at the first of ten equals tests that succeeds, and false otherwise, including
     * for null. Only the current environment's set is compared. In a dev build, the dev football
     * ID returns true at the ninth test, while the test-build football ID runs through all ten
     * tests and returns false.
     */
    public boolean checkRoomIdIsMatch(String roomId) {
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
        // This is the last test. The five non-list rooms fall through to false here, so this check
        // treats them like unknown IDs.
        if (getGlobalRoomId().equals(roomId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when roomId equals none of the fifteen IDs below, so null or any unlisted
     * ID counts as chat. Unlike checkRoomIdIsMatch, this also rejects the switch, member-level,
     * domain-update, gray-switch and live-global rooms.
     */
    public boolean checkRoomIdIsChat(String roomId) {
        // The five non-list rooms are rejected first. The next ten tests repeat
        // checkRoomIdIsMatch, so any ID that method accepts gets false here.
        if (getActiveSwitchRoomId().equals(roomId)) {
            return false;
        }
        if (getMemberLevelRoomId().equals(roomId)) {
            return false;
        }
        if (getDomainUpdateRoomId().equals(roomId)) {
            return false;
        }
        if (getImGraySwitchRoomId().equals(roomId)) {
            return false;
        }
        if (getLiveGlobalRoomId().equals(roomId)) {
            return false;
        }

        if (getESportListRoomId().equals(roomId)) {
            return false;
        }
        if (getESportKOGListRoomId().equals(roomId)) {
            return false;
        }
        if (getESportCSGOListRoomId().equals(roomId)) {
            return false;
        }
        if (getESportLOLListRoomId().equals(roomId)) {
            return false;
        }
        if (getESportDOTA2ListRoomId().equals(roomId)) {
            return false;
        }
        if (getBaseballListRoomId().equals(roomId)) {
            return false;
        }
        if (getTennisListRoomId().equals(roomId)) {
            return false;
        }
        if (getBasketballListRoomId().equals(roomId)) {
            return false;
        }
        if (getFootballListRoomId().equals(roomId)) {
            return false;
        }
        if (getGlobalRoomId().equals(roomId)) {
            return false;
        }
        // Worked case: in a test build, the dev ID of the tennis room passes all fifteen tests,
        // because only test IDs are compared, so it is treated as chat.
        return true;
    }

}
