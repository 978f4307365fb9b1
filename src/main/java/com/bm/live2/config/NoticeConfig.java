/*
 * Holds one game's notice settings: on/off flags for in-game events and win notices, plus sound
 * type, duration and level numbers, and carries them across Android components as a Parcelable.
 * Setters fill most flags one at a time, and the two count methods tally them. writeToParcel and
 * the Parcel constructor, which CREATOR calls, copy all fifteen fields in one fixed order.
 */
package com.bm.live2.config;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeConfig implements Parcelable {

    private boolean firstBlood;
    private boolean tenKill;
    private boolean firstTower;
    private boolean fiveKills;
    /**
     * smallWin counts only in getVerticalCount. wholeWin counts in neither total and appears only
     * in the parcel and in toString.
     */
    private boolean smallWin;
    private boolean wholeWin;
    /**
     * soundType, like wholeWin, has no setter or getter here. Only the Parcel constructor assigns
     * it.
     */
    private int soundType;
    private boolean firstGun;
    private boolean secondGun;
    private boolean firstFiveRound;
    private boolean firstTenRound;
    private boolean firstBigDragon;
    private boolean firstSmallDragon;
    /**
     * duration and level are plain ints with no range check, so the setters store any value,
     * negatives included.
     */
    private int duration;
    private int level;

    /**
     * Leaves every flag false and every int 0, so both counts start at 0.
     */
    public NoticeConfig() {

    }

    public boolean isSmallWin() {
        return smallWin;
    }

    public boolean isTenKill() {
        return tenKill;
    }

    public void setFirstBigDragon(boolean firstBigDragon) {
        this.firstBigDragon = firstBigDragon;
    }

    public void setFirstBlood(boolean firstBlood) {
        this.firstBlood = firstBlood;
    }

    public void setFirstFiveRound(boolean firstFiveRound) {
        this.firstFiveRound = firstFiveRound;
    }

    public void setFirstGun(boolean firstGun) {
        this.firstGun = firstGun;
    }

    public void setFirstSmallDragon(boolean firstSmallDragon) {
        this.firstSmallDragon = firstSmallDragon;
    }

    public void setFirstTenRound(boolean firstTenRound) {
        this.firstTenRound = firstTenRound;
    }

    public void setFirstTower(boolean firstTower) {
        this.firstTower = firstTower;
    }

    public void setFiveKills(boolean fiveKills) {
        this.fiveKills = fiveKills;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSecondGun(boolean secondGun) {
        this.secondGun = secondGun;
    }

    public void setSmallWin(boolean smallWin) {
        this.smallWin = smallWin;
    }

    public void setTenKill(boolean tenKill) {
        this.tenKill = tenKill;
    }

    /**
     * How many event notices are on (first blood, ten kills, first tower, five kills, the CS gun
     * and round events, the dragons): the count shown over the in-app notice total of a game.
     */
    public int getHorizontalCount() {
        // Ten flags are counted, so the result runs from 0 to 10. For example, with firstBlood,
        // tenKill and firstTower on and the rest off, the result is 3.
        boolean[] events = {firstBlood, tenKill, firstTower, fiveKills, firstGun, secondGun,
                firstFiveRound, firstTenRound, firstBigDragon, firstSmallDragon};
        int count = 0;
        for (boolean on : events) {
            if (on) {
                count++;
            }
        }
        return count;
    }

    /**
     * The event notices plus the win notice (smallWin, which only the push configs turn on): the
     * count shown over the push notice total of a game.
     */
    public int getVerticalCount() {
        // Adds one when smallWin is on, so the result runs from 0 to 11. With the three flags
        // above plus smallWin on, the result is 3 + 1 = 4.
        return getHorizontalCount() + (smallWin ? 1 : 0);
    }

    public int getLevel() {
        return this.level;
    }

    public int getDuration() {
        return this.duration;
    }

    public boolean isFirstBigDragon() {
        return firstBigDragon;
    }

    public boolean isFirstBlood() {
        return firstBlood;
    }

    public boolean isFirstFiveRound() {
        return firstFiveRound;
    }

    public boolean isFirstGun() {
        return firstGun;
    }

    public boolean isFirstSmallDragon() {
        return firstSmallDragon;
    }

    public boolean isFirstTenRound() {
        return firstTenRound;
    }

    public boolean isFirstTower() {
        return firstTower;
    }

    public boolean isFiveKills() {
        return fiveKills;
    }

    public boolean isSecondGun() {
        return secondGun;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("NoticeConfig{");
        sb.append(", firstBlood=").append(firstBlood);
        sb.append(", tenKill=").append(tenKill);
        sb.append(", firstTower=").append(firstTower);
        sb.append(", fiveKills=").append(fiveKills);
        sb.append(", smallWin=").append(smallWin);
        sb.append(", wholeWin=").append(wholeWin);
        sb.append(", soundType=").append(soundType);
        sb.append(", firstGun=").append(firstGun);
        sb.append(", secondGun=").append(secondGun);
        sb.append(", firstFiveRound=").append(firstFiveRound);
        sb.append(", firstTenRound=").append(firstTenRound);
        sb.append(", firstBigDragon=").append(firstBigDragon);
        sb.append(", firstSmallDragon=").append(firstSmallDragon);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as 1 or 0. The Parcel constructor reads the fields back in this
        // exact order, so adding, removing or reordering a write needs the same change there;
        // otherwise later fields are read from the wrong positions.
        dest.writeByte(this.firstBlood ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tenKill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTower ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fiveKills ? (byte) 1 : (byte) 0);
        dest.writeByte(this.smallWin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wholeWin ? (byte) 1 : (byte) 0);
        // soundType is written between wholeWin and firstGun, so the reader must take an int at
        // exactly this point.
        dest.writeInt(this.soundType);
        dest.writeByte(this.firstGun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secondGun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstFiveRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTenRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstBigDragon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstSmallDragon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration);
        dest.writeInt(this.level);
    }

    protected NoticeConfig(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.firstBlood = in.readByte() != 0;
        this.tenKill = in.readByte() != 0;
        this.firstTower = in.readByte() != 0;
        this.fiveKills = in.readByte() != 0;
        this.smallWin = in.readByte() != 0;
        this.wholeWin = in.readByte() != 0;
        this.soundType = in.readInt();
        this.firstGun = in.readByte() != 0;
        this.secondGun = in.readByte() != 0;
        this.firstFiveRound = in.readByte() != 0;
        this.firstTenRound = in.readByte() != 0;
        this.firstBigDragon = in.readByte() != 0;
        this.firstSmallDragon = in.readByte() != 0;
        this.duration = in.readInt();
        this.level = in.readInt();
    }

    /**
     * Android looks for this static CREATOR field to rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<NoticeConfig> CREATOR = new Creator<NoticeConfig>() {
        @Override
        public NoticeConfig createFromParcel(Parcel source) {
            return new NoticeConfig(source);
        }

        @Override
        public NoticeConfig[] newArray(int size) {
            return new NoticeConfig[size];
        }
    };
}
