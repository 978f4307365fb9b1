/*
 * Bundles the three arguments of an activity result into one mutable object so they can be posted
 * as a single event. requestCode tells the listener which request this answers, and data may be
 * null.
 */
package com.bm.live2.baselib.data.event;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class OnActivityResultEvent {

  private int requestCode;
  private int resultCode;

  @Nullable
  private Intent data;

  public OnActivityResultEvent(int requestCode, int resultCode, @Nullable Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Nullable
  public final Intent getData() {
    return data;
  }

  public final int getRequestCode() {
    return requestCode;
  }

  public final int getResultCode() {
    return resultCode;
  }

  public final void setData(@Nullable Intent data) {
    this.data = data;
  }

  public final void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  public final void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }
}
