package com.pridelor.libbase.event;

/**
 * Values of the analytics events the shell reports.
 */
public interface EventKeys {

    /** The "type" of a setting_item_click event: which entry was tapped. */
    interface SettingItem {
        String PRIVACY = "privacy";
        String SERVICE = "service";
    }
}
