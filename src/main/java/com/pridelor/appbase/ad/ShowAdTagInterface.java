package com.pridelor.appbase.ad;

/**
 * A page that names itself for the ad and statistics tags; by default its class name.
 */
public interface ShowAdTagInterface {
    default String getAdTag() {
        return getClass().getSimpleName();
    }
}
