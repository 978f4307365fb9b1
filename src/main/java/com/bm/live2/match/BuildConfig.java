package com.bm.live2.match;

public final class BuildConfig {
  public static final Boolean FLAG_ON = true;

  public static final Boolean FLAG_OFF = false;

  public static final Integer VERSION_CODE = 1;

  public static final Boolean DEFAULT_ENABLED = FLAG_ON;

  public static final Boolean ALT_ENABLED = DEFAULT_ENABLED;

  public static final Integer MAX_RETRY_COUNT = 4;

  public static final Boolean LIVE_ENABLED = ALT_ENABLED;

  public static final Boolean SHOW_BANNER = LIVE_ENABLED;

  public static final Boolean SHOW_LOGO = SHOW_BANNER;

  public static final Integer RETRY_LIMIT = MAX_RETRY_COUNT;

  public static final Boolean ANIMATION_ENABLED = SHOW_LOGO;

  public static final Boolean MUTED_BY_DEFAULT = FLAG_OFF;

  public static final Boolean TRACKING_ENABLED = ANIMATION_ENABLED;
}
