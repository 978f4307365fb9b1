/*
 * Collects the matches to publish and whether the flow started from match selection. Its setters
 * can be chained, and matchList starts as an empty ArrayList.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialPublishParams implements Serializable {
    private boolean fromMatchSelect = false;
    private List<MaterialPublishMatch> matchList = new ArrayList<>();

    public List<MaterialPublishMatch> getMatchList() {
        return matchList;
    }

    public boolean isFromMatchSelect() {
        return fromMatchSelect;
    }

    public MaterialPublishParams setFromMatchSelect(boolean fromMatchSelect) {
        this.fromMatchSelect = fromMatchSelect;
        return this;
    }

    /**
     * Appends one match and ignores null, so repeated calls build up the list; a duplicate match
     * is added again.
     */
    public MaterialPublishParams setMatch(MaterialPublishMatch match) {
        if (null != match) matchList.add(match);
        return this;
    }

    /**
     * Replaces the list only for a non-null, non-empty argument, so null or an empty list keeps
     * the current matches. The given list itself is kept, so later setMatch calls add to the
     * caller's list.
     */
    public MaterialPublishParams setMatchList(List<MaterialPublishMatch> matches) {
        if (null != matches && !matches.isEmpty()) matchList = matches;
        return this;
    }
}
