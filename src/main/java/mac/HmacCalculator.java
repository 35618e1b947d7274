package mac;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.macs.HMac;

/**
 * HMAC over a digest: BouncyCastle's HMac with the size as a field and whole-array update and
 * output.
 */
public final class HmacCalculator {
    public final int macSize;
    private final HMac mac;

    public HmacCalculator(Digest digest) {
        this.mac = new HMac(digest);
        this.macSize = mac.getMacSize();
    }

    public void init(CipherParameters key) {
        mac.init(key);
    }

    public void update(byte[] input, int length) {
        mac.update(input, 0, length);
    }

    public int doFinal(byte[] out) {
        return mac.doFinal(out, 0);
    }
}
