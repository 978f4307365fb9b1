/*
 * Nests three levels of plain holders. The top holds the user's level summary and a list of
 * PrivilegeDetailsBean entries, each carrying a level. Each entry holds a list of
 * PrivilegeNameToValuesBean items pairing a privilege with its value. There is no logic or
 * validation: every getter returns the stored field, and the list getters return null until set.
 */
package com.bm.live2.user.ui.member.bean;

import java.util.List;

/**
 * The user's member level with the privileges of each level.
 */
public class MemberQuanYiBean {
    private int currentLevel;
    private int currentLevelValue;
    /**
     * The two min values and remainValue are stored independently. Nothing here derives
     * remainValue from the others or checks that currentLevelValue lies between the min values.
     */
    private int currentLevelMinValue;
    private int nextLevelMinValue;
    private int remainValue;
    /**
     * Unlike MemberQuanRuleAndShuomingBean.getLevelToValueList, getPrivilegeDetails returns null
     * when unset, so callers must check.
     */
    private List<PrivilegeDetailsBean> privilegeDetails;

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

    public int getCurrentLevelMinValue() {
        return currentLevelMinValue;
    }

    public void setCurrentLevelMinValue(int currentLevelMinValue) {
        this.currentLevelMinValue = currentLevelMinValue;
    }

    public int getNextLevelMinValue() {
        return nextLevelMinValue;
    }

    public void setNextLevelMinValue(int nextLevelMinValue) {
        this.nextLevelMinValue = nextLevelMinValue;
    }

    public int getRemainValue() {
        return remainValue;
    }

    public void setRemainValue(int remainValue) {
        this.remainValue = remainValue;
    }

    public List<PrivilegeDetailsBean> getPrivilegeDetails() {
        return privilegeDetails;
    }

    public void setPrivilegeDetails(List<PrivilegeDetailsBean> privilegeDetails) {
        this.privilegeDetails = privilegeDetails;
    }

    /**
     * One entry of the list: its level number, its minimum value and the privileges with their
     * values.
     */
    public static class PrivilegeDetailsBean {
        private int level;
        private int levelMinValue;
        /**
         * Null when unset; getPrivilegeNameToValues does not substitute an empty list.
         */
        private List<PrivilegeNameToValuesBean> privilegeNameToValues;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevelMinValue() {
            return levelMinValue;
        }

        public void setLevelMinValue(int levelMinValue) {
            this.levelMinValue = levelMinValue;
        }

        public List<PrivilegeNameToValuesBean> getPrivilegeNameToValues() {
            return privilegeNameToValues;
        }

        public void setPrivilegeNameToValues(List<PrivilegeNameToValuesBean> privilegeNameToValues) {
            this.privilegeNameToValues = privilegeNameToValues;
        }

        public static class PrivilegeNameToValuesBean {
            private int privilegeId;
            private String privilegeName;
            /**
             * A string, so numeric and text values share one field; no parsing happens here.
             */
            private String privilegeValue;

            public int getPrivilegeId() {
                return privilegeId;
            }

            public void setPrivilegeId(int privilegeId) {
                this.privilegeId = privilegeId;
            }

            public String getPrivilegeName() {
                return privilegeName;
            }

            public void setPrivilegeName(String privilegeName) {
                this.privilegeName = privilegeName;
            }

            public String getPrivilegeValue() {
                return privilegeValue;
            }

            public void setPrivilegeValue(String privilegeValue) {
                this.privilegeValue = privilegeValue;
            }

        }

    }

}
