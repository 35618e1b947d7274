package raltatia.collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Kotlin's sortWith.
 */
public final class ListSorter {

    private ListSorter() {
    }

    /** Sorts a list in place by a comparator. */
    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
