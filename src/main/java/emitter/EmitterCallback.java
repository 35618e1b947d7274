package emitter;

import io.reactivex.functions.Consumer;

import reactive.QueryEmitter;

/**
 * Hands what an inner query delivers on to the emitter of the observable it runs in: kinds 12 and
 * 14 an error, every other kind (3, 9, 10, 11, 13) the item.
 */
public final class EmitterCallback implements Consumer<Object> {
    public final int kind;
    public final QueryEmitter emitter;

    public EmitterCallback(int kind, QueryEmitter emitter) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override
    public void accept(Object value) {
        if (this.kind == 12 || this.kind == 14) {
            this.emitter.onError((Throwable) value);
        } else {
            this.emitter.onNext(value);
        }
    }
}
