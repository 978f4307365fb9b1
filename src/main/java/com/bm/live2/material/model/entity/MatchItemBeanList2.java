package com.bm.live2.material.model.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * The same match page as {@link MatchItemBeanList}, read into the whole match item (赛程项(整合)).
 */
public class MatchItemBeanList2 extends ResponseListBean<MatchItemWholeBean> {
}
