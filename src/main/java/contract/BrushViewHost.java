/*
 * Has no methods, so it serves only as a type tag.
 */
package contract;

public interface BrushViewHost {
}
