/*
 * Style attribute arrays for reading name and tag, with or without id.
 */
package styleattrs;

public abstract class ViewStateAttrs {
    // android:name, android:id, android:tag
    public static final int[] fullAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    // android:name, android:tag
    public static final int[] partialAttrs = {android.R.attr.name, android.R.attr.tag};
}
