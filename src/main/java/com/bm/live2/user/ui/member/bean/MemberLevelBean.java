/*
 * Plain holder of two ints, a level and a value, with one getter and setter each; both are 0 until
 * set.
 */
package com.bm.live2.user.ui.member.bean;

/**
 * The user's member level and the experience value reached.
 */
public class MemberLevelBean {
    private int currentLevel;
    private int currentLevelValue;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }

    public void setCurrentLevelValue(int currentLevelValue) {
        this.currentLevelValue = currentLevelValue;
    }

}
