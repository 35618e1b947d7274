/*
 * Marker interface with no members.
 */
package com.pridelor.appbase.ad;

public interface SaveFlowListener {
}
