package params;

import org.bouncycastle.crypto.params.KeyParameter;

/**
 * A key made of the first length bytes of the array.
 */
public final class CipherKeyParameter extends KeyParameter {
    public CipherKeyParameter(byte[] key, int length) {
        super(key, 0, length);
    }
}
