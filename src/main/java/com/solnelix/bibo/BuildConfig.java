package com.solnelix.bibo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jumihc.wmhz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "OnlineOFFICIAL";
  public static final int VERSION_CODE = 122;
  public static final String VERSION_NAME = "1.2.2";
  public static final String FLAVOR_api = "Online";
  public static final String URL_BASE = "https://api.service.example/";
  public static final String FLAVOR_channel = "OFFICIAL";
}
