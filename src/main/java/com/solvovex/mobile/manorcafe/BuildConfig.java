package com.solvovex.mobile.manorcafe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvovex.mobile.manorcafe";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1232039;
  public static final String VERSION_NAME = "1.232.39";
}
