package com.bm.live2.common.data.bean;

import java.io.Serializable;

/**
 * An item that can carry a vote (a community post): VotePresenter casts, shows and updates the
 * vote of any such item.
 */
public abstract class VoteContainer implements Serializable {

    private Vote vote;

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    /**
     * The id the vote is cast under (VotePresenter sends it with the chosen option).
     */
    public abstract String getParentId();
}
