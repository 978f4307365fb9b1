/*
 * Carries the publishing rules as six strings plus a list of per-entry rules whose fields are
 * ints. The string getters pass each stored value through DefaultV.ofString. The setters store
 * what they are given unchanged, so any defaulting happens only on read.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

import java.util.List;

public class MaterialPublishRule {
    /**
     * May be null. Unlike the string getters, this getter does not pass the value through
     * DefaultV.ofString.
     */
    private List<QzEntity> appProphecyRuleDTOList;
    private String authorMarkStr;
    private String isSensitive;
    private String levelLabel;
    private String platformLabel;
    private String qpLimit;
    private String qzLimit;

    /**
     * Nested rule entry with three int fields. The fields are public, so code can set them
     * directly as well as through the setters, and any left unset read 0.
     */
    public static class QzEntity {
        public int levelLabel;
        public int platformLabel;
        public int qzLimit;

        public int getLevelLabel() {
            return levelLabel;
        }

        public int getPlatformLabel() {
            return platformLabel;
        }

        public int getQzLimit() {
            return qzLimit;
        }

        public void setLevelLabel(int levelLabel) {
            this.levelLabel = levelLabel;
        }

        public void setPlatformLabel(int platformLabel) {
            this.platformLabel = platformLabel;
        }

        public void setQzLimit(int qzLimit) {
            this.qzLimit = qzLimit;
        }
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list are seen by
     * this object.
     */
    public List<QzEntity> getAppProphecyRuleDTOList() {
        return appProphecyRuleDTOList;
    }

    public String getAuthorMarkStr() {
        return DefaultV.ofString(authorMarkStr);
    }

    public String getIsSensitive() {
        return DefaultV.ofString(isSensitive);
    }

    /**
     * This levelLabel is a String, while QzEntity.levelLabel is an int. Converting one to the
     * other is left to the caller, and the same holds for platformLabel and qzLimit.
     */
    public String getLevelLabel() {
        return DefaultV.ofString(levelLabel);
    }

    public String getPlatformLabel() {
        return DefaultV.ofString(platformLabel);
    }

    public String getQpLimit() {
        return DefaultV.ofString(qpLimit);
    }

    public String getQzLimit() {
        return DefaultV.ofString(qzLimit);
    }

    public void setAppProphecyRuleDTOList(List<QzEntity> appProphecyRuleDTOList) {
        this.appProphecyRuleDTOList = appProphecyRuleDTOList;
    }

    public void setAuthorMarkStr(String authorMarkStr) {
        this.authorMarkStr = authorMarkStr;
    }

    public void setIsSensitive(String isSensitive) {
        this.isSensitive = isSensitive;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public void setQpLimit(String qpLimit) {
        this.qpLimit = qpLimit;
    }

    public void setQzLimit(String qzLimit) {
        this.qzLimit = qzLimit;
    }
}
