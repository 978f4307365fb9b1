/*
 * Pairs a calendar date with a mutable flag for whether it is selected.
 */
package com.bm.live2.score.data

import java.util.Date

class MatchDateBean (
    var date: Date,
    var selected: Boolean
)
