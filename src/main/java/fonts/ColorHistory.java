package fonts;

import app.prefs.PreferenceStores;
import org.bouncycastle.crypto.prng.SP800SecureRandom;
import org.bouncycastle.crypto.prng.X931SecureRandom;
import org.qlf4j.helpers.ArtworkUtils;

import entropy.RandomSource;
import entropy.SeedProvider;
import hashing.Digest;
import xof.ExtendableOutputDigest;

/**
 * Each constructor stores a different kind of object in data and gives count a different meaning.
 * The methods cast data to the type they need, so calling one on an instance built by a
 * non-matching constructor throws ClassCastException.
 */
public final class ColorHistory implements SeedProvider
{
    public final Object data;
    public int          count;

    public ColorHistory()
    {
        this.data = new float[18];
        // Colors are stored as hue, saturation, value triples, so color k occupies indices 3(k-1)
        // to 3k-1 (color 4 uses 9, 10 and 11). Only the hue key is checked, and loading stops at
        // the first missing one. count is therefore the number of consecutive stored colors from
        // color 1, between 0 and 6.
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

    public ColorHistory(final int count, final ArtworkDetailHost[] data)
    {
        this.count = count;
        this.data = data;
    }

    public ColorHistory(int count, Digest digest)
    {
        if(null == digest)
        {
            throw new NullPointerException("digest == null");
        }

        this.data = org.bouncycastle.pqc.crypto.xmss.c_2.a(digest);
        this.count = count;
    }

    public ColorHistory(RandomSource randomSource, int paramInt)
    {
        this.data = randomSource;
        this.count = paramInt;
    }

    @Override
    public final byte[] randomKey()
    {
        // Here count is a length in bits, rounded up to whole bytes: 256 gives 32 and 257 gives
        // 33. SP800 and X931 generators fill the array with nextBytes, while any other
        // SecureRandom is asked for generateSeed of the same length.
        if ((((RandomSource) this.data).random instanceof SP800SecureRandom) || (((RandomSource) this.data).random instanceof X931SecureRandom)) {
            byte[] array = new byte[(this.count + 7) / 8];
            ((RandomSource) this.data).random.nextBytes(array);
            return array;
        }
        return ((RandomSource) this.data).random.generateSeed((count + 7) / 8);
    }

    @Override
    public final int getKeyLength()
    {
        return count;
    }

    public final byte[] prfKey(final byte[] array, final byte[] array2)
    {
        // Here count is a byte length. The key must be exactly count bytes and the address exactly
        // 32, or IllegalArgumentException is thrown before anything is hashed.
        if (array.length != count) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (array2.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        }
        return hashWithPrefix(3, array, array2);
    }

    public final byte[] hashWithPrefix(final int n, final byte[] array, final byte[] array2)
    {
        final byte[] prefix = ArtworkUtils.toByteArray(count, n);
        final org.bouncycastle.crypto.d_2 digest = (org.bouncycastle.crypto.d_2) data;
        digest.c(prefix, 0, prefix.length);
        digest.c(array, 0, array.length);
        digest.c(array2, 0, array2.length);
        // The result is always count bytes long, whichever branch produces it.
        byte[] out = new byte[count];
        if (digest instanceof org.bouncycastle.crypto.g_2) {
            ((ExtendableOutputDigest) digest).i(out, 0, count);
        }
        else {
            digest.b(0, out);
        }
        return out;
    }

    /**
     * data is split on '.' (char 46), and count holds the start of the next token, or -1 once the
     * last one was returned. "a.b" gives "a", "b", then null, while "a." and "a..b" also yield
     * empty tokens.
     */
    public final String nextToken()
    {
        if (this.count == -1) {
            return null;
        }
        final int indexOf = ((String) this.data).indexOf(46, this.count);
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
