package com.garnonex.facetoface;

final public class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garnonex.facetoface";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "2.5.9";
}
