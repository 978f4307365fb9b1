/*
 * Provides a lazily created shared instance and integer error codes that callers compare against
 * IM error values; the instance itself holds no state.
 */
package com.bm.live2.common.im.ry;

public class RyIMUtils {
    private static final String TAG = "RyIMUtils";
    public static final int RY_ERRCODE_FORBIDDEN_IN_CHATROOM = 23408;
    public static final int RY_ERRCODE_KICK_OUT_CHATROOM = 23409;
    public static final int RY_ERRCODE_MULTI_LOGIN = 30001;
    public static final int RY_ERRCODE_UNCONNECTED = -4;
    public static final int JG_ERRCODE_KICK_OUT_CHATROOM = 14008;
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile RyIMUtils mRyIMUtils;

    private RyIMUtils() {


    }

    public static RyIMUtils getInstance() {

        if (mRyIMUtils == null) {
            synchronized (RyIMUtils.class) {
                if (mRyIMUtils == null) {
                    mRyIMUtils = new RyIMUtils();
                }
            }
        }
        return mRyIMUtils;
    }


}
