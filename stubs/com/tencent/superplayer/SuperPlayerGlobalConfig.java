// Stand-in for Tencent SuperPlayer's global configuration
// (com.tencent.superplayer.SuperPlayerGlobalConfig): holds the render mode.
package com.tencent.superplayer;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    /** 0: fill the view; 1: fit inside it. */
    public int renderMode = 1;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
