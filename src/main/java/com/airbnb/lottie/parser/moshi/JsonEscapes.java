package com.airbnb.lottie.parser.moshi;

/**
 * The JSON string writer's escape table under its short name: for each char below 0x80 the text
 * written in its place, or null where the char is written as it is.
 */
public final class JsonEscapes {
    public static final String[] e = new String[128];

    static {
        for (int i = 0; i <= 31; i++) {
            e[i] = String.format("\\u%04x", i);
        }
        e['"'] = "\\\"";
        e['\\'] = "\\\\";
        e['\t'] = "\\t";
        e['\b'] = "\\b";
        e['\n'] = "\\n";
        e['\r'] = "\\r";
        e['\f'] = "\\f";
    }

    private JsonEscapes() {
    }
}
