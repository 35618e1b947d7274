package O00000o0.O000000o.O00000oo;

/**
 * RxJava's Action under the short name the app calls it by.
 */
public interface O0000o {
    void O000000o() throws Exception;
}
