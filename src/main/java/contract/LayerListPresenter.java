/*
 * Has no methods, so it acts purely as a type marker.
 */
package contract;

public interface LayerListPresenter {
}
