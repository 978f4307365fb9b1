/*
 * An abstract TimerTask with no members of its own, so subclasses supply run.
 */
package com.bm.live2.baselib.utils.utils;

import java.util.TimerTask;

public abstract class LuckyBoxTimerTask extends TimerTask {
}
