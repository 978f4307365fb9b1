package com.bm.live2.common.im;

/**
 * xmid推送解析数据
 * type 棋种，role 用户id，code 桌号，name 用户名称，state 状态，timestamp 进出房间时间
 */
public class PushMemberBean {
    private Integer type;
    private Integer role;
    private Integer state;
    private long timestamp;
    private Integer code;
    private String name;

    public Integer getType() {
        return type;
    }

    public Integer getRole() {
        return role;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Integer getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
