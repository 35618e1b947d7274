/*
 * Holds public fields whose meaning depends on the final int kind, and uses kind to pick its
 * behaviour. createCipher turns target, keySize, iv and data into a Bouncy Castle SP 800-90A DRBG.
 * toString prints a short method-execution signature when kind is 5 and falls back to Object's
 * form otherwise. The no-argument constructor sets kind 0, so it builds the hash variant, and its
 * target must be set before createCipher is called. The three-argument constructor fixes kind 5
 * and the target string that toString parses.
 */
package com.talriren.pen.ui.main;

import aspect.MethodSignature;
import aspect.SignatureBase;
import aspect.SignatureFormatter;
import prng.DrbgProvider;
import text.SourceLocation;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.prng.EntropySource;
import org.bouncycastle.crypto.prng.drbg.HMacSP800DRBG;
import org.bouncycastle.crypto.prng.drbg.HashSP800DRBG;
import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;

public final class CipherFactory implements DrbgProvider, org.mp4parser.aj.lang.a_2 {

    /**
     * Final and set only by the constructors; kind 1 and kind 5 are the only values any branch
     * here tests.
     */
    public final int kind;
    public Object target;
    public int keySize;
    public Object data;
    public Object iv;

    public CipherFactory() {
        this.kind = 0;
    }

    /**
     * kind 1 builds an HMacSP800DRBG and every other kind a HashSP800DRBG.
     * target must match the chosen type, or the cast throws ClassCastException.
     */
    public final SP80090DRBG createCipher(final EntropySource seedProvider) {
        switch (this.kind) {
            case 1: {
                // In the Bouncy Castle constructor order, keySize is the security strength, iv is
                // the personalization string and data is the nonce, so both byte fields must be
                // byte arrays or null.
                return new HMacSP800DRBG((Mac)(this.target), this.keySize, seedProvider, (byte[]) this.iv, (byte[])(this.data));
            }
            default: {
                return new HashSP800DRBG((Digest) (this.target), this.keySize, seedProvider, (byte[]) this.iv, (byte[])(this.data));
            }
        }
    }

    public CipherFactory(final Object target, final byte[] data, final byte[] iv, final int keySize, final int kind) {
        this.kind = kind;
        this.target = target;
        this.iv = iv;
        this.data = data;
        this.keySize = keySize;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5: {
                final SignatureFormatter formatter = SignatureFormatter.shortFormat;
                final StringBuffer sb = new StringBuffer();
                final String name = (String) this.target;
                // Keeps the text after the last hyphen, 45 being the char code of '-':
                // "method-execution" has it at index 6, so s becomes "execution". With no hyphen,
                // lastIndexOf gives -1 and the whole name is kept.
                final int lastIndex = name.lastIndexOf(45);
                final String s = name.substring(lastIndex + 1);
                // data must be a SignatureBase here; the result reads like
                // "execution(shortSignature)".
                sb.append(s).append("(").append(((SignatureBase)(org.mp4parser.aj.lang.b_2)this.data).toShortString()).append(")");

                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * The only constructor that sets kind 5, so the toString branch above applies only to objects
     * built here.
     */
    public CipherFactory(final int keySize, final MethodSignature data, final SourceLocation iv) {
        this.kind = 5;
        this.target = "method-execution";
        this.data = data;
        this.iv = iv;
        this.keySize = keySize;
    }
}
