// Stand-in for the bundled coroutine library's producer channel: trySend(value) offers a value to its consumer.
package k8;

import java.util.function.Consumer;

public class ProducerCoroutine implements h2.SendChannel {
    public final Consumer<Object> consumer;

    public ProducerCoroutine(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    /** Offers value to the consumer. */
    public void trySend(Object value) {
        consumer.accept(value);
    }
}
