/*
 * Callbacks a source invokes with its subscription, each item, completion or an error.
 */
package reactive;

public interface Subscriber {
    void onComplete();
    void onError(Throwable th);
    void onNext(Object obj);
    void onSubscribe(Subscription subscription);
}
