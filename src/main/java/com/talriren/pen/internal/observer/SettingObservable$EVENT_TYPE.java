package com.talriren.pen.internal.observer;

/**
 * Setting event kinds; the names follow the five SettingDataObserver callbacks.
 */
public enum SettingObservable$EVENT_TYPE {
    EVENT_RECENT_UPDATED,
    EVENT_RECENT_COUNT_CHANGED,
    EVENT_RECENT_ARTWORK_LAUNCH,
    EVENT_RECENT_PROFILE_LAUNCH,
    EVENT_NOTICE_CLEAR
}
