/*
 * Declares an empty class in the base package with no members.
 */
package com.bm.live2.base;

public class LiveEventBusKey {}
