package app.asn1.structs;

import java.util.Enumeration;

import w5.a1;
import w5.e_2;
import w5.f_2;
import w5.k_2;
import w5.m_2;
import w5.r_2;
import w5.t_2;

/**
 * Sequence of three required k_2 values, an optional k_2, and an optional OidValuePair.
 */
public final class TagSequenceExtension extends m_2 {
    public final k_2 firstValue;
    public final k_2 secondValue;
    public final k_2 thirdValue;
    public k_2 optionalValue;
    public OidValuePair nestedParams;

    public TagSequenceExtension(t_2 sequence) {
        // Three required elements plus at most two optional ones. Any other size throws.
        if (sequence.size() < 3 || sequence.size() > 5) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        Enumeration<e_2> items = sequence.y();

        this.firstValue = k_2.v(items.nextElement());
        this.secondValue = k_2.v(items.nextElement());
        this.thirdValue = k_2.v(items.nextElement());

        // Optional integer, then optional nested parameters
        e_2 e = items.hasMoreElements() ? items.nextElement() : null;
        // A fourth element that is not a k_2 is treated as the nested parameters.
        if (e instanceof k_2) {
            this.optionalValue = k_2.v(e);
            e = items.hasMoreElements() ? items.nextElement() : null;
        }

        if (e != null) {
            r_2 p = e.b();
            // An existing OidValuePair is reused. Otherwise the element is parsed as a sequence,
            // which throws unless it has two entries.
            this.nestedParams = (Object) p instanceof OidValuePair ? (OidValuePair) (Object) p : p != null ? new OidValuePair(t_2.v(p)) : null;
        }
    }

    public static TagSequenceExtension getInstance(t_2 sequence) {
        // Null input returns null instead of throwing.
        if (sequence != null && !((Object) sequence instanceof TagSequenceExtension)) {
            return new TagSequenceExtension(sequence);
        }

        return (TagSequenceExtension) (Object) sequence;
    }

    @Override
    public r_2 b() {
        // Elements are written in parse order, and null optionals are skipped, so parsing the
        // output gives back the same fields.
        f_2 v = new f_2(5);
        v.a(this.firstValue);
        v.a(this.secondValue);
        v.a(this.thirdValue);
        if (this.optionalValue != null) {
            v.a(this.optionalValue);
        }
        if (this.nestedParams != null) {
            v.a(this.nestedParams);
        }
        return new a1(v);
    }
}
