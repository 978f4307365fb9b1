/*
 * LIVE is the string "1", the same type as LoginParams' channelType.
 */
package com.bm.live2.information.data;

/**
 * @function: 登录入口
 **/

public class LoginChannel {

    public static final String LIVE = "1";
}
