// Stand-in for the bundled coroutine library's producer channel: u(value) offers a value to its consumer.
package k8;

import java.util.function.Consumer;

public class ProducerCoroutine implements h2.SendChannel {
    public final Consumer<Object> consumer;

    public ProducerCoroutine(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    /** Offers value to the consumer (the channel's trySend). */
    public void u(Object value) {
        consumer.accept(value);
    }
}
