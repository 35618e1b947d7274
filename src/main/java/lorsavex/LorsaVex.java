/*
 * Attribute array for reading a single orientation value from styled attributes.
 */
package lorsavex;

public abstract class LorsaVex {
    // android:orientation
    public static final int[] attrs = {android.R.attr.orientation};
}
