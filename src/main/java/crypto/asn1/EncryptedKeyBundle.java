/*
 * Holds five ASN.1 parts and writes them, in field order, as a BER SEQUENCE: a version integer, a
 * set, an AlgorithmIdentifierWithParams, the optional attributes set and a final set. The
 * constructor takes DERSet values, but the fields keep them as ASN1Set.
 */
package crypto.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;

public final class EncryptedKeyBundle extends ASN1Object implements PKCSObjectIdentifiers {

    public final ASN1Integer version;

    public final ASN1Set privateKeyAlgorithm;

    public final AlgorithmIdentifierWithParams algorithm;

    /** Optional; written as an implicit [0] tagged element when present. */
    public final ASN1Set attributes;

    public final ASN1Set publicKey;

    /**
     * No argument is checked here; only attributes has a null branch when encoding.
     */
    public EncryptedKeyBundle(ASN1Integer version, DERSet privateKeyAlgorithm, AlgorithmIdentifierWithParams algorithm, DERSet attributes, DERSet publicKey) {
        super();
        this.version = version;
        this.privateKeyAlgorithm = privateKeyAlgorithm;
        this.algorithm = algorithm;
        this.attributes = attributes;
        this.publicKey = publicKey;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Capacity 6 is only a sizing hint; at most five elements are added.
        ASN1EncodableVector v = new ASN1EncodableVector(6);
        v.add(this.version);
        v.add(this.privateKeyAlgorithm);
        v.add(this.algorithm);
        // Leaving attributes null drops the element, so the sequence shrinks to four.
        if (this.attributes != null) {
            // With implicit tagging, [0] replaces the set's own tag, so a reader must know this
            // element is a set.
            v.add(new DERTaggedObject(false, 0, this.attributes));
        }
        // publicKey always comes last, after the optional tagged element.
        v.add(this.publicKey);
        return new BERSequence(v);
    }
}
