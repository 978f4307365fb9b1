/*
 * Integer codes for index types, each labeled by its Javadoc. The codes are not contiguous, and
 * RANG_Q, with value 1, is what IndexParams.getIndexType returns for an unset type.
 */
package com.bm.live2.score.data;

public class IndexType {


    /**
     * 让球
     */
    public static final int RANG_Q = 1;

    /**
     * 欧指
     */
    public static final int OU_Z = 2;

    /**
     * 大小
     */
    public static final int DA_X = 3;

    /**
     * 半场
     */
    public static final int BAN_CHANG = 6;


    /**
     * 全场
     */
    public static final int QUAN_CHANG = 5;


    /**
     * 角球
     */
    public static final int JIAO_QIU = 9;

}
