/*
 * Declares no methods; implementing it adds no obligations to a class.
 */
package contract;

public interface BrushCategoryContract {
}
