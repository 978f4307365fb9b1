/*
 * Empty public class with no fields or methods declared.
 */
package com.bm.live2.score.component.constant;

public class MatchConstant {
}
