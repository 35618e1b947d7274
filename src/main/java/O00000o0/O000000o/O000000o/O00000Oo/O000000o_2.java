package O00000o0.O000000o.O000000o.O00000Oo;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * RxAndroid's AndroidSchedulers under the short name the app calls it by.
 */
public final class O000000o_2 {
    private O000000o_2() {
    }

    /** mainThread */
    public static Scheduler O000000o() {
        return AndroidSchedulers.mainThread();
    }
}
