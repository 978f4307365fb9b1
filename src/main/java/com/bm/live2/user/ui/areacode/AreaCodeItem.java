/*
 * Wraps a UserAreaNo with the index letter it belongs to and whether it starts that letter's run,
 * as AreaNoSource.toAreaCodeItems computes them.
 */
package com.bm.live2.user.ui.areacode;

import com.bm.live2.baselib.data.UserAreaNo;

public class AreaCodeItem extends Item<UserAreaNo> {

    private String letter;
    private boolean firstInGroup;

    /**
     * @param firstInGroup 每个分组的第一个元素
     */
    AreaCodeItem(UserAreaNo areaNo, String letter,  boolean firstInGroup) {
        super(areaNo);
        this.letter = letter;
        this.firstInGroup = firstInGroup;
    }

    public String getLetter() {
        return letter;
    }
}
