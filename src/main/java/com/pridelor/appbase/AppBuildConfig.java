/*
 * Fixed build constants; DEBUG is always false, because Boolean.parseBoolean(null) returns false.
 */
package com.pridelor.appbase;

/**
 * Build configuration values.
 */
public final class AppBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.pridelor.appbase";
  public static final String BUILD_TYPE = "develop";
}
