/*
 * Typed response wrapper whose list entries are CollectionNewsList items; it adds no fields of its
 * own.
 */
package com.bm.live2.user.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

public class CollectionNews extends ResponseListBean<CollectionNewsList> {

}
