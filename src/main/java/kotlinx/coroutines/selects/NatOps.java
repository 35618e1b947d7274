package kotlinx.coroutines.selects;

import org.bouncycastle.math.raw.Interleave;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat160;
import org.bouncycastle.math.raw.Nat192;
import org.bouncycastle.math.raw.Nat256;
import org.bouncycastle.math.raw.Nat384;

/**
 * Multi-word unsigned arithmetic of the bundled elliptic-curve fields under short names, handing
 * on to Bouncy Castle's raw Nat classes. Numbers are int arrays, least significant word first.
 */
public final class NatOps {

    private NatOps() {
    }

    /** Adds a 33-bit constant into a number of len words; returns the carry. */
    public static int g(int len, int x, int[] z) {
        return Nat.add33To(len, x, z);
    }

    /** Subtracts a 33-bit constant from a number of len words; returns the borrow. */
    public static int M2(int len, int x, int[] z) {
        return Nat.sub33From(len, x, z);
    }

    /** Adds one at word zPos of a number of len words; returns the carry. */
    public static int t1(int len, int zPos, int[] z) {
        return Nat.incAt(len, z, zPos);
    }

    /** Adds one at word zPos of a number of len words; returns the carry. */
    public static int s1(int len, int zPos, int[] z) {
        return Nat.incAt(len, z, zPos);
    }

    /** Subtracts one at word zPos of a number of len words; returns the borrow. */
    public static int d0(int len, int zPos, int[] z) {
        return Nat.decAt(len, z, zPos);
    }

    /** x >= y for numbers of len words. */
    public static boolean R0(int len, int[] x, int[] y) {
        return Nat.gte(len, x, y);
    }

    /** Adds x into z (len words); returns the carry. */
    public static int r(int len, int[] x, int[] z) {
        return Nat.addTo(len, x, z);
    }

    /** z = x - y (len words); returns the borrow. */
    public static int E2(int len, int[] x, int[] y, int[] z) {
        return Nat.sub(len, x, y, z);
    }

    public static boolean S0(int[] x, int[] y) {
        return Nat160.gte(x, y);
    }

    public static boolean U0(int[] x, int[] y) {
        return Nat192.gte(x, y);
    }

    public static boolean W0(int[] x, int[] y) {
        return Nat256.gte(x, y);
    }

    public static void P1(int[] x, int[] y, int[] zz) {
        Nat160.mul(x, y, zz);
    }

    public static int V1(int[] x, int[] y, int[] zz) {
        return Nat160.mulAddTo(x, y, zz);
    }

    public static void r2(int[] x, int[] zz) {
        Nat160.square(x, zz);
    }

    public static int F2(int[] x, int[] y, int[] z) {
        return Nat160.sub(x, y, z);
    }

    public static void R1(int[] x, int[] y, int[] zz) {
        Nat192.mul(x, y, zz);
    }

    public static void u2(int[] x, int[] zz) {
        Nat192.square(x, zz);
    }

    public static int J2(int[] x, int[] y, int[] z) {
        return Nat192.sub(x, y, z);
    }

    public static void T1(int[] x, int[] y, int[] zz) {
        Nat256.mul(x, y, zz);
    }

    public static void x2(int[] x, int[] zz) {
        Nat256.square(x, zz);
    }

    public static int L2(int[] x, int[] y, int[] z) {
        return Nat256.sub(x, y, z);
    }

    public static void U1(int[] x, int[] y, int[] zz) {
        Nat384.mul(x, y, zz);
    }

    public static void y2(int[] x, int[] zz) {
        Nat384.square(x, zz);
    }

    /** Spreads the bits of len 64-bit words over twice as many words (squaring in GF(2^m)). */
    public static void s0(int len, long[] x, long[] zz) {
        Interleave.expand64To128(x, 0, len, zz, 0);
    }
}
