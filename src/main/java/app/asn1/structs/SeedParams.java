package app.asn1.structs;

import w5.a1;
import w5.f_2;
import w5.k_2;
import w5.m_2;
import w5.o0_2;
import w5.r_2;
import w5.t_2;

/**
 * Pair of o0_2 and k_2, built from a two-element sequence or from raw bytes plus an int.
 */
public final class SeedParams extends m_2 {
    public final o0_2 oid;
    public final k_2 value;

    public SeedParams(t_2 sequence) {
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        this.oid = o0_2.x(sequence.x(0));
        this.value = k_2.v(sequence.x(1));
    }

    public SeedParams(byte[] oid, int value) {
        // A null byte array is rejected up front. The int value is not checked.
        if (oid == null) {
            throw new IllegalArgumentException("'seed' cannot be null");
        }

        this.oid = new o0_2(oid);
        this.value = new k_2(value);
    }

    @Override
    public r_2 b() {
        // Oid is written before value, the order the sequence constructor reads, so a round trip
        // preserves both.
        f_2 v = new f_2(2);
        v.a(this.oid);
        v.a(this.value);
        return new a1(v);
    }
}
