package com.bm.live2.common.im.entity;

/**
 * A pushed tennis (and baseball) score: sets, the current set's games, the point score of the
 * current game, which side serves (1 host, 2 guest) and the match status code.
 */
public class TennisballScore {

    private int hostTeamScore;
    private int guestTeamScore;
    private int hostCurrentDisk;
    private int guestCurrentDisk;
    private String hostGameScore;
    private String guestGameScore;
    /** Read directly by the score list managers, as on the other pushes (PushBean). */
    public int matchId;
    /** The sport of the push (tennis or baseball); the list managers drop other sports. */
    public int sportId;
    /** When the server last changed the match; older pushes than the list item are dropped. */
    public long updateTimestamp;
    private int side;
    private int statusCode;

    public TennisballScore() {
    }

    public TennisballScore(int hostTeamScore, int guestTeamScore, int hostCurrentDisk, int guestCurrentDisk,
                           String hostGameScore, String guestGameScore, int matchId, int side, int statusCode) {
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.matchId = matchId;
        this.side = side;
        this.statusCode = statusCode;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSide() {
        return side;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getSportId() {
        return sportId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }
}
