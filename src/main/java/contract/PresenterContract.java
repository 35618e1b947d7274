/*
 * Has no members, so implementing it adds no required methods.
 */
package contract;

public interface PresenterContract {
}
