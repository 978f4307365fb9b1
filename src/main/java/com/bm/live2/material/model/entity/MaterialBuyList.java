package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * 作者购买哪些料下有多少人
 */
public class MaterialBuyList extends ResponseListBean<MaterialBuy> {
}
