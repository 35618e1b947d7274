/*
 * Fixed build settings for the pay module: a release build with debug off.
 */
package com.pridelor.paylibrary;

/**
 * 支付模块配置常量。
 */
public final class PayConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.pridelor.paylibrary";
}
