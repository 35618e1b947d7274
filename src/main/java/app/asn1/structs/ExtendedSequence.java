/*
 * Parses a DER sequence of three required integers, an optional integer and optional nested
 * SeedParams, and encodes the present fields back in that order. The constructor walks the
 * elements with one enumeration, so a fourth element is read as the optional integer only when it
 * is an ASN1Integer; otherwise it becomes the nested pair. toASN1Primitive leaves out absent
 * fields, so a parsed three-element sequence re-encodes as three elements.
 */
package app.asn1.structs;

import java.util.Enumeration;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public final class ExtendedSequence extends ASN1Object {
    public final ASN1Integer firstValue;
    public final ASN1Integer secondValue;
    public final ASN1Integer thirdValue;
    public final ASN1Integer optionalValue;
    public final SeedParams nestedParams;

    public ExtendedSequence(ASN1Sequence sequence) {
        // Sizes 3 to 5 pass; anything else throws before a field is read, so the three nextElement
        // calls below always find an element.
        if (sequence.size() < 3 || sequence.size() > 5) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        Enumeration<ASN1Encodable> items = sequence.getObjects();

        this.firstValue = ASN1Integer.getInstance(items.nextElement());
        this.secondValue = ASN1Integer.getInstance(items.nextElement());
        this.thirdValue = ASN1Integer.getInstance(items.nextElement());

        // Optional integer, then optional nested parameters
        ASN1Encodable e = items.hasMoreElements() ? items.nextElement() : null;
        if (e instanceof ASN1Integer) {
            this.optionalValue = ASN1Integer.getInstance(e);
            e = items.hasMoreElements() ? items.nextElement() : null;
        } else {
            this.optionalValue = null;
        }

        // e is null once the elements run out; for example a four-integer sequence leaves e null
        // after the integer branch, so no nested parameters are set.
        if (e == null) {
            this.nestedParams = null;
        } else {
            ASN1Primitive p = e.toASN1Primitive();
            this.nestedParams = (Object) p instanceof SeedParams ? (SeedParams) (Object) p : p != null ? new SeedParams(ASN1Sequence.getInstance(p)) : null;
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(5);
        v.add(firstValue);
        v.add(secondValue);
        v.add(thirdValue);
        if (optionalValue != null) {
            v.add(optionalValue);
        }
        if (nestedParams != null) {
            v.add(nestedParams);
        }
        return new DERSequence(v);
    }
}
