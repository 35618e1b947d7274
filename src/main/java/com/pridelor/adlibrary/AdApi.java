/*
 * Holds the ad server's base address and the relative endpoint paths for config, event, ad-id
 * config, error and timing reports.
 */
package com.pridelor.adlibrary;

public interface AdApi {
    String BASE_URL = "http://api.adserver.example:27016/";
    String CONFIG_PATH = "ad/getConfig";
    String EVENT_REPORT_PATH = "ad/eventReport";
    String ADV_ID_CONFIG_PATH = "ad/advIdConfig";
    String ERROR_UPLOAD_PATH = "adv/errorUpload";
    String RES_TIME_REPORT_PATH = "adv/resTimeReport";
}
