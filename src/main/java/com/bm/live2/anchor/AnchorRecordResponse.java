/*
 * Response list whose elements are AnchorRecordGroup date buckets; it adds no members.
 */
package com.bm.live2.anchor;

import com.bm.live2.common.data.bean.ResponseListBean;

public class AnchorRecordResponse extends ResponseListBean<AnchorRecordGroup>
{

}
