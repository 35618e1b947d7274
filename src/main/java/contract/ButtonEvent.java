/*
 * Empty marker interface; implementers take on no required behavior at all.
 */
package contract;

public interface ButtonEvent {
}
