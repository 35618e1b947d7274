/*
 * A type that both receives items as a subscriber and publishes them.
 */
package reactive;

public interface Processor extends Subscriber, Publisher {
}
