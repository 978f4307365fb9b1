/*
 * Maps each push channel to a chat-room id, choosing among four values by build environment. Every
 * getter tests DebugUtils in the same order: dev, then test, then pre. Any other environment falls
 * through to the last value, so the first check that matches decides. The ids are returned as
 * strings.
 */
package com.bm.live2.common.im.nim;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.im.GetPushRoomId;

/**
 * 网易云信-获取全局推送消息推送大群RoomId
 */
public class NimGetPushRoomId implements GetPushRoomId {

    @Override
    public String getActiveSwitchRoomId() {
        // Order matters: if more than one environment check were true, dev would win over test and
        // pre. Dev and test share one id here, so both environments use the same room.
        if (DebugUtils.isDevEnv()) {
            // Kept as a string because 7476643314 is larger than Integer.MAX_VALUE (2147483647),
            // so parsing it as an int would overflow. The member-level ids have the same property.
            return "7476643314";
        } else if (DebugUtils.isTestEnv()) {
            return "7476643314";
        } else if (DebugUtils.isPreEnv()) {
            return "7476708558";
        } else {
            return "7476675937";
        }
    }

    @Override
    public String getBaseballListRoomId() {
        // The sport list channels use the same four-way choice, but each environment gets its own
        // id.
        if (DebugUtils.isDevEnv()) {
            return "140819760";
        } else if (DebugUtils.isTestEnv()) {
            return "140822720";
        } else if (DebugUtils.isPreEnv()) {
            return "140828163";
        } else {
            return "140477529";
        }
    }

    @Override
    public String getBasketballListRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "140829241";
        } else if (DebugUtils.isTestEnv()) {
            return "140813991";
        } else if (DebugUtils.isPreEnv()) {
            return "140819745";
        } else {
            return "140485261";
        }
    }

    @Override
    public String getDomainUpdateRoomId() {
        if (DebugUtils.isDevEnv()) {
            // Dev and test share a value again, while pre and the fallback each get their own.
            return "2131231816";
        } else if (DebugUtils.isTestEnv()) {
            return "2131231816";
        } else if (DebugUtils.isPreEnv()) {
            return "2131379269";
        } else {
            return "2131248903";
        }
    }

    @Override
    public String getESportCSGOListRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "461989304";
        } else if (DebugUtils.isTestEnv()) {
            return "461987393";
        } else if (DebugUtils.isPreEnv()) {
            return "461995887";
        } else {
            return "461992054";
        }
    }

    @Override
    public String getESportDOTA2ListRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "461984535";
        } else if (DebugUtils.isTestEnv()) {
            return "461985414";
        } else if (DebugUtils.isPreEnv()) {
            return "461983727";
        } else {
            return "461993072";
        }
    }

    @Override
    public String getESportKOGListRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "461986388";
        } else if (DebugUtils.isTestEnv()) {
            return "461990082";
        } else if (DebugUtils.isPreEnv()) {
            return "461987399";
        } else {
            return "461994868";
        }
    }

    @Override
    public String getESportListRoomId() {
        // Returns null in every environment, unlike the other getters, so a caller must check for
        // null before using the result as a room id.
        return null;
    }

    @Override
    public String getESportLOLListRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "461984549";
        } else if (DebugUtils.isTestEnv()) {
            return "461992045";
        } else if (DebugUtils.isPreEnv()) {
            return "461991149";
        } else {
            return "461988290";
        }
    }

    @Override
    public String getFootballListRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "140818784";
        } else if (DebugUtils.isTestEnv()) {
            return "140818793";
        } else if (DebugUtils.isPreEnv()) {
            return "140829231";
        } else {
            return "140474680";
        }
    }

    @Override
    public String getGlobalRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "140819695";
        } else if (DebugUtils.isTestEnv()) {
            return "140827212";
        } else if (DebugUtils.isPreEnv()) {
            return "140824523";
        } else {
            return "140471461";
        }
    }

    @Override
    public String getImGraySwitchRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "340497073";
        } else if (DebugUtils.isTestEnv()) {
            return "340499889";
        } else if (DebugUtils.isPreEnv()) {
            return "340497106";
        } else {
            return "340497995";
        }
    }

    @Override
    public String getLiveGlobalRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "202344733";
        } else if (DebugUtils.isTestEnv()) {
            return "202356304";
        } else if (DebugUtils.isPreEnv()) {
            return "202341939";
        } else {
            return "202350681";
        }
    }

    @Override
    public String getMemberLevelRoomId() {
        // Dev and test share one id, as they do for the active-switch and domain-update channels.
        if (DebugUtils.isDevEnv()) {
            return "7132644729";
        } else if (DebugUtils.isTestEnv()) {
            return "7132644729";
        } else if (DebugUtils.isPreEnv()) {
            return "7132595326";
        } else {
            return "7132628136";
        }
    }

    @Override
    public String getTennisListRoomId() {
        if (DebugUtils.isDevEnv()) {
            return "140829250";
        } else if (DebugUtils.isTestEnv()) {
            return "140831171";
        } else if (DebugUtils.isPreEnv()) {
            return "140830163";
        } else {
            return "140484247";
        }
    }

}
