package O00000o0.O000000o.O00000o0;

/**
 * RxJava's Disposable under the short name the app calls it by.
 */
public interface O00000o0_2 {
    void dispose();

    boolean isDisposed();
}
