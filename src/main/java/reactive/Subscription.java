/*
 * Links a subscriber to its source, letting it ask for n more items or stop.
 */
package reactive;

public interface Subscription {
    void cancel();
    void request(long n);
}
