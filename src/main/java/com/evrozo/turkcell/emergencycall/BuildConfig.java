package com.evrozo.turkcell.emergencycall;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evrozo.turkcell.emergencycall";
  public static final String BUILD_TYPE = "turkcellRelease";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.1";
}
