/*
 * Empty interface; it declares no behavior for implementing classes.
 */
package contract;

public interface ProDrawingContract {
}
