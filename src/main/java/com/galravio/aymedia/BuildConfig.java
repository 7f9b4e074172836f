package com.galravio.aymedia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.galravio.aymedia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20260324;
  public static final String VERSION_NAME = "3.6.2";
}
