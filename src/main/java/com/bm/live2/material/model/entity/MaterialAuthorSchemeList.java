package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * 判断作者购买还有发布多少数据
 */
public class MaterialAuthorSchemeList extends ResponseListBean<MaterialData> {
}
