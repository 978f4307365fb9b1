/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.bm.live2.baselib.entity;

public class LogoutEvent {

}
