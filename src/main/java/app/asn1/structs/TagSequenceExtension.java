/*
 * Parses a three-to-five element sequence into three required integers, an optional integer and an
 * optional OidValuePair, and re-encodes the present fields in order. Unlike the fields of the
 * other structures here, the two optional fields are mutable and stay null when absent, so callers
 * may set them after parsing and toASN1Primitive will then include them. getInstance wraps a raw
 * sequence in a new instance.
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

/**
 * Sequence of three required ASN1Integer values, an optional ASN1Integer, and an optional OidValuePair.
 */
public final class TagSequenceExtension extends ASN1Object {
    public final ASN1Integer firstValue;
    public final ASN1Integer secondValue;
    public final ASN1Integer thirdValue;
    public ASN1Integer optionalValue;
    public OidValuePair nestedParams;

    public TagSequenceExtension(ASN1Sequence sequence) {
        // Rejecting other sizes first means the three unconditional nextElement calls below always
        // succeed.
        if (sequence.size() < 3 || sequence.size() > 5) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        Enumeration<ASN1Encodable> items = sequence.getObjects();

        this.firstValue = ASN1Integer.getInstance(items.nextElement());
        this.secondValue = ASN1Integer.getInstance(items.nextElement());
        this.thirdValue = ASN1Integer.getInstance(items.nextElement());

        // Optional integer, then optional nested parameters
        ASN1Encodable e = items.hasMoreElements() ? items.nextElement() : null;
        // A fourth element that is not a ASN1Integer is treated as the nested parameters.
        if (e instanceof ASN1Integer) {
            this.optionalValue = ASN1Integer.getInstance(e);
            e = items.hasMoreElements() ? items.nextElement() : null;
        }

        // Here e is either the fourth element, when it was not an integer, or the fifth; it is
        // converted to a primitive and parsed as a two-element OidValuePair, which throws if it is
        // not such a sequence.
        if (e != null) {
            ASN1Primitive p = e.toASN1Primitive();
            this.nestedParams = (Object) p instanceof OidValuePair ? (OidValuePair) (Object) p : p != null ? new OidValuePair(ASN1Sequence.getInstance(p)) : null;
        }
    }

    /**
     * A null argument falls through to the cast and returns null.
     */
    public static TagSequenceExtension getInstance(ASN1Sequence sequence) {
        if (sequence != null && !((Object) sequence instanceof TagSequenceExtension)) {
            return new TagSequenceExtension(sequence);
        }

        return (TagSequenceExtension) (Object) sequence;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(5);
        v.add(this.firstValue);
        v.add(this.secondValue);
        v.add(this.thirdValue);
        if (this.optionalValue != null) {
            v.add(this.optionalValue);
        }
        if (this.nestedParams != null) {
            v.add(this.nestedParams);
        }
        return new DERSequence(v);
    }
}
