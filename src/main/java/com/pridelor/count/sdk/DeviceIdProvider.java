/*
 * Package-private contract for supplying a device identifier and an alternate identifier as
 * strings.
 */
package com.pridelor.count.sdk;

interface DeviceIdProvider {
    String getId();
    String getAlternateId();
}
