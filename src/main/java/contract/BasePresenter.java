/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package contract;

public interface BasePresenter {
}
