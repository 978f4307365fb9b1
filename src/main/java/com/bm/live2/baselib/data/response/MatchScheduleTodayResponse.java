/*
 * Groups one day's schedule into five buckets (top, going, uncoming, finished and unknown), each a
 * MathScheduleTodayResponseItem, plus an id list, a size counter and an empty flag that callers
 * set themselves. The buckets come from Gson or from one of the constructors. hasData then checks
 * them and replaces absent buckets with empty ones, so it changes state as well as answering.
 */
package com.bm.live2.baselib.data.response;

import java.util.ArrayList;

public class MatchScheduleTodayResponse {
    public MathScheduleTodayResponseItem top;
    public MathScheduleTodayResponseItem going;
    public MathScheduleTodayResponseItem uncoming;
    public MathScheduleTodayResponseItem finished;
    public MathScheduleTodayResponseItem unknown;
    /**
     * Shares its name with isEmpty(). Only setEmpty or a direct write changes it, and nothing here
     * derives it from the buckets.
     */
    public boolean isEmpty = false;
    public ArrayList<Integer> matchIds = new ArrayList<>();
    /**
     * No constructor or method here sets it; toString is its only reader in this class.
     */
    public int dataSize = 0;


    /**
     * Does exactly what the five-argument constructor does, with the same argument order.
     */
    public static MatchScheduleTodayResponse convertMatchScheduleTodayResponse(MathScheduleTodayResponseItem top, MathScheduleTodayResponseItem going, MathScheduleTodayResponseItem uncoming, MathScheduleTodayResponseItem finished, MathScheduleTodayResponseItem unknown) {


        return new MatchScheduleTodayResponse(top, going, uncoming, finished, unknown);

    }


    public MatchScheduleTodayResponse() {
    }

    /**
     * Leaves isEmpty false, matchIds empty and dataSize 0.
     */
    public MatchScheduleTodayResponse(MathScheduleTodayResponseItem top, MathScheduleTodayResponseItem going, MathScheduleTodayResponseItem uncoming, MathScheduleTodayResponseItem finished, MathScheduleTodayResponseItem unknown) {
        this.top = top;
        this.going = going;
        this.uncoming = uncoming;
        this.finished = finished;
        this.unknown = unknown;
    }

    public MathScheduleTodayResponseItem getFinished() {
        return finished;
    }

    public void setFinished(MathScheduleTodayResponseItem finished) {
        this.finished = finished;
    }

    public MathScheduleTodayResponseItem getGoing() {
        return going;
    }

    public void setGoing(MathScheduleTodayResponseItem going) {
        this.going = going;
    }

    public MathScheduleTodayResponseItem getTop() {
        return top;
    }

    public void setTop(MathScheduleTodayResponseItem top) {
        this.top = top;
    }

    public MathScheduleTodayResponseItem getUncoming() {
        return uncoming;
    }

    public void setUncoming(MathScheduleTodayResponseItem uncoming) {
        this.uncoming = uncoming;
    }

    public MathScheduleTodayResponseItem getUnknown() {
        return unknown;
    }

    public void setUnknown(MathScheduleTodayResponseItem unknown) {
        this.unknown = unknown;
    }

    @Override
    public String toString() {
        // Prints each bucket through its own toString, which shows only count, followed by
        // dataSize; matchIds and isEmpty are left out.
        return "MatchScheduleTodayResponse{" +
                "top=" + top +
                "going=" + going +
                ", uncoming=" + uncoming +
                ", finished=" + finished +
                ", unknown=" + unknown +
                ", dataSize=" + dataSize +
                '}';
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }


    /**
     * Ignores top. Returns false only when going, uncoming, finished and unknown are all null, and
     * in that case fills all four with empty items before returning. So a first call on an
     * all-null response returns false and a second call returns true. If even one of the four is
     * set, the call returns true and any null ones stay null.
     */
    public boolean hasData() {

        if (going == null && uncoming == null && finished == null && unknown == null) {
            going = new MathScheduleTodayResponseItem();
            uncoming = new MathScheduleTodayResponseItem();
            finished = new MathScheduleTodayResponseItem();
            unknown = new MathScheduleTodayResponseItem();
            return false;
        }
        return true;
    }
}
