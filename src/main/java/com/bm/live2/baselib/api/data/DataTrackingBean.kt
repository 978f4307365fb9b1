package com.bm.live2.baselib.api.data

/**
 * 模型类目过滤
 * @param filterTitle 是模型类目id
 * @param isOpen true展开，false折叠
 * @param filterList 是模型 子项的列表
 * */
class DataTrackingBean {
    var filterTitle: String? = null
    var isOpen = false
    var filterType = 1
    var filterList: ArrayList<DataTrackingFilterBean>? = null
    fun addItem(item: DataTrackingFilterBean){
        // filterList stays null until the first addItem call creates it.
        filterList?: let { filterList=ArrayList() }
        filterList?.add(item)
    }
}
