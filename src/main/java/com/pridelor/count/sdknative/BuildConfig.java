package com.pridelor.count.sdknative;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pridelor.count.sdknative";
  public static final String BUILD_TYPE = "release";
}
