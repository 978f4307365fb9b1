/*
 * Response wrapper listing CommunityPostList items; its package-private createdDate has no
 * accessor.
 */
package com.bm.live2.user.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

public class CommunityPost extends ResponseListBean<CommunityPostList> {
    String createdDate;

}
