package com.bm.live2.baselib.data.live.data.entity

/**
 * 首页的节点 一个AnchorHomeTitle 就是一个item 也就是数据中的一条
 */
class AnchorHomeTitle : ArrayList<AnchorGroup>()
