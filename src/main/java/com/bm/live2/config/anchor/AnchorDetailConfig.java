/*
 * Switches for the anchor detail page: most pass a ConfigId to the inherited BaseConfig helpers,
 * while the private-chat settings are read directly from SpUtil keys.
 */
package com.bm.live2.config.anchor;

import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

public class AnchorDetailConfig extends BaseConfig {


    public static boolean isMatchDetailEnabled() {
        // Unlike its neighbours, this goes through getConfigFlag with false as the second argument
        // instead of calling isConfigEnabled.
        return getConfigFlag(ConfigId.getConfigId363(), false);
    }

    public static boolean isMaterialEnabled() {
        return isConfigEnabled(ConfigId.getConfigId294());
    }

    public static boolean isGsEnabled() {
        return isConfigEnabled(ConfigId.getConfigId293());
    }

    public static boolean isChatEnabled() {
        return isConfigEnabled(ConfigId.getConfigId238());
    }

    public static boolean isAnchorShareEnabled() {
        return isConfigEnabled(ConfigId.getConfigId364());
    }

    public static String getPrivateLink() {
        // Read from SpUtil under privateLink, with an empty string passed as the default.
        return SpUtil.getStringOrDefault("privateLink", "");
    }


    public static boolean isShowPrivateChat() {
        return SpUtil.getBooleanOrDefault("show_private_chat", false);
    }

    /** Topic chat rooms follow the live room chat switch. */
    public static boolean isChatRoomOpen() {
        return isChatEnabled();
    }
}
