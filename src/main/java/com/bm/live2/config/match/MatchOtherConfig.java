package com.bm.live2.config.match;

import com.bm.live2.config.BaseConfig;

/**
 * 赛事-其他
 */
public class MatchOtherConfig extends BaseConfig {

}
