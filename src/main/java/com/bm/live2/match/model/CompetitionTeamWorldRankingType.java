package com.bm.live2.match.model;

/**
 * One choice of the team score ranking: a region (world score) or a year (TI score), with the text
 * shown for it.
 */
public class CompetitionTeamWorldRankingType {
    public int id;
    public String value;
}
