/*
 * Holds a member's unfinished tasks as five separate lists that all use the one nested row type,
 * so any of them can be shown by the same row code. It has no logic: every getter returns the
 * field as stored and every setter replaces it, so a list whose setter never ran reads as null.
 */
package com.bm.live2.user.ui.member.bean;

import java.util.List;

/**
 * The unfinished member tasks by kind: daily, first-time (new), weekly, one-time and monthly.
 */
public class MemberUnDoneTaskBean {
    /**
     * Null until its setter runs; code that iterates any of these lists should check for null
     * first.
     */
    private List<DailyTaskDetailListBean> dailyTaskDetailList;
    private List<DailyTaskDetailListBean> firstTaskDetailList;
    private List<DailyTaskDetailListBean> weeklyTaskDetailList;
    private List<DailyTaskDetailListBean> timesTaskDetailList;
    private List<DailyTaskDetailListBean> onthlyTaskDetailList;

    public List<DailyTaskDetailListBean> getDailyTaskDetailList() {
        return dailyTaskDetailList;
    }

    public void setDailyTaskDetailList(List<DailyTaskDetailListBean> dailyTaskDetailList) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through the getter; the other setters behave the same way.
        this.dailyTaskDetailList = dailyTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getFirstTaskDetailList() {
        return firstTaskDetailList;
    }

    public void setFirstTaskDetailList(List<DailyTaskDetailListBean> firstTaskDetailList) {
        this.firstTaskDetailList = firstTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getWeeklyTaskDetailList() {
        return weeklyTaskDetailList;
    }

    public void setWeeklyTaskDetailList(List<DailyTaskDetailListBean> weeklyTaskDetailList) {
        this.weeklyTaskDetailList = weeklyTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getTimesTaskDetailList() {
        return timesTaskDetailList;
    }

    public void setTimesTaskDetailList(List<DailyTaskDetailListBean> timesTaskDetailList) {
        this.timesTaskDetailList = timesTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getOnthlyTaskDetailList() {
        // The field, getter and setter all share this spelling, so any code that looks the
        // property up by name has to use it as it stands.
        return onthlyTaskDetailList;
    }

    public void setOnthlyTaskDetailList(List<DailyTaskDetailListBean> onthlyTaskDetailList) {
        this.onthlyTaskDetailList = onthlyTaskDetailList;
    }

    /**
     * One task row, used by all five lists whatever their kind.
     */
    public static class DailyTaskDetailListBean {
        private int taskId;
        private String taskName;
        /**
         * value and status are boxed Integer and can be null, so unboxing them into an int throws
         * NullPointerException; taskId is a primitive and reads 0 when never set.
         */
        private Integer value;
        private Integer status;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

    }

}
