package reactive;

import io.reactivex.functions.Consumer;

/** Takes an observable's items. */
public interface ResultConsumer<T> extends Consumer<T> {
}
