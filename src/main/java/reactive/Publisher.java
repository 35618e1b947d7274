/*
 * Source that lets a subscriber register for its items and signals.
 */
package reactive;

public interface Publisher {
    void subscribe(Subscriber subscriber);
}
