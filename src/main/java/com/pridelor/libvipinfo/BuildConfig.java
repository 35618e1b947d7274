package com.pridelor.libvipinfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pridelor.libvipinfo";
  public static final String BUILD_TYPE = "release";
}
