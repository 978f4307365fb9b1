/*
 * Plain data holder for one finished task, filled through its setters and read through its
 * getters.
 */
package com.bm.live2.user.ui.member.bean;

/**
 * A finished member task: value is the experience it gave, null when the server sends none.
 */
public class MemberDoneTaskBean {
    private int taskId;
    private String taskName;
    private String taskType;
    /**
     * Boxed, so an absent value stays null instead of becoming 0; readers must check for null
     * before unboxing.
     */
    private Integer value;
    /**
     * Kept as received text; no date parsing happens here.
     */
    private String finishedDate;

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

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getFinishedDate() {
        return finishedDate;
    }

    public void setFinishedDate(String finishedDate) {
        this.finishedDate = finishedDate;
    }

}
