/*
 * Callback an iterator implements to adjust itself before an entry is unlinked.
 */
package safemap;

public interface SupportRemove {
    void supportRemove(Entry entry);
}
