/*
 * Empty contract interface; implementing it requires no members from a class.
 */
package contract;

public interface PaletteEditContract {
}
