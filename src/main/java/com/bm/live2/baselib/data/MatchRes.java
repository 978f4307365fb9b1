package com.bm.live2.baselib.data;

/**
 * The e-sports match list reply (going, upcoming, finished matches). It is the match module's
 * MatchRes under the name baselib's callers parse it as.
 */
public class MatchRes extends com.bm.live2.match.model.MatchRes {
}
