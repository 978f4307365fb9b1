/*
 * Wraps one mutable boolean for the corner-kick flag. getCorner and toBoolean both return that
 * same field.
 */
package com.bm.live2.baselib.data.event;

public final class MatchBGEvent1 {

  private boolean corner;

  //是否是角球
  public final boolean getCorner(){ return corner;}

  //是否是角球
  public final boolean toBoolean(){return corner;}

  public MatchBGEvent1(boolean isCorner) {
    this.corner = isCorner;
  }

  public final void setCorner(boolean corner) {
    this.corner = corner;
  }
}
