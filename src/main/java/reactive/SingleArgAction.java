package reactive;

/** The work an observable made from it runs for each subscriber (RxJava's ObservableOnSubscribe). */
public interface SingleArgAction<T> {
    void subscribe(QueryEmitter<T> emitter) throws Exception;
}
