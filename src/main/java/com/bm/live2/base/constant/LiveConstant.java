package com.bm.live2.base.constant;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

/**
 * 全局固化常量配置
 */

public class LiveConstant {
    //宣传 文字
    public static final String promoText = "\"看高清英超，上天天看球,\" +\n" +
            " \"最全高清赛事，就上天天看球,\" +\n" +
            "\"免费高清赛事，专家推单分析,\" +\n" +
            " \"看英超，分" + StringChartEncrypt.hb + "，撩主播\"";

    /**
     * These are built from StringChartEncrypt fields when the class loads. The non-final fields
     * can be reassigned later.
     */
    public static final String encryptedChart = StringChartEncrypt.string_encrypt3;
    public static String coinLabel = StringChartEncrypt.hb + "球钻";

    public static final String readyCallText = "大家快去领" + StringChartEncrypt.hb + "啊！";
    public static String singleDoubleText = StringChartEncrypt.single_double;
    public static String cashPayoutText = "看球领现金," + StringChartEncrypt.tx + "秒到账";
    public static String jcText = StringChartEncrypt.jc;
    public static String successJcText = "成功" + StringChartEncrypt.jc;
    public static String joinJcText = "参与" + StringChartEncrypt.jc;
    public static String stopJcText = "停止" + StringChartEncrypt.jc;
    public static String jcLabel = StringChartEncrypt.jc;
    public static String alreadyJsText = "已" + StringChartEncrypt.js;
    /**
     * This builds the same text as coinLabel, but the field is final.
     */
    public static final String coinConstant=StringChartEncrypt.hb+"球钻";

    /** Title of the registration-info web page an anchor room opens. */
    public static final String REGISTER_INFO_TITLE = "注册信息";

    /**
     * Posts of a circle whose name contains this are left out of search results while community
     * feature 2 is off (the same marker the community lists filter by).
     */
    public static String blockedCircleKeyword = StringChartEncrypt.getJCai();
}
