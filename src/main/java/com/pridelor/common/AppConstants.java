/*
 * Compile-time constants for this package: debug off, its package name and a release build type.
 */
package com.pridelor.common;

public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.pridelor.common";
  public static final String BUILD_TYPE = "release";
}
