/*
 * Sorts CusDataBean books for display. Pinned books (isTop) come before unpinned ones, and among
 * pinned books the larger topTime comes first. Among unpinned books, isDefault 1 comes before
 * isDefault 0, and ties are then ordered by ascending sortNum.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.baselib.api.entity.CusDataBean;

import java.util.Comparator;

class BookComparator implements Comparator<CusDataBean> {
    @Override
    public int compare(CusDataBean o1, CusDataBean o2) {
        //重点置顶的默认
        if (o1.isTop() && !o2.isTop()) {
            return -1;
        } else if (!o1.isTop() && o2.isTop()) {
            return 1;
        } else if (!o1.isTop() && !o2.isTop()) {
            // Only the exact pair 1 and 0 decides the order here. If both books share an isDefault
            // value, or either holds some other value, the comparison falls through to sortNum;
            // for example, isDefault 2 against 0 with sortNum 3 against 5 returns -1.
            if (o1.getIsDefault() == 1 && o2.getIsDefault() == 0) {
                return -1;
            } else if (o1.getIsDefault() == 0 && o2.getIsDefault() == 1) {
                return 1;
            } else if (o1.getSortNum() < o2.getSortNum()) {
                return -1;
            } else if (o1.getSortNum() > o2.getSortNum()) {
                return 1;
            } else {
                return 0;
            }

        } else if (o1.isTop() && o2.isTop()) {
            //都置顶的按时间倒序
            if (o1.getTopTime() < o2.getTopTime()) {
                return 1;
            } else if (o1.getTopTime() > o2.getTopTime()) {
                return -1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
