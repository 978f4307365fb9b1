/*
 * Two gift type codes, 1 and 2, held as non-final static ints.
 */
package com.bm.live2.baselib.entity;

public class GiftType {
    public static int type_qiuzuan = 2;
    public static int type_qiupiao = 1;
}
