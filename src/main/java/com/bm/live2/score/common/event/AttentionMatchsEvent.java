/*
 * Event carrying an attention type and a list of match IDs; the list reference is stored exactly
 * as passed.
 */
package com.bm.live2.score.common.event;

import java.util.ArrayList;

public class AttentionMatchsEvent {
    public ArrayList<Integer> matchIds;
    public int attentionType;


    public AttentionMatchsEvent(int attentionType, ArrayList<Integer> matchIds) {
        this.attentionType = attentionType;
        this.matchIds = matchIds;
    }
}
