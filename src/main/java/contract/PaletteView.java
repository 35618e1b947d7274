/*
 * Declares no methods, so any class can implement it as is.
 */
package contract;

public interface PaletteView {
}
