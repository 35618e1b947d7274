/*
 * Holds two ASN.1 integers plus an optional third and converts them to and from a DER SEQUENCE.
 * One constructor builds from numbers, while the other reads an existing sequence in order;
 * getInstance chooses between them. The getters return each value read as an unsigned magnitude.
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

public final class PrimeTriple
extends ASN1Object {
    public final ASN1Integer modulus;
    public final ASN1Integer exponent;
    public final ASN1Integer extra;

    public PrimeTriple(BigInteger modulus, BigInteger exponent, int extra) {
        this.modulus = new ASN1Integer(modulus);
        this.exponent = new ASN1Integer(exponent);
        // An extra of 0 is stored as absent, so getExtra returns null and it is not encoded; for
        // example, extra 0 encodes two integers and extra 3 encodes three.
        this.extra = extra != 0 ? new ASN1Integer(extra) : null;
    }

    public PrimeTriple(ASN1Sequence seq) {
        Enumeration e = seq.getObjects();
        // Elements are read in order; fewer than two makes nextElement throw
        // NoSuchElementException.
        this.modulus = ASN1Integer.getInstance(e.nextElement());
        this.exponent = ASN1Integer.getInstance(e.nextElement());
        // The third element is cast directly, so a non-integer there throws ClassCastException;
        // elements after it are ignored.
        this.extra = e.hasMoreElements() ? (ASN1Integer)e.nextElement() : null;
    }

    public static PrimeTriple getInstance(ASN1Sequence obj) {
        if ((Object) obj instanceof PrimeTriple) {
            return (PrimeTriple)(Object) obj;
        }
        // A null sequence gives null.
        if (obj != null) {
            return new PrimeTriple(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(3);
        v.add(this.modulus);
        v.add(this.exponent);
        // Testing getExtra is the same as testing the field, since both are null together.
        if (this.getExtra() != null) {
            v.add(this.extra);
        }
        return new DERSequence(v);
    }

    public final BigInteger getExponent() {
        return this.exponent.getPositiveValue();
    }

    public final BigInteger getExtra() {
        if (this.extra == null) {
            return null;
        }
        return this.extra.getPositiveValue();
    }

    public final BigInteger getModulus() {
        return this.modulus.getPositiveValue();
    }
}
