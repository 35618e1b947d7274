/*
 * Holds eight fixed integer ids in one shared, mutable static array.
 */
package ui.attrs;

public abstract class AttrIds {

    public static final int[] attributeIds = new int[]{2130969811,
            2130969812, 2130969813, 2130969814, 2130969816, 2130969818,
            2130969819, 2130969820};
}
