/*
 * Response list wrapper typed with String elements; it adds no members.
 */
package com.bm.live2.anchor;

import com.bm.live2.common.data.bean.ResponseListBean;

public class AnchorRecordBeanList extends ResponseListBean<String>
{

}
