/*
 * Pairs a group id and name with a list of point entries.
 */
package com.bm.live2.information.ui.profile.data;

import java.util.List;

public class PointData {

    public int groupId;
    public String groupName;

    public List<PointsBean> stat;
}
