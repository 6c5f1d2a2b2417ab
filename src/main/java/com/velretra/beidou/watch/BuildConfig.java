package com.velretra.beidou.watch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elecspn.sxsb";
  public static final String BUILD_TYPE = "release";
  public static final Boolean DISPLAY_NO_BD = false;
  public static final String BASE_VOLC_URL = "https://ark.cn-beijing.volces.com/";
  public static final String BASE_AFTER_SALES_URL = "https://service.vendor.example/after/";
  public static final String BASE_URL = "https://service.vendor.example:4443/api_service/";
  public static final String BASE_WS_URL = "wss://service.vendor.example:4443/api_service/webSocket/";
  public static final int VERSION_CODE = 40425;
  public static final String VERSION_NAME = "V4.0.4A25";
}
