/*
 * Maps the string codes used for prophecy results, play types, author levels and platform labels
 * to display text and drawable ids. Each static method compares its argument with
 * constant.equals(arg), so a null or unknown code falls through to "" for text or 0 for icons.
 * Some play-type text and one platform label come from StringChartEncrypt rather than literals.
 * The class holds only constants and static methods, with no state.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.information.R;

/**
 * 料
 */
public class MaterialConfigUtil {

    /**
     * 预言结果
     */
    public static final String PROPHECY_RESULT_0 = "0";//'待开奖
    /**
     * Codes are matched as exact strings. A code of " 1" with a space, or "01", does not match "1"
     * and falls to the default.
     */
    public static final String PROPHECY_RESULT_1 = "1";//'红'
    public static final String PROPHECY_RESULT_2 = "2";// '1红  0.5蓝 0蓝',
    public static final String PROPHECY_RESULT_3 = "3";// '8黑  -0.5蓝 -1蓝',
    public static final String PROPHECY_RESULT_4 = "4";//'-1蓝  -0.5蓝 8黑',
    public static final String PROPHECY_RESULT_5 = "5";//'走盘',
    public static final String PROPHECY_RESULT_6 = "6";//'取消',
    public static final String PROPHECY_RESULT_7 = "7";//'半取消',

    /**
     * 预言类型
     */
    public static final String YP_RQ = "1";//'让球',
    /**
     * The same play-type codes serve football and basketball. Only the text differs, depending on
     * whether getPlayTypeStr or getBasketballPlayTypeStr is called.
     */
    public static final String OP_SPF = "2";//'胜平负',
    public static final String DXQ = "3";//'大小球',
    public static final String TC1 = "4";//'串关',
    public static final String JC = "5";//'竞彩',

    /**
     * 作者级别标签
     */
    public static final String AUTHOR_LEVEL_LABEL_0 = "0";//'初级专家@img_7f',
    public static final String AUTHOR_LEVEL_LABEL_1 = "1";//'中级专家@img_8f',
    public static final String AUTHOR_LEVEL_LABEL_2 = "2";//'高级专家@img_9f',
    public static final String AUTHOR_LEVEL_LABEL_3 = "3";//'资深专家@img_10f',

    /**
     * 作者平台标签
     */
    public static final String PLATFORM_LABEL_0 = "0";//'普通会员@img_jia-3_31f',
    public static final String PLATFORM_LABEL_1 = "1";//'媒体大咖@img_jia-_027f',
    public static final String PLATFORM_LABEL_2 = "2";//'职业球员@img_jia-_001f',
    public static final String PLATFORM_LABEL_3 = "3";//'专业'+StringChartEncrypt.wj

    /**
     * 获取等级标签名称
     */
    public static String getLevelLabelStr(String levelLabel) {
        // The result starts empty, so an unrecognised or null code returns "" and never null. For
        // example, "4" matches no level and returns "".
        String levelLabelStr = "";
        if (AUTHOR_LEVEL_LABEL_0.equals(levelLabel)) {
            levelLabelStr = "初级专家";
        } else if (AUTHOR_LEVEL_LABEL_1.equals(levelLabel)) {
            levelLabelStr = "中级专家";
        } else if (AUTHOR_LEVEL_LABEL_2.equals(levelLabel)) {
            levelLabelStr = "高级专家";
        } else if (AUTHOR_LEVEL_LABEL_3.equals(levelLabel)) {
            levelLabelStr = "资深专家";
        }
        return levelLabelStr;
    }

    /**
     * 获取等级标签icon
     */
    public static int getLevelLabelIcon(String levelLabel) {
        // 0 is the no-match value. Android never assigns 0 as a resource id, so callers can test
        // for it before setting an image.
        int levelLabelIcon = 0;
        if (AUTHOR_LEVEL_LABEL_0.equals(levelLabel)) {
            levelLabelIcon = R.drawable.n_n;
        } else if (AUTHOR_LEVEL_LABEL_1.equals(levelLabel)) {
            levelLabelIcon = R.drawable.n_5;
        } else if (AUTHOR_LEVEL_LABEL_2.equals(levelLabel)) {
            levelLabelIcon = R.drawable.n_6;
        } else if (AUTHOR_LEVEL_LABEL_3.equals(levelLabel)) {
            levelLabelIcon = R.drawable.o_0;
        }
        return levelLabelIcon;
    }

    /**
     * 获取平台标签名称
     */
    public static String getPlatformLabelStr(String platformLabel) {
        String platformLabelStr = "";
        // PLATFORM_LABEL_0 has no branch here or in getPlatformLabelIcon. Code "0" therefore gets
        // the same "" and 0 as an unknown code.
        if (PLATFORM_LABEL_1.equals(platformLabel)) {
            platformLabelStr = "媒体大咖";
        } else if (PLATFORM_LABEL_2.equals(platformLabel)) {
            platformLabelStr = "职业球员";
        } else if (PLATFORM_LABEL_3.equals(platformLabel)) {
            // This label is built by concatenating a literal with StringChartEncrypt.wj, unlike
            // the plain literals returned for the other two codes.
            platformLabelStr = "专业"+ StringChartEncrypt.wj;
        }
        return platformLabelStr;
    }

    /**
     * 获取平台标签icon
     */
    public static int getPlatformLabelIcon(String platformLabel) {
        int platformLabelIcon = 0;
        if (PLATFORM_LABEL_1.equals(platformLabel)) {
            platformLabelIcon = R.drawable.j_6;
        } else if (PLATFORM_LABEL_2.equals(platformLabel)) {
            platformLabelIcon = R.drawable.j_5;
        } else if (PLATFORM_LABEL_3.equals(platformLabel)) {
            platformLabelIcon = R.drawable.j_n;
        }
        return platformLabelIcon;
    }

    /**
     * 获取预言类型
     */
    public static String getPlayTypeStr(String playType) {
        String playTypeStr = "";
        if (YP_RQ.equals(playType)) {
            // Text for every code comes from StringChartEncrypt. getDxq and getJCai are method
            // calls, made on each lookup that reaches them.
            playTypeStr = StringChartEncrypt.rang_q;
        } else if (OP_SPF.equals(playType)) {
            playTypeStr = StringChartEncrypt.o_z;
        } else if (DXQ.equals(playType)) {
            playTypeStr = StringChartEncrypt.getDxq();
        } else if (TC1.equals(playType)) {
            playTypeStr = StringChartEncrypt.chuan_2_1;
        } else if (JC.equals(playType)) {
            playTypeStr = StringChartEncrypt.getJCai();
        }

        return playTypeStr;
    }

    /**
     * 获取篮球预言类型
     */
    public static String getBasketballPlayTypeStr(String playType) {
        String playTypeStr = "";
        // This uses the same codes as getPlayTypeStr, with two differences: YP_RQ maps to rang_f
        // instead of rang_q, and DXQ maps to a literal instead of getDxq(). The other three codes
        // give identical text. The codes are distinct, so the different check order does not
        // change any result.
        if (OP_SPF.equals(playType)) {
            playTypeStr = StringChartEncrypt.o_z;
        } else if (YP_RQ.equals(playType)) {
            playTypeStr = StringChartEncrypt.rang_f;
        } else if (DXQ.equals(playType)) {
            playTypeStr = "总分";
        } else if (TC1.equals(playType)) {
            playTypeStr = StringChartEncrypt.chuan_2_1;
        } else if (JC.equals(playType)) {
            playTypeStr = StringChartEncrypt.getJCai();
        }

        return playTypeStr;
    }

    /**
     * 获得预言结果 图片
     */
    public static int getProphecyResultIcon(String result) {
        // Several results share an icon: 1 and 2 give one drawable, and 3, 4 and 7 give another.
        // Codes 5 and 6 each have their own, while 0 and unknown codes return 0.
        int resultStr = 0;
        if (PROPHECY_RESULT_1.equals(result)) {
            //'红'
            resultStr = R.drawable.n_1f;
        } else if (PROPHECY_RESULT_2.equals(result)) {
            //'1红  0.5蓝 0蓝,
            resultStr = R.drawable.n_1f;
        } else if (PROPHECY_RESULT_3.equals(result)) {
            //'8黑
            resultStr = R.drawable.n_1s;
        } else if (PROPHECY_RESULT_4.equals(result)) {
            //'-1蓝  -0.5蓝 8黑',
            resultStr = R.drawable.n_1s;
        } else if (PROPHECY_RESULT_5.equals(result)) {
            //'走盘
            resultStr = R.drawable.n_1e;
        } else if (PROPHECY_RESULT_6.equals(result)) {
            //'取消',
            resultStr = R.drawable.n_1a;
        } else if (PROPHECY_RESULT_7.equals(result)) {
            //'半取消',
            resultStr = R.drawable.n_1s;
        }
        return resultStr;
    }

    /**
     * 获得预言结果
     */
    public static String getProphecyResultStr(String result) {
        // Codes 1 to 6 each have their own text, with 2 and 4 getting the half-result labels
        // distinct from 1 and 3. Code 0 and any other value return "".
        String resultStr = "";
        if (PROPHECY_RESULT_1.equals(result)) {
            //'红'
            resultStr = "红";
        } else if (PROPHECY_RESULT_2.equals(result)) {
            //'1红  0.5蓝 0蓝,
            resultStr = "红半";
        } else if (PROPHECY_RESULT_3.equals(result)) {
            //'8黑
            resultStr = "黑";
        } else if (PROPHECY_RESULT_4.equals(result)) {
            //'-1蓝  -0.5蓝 8黑',
            resultStr = "黑半";
        } else if (PROPHECY_RESULT_5.equals(result)) {
            //'走盘
            resultStr = "走盘";
        } else if (PROPHECY_RESULT_6.equals(result)) {
            //'取消',
            resultStr = "取消";
        }
        return resultStr;
    }

}
