package O00000o0.O000000o.O00000oo;

/**
 * RxJava's Consumer under the short name the app calls it by.
 */
public interface O000OO00<T> {
    void accept(T t) throws Exception;
}
