package O00000oo.O000000o;

/**
 * Reactive Streams' Subscription under the short name the app calls it by.
 */
public interface O00000o_2 {
    void request(long n);

    void cancel();
}
