package com.zenlavex.marbelpolicestation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenlavex.marbelpolicestation";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 510;
  public static final String VERSION_NAME = "5.0.4";
}
