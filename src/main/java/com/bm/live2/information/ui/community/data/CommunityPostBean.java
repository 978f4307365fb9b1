package com.bm.live2.information.ui.community.data;

import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.information.data.CommunityPost;

/**
 * 社区帖子bean
 */
public class CommunityPostBean extends ResponseListBean<CommunityPost> {

}
