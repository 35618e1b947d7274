package fonts;

import app.prefs.PreferenceStores;
import org.bouncycastle.crypto.prng.SP800SecureRandom;
import org.bouncycastle.crypto.prng.X931SecureRandom;
import org.slf4j.helpers.ArtworkUtils;

import entropy.RandomSource;
import entropy.SeedProvider;
import hashing.Digest;
import xof.ExtendableOutputDigest;

// Bouncy Castle's XMSS keyed hash and DRBG seed source that the shrinker merged into ColorHistory. No
// app code builds them and they do not compile against the served Bouncy Castle, which holds the
// real code; it stays out of the build.
abstract class ColorHistoryMerged implements SeedProvider {
    Object data;
    int count;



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

    // The constructors moved with these roles, under the class they build.
    static class ColorHistory {
        Object data;
        int type;
        int count;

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
    }
}
