/*
 * Mutable holder filled field by field through its setters; each setter stores the reference it is
 * given, so an array passed in and changed later changes what the getters return.
 */
package com.bm.live2.baselib.data.live.data.entity;

/**
 * 当前用户的资源信息（接口 data 节点）：IP、按设备/IP 屏蔽标记、屏蔽的联赛、预约的比赛、关注的主播、
 * 感兴趣的比赛、管理的房间与用户角色。
 */
public class UserResources {

    private String ip;
    /**
     * The two blocking flags are independent booleans that default to false, so the user counts as
     * unblocked until a setter sets one of them.
     */
    private boolean blockingByDeviceId;
    private boolean blockingByIp;
    /**
     * Id arrays are null until set, so a lookup such as checking whether a league id is blocked
     * must handle null as well as an empty array.
     */
    private int[] blockingLeagueIds;
    private int[] bookMatchIds;
    private int[] followingAnchors;
    private int[] interestedMatchIds;
    private int[] managerOfRooms;
    private String[] userRoles;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isBlockingByDeviceId() {
        return blockingByDeviceId;
    }

    public void setBlockingByDeviceId(boolean blockingByDeviceId) {
        this.blockingByDeviceId = blockingByDeviceId;
    }

    public boolean isBlockingByIp() {
        return blockingByIp;
    }

    public void setBlockingByIp(boolean blockingByIp) {
        this.blockingByIp = blockingByIp;
    }

    public int[] getBlockingLeagueIds() {
        return blockingLeagueIds;
    }

    public void setBlockingLeagueIds(int[] blockingLeagueIds) {
        this.blockingLeagueIds = blockingLeagueIds;
    }

    public int[] getBookMatchIds() {
        return bookMatchIds;
    }

    public void setBookMatchIds(int[] bookMatchIds) {
        this.bookMatchIds = bookMatchIds;
    }

    public int[] getFollowingAnchors() {
        return followingAnchors;
    }

    public void setFollowingAnchors(int[] followingAnchors) {
        this.followingAnchors = followingAnchors;
    }

    public void setInterestedMatchIds(int[] interestedMatchIds) {
        this.interestedMatchIds = interestedMatchIds;
    }

    public void setManagerOfRooms(int[] managerOfRooms) {
        this.managerOfRooms = managerOfRooms;
    }

    public void setUserRoles(String[] userRoles) {
        this.userRoles = userRoles;
    }
}
