package com.bm.live2.match.vm;

import com.bm.live2.baselib.data.MatchDataItem;

import rxhttp.wrapper.parse.ResponseListParser;

/**
 * List parser for MatchDataItem responses.
 */
class MatchDataItemListParser extends ResponseListParser<MatchDataItem> {
}
