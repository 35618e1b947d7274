/*
 * Holds the fields of an RSA private key and converts them to and from a DER SEQUENCE of integers.
 * The order is version, modulus, public exponent, private exponent, the two primes, the two
 * exponents and the coefficient, followed by an optional sequence of further primes. The field
 * constructor always sets version 0 with no further primes. The sequence constructor accepts
 * version 0 or 1 and keeps any trailing sequence.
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

public final class RsaPrivateKeyStructure extends ASN1Object {

    public final BigInteger version;
    public final BigInteger modulus;
    public final BigInteger publicExponent;
    public final BigInteger privateExponent;
    public final BigInteger prime1;
    public final BigInteger prime2;
    public final BigInteger exponent1;
    public final BigInteger exponent2;
    public final BigInteger coefficient;
    /**
     * Not final because only the sequence constructor assigns it, and only when a tenth element
     * exists.
     */
    public ASN1Sequence otherPrimes = null;

    public RsaPrivateKeyStructure(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger prime1,
            BigInteger prime2, BigInteger exponent1, BigInteger exponent2, BigInteger coefficient) {
        // Fixed at 0 here, so a key built from fields always encodes exactly nine integers.
        this.version = BigInteger.valueOf(0);
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.exponent1 = exponent1;
        this.exponent2 = exponent2;
        this.coefficient = coefficient;
    }

    public RsaPrivateKeyStructure(ASN1Sequence sequence) {
        Enumeration e = sequence.getObjects();
        ASN1Integer versionInt = (ASN1Integer)e.nextElement();
        // intValueExact throws ArithmeticException for a value outside int range, before the range
        // check runs.
        int version = versionInt.intValueExact();
        // Only 0 and 1 pass; for example, a version of 2 throws IllegalArgumentException.
        if (version < 0 || version > 1) {
            throw new IllegalArgumentException("wrong version for RSA private key");
        }
        this.version = versionInt.getValue();
        // Each element is cast directly, so a non-integer throws ClassCastException and fewer than
        // nine elements throws NoSuchElementException. getValue keeps the sign, unlike the
        // unsigned reads in RsaPublicKeyStructure.
        this.modulus = ((ASN1Integer)e.nextElement()).getValue();
        this.publicExponent = ((ASN1Integer)e.nextElement()).getValue();
        this.privateExponent = ((ASN1Integer)e.nextElement()).getValue();
        this.prime1 = ((ASN1Integer)e.nextElement()).getValue();
        this.prime2 = ((ASN1Integer)e.nextElement()).getValue();
        this.exponent1 = ((ASN1Integer)e.nextElement()).getValue();
        this.exponent2 = ((ASN1Integer)e.nextElement()).getValue();
        this.coefficient = ((ASN1Integer)e.nextElement()).getValue();
        // A tenth element must be a sequence or the cast throws; anything after it is ignored.
        if (e.hasMoreElements()) {
            this.otherPrimes = (ASN1Sequence)e.nextElement();
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 10 fits nine integers plus the optional further primes.
        ASN1EncodableVector v = new ASN1EncodableVector(10);
        // The version is written back as parsed, so a key read as version 1 is encoded as 1 again.
        v.add(new ASN1Integer(this.version));
        v.add(new ASN1Integer(this.modulus));
        v.add(new ASN1Integer(this.publicExponent));
        v.add(new ASN1Integer(this.privateExponent));
        v.add(new ASN1Integer(this.prime1));
        v.add(new ASN1Integer(this.prime2));
        v.add(new ASN1Integer(this.exponent1));
        v.add(new ASN1Integer(this.exponent2));
        v.add(new ASN1Integer(this.coefficient));
        if (this.otherPrimes != null) {
            v.add(this.otherPrimes);
        }
        return new DERSequence(v);
    }
}
