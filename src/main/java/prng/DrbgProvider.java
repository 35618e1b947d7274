package prng;

import org.bouncycastle.crypto.prng.EntropySource;
import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;

/**
 * Builds a deterministic random bit generator on a seed source (the bundled crypto library's
 * provider of generators, whose own interface is package-private).
 */
public interface DrbgProvider {
    SP80090DRBG createCipher(EntropySource seedProvider);
}
