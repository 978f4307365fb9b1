/*
 * Groups constants in nested interfaces, whose fields are implicitly public static final. They are
 * a company cap, KEY_* strings for detail parameters and a success result code. The rest are the
 * string type codes "1", "2" and "3" with display names matched by field name, and the indexes 0
 * to 2 for win, draw and lose.
 */
package com.bm.live2.baselib.api.entity;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;

public interface IndexConstant {
    interface NumData{
        int MAX_COMPANY = 30;
    }
    /** 获取详情****/
    interface IndexDetailParam{
        String KEY_TITLE = "key_title";
        String KEY_BOOK_NAME = "key_book_name";
        String KEY_BOOK_ID = "key_book_id";
        String KEY_MATCHI_ID = "key_match_id";
        String KEY_MATCHI_TIME = "key_match_time";
        String KEY_INDEX_TYPE = "key_index_typ";
        String KEY_INDEXS = "key_indexs";
    }

    /** http 请求详情码*/
    interface IndexDetailResCode{
        int resultSuccessCode = 200;
    }

    /**
     * 对应盘口
     * */
    interface IndexMatchType {
        /**
         * The codes are strings, so compare them with equals, not as ints. Each one pairs by field
         * name with IndexMatchTypeName.
         */
        String YP = "1";
        String OP = "2";
        String DXQ = "3";
    }

    /**
     * 对应盘口名字
     * */
    interface IndexMatchTypeName {
        /**
         * The names are read from StringChartEncrypt when this interface is initialised. DXQ comes
         * from a method call, so it is not a compile-time constant and cannot be a switch case
         * label.
         */
        String YP = StringChartEncrypt.rang_q;
        String OP = StringChartEncrypt.ou_p;
        String DXQ = StringChartEncrypt.getDxq();
    }

    /**
     * 统计输赢率
     * */
    interface IndexCalcWinDrawLosePercent{
        /**
         * The values 0, 1 and 2 can index a three-slot array of win, draw and lose results.
         */
        int WIN = 0;
        int DRAW = 1;
        int LOSE = 2;
    }
}
