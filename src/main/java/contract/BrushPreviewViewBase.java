/*
 * Marker type only; there are no members to implement here.
 */
package contract;

public interface BrushPreviewViewBase {
}
