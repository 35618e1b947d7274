/*
 * Defines field-element arithmetic that subclasses complete, along with static helpers for
 * comparing template sets. Subclasses supply add, multiply, square, invert, sqrt, the field size
 * and toBigInteger. The concrete methods (bitLength, isZero, isOne, toBytes, testBitZero,
 * squarePow and the fused product forms) are all built from those. matchesUnordered pairs items of
 * two TemplateSets regardless of order, using sameSignature for each pair. kind picks the toString
 * format.
 */
package crypto.ec;

import element.FieldElementMarker;
import template.TemplateField;
import template.TemplateItem;
import template.TemplateSet;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class ECFieldElement
        implements FieldElementMarker {

    public final int kind;

    public ECFieldElement(int kind) {
        this.kind = kind;
    }

    /**
     * Returns true only if every item of set1 pairs with a distinct item of set2 of equal
     * signature; e.g. [A,B] against [B',A'] matches A to index 1, then B to index 0. The item
     * arrays are cloned so matched slots can be nulled without altering either set.
     */
    public static boolean matchesUnordered(TemplateSet set1, TemplateSet set2) {
        TemplateItem[] itemsSet1 = (TemplateItem[]) set1.items.clone();
        TemplateItem[] itemsSet2 = (TemplateItem[]) set2.items.clone();
        if (itemsSet1.length != itemsSet2.length) {
            return false;
        }

        // When the first items differ in type, candidates are searched from the end.
        boolean modAwareComparison = itemsSet1.length != 0 && (itemsSet1[0].first() != null) && (itemsSet2[0].first() != null)
                ? !itemsSet1[0].first().type.sameAs(itemsSet2[0].first().type)
                : false;
        // Each set1 item takes the first unused match found in the chosen direction, and that
        // choice is never revisited; equal lengths mean every set2 item is consumed on success.
        for (int i = 0; i != itemsSet1.length; i++) {
            boolean matchFound = false;
            if (!modAwareComparison) {
                for (int j = 0; j != itemsSet2.length; j++) {
                    TemplateItem item2 = itemsSet2[j];
                    if (item2 != null
                            && sameSignature(itemsSet1[i], item2)) {
                        itemsSet2[j] = null;
                        matchFound = true;
                        break;
                    }
                }
            } else {
                for (int j = itemsSet2.length - 1; j >= 0; j--) {
                    TemplateItem item2 = itemsSet2[j];
                    if (item2 != null
                            && sameSignature(itemsSet1[i], item2)) {
                        itemsSet2[j] = null;
                        matchFound = true;
                        break;
                    }
                }
            }

            if (!matchFound) {
                return false;
            }
        }

        return true;
    }

    /**
     * Makes a shallow copy, so keys and values are shared with the source; the put runs in the
     * loop's update clause, after each nextElement.
     */
    public static Hashtable copyTable(Hashtable htToCopy) {
        Hashtable copiedHlTable = new Hashtable();

        Object key;
        for (Enumeration names = htToCopy.keys(); names.hasMoreElements(); copiedHlTable.put(key, htToCopy.get(key))) {
            key = names.nextElement();
        }

        return copiedHlTable;
    }

    /**
     * Items match only when their element counts are equal, their field arrays have the same
     * length, and each field pair is either the same reference or both non-null with the same type
     * and equal NatOps.F-converted values. Two null fields count as equal; one null field does
     * not.
     */
    public static boolean sameSignature(TemplateItem itemA, TemplateItem itemB) {
        if (itemA.content.elements.length == itemB.content.elements.length) {
            TemplateField[] fieldsA = itemA.fields();
            TemplateField[] fieldsB = itemB.fields();
            boolean isEqual = fieldsA.length == fieldsB.length;
            if (isEqual) {
                for (int i = 0; i != fieldsA.length; i++) {
                    isEqual = isEqual
                            && (fieldsA[i] == fieldsB[i]
                                    || ((fieldsA[i] != null && fieldsB[i] != null)
                                    && (fieldsA[i].type.sameAs(fieldsB[i].type)
                                    && kotlinx.coroutines.selects.NatOps.F(fieldsA[i].value).equals(kotlinx.coroutines.selects.NatOps.F(fieldsB[i].value)))));
                }
                return isEqual;
            }
        }

        return false;
    }

    public abstract ECFieldElement add(ECFieldElement other);

    public abstract ECFieldElement divide(ECFieldElement other);

    public abstract void encode(Object target, int position, Object first, Object second);

    public abstract String encodeString(TemplateSet name);

    public abstract ECFieldElement invert();

    public abstract ECFieldElement multiply(ECFieldElement other);

    public abstract ECFieldElement negate();

    public abstract int getFieldSize();

    public abstract ECFieldElement sqrt();

    public abstract ECFieldElement square();

    public abstract ECFieldElement subtract(ECFieldElement other);

    public abstract ECFieldElement twice();

    public abstract BigInteger toBigInteger();

    /**
     * Derived from toBigInteger, so subclasses get it without extra code.
     */
    public int bitLength() {
        return toBigInteger().bitLength();
    }

    /**
     * Pads to ceil(fieldSize / 8) unsigned big-endian bytes; e.g. a 163-bit field gives (163 + 7)
     * / 8 = 21 bytes, with a small value left-padded with zeros.
     */
    public final byte[] toBytes() {
        return org.bouncycastle.util.BigIntegers.asUnsignedByteArray((this.getFieldSize() + 7) / 8, this.toBigInteger());
    }

    /**
     * Among non-negative values, only 1 has a bit length of 1.
     */
    public boolean isOne() {
        return this.bitLength() == 1;
    }

    public boolean isZero() {
        return this.toBigInteger().signum() == 0;
    }

    /**
     * Computes this*factor − left*right from the subclass operations.
     */
    public ECFieldElement multiplyMinusProduct(ECFieldElement factor, ECFieldElement left, ECFieldElement right) {
        return this.multiply(factor).subtract(left.multiply(right));
    }

    public ECFieldElement multiplyPlusProduct(ECFieldElement factor, ECFieldElement left, ECFieldElement right) {
        return this.multiply(factor).add(left.multiply(right));
    }

    public ECFieldElement squarePlusProduct(ECFieldElement left, ECFieldElement right) {
        return this.square().add(left.multiply(right));
    }

    /**
     * Squares count times to get this^(2^count); e.g. count 3 gives this^8, and count 0 or less
     * returns this unchanged.
     */
    public ECFieldElement squarePow(int count) {
        ECFieldElement result = this;

        for (int i = 0; i < count; ++i) {
            result = result.square();
        }

        return result;
    }

    /**
     * True when the value is odd.
     */
    public boolean testBitZero() {
        return this.toBigInteger().testBit(0);
    }

    @Override
    public final String toString() {
        // Kind 4 prints the value in hex, so 255 prints as "ff"; other kinds use Object.toString.
        switch (this.kind) {
            case 4:
                return this.toBigInteger().toString(16);
            default:
                return super.toString();
        }
    }
}
