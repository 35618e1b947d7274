package raltatia.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Kotlin's toMutableList.
 */
public final class ListCopier {

    private ListCopier() {
    }

    /** A new list with the elements of an iterable, in order. */
    public static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        for (T element : iterable) {
            list.add(element);
        }
        return list;
    }
}
