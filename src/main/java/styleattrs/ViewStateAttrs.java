package styleattrs;

/**
 * Each array's order sets the index at which its attribute is read.
 */
public abstract class ViewStateAttrs {
    // android:name, android:id, android:tag
    public static final int[] fullAttrs = {16842755, 16842960, 16842961};
    // android:name, android:tag
    public static final int[] partialAttrs = {16842755, 16842961};
}
