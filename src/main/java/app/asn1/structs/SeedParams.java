/*
 * Holds the same octet-string-then-integer pair as OidValuePair, with an extra constructor that
 * wraps raw bytes and an int so callers can build one without parsing. Both constructors fill the
 * same two fields, which toASN1Primitive writes out as a DER sequence.
 */
package app.asn1.structs;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Pair of ASN1OctetString and ASN1Integer, built from a two-element sequence or from raw bytes plus an int.
 */
public final class SeedParams extends ASN1Object {
    public final ASN1OctetString oid;
    public final ASN1Integer value;

    public SeedParams(ASN1Sequence sequence) {
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        this.oid = ASN1OctetString.getInstance(sequence.getObjectAt(0));
        this.value = ASN1Integer.getInstance(sequence.getObjectAt(1));
    }

    /**
     * Only the byte array is checked for null; the int always converts to an integer.
     */
    public SeedParams(byte[] oid, int value) {
        if (oid == null) {
            throw new IllegalArgumentException("'seed' cannot be null");
        }

        this.oid = new DEROctetString(oid);
        this.value = new ASN1Integer(value);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(this.oid);
        v.add(this.value);
        return new DERSequence(v);
    }
}
