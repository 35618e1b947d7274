/*
 * Package-private contract that reports two boolean switches, isTracking and isEnabled.
 */
package com.pridelor.count.sdk;

interface SwitchProvider {
    boolean isTracking();
    boolean isEnabled();
}
