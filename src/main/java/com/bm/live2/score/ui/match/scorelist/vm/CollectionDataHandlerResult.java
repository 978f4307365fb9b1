/*
 * Plain holder with two public lists, item ids and list items, both null until assigned; it has no
 * logic.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionDataHandlerResult {
    public ArrayList<Integer> itemIds;

    /**
     * 列表数据
     */
    public List<MultiItemEntity> items;

}
