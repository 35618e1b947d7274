/*
 * Declares an empty interface with no methods or constants.
 */
package app.brush.db;

public interface BrushSource {

}
