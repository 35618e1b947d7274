/*
 * Declares no callbacks; implementing it needs no methods at all.
 */
package contract;

public interface GestureCallback {
}
