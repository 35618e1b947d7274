/*
 * Marker interface with no members, so it imposes no obligations.
 */
package contract;

public interface ColorTabsHost {
}
