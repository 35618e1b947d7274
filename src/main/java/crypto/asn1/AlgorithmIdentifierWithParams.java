/*
 * Encodes an object identifier with optional parameters as a BER SEQUENCE, with the parameters
 * wrapped in an explicit context tag [0]. The constructor takes an EncryptedKeyBundle as the
 * parameters, and EncryptedKeyBundle in turn holds one of these, so the two classes nest.
 */
package crypto.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.BERTaggedObject;

public final class AlgorithmIdentifierWithParams extends ASN1Object implements PKCSObjectIdentifiers {

    public final ASN1ObjectIdentifier identifier;
    public final ASN1Encodable parameters;

    public AlgorithmIdentifierWithParams(ASN1ObjectIdentifier oid, EncryptedKeyBundle params) {
        this.identifier = oid;
        this.parameters = params;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(this.identifier);
        // Null parameters are left out entirely, giving a one-element sequence.
        if (this.parameters != null) {
            // true makes the tag explicit, so the parameters keep their own tag inside [0].
            v.add(new BERTaggedObject(true, 0, this.parameters));
        }
        return new BERSequence(v);
    }
}
