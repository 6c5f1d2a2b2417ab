package com.belbemex.gomoreedgekit;

/**
 * Build constants of the GoMore edge kit module (a library module of the app, built here with it):
 * a release build, as the app's own BuildConfig.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belbemex.gomoreedgekit";
  public static final String BUILD_TYPE = "release";
}
