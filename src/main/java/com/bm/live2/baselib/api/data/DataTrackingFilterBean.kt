package com.bm.live2.baselib.api.data

/**
 * 模型类目过滤子项Bean
 * @param isSelect 项是否选中
 * @param filterDesc 是过滤子项目名称
 * */
class DataTrackingFilterBean(var isSelect: Boolean? = false, var filterDesc: String)
