/*
 * List response whose items are InfoCommentBean; it adds no fields of its own.
 */
package com.bm.live2.information.ui.personal.bean.info;

import com.bm.live2.common.data.bean.ResponseListBean;

public class InfoCommentBeanEntity extends ResponseListBean<InfoCommentBean> {
}
