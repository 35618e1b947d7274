/*
 * Empty interface, so an implementing class need not define any method.
 */
package contract;

public interface BrushPresenterContract {
}
