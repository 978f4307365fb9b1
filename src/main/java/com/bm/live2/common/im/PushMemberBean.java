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
    /** The user the member push is for. */
    private long uid;
    /** Text of a completed task (type 1). */
    private String title;
    /** Experience gained for a completed task (type 1). */
    private String value;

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

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
