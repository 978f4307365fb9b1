/*
 * Preference keys for the guide page and agreement display states; the guide key's value is the
 * same as SpCons.SP_APP_GUIDE.
 */
package com.bm.live.xmsport.constant;

public class HomeConstant {
    /**
     * 引导页显示状态
     */
    public static final String KEY_GUIDE_PAGE_STATE = "SP_APP_GUIDE";

    /**
     * 用户协议显示状态
     */
    public static final String KEY_AGREEMENT_STATE = "KEY_AGREEMENT_STATE";
}
