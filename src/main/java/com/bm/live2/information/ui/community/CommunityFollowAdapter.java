/*
 * Shows followed circles with CommunityHotAdapter's binding left unchanged.
 */
package com.bm.live2.information.ui.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 关注圈子adapter
 */
public class CommunityFollowAdapter extends CommunityHotAdapter {

    public CommunityFollowAdapter(List<MultiItemEntity> data) {
        super(data);
    }

}
