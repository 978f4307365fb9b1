/*
 * Declares an empty final class that has no members or behavior.
 */
package com.bm.live.xmsport.ui.activities;

public final class Placeholder {
}
