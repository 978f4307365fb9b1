/*
 * Holds one process-wide IScoreHelper in a static field; getHelper returns null until setHelper is
 * called.
 */
package com.bm.live2.score;

public class ScoreManager {
    private static IScoreHelper helper;

    public static IScoreHelper getHelper() {
        return helper;
    }

    public static void setHelper(IScoreHelper helper) {
        ScoreManager.helper = helper;
    }
}
