/*
 * Fixes the element type of ResponseListBean to MaterialData and adds no members.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

public class MaterialResponseData extends ResponseListBean<MaterialData> {

}
