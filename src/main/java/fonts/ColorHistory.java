/*
 * Serves two unrelated roles chosen by the constructor, each reinterpreting data and count. The
 * no-argument constructor fills a float array with up to six hue, saturation and value triples
 * read from preferences, and count records how many were found. The string constructor stores the
 * string in data and treats count as a read cursor, so nextToken() walks the string split at dots
 * and marks exhaustion with -1. Calling nextToken() on a color instance fails with
 * ClassCastException.
 */
package fonts;

import app.prefs.PreferenceStores;


public final class ColorHistory
{
    /**
     * Either a float[18] or a String, depending on the constructor; each method casts it to the
     * type it expects.
     */
    public final Object data;
    /**
     * Loaded triples (0 to 6) in the color role, or the index where the next token starts, -1 once
     * exhausted.
     */
    public int          count;

    public ColorHistory()
    {
        this.data = new float[18];
        // Only each hue key is checked, and the nesting stops at the first missing slot, so a gap
        // at slot 2 leaves slots 3 to 6 unread; triple n fills indices 3(n-1) to 3(n-1)+2.
        if (PreferenceStores.preferences.contains("key_picker_recent_color1_h")) {
            ((float[]) this.data)[0] = PreferenceStores.preferences.getFloat("key_picker_recent_color1_h");
            ((float[]) this.data)[1] = PreferenceStores.preferences.getFloat("key_picker_recent_color1_s");
            ((float[]) this.data)[2] = PreferenceStores.preferences.getFloat("key_picker_recent_color1_v");
            count = 1;
            if (PreferenceStores.preferences.contains("key_picker_recent_color2_h")) {
                ((float[]) this.data)[3] = PreferenceStores.preferences.getFloat("key_picker_recent_color2_h");
                ((float[]) this.data)[4] = PreferenceStores.preferences.getFloat("key_picker_recent_color2_s");
                ((float[]) this.data)[5] = PreferenceStores.preferences.getFloat("key_picker_recent_color2_v");
                count = 2;
                if (PreferenceStores.preferences.contains("key_picker_recent_color3_h")) {
                    ((float[]) this.data)[6] = PreferenceStores.preferences.getFloat("key_picker_recent_color3_h");
                    ((float[]) this.data)[7] = PreferenceStores.preferences.getFloat("key_picker_recent_color3_s");
                    ((float[]) this.data)[8] = PreferenceStores.preferences.getFloat("key_picker_recent_color3_v");
                    count = 3;
                    if (PreferenceStores.preferences.contains("key_picker_recent_color4_h")) {
                        ((float[]) this.data)[9] = PreferenceStores.preferences.getFloat("key_picker_recent_color4_h");
                        ((float[]) this.data)[10] = PreferenceStores.preferences.getFloat("key_picker_recent_color4_s");
                        ((float[]) this.data)[11] = PreferenceStores.preferences.getFloat("key_picker_recent_color4_v");
                        count = 4;
                        if (PreferenceStores.preferences.contains("key_picker_recent_color5_h")) {
                            ((float[]) this.data)[12] = PreferenceStores.preferences.getFloat("key_picker_recent_color5_h");
                            ((float[]) this.data)[13] = PreferenceStores.preferences.getFloat("key_picker_recent_color5_s");
                            ((float[]) this.data)[14] = PreferenceStores.preferences.getFloat("key_picker_recent_color5_v");
                            count = 5;
                            if (PreferenceStores.preferences.contains("key_picker_recent_color6_h")) {
                                ((float[]) this.data)[15] = PreferenceStores.preferences.getFloat("key_picker_recent_color6_h");
                                ((float[]) this.data)[16] = PreferenceStores.preferences.getFloat("key_picker_recent_color6_s");
                                ((float[]) this.data)[17] = PreferenceStores.preferences.getFloat("key_picker_recent_color6_v");
                                count = 6;
                            }
                        }
                    }
                }
            }
        }
    }

    public ColorHistory(final String s)
    {
        this.data = s;
        this.count = 0;
    }

    public final String nextToken()
    {
        if (this.count == -1) {
            return null;
        }
        // Searches for character code 46, '.', from the cursor. For "a.b" the first call returns
        // "a" and sets count to 2; the second finds no dot, returns "b" and sets -1; the third
        // returns null.
        final int indexOf = ((String) this.data).indexOf(46, this.count);
        // An empty string yields one empty token before null, and "a." yields "a" and then an
        // empty token.
        if (indexOf == -1) {
            final String substring = ((String) this.data).substring(this.count);
            this.count = -1;
            return substring;
        }
        final String substring2 = ((String) this.data).substring(this.count, indexOf);
        this.count = indexOf + 1;
        return substring2;
    }
}
