package app.asn1.structs;

import w5.a1;
import w5.f_2;
import w5.k_2;
import w5.m_2;
import w5.o0_2;
import w5.r_2;
import w5.t_2;

/**
 * Exactly two elements, an o0_2 followed by a k_2. Any other size throws.
 */
public final class OidValuePair extends m_2 {
    public final o0_2 oid;
    public final k_2 value;

    public OidValuePair(t_2 sequence) {
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        oid = o0_2.x(sequence.x(0));
        value = k_2.v(sequence.x(1));
    }

    @Override
    public r_2 b() {
        // Same order as parsing, so a round trip keeps oid and value in place.
        f_2 vec = new f_2(2);
        vec.a(oid);
        vec.a(value);
        return new a1(vec);
    }
}
