/*
 * Holds an octet string and an integer taken from a two-element sequence and re-encodes them as a
 * DER sequence in that same order.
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
 * Exactly two elements, an ASN1OctetString followed by a ASN1Integer. Any other size throws.
 */
public final class OidValuePair extends ASN1Object {
    public final ASN1OctetString oid;
    public final ASN1Integer value;

    public OidValuePair(ASN1Sequence sequence) {
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        // Position matters: element 0 must convert to an octet string and element 1 to an integer,
        // or getInstance throws.
        oid = ASN1OctetString.getInstance(sequence.getObjectAt(0));
        value = ASN1Integer.getInstance(sequence.getObjectAt(1));
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vec = new ASN1EncodableVector(2);
        vec.add(oid);
        vec.add(value);
        return new DERSequence(vec);
    }
}
