/*
 * Static int arrays of attribute ids, grouped by kind. ANIMATION_ATTRS and DRAWABLE_ATTRS share
 * their first id. The arrays are public and mutable, so a caller can change their entries.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] ANIMATION_ATTRS = {16843173, 16843551, 16844359, 2130968629, 2130969323};
    public static final int[] LAYOUT_ATTRS = {2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191};
    public static final int[] TEXT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969183, 2130969192, 2130969193, 2130969194, 2130970151};
    public static final int[] COLOR_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] DRAWABLE_ATTRS = {16843173, 16844052};
}
