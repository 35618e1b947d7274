/*
 * Compile-time constants for the SDK package: debug off, its package name and a release build
 * type.
 */
package com.pridelor.count.sdk;

public final class SdkConstants {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.pridelor.count.sdk";
  public static final String BUILD_TYPE = "release";
}
