/*
 * Stores tennis technical statistics as host and guest int pairs, exposed through getters only.
 * Nothing in the class sets them, so they stay 0 unless they are filled by reflection, such as
 * Gson's field binding.
 */
package com.bm.live2.common.im.entity;

/**
 * A tennis match's technical statistics per side: serve points, first-serve rate (percent),
 * double faults, aces, return points, break points won and break success rate (percent).
 */
public class TennisStat {

    private int hostServeScore;
    private int guestServeScore;
    /**
     * Because the field is an int, a rate such as 62.5 in the JSON cannot be parsed and makes Gson
     * fail; a whole number is expected.
     */
    private int hostFirstServeRate;
    private int guestFirstServeRate;
    private int hostDoubleHairMistake;
    private int guestDoubleHairMistake;
    private int hostBreakSuccessRate;
    private int guestBreakSuccessRate;
    private int hostServeCatchScore;
    private int guestServeCatchScore;
    private int hostServeDirectScore;
    private int guestServeDirectScore;
    private int hostBreakScore;
    private int guestBreakCount;

    public int getHostServeScore() {
        return hostServeScore;
    }

    public int getGuestServeScore() {
        return guestServeScore;
    }

    public int getHostFirstServeRate() {
        return hostFirstServeRate;
    }

    public int getGuestFirstServeRate() {
        return guestFirstServeRate;
    }

    public int getHostDoubleHairMistake() {
        return hostDoubleHairMistake;
    }

    public int getGuestDoubleHairMistake() {
        return guestDoubleHairMistake;
    }

    public int getHostBreakSuccessRate() {
        return hostBreakSuccessRate;
    }

    public int getGuestBreakSuccessRate() {
        return guestBreakSuccessRate;
    }

    public int getHostServeCatchScore() {
        return hostServeCatchScore;
    }

    public int getGuestServeCatchScore() {
        return guestServeCatchScore;
    }

    public int getHostServeDirectScore() {
        return hostServeDirectScore;
    }

    public int getGuestServeDirectScore() {
        return guestServeDirectScore;
    }

    public int getHostBreakScore() {
        return hostBreakScore;
    }

    public int getGuestBreakCount() {
        return guestBreakCount;
    }
}
