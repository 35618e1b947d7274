/*
 * Holds an RSA modulus and public exponent and converts them to and from a DER SEQUENCE of exactly
 * two integers, with the modulus first.
 */
package crypto.asn1;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class RsaPublicKeyStructure extends ASN1Object {

    public final BigInteger modulus;
    public final BigInteger publicExponent;

    public RsaPublicKeyStructure(BigInteger modulus, BigInteger publicExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
    }

    public RsaPublicKeyStructure(ASN1Sequence seq) {
        // Exactly two elements are required; for example, a three-element sequence throws with
        // "Bad sequence size: 3".
        if (seq.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        Enumeration e = seq.getObjects();
        // getPositiveValue reads the bytes as unsigned, so an encoding with its top bit set still
        // yields a positive number.
        this.modulus = ASN1Integer.getInstance(e.nextElement()).getPositiveValue();
        this.publicExponent = ASN1Integer.getInstance(e.nextElement()).getPositiveValue();
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(new ASN1Integer(this.modulus));
        v.add(new ASN1Integer(this.publicExponent));
        return new DERSequence(v);
    }
}
