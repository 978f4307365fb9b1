/*
 * Plain holder of three count fields, stored as strings rather than numbers.
 */
package com.bm.live2.match.model;

public class CompetetionTeamHonorStatisticsBean {
    public String firstCount;
    public String secondCount;
    public String thirdCount;
}
