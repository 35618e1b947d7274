/*
 * Declares nothing, so implementing it places no demands on the class.
 */
package contract;

public interface ColorPanelCallback {
}
