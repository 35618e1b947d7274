/*
 * Marker type only; implementers do not need to define anything.
 */
package contract;

public interface PaletteViewBase {
}
