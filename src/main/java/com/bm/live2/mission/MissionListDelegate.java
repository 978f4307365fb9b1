/*
 * Callback through which list pages report a tapped mission row to the activity.
 */
package com.bm.live2.mission;

interface MissionListDelegate {
    void onMissionClick(MissionAdapterUseDataBean data);
}
