package com.bm.live2.user.ui.member.bean;

/**
 * One card of the member-level gallery: level is "V" plus the level number; isGetThisLevel() is 2 for a
 * passed level, 1 for the current or a later one, 0 when not reached.
 */
public class GallyBean {
    private String level;
    private int currentProgress;
    private int needValue;
    private int toNextVlue;
    private String dwonString;
    private int getThisLevel;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getNeedValue() {
        return needValue;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public int getToNextVlue() {
        return toNextVlue;
    }

    public void setToNextVlue(int toNextVlue) {
        this.toNextVlue = toNextVlue;
    }

    public String getDwonString() {
        return dwonString;
    }

    public void setDwonString(String dwonString) {
        this.dwonString = dwonString;
    }

    public int isGetThisLevel() {
        return getThisLevel;
    }

    public void setGetThisLevel(int getThisLevel) {
        this.getThisLevel = getThisLevel;
    }

}
