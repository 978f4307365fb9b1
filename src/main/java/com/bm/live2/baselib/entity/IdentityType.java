package com.bm.live2.baselib.entity;

//身份类型
public class IdentityType {
    /**
     * These are final compile-time constants, so callers inline the values, and changing one
     * requires recompiling those callers.
     */
    public static final int normal = 0;//普通成员
    public static final int room_manager = 1;//房管
    public static final int admin = 2;//管理员
    public static final int anchor = 3;//主播
}
