/*
 * Types ResponseListBean to MaterialMatch items; getList returns the inherited list field as
 * stored.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.material.entity.MaterialMatch;

import java.util.List;

public class MaterialMatchData extends ResponseListBean<MaterialMatch>{

    public List<MaterialMatch> getList() {
        return list;
    }
}
