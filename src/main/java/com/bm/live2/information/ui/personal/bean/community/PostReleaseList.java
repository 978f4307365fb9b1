/*
 * List response whose items are CommunityPost; it declares nothing beyond what ResponseListBean
 * holds.
 */
package com.bm.live2.information.ui.personal.bean.community;

import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.information.data.CommunityPost;

public class PostReleaseList extends ResponseListBean<CommunityPost> {
}
