/*
 * Holds lookup tables used to pick between Korean particle forms. particlePairs maps a combined
 * spelling with one form in parentheses to a Pair of the two forms, and PARENTHESES_PATTERN splits
 * a string into the text before, inside and after a parenthesised part. charPairs maps characters
 * to a Pair of Booleans. Both maps are instance fields filled by anonymous HashMap initializers,
 * so each instance builds its own copies.
 */
package vellalor.appcompat.util;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class KoreanParticleMaps {
    // Splits text around a parenthesised part, e.g. "은(는)".
    public static final Pattern PARENTHESES_PATTERN = Pattern.compile("(?s)(.*)\\((.+)\\)(.*)");
    /**
     * Both spellings of a particle map to the same Pair, so "은(는)" and "(은)는" each give ("은",
     * "는"); in every pair the first element is the form written after a final consonant.
     */
    public final Map particlePairs = new HashMap() {
        {
            put("은(는)", new Pair("은", "는"));
            put("(은)는", new Pair("은", "는"));
            put("이(가)", new Pair("이", "가"));
            put("(이)가", new Pair("이", "가"));
            put("을(를)", new Pair("을", "를"));
            put("(을)를", new Pair("을", "를"));
            // The Pair here is ("과", "와"), the reverse of the key's spelling order, which keeps
            // the consonant-following form first as in the other entries.
            put("와(과)", new Pair("과", "와"));
            put("(와)과", new Pair("과", "와"));
            put("아(야)", new Pair("아", "야"));
            put("(아)야", new Pair("아", "야"));
            // For these entries the first element joins the bracketed text with the rest, e.g.
            // "(이)여" gives ("이여", "여"), and no reversed spelling is registered.
            put("(이)여", new Pair("이여", "여"));
            put("(으)로", new Pair("으로", "로"));
            put("(이)라", new Pair("이라", "라"));
            put("(이에)예", new Pair("이에", "예"));
            put("이에(예)", new Pair("이에", "예"));
            put("(이었)였", new Pair("이었", "였"));
            put("이었(였)", new Pair("이었", "였"));
            put("(이)네", new Pair("이네", "네"));
        }
    };
    /**
     * Values are Pairs of Booleans; '0' is stored directly with (TRUE, FALSE), and the final put
     * stores (FALSE, FALSE) under the value the chained calls return.
     */
    public final Map charPairs = new HashMap() {
        {
            Boolean trueValue = Boolean.TRUE;
            Boolean falseValue = Boolean.FALSE;
            put('0', new Pair(trueValue, falseValue));
            // The symbols from '1' to '\u33d4' are registered through the chained helper calls.
            put(android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(trueValue, trueValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(trueValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(trueValue, trueValue, this,
                    android.support.v4.media.a_2.d(trueValue, trueValue, this,
                    android.support.v4.media.a_2.d(trueValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(trueValue, falseValue, this,
                    android.support.v4.media.a_2.d(falseValue, falseValue, this,
                    android.support.v4.media.a_2.d(trueValue, trueValue, this, '1', '2'), '3'),
                    '4'), '5'), '6'), '7'), '8'), '9'), '%'), '\uff05'), '$'), '#'), '\u2103'), '\u2109'), '\u33a5'), '+'),
                    '\u00b0'), '\u00ba'), '\u33c4'), '\u3396'), '\u2113'), '\u33c8'), '\u3385'), '\u3386'), '\u3387'),
                    '\u33d4'), new Pair(falseValue, falseValue));
        }
    };
}
