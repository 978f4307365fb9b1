/*
 * Declares an empty final class with no fields or methods.
 */
package com.bm.live2.common.activity;

public final class ActivityStub{
}
