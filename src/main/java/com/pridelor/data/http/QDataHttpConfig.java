/*
 * Holds two fixed HTTP endpoint strings on the same host and port.
 */
package com.pridelor.data.http;

public class QDataHttpConfig {

    public static final String UPDATE_CHANNEL = "http://statistics-v3.example:26035/v1/vivo/callback";
    public static final String HONOR_PARAMS = "http://statistics-v3.example:26035/v1/device/info";
}
