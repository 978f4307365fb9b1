/*
 * Holds a season id and display name as public strings.
 */
package com.bm.live2.information.ui.profile.data;

public class SeasonBean {
    public String seasonId;
    public String seasonName;
}
