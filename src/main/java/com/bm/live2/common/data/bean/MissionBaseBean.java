package com.bm.live2.common.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The mission answer: today's tasks and the user's check-in state. The check-in screen opens
 * when there are tasks, a check-in value and isShow is "1".
 */
public class MissionBaseBean {

    @SerializedName("taskList")
    private ArrayList<MissionBean> taskList;

    @SerializedName("userCheckInVO")
    private UserCheckInVO userCheckInVO;

    public ArrayList<MissionBean> getTaskList() {
        return taskList;
    }

    public UserCheckInVO getUserCheckInVO() {
        return userCheckInVO;
    }

    public static class UserCheckInVO {
        @SerializedName("checkIn")
        private String checkIn;

        @SerializedName("isShow")
        private String isShow;

        public String getCheckIn() {
            return checkIn;
        }

        public String getIsShow() {
            return isShow;
        }
    }
}
