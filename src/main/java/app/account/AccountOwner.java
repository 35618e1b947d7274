/*
 * Empty marker type that each auth handler's constructor takes as its owner.
 */
package app.account;

public interface AccountOwner {
}
