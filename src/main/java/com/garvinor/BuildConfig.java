package com.garvinor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvinor.gz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gz";
  public static final int DB_VERSION = 41;
  public static final int VERSION_CODE = 1231;
  public static final String VERSION_NAME = "12.3.1";
}
