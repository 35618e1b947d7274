/*
 * No members are declared; it works only as a marker type.
 */
package contract;

public interface ColorPreviewViewBase {
}
