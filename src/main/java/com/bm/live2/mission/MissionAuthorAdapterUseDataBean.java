/*
 * Declares an empty class in the mission package, with no fields or methods.
 */
package com.bm.live2.mission;

public class MissionAuthorAdapterUseDataBean {
}
