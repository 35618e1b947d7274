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
 * Same layout as TagSequenceExtension, but the nested element is parsed as SeedParams and every
 * field is final.
 */
public final class ExtendedSequence extends m_2 {
    public final k_2 firstValue;
    public final k_2 secondValue;
    public final k_2 thirdValue;
    public final k_2 optionalValue;
    public final SeedParams nestedParams;

    public ExtendedSequence(t_2 sequence) {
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
        if (e instanceof k_2) {
            this.optionalValue = k_2.v(e);
            e = items.hasMoreElements() ? items.nextElement() : null;
        } else {
            // Final fields must be assigned on every path, hence the explicit nulls.
            this.optionalValue = null;
        }

        if (e == null) {
            this.nestedParams = null;
        } else {
            r_2 p = e.b();
            // An existing SeedParams is reused. Otherwise the SeedParams constructor throws unless
            // the sequence has two elements.
            this.nestedParams = (Object) p instanceof SeedParams ? (SeedParams) (Object) p : p != null ? new SeedParams(t_2.v(p)) : null;
        }
    }

    @Override
    public r_2 b() {
        // Elements are written in parse order with null optionals skipped. Five is the most there
        // can be.
        f_2 v = new f_2(5);
        v.a(firstValue);
        v.a(secondValue);
        v.a(thirdValue);
        if (optionalValue != null) {
            v.a(optionalValue);
        }
        if (nestedParams != null) {
            v.a(nestedParams);
        }
        return new a1(v);
    }
}
