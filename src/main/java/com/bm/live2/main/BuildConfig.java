package com.bm.live2.main;

public final class BuildConfig {
  public static final Boolean ENABLED = true;

  public static final Boolean DISABLED = false;

  public static final Integer ONE = 1;

  public static final Boolean ENABLED_COPY = ENABLED;

  public static final Boolean ENABLED_ALIAS = ENABLED_COPY;

  public static final Integer FOUR = 1+3;

  public static final Boolean ENABLED_ALIAS_2 = ENABLED_ALIAS;

  public static final Boolean ENABLED_ALIAS_3 = ENABLED_ALIAS_2;

  public static final Boolean ENABLED_ALIAS_4 = ENABLED_ALIAS_3;

  public static final Integer FOUR_ALIAS = FOUR;

  public static final Boolean ENABLED_ALIAS_5 = ENABLED_ALIAS_4;

  public static final Boolean DISABLED_ALIAS = DISABLED;

  public static final Boolean ENABLED_ALIAS_6 = ENABLED_ALIAS_5;
}
