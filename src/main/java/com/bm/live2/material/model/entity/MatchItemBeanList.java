package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * One page of the matches a tip can be published on (赛程项), items under "list".
 */
public class MatchItemBeanList extends ResponseListBean<MatchItemBean> {
}
