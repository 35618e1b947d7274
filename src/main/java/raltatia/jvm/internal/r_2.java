package raltatia.jvm.internal;

import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.privivik.android.sdk.pen.setting.colorpalette.PaletteTouchListener;
import com.privivik.android.sdk.pen.setting.common.ShortcutAnimatorUpdateListener;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.smartswitch.CryptoException;
import com.talriren.pen.ui.artwork.ArtworkManager$DownloadType;
import com.talriren.pen.ui.artwork.DownloadThread;

import app.drawing.storage.BrushStorageUtils;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import media.MimeTypes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import vellalor.core.view.p1_2;

public abstract class r_2 {
    /**
     * Duration in milliseconds for each animator d starts; the field is not final, so assigning it
     * changes every later press animation.
     */
    public static long a = 200L;
    public static final int d = 0;
    public static final PaletteTouchListener b = new PaletteTouchListener(4);
    public static final int[] c = {13, 41, 121, 337, 897, 2305};
    /**
     * Compared with the five-word result through NatOps.S0 in J and M when z[4] is all ones,
     * deciding whether the 21389 correction runs.
     */
    public static final int[] e = {-21389, -2, -1, -1, -1};
    /**
     * Passed with zz to NatOps.R0 over ten words in C's condition.
     */
    public static final int[] f = {457489321, 42778, 1, 0, 0, -42778, -3, -1, -1, -1};
    /**
     * Passed with zz to NatOps.r over seven words in C's condition.
     */
    public static final int[] g = {-457489321, -42779, -2, -1, -1, 42777, 2};
    /**
     * Compared with the eight-word result through NatOps.W0 in N when z[7] is all ones, deciding
     * whether c runs.
     */
    public static final int[] h = {-1, -1, -1, 0, 0, 0, 1, -1};
    public static final int[] i = {1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2};
    public static final long[] j = {3161836309350906777L, -7642453882179322845L, -3821226941089661423L, 7312758566309945096L, -556661012383879292L, 8945041530681231562L, -4750851271514160027L, 6847946401097695794L, 541669439031730457L};
    public static final boolean[] m = new boolean[3];
    public static final Type[] n = new Type[0];

    /**
     * Carry-less product of two nine-word values, reduced back to nine words; the full product
     * lives in tt, so z may be the same array as x or y.
     */
    public static void A(long[] x, long[] y, long[] z) {
        long[] tt = new long[18];
        v(x, y, tt);
        K(tt, z);
    }

    /**
     * Same pattern on 32-bit words: NatOps.T1 fills a sixteen-word scratch array from x and y, and
     * L folds it down to eight words in z.
     */
    public static void B(int[] x, int[] y, int[] z) {
        int[] tt = new int[16];
        kotlinx.coroutines.selects.NatOps.T1(x, y, tt);
        L(tt, z);
    }

    public static void C(int[] x, int[] y, int[] zz) {
        // The NatOps.s1 step runs when V1 returns nonzero or when zz[9] is all ones and R0 holds
        // against f, and in either case only if NatOps.r over seven words with g also returns
        // nonzero.
        if ((kotlinx.coroutines.selects.NatOps.V1(x, y, zz) != 0
                || zz[9] == -1 && kotlinx.coroutines.selects.NatOps.R0(10, zz, f))
                && kotlinx.coroutines.selects.NatOps.r(7, g, zz) != 0) {
            kotlinx.coroutines.selects.NatOps.s1(10, 7, zz);
        }
    }

    /**
     * Unlike A, the eighteen-word product of x and y is xored into zz without reduction, so
     * several products can be summed and reduced once later with K; zz must hold eighteen words.
     */
    public static void D(long[] x, long[] y, long[] zz) {
        long[] tt = new long[18];
        v(x, y, tt);
        for (int pos = 0; pos < 18; pos++) {
            zz[pos] ^= tt[pos];
        }
    }

    /**
     * Multiplies x by the value whose table F built, so one table can serve many multiplications;
     * K reduces the eighteen-word result into z.
     */
    public static void E(long[] x, long[] table, long[] z) {
        long[] tt = new long[18];
        w(x, table, tt);
        K(tt, z);
    }

    // Builds the shifted multiplication table for x.
    public static long[] F(long[] x) {
        // Thirty-two rows of nine words. Row k for k below 16 holds x times the 4-bit polynomial
        // k, reduced; row 16 + k holds row k shifted left four bits, so a byte b is covered by row
        // (b & 15) xor row 16 + (b >>> 4), which is how w reads it.
        long[] table = new long[288];
        // Row 1 is x itself; row 0 stays all zeros.
        System.arraycopy(x, 0, table, 9, 9);
        // Seven rounds build the even rows 2, 4, ..., 14, each followed by the odd row after it.
        int remaining = 7;
        int offset = 0;
        long carry;
        while (true) {
            carry = 0L;
            if (remaining <= 0) {
                break;
            }
            offset += 18;
            // half is the offset of the row with half the index, e.g. offset 36 (row 4) reads row
            // 2 at 18, so each even row is that row shifted left one bit.
            int half = offset >>> 1;
            int pos = 0;
            while (pos < 9) {
                long word = table[half + pos];
                // carry holds the previous word, so its top bit moves into bit 0 of the current
                // one.
                table[offset + pos] = carry >>> 63 | word << 1;
                pos++;
                carry = word;
            }
            int top = offset + 8;
            long topWord = table[top];
            // Bits 59 and up of the top word are moved back into word 0 with shifts 0, 2, 5 and
            // 10, and the mask keeps 59 bits, the same final step K uses.
            long overflow = topWord >>> 59;
            table[offset] = overflow << 10 ^ (overflow << 2 ^ overflow ^ overflow << 5) ^ table[offset];
            table[top] = topWord & 0x7ffffffffffffffL;
            int next = offset + 9;
            // The odd row after it is that row xor row 1, e.g. row 3 = row 2 ^ row 1 and row 5 =
            // row 4 ^ row 1.
            for (int limb = 0; limb < 9; limb++) {
                table[next + limb] = table[9 + limb] ^ table[offset + limb];
            }
            remaining--;
        }
        // Rows 16 to 31 are rows 0 to 15 shifted left four bits as one flat 144-word run. Each
        // reduced top word holds at most 59 bits, so the four bits carried from it into the next
        // row's word 0 are always zero and rows never leak into one another; these shifted rows
        // are left unreduced.
        int pos = 0;
        while (pos < 144) {
            long word = table[pos];
            // carry >>> -4 means carry >>> 60, since Java masks long shift counts to six bits;
            // carry is 0 here because the loop above reset it before breaking.
            table[144 + pos] = carry >>> -4 | word << 4;
            pos++;
            carry = word;
        }
        return table;
    }

    /**
     * Runs d from 1.0 to 0.83 on ACTION_DOWN (0) and back from 0.83 to 1.0 on ACTION_UP (1) or
     * ACTION_CANCEL (3); any other action, such as a move, changes nothing, and a null view or
     * event is ignored.
     */
    public static void G(View view, MotionEvent motionEvent) {
        if (view != null && motionEvent != null) {
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action == 1 || action == 3) {
                    d(view, 0.83f, 1.0f);
                    return;
                }
                return;
            }
            d(view, 1.0f, 0.83f);
        }
    }

    /**
     * Reads the whole stream into memory in 4096-byte steps until read returns -1; a read of 0
     * bytes just loops again. The stream is not closed here, and an empty stream yields an empty
     * array.
     */
    public static byte[] H(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer, 0, 4096);
            if (read >= 0) {
                byteArrayOutputStream.write(buffer, 0, read);
            } else {
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    // Reads until length bytes are read or the stream ends; returns the count read.
    public static int I(InputStream inputStream, byte[] buffer, int length) throws IOException {
        // A length of 0 or less returns 0 without reading. Example: a stream with 10 bytes left
        // and length 16 reads 10, then gets -1 and returns 10, so callers compare the result with
        // length to spot a short stream.
        int total;
        int read;
        for (total = 0; total < length; total += read) {
            read = inputStream.read(buffer, total, length - total);
            if (read < 0) {
                break;
            }
        }
        return total;
    }

    // Reduces a ten-word product to five words.
    public static void J(int[] xx, int[] z) {
        // Each high word xx[5 + k] is folded back as 21389 times itself at word k plus itself at
        // word k + 1; e.g. xx[5] = 1 with all else zero gives z[0] = 21389 and z[1] = 1. A 32-bit
        // word times 21389 plus two more words fits in a long, so acc >>> 32 is the carry into the
        // next word.
        long factor = 21389 & 0xffffffffL;
        long x5 = xx[5] & 0xffffffffL;
        long acc0 = factor * x5 + (xx[0] & 0xffffffffL) + 0L;
        int z0 = z[0] = (int) acc0;
        long x6 = xx[6] & 0xffffffffL;
        long acc1 = factor * x6 + x5 + (xx[1] & 0xffffffffL) + (acc0 >>> 32);
        int z1 = z[1] = (int) acc1;
        long x7 = xx[7] & 0xffffffffL;
        long acc2 = factor * x7 + x6 + (xx[2] & 0xffffffffL) + (acc1 >>> 32);
        int z2 = z[2] = (int) acc2;
        long x8 = xx[8] & 0xffffffffL;
        long acc3 = factor * x8 + x7 + (xx[3] & 0xffffffffL) + (acc2 >>> 32);
        int z3 = z[3] = (int) acc3;
        long x9 = xx[9] & 0xffffffffL;
        long acc4 = factor * x9 + x8 + (xx[4] & 0xffffffffL) + (acc3 >>> 32);
        z[4] = (int) acc4;
        // What remains above word 4 is the carry plus xx[9]'s own k + 1 term, which would land in
        // word 5; it can exceed 32 bits, so it is folded again in two halves, the low half into
        // words 0 and 1 and the high half into words 1 and 2.
        long high = (acc4 >>> 32) + x9;
        long highLow = high & 0xffffffffL;
        long sum0 = factor * highLow + (z0 & 0xffffffffL) + 0L;
        z[0] = (int) sum0;
        long highHigh = high >>> 32;
        long sum1 = factor * highHigh + highLow + (z1 & 0xffffffffL) + (sum0 >>> 32);
        z[1] = (int) sum1;
        long sum2 = highHigh + (z2 & 0xffffffffL) + (sum1 >>> 32);
        z[2] = (int) sum2;
        // Carry propagation stops at word 3; any carry out of it is handed to NatOps.t1 below.
        long sum3 = (sum2 >>> 32) + (z3 & 0xffffffffL);
        z[3] = (int) sum3;
        // NatOps.g(5, 21389, z) runs when t1 returns nonzero for a carry out of word 3, or when
        // z[4] is all ones and NatOps.S0 holds for z against e.
        if ((sum3 >>> 32 == 0L ? 0 : kotlinx.coroutines.selects.NatOps.t1(5, 4, z)) != 0
                || z[4] == -1 && kotlinx.coroutines.selects.NatOps.S0(z, e)) {
            kotlinx.coroutines.selects.NatOps.g(5, 21389, z);
        }
    }

    // Reduces an eighteen-word product to nine words.
    public static void K(long[] zz, long[] z) {
        // Bits of a word at position p of 10 or more reappear at p − 9 shifted left by 5, 7, 10
        // and 15, and the bits those shifts push out (right shifts 59, 57, 54 and 49, their
        // complements in 64) reappear at p − 8. Word 17 goes first because its spill lands in word
        // 9, which is then folded like the others as folded.
        long word9 = zz[9];
        long word17 = zz[17];
        long folded = word9 ^ word17 >>> 59 ^ word17 >>> 57 ^ word17 >>> 54 ^ word17 >>> 49;
        long acc = word17 << 15 ^ (zz[8] ^ word17 << 5 ^ word17 << 7 ^ word17 << 10);
        // Going down from 16, acc carries the left-shifted part meant for word pos − 9 into the
        // next round, where it meets the right-shifted part of the word below; z is written from
        // index 8 down to 1.
        for (int pos = 16; pos >= 10; pos--) {
            long word = zz[pos];
            z[pos - 8] = acc ^ word >>> 59 ^ word >>> 57 ^ word >>> 54 ^ word >>> 49;
            acc = zz[pos - 9] ^ word << 5 ^ word << 7 ^ word << 10 ^ word << 15;
        }
        z[1] = acc ^ folded >>> 59 ^ folded >>> 57 ^ folded >>> 54 ^ folded >>> 49;
        long low = folded << 15 ^ (zz[0] ^ folded << 5 ^ folded << 7 ^ folded << 10);
        long top = z[8];
        // Bits 59 and up of z[8] go into word 0 with shifts 0, 2, 5 and 10, five less than the
        // 64-bit fold because bit 59 of word 8 sits five bits below word 9; z[8] then keeps 59
        // bits.
        long overflow = top >>> 59;
        z[0] = low ^ overflow ^ overflow << 2 ^ overflow << 5 ^ overflow << 10;
        z[8] = 0x7ffffffffffffffL & top;
    }

    // Reduces a sixteen-word product to eight words.
    public static void L(int[] xx, int[] z) {
        // Each word from 8 to 15 is moved into words 0 to 7 through small signed combinations (t0
        // to t7 are shared partial sums), so the running sums can go negative and carries use the
        // signed >> 32.
        long x8 = xx[8] & 0xffffffffL;
        long x9 = xx[9] & 0xffffffffL;
        long x10 = xx[10] & 0xffffffffL;
        long x11 = xx[11] & 0xffffffffL;
        long x12 = xx[12] & 0xffffffffL;
        long x13 = xx[13] & 0xffffffffL;
        int word14 = xx[14];
        int word15 = xx[15];
        long x14 = word14 & 0xffffffffL;
        long x15 = word15 & 0xffffffffL;
        // t0 carries a bias of −6. t0 enters words 0, 3, 6 and 7 with signs +, −, −, +, the same
        // pattern N applies to its argument, so the + 6 passed to N below cancels the bias.
        long t0 = x8 - 6L;
        long t1 = x9 + x10;
        long t2 = x10 + x11 - x15;
        long t3 = x11 + x12;
        long t4 = x12 + x13;
        long t5 = x13 + x14;
        long t6 = x14 + x15;
        long t7 = t5 - (t0 + x9);
        long cc0 = (xx[0] & 0xffffffffL) - t3 - t7 + 0L;
        z[0] = (int) cc0;
        long cc1 = (xx[1] & 0xffffffffL) + t1 - t4 - t6 + (cc0 >> 32);
        z[1] = (int) cc1;
        long cc2 = (xx[2] & 0xffffffffL) + t2 - t5 + (cc1 >> 32);
        z[2] = (int) cc2;
        long cc3 = (xx[3] & 0xffffffffL) + (t3 << 1) + t7 - t6 + (cc2 >> 32);
        z[3] = (int) cc3;
        long cc4 = (xx[4] & 0xffffffffL) + (t4 << 1) + x14 - t1 + (cc3 >> 32);
        z[4] = (int) cc4;
        long cc5 = (xx[5] & 0xffffffffL) + (t5 << 1) - t2 + (cc4 >> 32);
        z[5] = (int) cc5;
        long cc6 = (xx[6] & 0xffffffffL) + (t6 << 1) + t7 + (cc5 >> 32);
        z[6] = (int) cc6;
        long cc7 = (xx[7] & 0xffffffffL) + (x15 << 1) + t0 - t2 - t4 + (cc6 >> 32);
        z[7] = (int) cc7;
        // The signed carry out of word 7 is folded back through N with that same +, −, −, +
        // pattern, together with the 6 that undoes t0's bias.
        N((int) ((cc7 >> 32) + 6L), z);
    }

    /**
     * Adds value times 21389 to word 0 and value to word 1 with carries, the fold J uses for a
     * word past the top; e.g. value 2 on an all-zero z gives z[0] = 42778 and z[1] = 2. With value
     * 0 only the final all-ones check runs.
     */
    public static void M(int value, int[] z) {
        if (value != 0) {
            long unsigned = value & 0xffffffffL;
            long cc0 = (21389 & 0xffffffffL) * unsigned + (z[0] & 0xffffffffL) + 0L;
            z[0] = (int) cc0;
            long cc1 = unsigned + (z[1] & 0xffffffffL) + (cc0 >>> 32);
            z[1] = (int) cc1;
            long cc2 = (cc1 >>> 32) + (0xffffffffL & z[2]);
            z[2] = (int) cc2;
            // A carry out of word 2 goes to NatOps.t1; if that returns nonzero, the g correction
            // runs and the method returns without the final check.
            if ((cc2 >>> 32 != 0L ? kotlinx.coroutines.selects.NatOps.t1(5, 3, z) : 0) != 0) {
                kotlinx.coroutines.selects.NatOps.g(5, 21389, z);
                return;
            }
        }
        if (z[4] != -1 || !kotlinx.coroutines.selects.NatOps.S0(z, e)) {
            return;
        }
        kotlinx.coroutines.selects.NatOps.g(5, 21389, z);
    }

    /**
     * Adds value at words 0 and 7 and subtracts it at words 3 and 6, with signed carries; the
     * inner branches skip words 1–2 and 4–5 when no carry reaches them. Example: value 1 on an
     * all-zero z gives words 0 to 7 = 1, 0, 0, 0xffffffff, 0xffffffff, 0xffffffff, 0xfffffffe, 0,
     * with no carry out.
     */
    public static void N(int value, int[] z) {
        long carry;
        if (value != 0) {
            long unsigned = value & 0xffffffffL;
            long cc0 = (z[0] & 0xffffffffL) + unsigned + 0L;
            z[0] = (int) cc0;
            long low = cc0 >> 32;
            if (low != 0L) {
                long cc1 = low + (z[1] & 0xffffffffL);
                z[1] = (int) cc1;
                long cc2 = (cc1 >> 32) + (z[2] & 0xffffffffL);
                z[2] = (int) cc2;
                low = cc2 >> 32;
            }
            long cc3 = (z[3] & 0xffffffffL) - unsigned + low;
            z[3] = (int) cc3;
            long middle = cc3 >> 32;
            if (middle != 0L) {
                long cc4 = middle + (z[4] & 0xffffffffL);
                z[4] = (int) cc4;
                long cc5 = (cc4 >> 32) + (z[5] & 0xffffffffL);
                z[5] = (int) cc5;
                middle = cc5 >> 32;
            }
            long cc6 = (z[6] & 0xffffffffL) - unsigned + middle;
            z[6] = (int) cc6;
            long cc7 = (0xffffffffL & z[7]) + unsigned + (cc6 >> 32);
            z[7] = (int) cc7;
            carry = cc7 >> 32;
        } else {
            carry = 0L;
        }
        // A nonzero carry out of word 7, or an all-ones top word for which NatOps.W0 holds against
        // h, makes c apply the same pattern once more with value 1.
        if (carry != 0L || z[7] == -1 && kotlinx.coroutines.selects.NatOps.W0(z, h)) {
            c(z);
        }
    }

    /**
     * Throws NullPointerException with the given message when obj is null; otherwise does nothing.
     */
    public static void O(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static int P(int index) {
        // From API 29 the method is looked up through p1_2.s under its hidden_ name, below that
        // through p1_2.v under the plain name; both lookups ask for one int parameter.
        Method method = Build.VERSION.SDK_INT >= 29 ? p1_2.s(HapticFeedbackConstants.class, "hidden_semGetVibrationIndex", Integer.TYPE) : p1_2.v(HapticFeedbackConstants.class, "semGetVibrationIndex", Integer.TYPE);
        if (method != null) {
            // Invoked with a null receiver through p1_2.x; a null lookup or a result that is not
            // an Integer gives −1.
            Object result = p1_2.x((Object) null, method, index);
            if (result instanceof Integer) {
                return ((Integer) result).intValue();
            }
        }
        return -1;
    }

    /**
     * Sets the fill color for shape, gradient and plain color backgrounds; a null background or
     * any other drawable type is left as it is, but view itself must not be null.
     */
    public static void Q(int color, View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(color);
        }
    }

    /**
     * NatOps.r2 fills a ten-word scratch array from x and J reduces it into z; x is not read after
     * tt is filled, so z may be the same array as x.
     */
    public static void R(int[] x, int[] z) {
        int[] tt = new int[10];
        kotlinx.coroutines.selects.NatOps.r2(x, tt);
        J(tt, z);
    }

    /**
     * NatOps.s0 fills eighteen words from x's nine, and K reduces them into z.
     */
    public static void S(long[] x, long[] z) {
        long[] tt = new long[18];
        y(x, tt);
        K(tt, z);
    }

    /**
     * NatOps.x2 fills sixteen words from x, and L reduces them to eight words in z.
     */
    public static void T(int[] x, int[] z) {
        int[] tt = new int[16];
        kotlinx.coroutines.selects.NatOps.x2(x, tt);
        L(tt, z);
    }

    /**
     * Applies the r2-then-J step count times, feeding each result back in; a count of 0 or less
     * still runs it once. Example: count 3 runs J, r2, J, r2, J.
     */
    public static void U(int count, int[] x, int[] z) {
        int[] tt = new int[10];
        kotlinx.coroutines.selects.NatOps.r2(x, tt);
        while (true) {
            J(tt, z);
            if (--count <= 0) {
                return;
            }
            kotlinx.coroutines.selects.NatOps.r2(z, tt);
        }
    }

    /**
     * Same repeat loop as U on 64-bit words, using y and K; count 0 or less still runs one round.
     */
    public static void V(long[] x, int count, long[] z) {
        long[] tt = new long[18];
        y(x, tt);
        while (true) {
            K(tt, z);
            if (--count <= 0) {
                return;
            }
            y(z, tt);
        }
    }

    /**
     * Same repeat loop as U, using x2 and L; count 0 or less still runs one round.
     */
    public static void W(int count, int[] x, int[] z) {
        int[] tt = new int[16];
        kotlinx.coroutines.selects.NatOps.x2(x, tt);
        while (true) {
            L(tt, z);
            if (--count <= 0) {
                return;
            }
            kotlinx.coroutines.selects.NatOps.x2(z, tt);
        }
    }

    public static void X(int[] x, int[] y, int[] z) {
        // When NatOps.F2 returns nonzero for x, y and z, NatOps.M2(5, 21389, z) adjusts the
        // five-word result.
        if (kotlinx.coroutines.selects.NatOps.F2(x, y, z) != 0) {
            kotlinx.coroutines.selects.NatOps.M2(5, 21389, z);
        }
    }

    public static void Y(int[] x, int[] y, int[] z) {
        // When NatOps.L2 returns nonzero, applies −1 at word 0, +1 at words 3 and 6 and −1 at word
        // 7 with signed carries, the inverse of c's pattern.
        if (kotlinx.coroutines.selects.NatOps.L2(x, y, z) != 0) {
            long cc0 = (z[0] & 0xffffffffL) - 1L;
            z[0] = (int) cc0;
            long low = cc0 >> 32;
            if (low != 0L) {
                long cc1 = low + (z[1] & 0xffffffffL);
                z[1] = (int) cc1;
                long cc2 = (cc1 >> 32) + (z[2] & 0xffffffffL);
                z[2] = (int) cc2;
                low = cc2 >> 32;
            }
            long cc3 = (z[3] & 0xffffffffL) + 1L + low;
            z[3] = (int) cc3;
            long middle = cc3 >> 32;
            if (middle != 0L) {
                long cc4 = middle + (z[4] & 0xffffffffL);
                z[4] = (int) cc4;
                long cc5 = (cc4 >> 32) + (z[5] & 0xffffffffL);
                z[5] = (int) cc5;
                middle = cc5 >> 32;
            }
            long cc6 = (z[6] & 0xffffffffL) + 1L + middle;
            z[6] = (int) cc6;
            z[7] = (int) ((0xffffffffL & z[7]) - 1L + (cc6 >> 32));
        }
    }

    public static String Z(Type type) {
        // Classes use getName, e.g. "java.lang.String", or "[I" for int[]; other Type
        // implementations, such as parameterized types, use toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    public static void a(long[] x, long[] y, long[] z) {
        // Word-wise xor of nine words, which is addition for these carry-less values; z may be x
        // or y, since each word is read before it is written.
        for (int pos = 0; pos < 9; pos++) {
            z[pos] = x[pos] ^ y[pos];
        }
    }

    public static void a0(int value, String name) {
        // Rejects zero and negatives; e.g. a0(0, "count") throws with the message "count > 0
        // required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static void b(long[] x, long[] y, long[] z) {
        // Accumulating form of a: adds x xor y into z in place.
        for (int pos = 0; pos < 9; pos++) {
            z[pos] = z[pos] ^ (x[pos] ^ y[pos]);
        }
    }

    public static void b0(ByteBuffer byteBuffer, double value) {
        // Signed fixed point with 30 fraction bits, big-endian in four bytes; e.g. 1.0 becomes
        // 0x40000000, written 40 00 00 00. The double-to-int cast truncates toward zero and
        // saturates at the int range.
        int fixed = (int) (value * 1.073741824E9d);
        // Mask, then shift, so each byte is the next eight bits from the top; the sign extension
        // of >> on the top byte is dropped by the byte cast.
        byteBuffer.put((byte) ((fixed & -16777216) >> 24));
        byteBuffer.put((byte) ((16711680 & fixed) >> 16));
        byteBuffer.put((byte) ((fixed & 65280) >> 8));
        byteBuffer.put((byte) (fixed & 255));
    }

    /**
     * Adds 1 at words 0 and 7 and subtracts 1 at words 3 and 6 with signed carries; N uses it as
     * its final correction, and it has no overflow check of its own.
     */
    public static void c(int[] z) {
        long cc0 = (z[0] & 0xffffffffL) + 1L;
        z[0] = (int) cc0;
        long low = cc0 >> 32;
        if (low != 0L) {
            long cc1 = low + (z[1] & 0xffffffffL);
            z[1] = (int) cc1;
            long cc2 = (cc1 >> 32) + (z[2] & 0xffffffffL);
            z[2] = (int) cc2;
            low = cc2 >> 32;
        }
        long cc3 = (z[3] & 0xffffffffL) - 1L + low;
        z[3] = (int) cc3;
        long middle = cc3 >> 32;
        if (middle != 0L) {
            long cc4 = middle + (z[4] & 0xffffffffL);
            z[4] = (int) cc4;
            long cc5 = (cc4 >> 32) + (z[5] & 0xffffffffL);
            z[5] = (int) cc5;
            middle = cc5 >> 32;
        }
        long cc6 = (z[6] & 0xffffffffL) - 1L + middle;
        z[6] = (int) cc6;
        z[7] = (int) ((0xffffffffL & z[7]) + 1L + (cc6 >> 32));
    }

    public static void c0(ByteBuffer byteBuffer, double value) {
        // Same layout as b0 with 16 fraction bits: 1.0 becomes 0x00010000, written 00 01 00 00,
        // and 1.5 is written 00 01 80 00.
        int fixed = (int) (value * 65536.0d);
        byteBuffer.put((byte) ((fixed & -16777216) >> 24));
        byteBuffer.put((byte) ((16711680 & fixed) >> 16));
        byteBuffer.put((byte) ((fixed & 65280) >> 8));
        byteBuffer.put((byte) (fixed & 255));
    }

    public static void d(View view, float from, float to) {
        // Animates from from to to over a milliseconds with a cubic Bézier easing, handing each
        // value to ShortcutAnimatorUpdateListener bound to the view; a null view does nothing.
        if (view != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{from, to});
            animator.setDuration(a);
            animator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
            animator.addUpdateListener(new ShortcutAnimatorUpdateListener(view, 4));
            animator.start();
        }
    }

    public static void d0(ByteBuffer byteBuffer, double value) {
        // 8.8 fixed point in two big-endian bytes; e.g. 1.5 × 256 = 384 = 0x0180, written 01 80.
        // The short cast keeps only the low 16 bits.
        short fixed = (short) ((int) (value * 256.0d));
        byteBuffer.put((byte) ((fixed & 65280) >> 8));
        byteBuffer.put((byte) (fixed & 255));
    }

    public static void e0(ByteBuffer byteBuffer, String language) {
        // Packs three letters into 15 bits, five per letter as byte − 96, first letter highest,
        // and writes them with f0. Example: "eng" gives (5 << 10) + (14 << 5) + 7 = 5575 = 0x15C7,
        // written 15 C7. The length check counts bytes in the default charset, not chars.
        if (language.getBytes().length == 3) {
            int packed = 0;
            for (int pos = 0; pos < 3; pos++) {
                packed += (language.getBytes()[pos] - 96) << ((2 - pos) * 5);
            }
            f0(packed, byteBuffer);
            return;
        }
        // The message is built by a_2.j from a quote, the language string and the rest of the
        // text.
        throw new IllegalArgumentException(android.support.v4.media.a_2.j("\"", language, "\" language string isn't exactly 3 characters long!"));
    }

    public static void f0(int value, ByteBuffer byteBuffer) {
        // Low 16 bits, big-endian: 0x1234 is written 12 34, and any higher bits of value are
        // dropped.
        int masked = value & 65535;
        byteBuffer.put((byte) (((masked >> 8) & 255) & 255));
        byteBuffer.put((byte) ((masked & 255) & 255));
    }

    public static void g0(int value, ByteBuffer byteBuffer) {
        // Low 16 bits, little-endian: 0x1234 is written 34 12.
        int masked = value & 65535;
        byteBuffer.put((byte) ((masked & 255) & 255));
        byteBuffer.put((byte) (((masked >> 8) & 255) & 255));
    }

    public static void h0(int value, ByteBuffer byteBuffer) {
        // Low 24 bits, big-endian: the upper 16 go through f0 and the low byte follows, so
        // 0x123456 is written 12 34 56.
        int masked = value & 0xffffff;
        f0(masked >> 8, byteBuffer);
        byteBuffer.put((byte) ((masked & 255) & 255));
    }

    public static void i(Type type) {
        // Rejects primitive classes such as int.class with an IllegalArgumentException that has no
        // message; every other Type passes.
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    public static void i0(int value, ByteBuffer byteBuffer) {
        // Writes the low eight bits of value as one byte.
        byteBuffer.put((byte) ((value & 255) & 255));
    }

    public static String j(int color, boolean withHash) {
        // Formats the low 24 bits of an ARGB color as six uppercase hex digits, dropping alpha;
        // e.g. 0xFF336699 gives "#336699", or "336699" without the hash.
        return String.format(withHash ? "#%06X" : "%06X", new Object[]{Integer.valueOf(color & 16777215)});
    }

    public static void j0(ByteBuffer byteBuffer, String text) {
        // Writes the bytes AppUtils.utf8Bytes returns, then a single zero byte as terminator.
        byteBuffer.put(raltatia.reflect.AppUtils.utf8Bytes(text));
        byteBuffer.put((byte) 0);
    }

    /**
     * Decrypts source into target through the stream from t and broadcasts progress from 0 to 35.
     * target is opened and truncated before the header is read, so a source whose header read hits
     * end of stream leaves an empty target and no exception.
     */
    public static void l(int mode, String password, File source, File target) {
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(target)) {
            // The encrypted file size, header included, serves only as the denominator of the
            // progress ratio.
            long length = source.length();
            byte[] buffer = new byte[10240];
            InputStream decrypted = t(mode, input, password);
            if (decrypted != null) {
                long total = 0L;
                int chunks = 0;
                while (true) {
                    int read = decrypted.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                    total += (long) read;
                    // Reports on chunks 0, 1000, 2000 and so on, as decrypted bytes over the
                    // encrypted size capped at 1.0; e.g. 5 MB out of a 10 MB source gives (int)
                    // (0.5 × 35) = 17. An empty source never reports.
                    if (chunks % 1000 == 0 && length > 0L) {
                        double ratio = (double) total / length;
                        if (ratio >= 1.0) {
                            ratio = 1.0;
                        }
                        int progress = (int) (ratio * 35.0);
                        BrushStorageUtils.sendRestoreBroadcast(progress, "com.privivik.android.intent.action.PROGRESS_RESTORE_PENUP");
                        PenLog.debug("kotlin.jvm.internal.r", PLog.LogCategory.COMMON, "DECRYPT send Progress Intent: " + progress);
                    }
                    chunks++;
                }
            }
        } catch (Exception ex) {
            // Any failure, including opening or closing the files, is logged and rethrown as
            // CryptoException through sneakyThrow without a throws clause.
            PenLog.error("kotlin.jvm.internal.r", PLog.LogCategory.COMMON, "DecryptException");
            throw sneakyThrow(new CryptoException("Error encrypting/decrypting file", ex));
        }
    }

    // Queues a DownloadManager request that saves the artwork.
    public static void m(Context context, String url, String title) {
        ArtworkManager$DownloadType type = ArtworkManager$DownloadType.SAVE_ARTWORK;
        // A null url does nothing.
        if (url != null) {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            ThreadPoolExecutor executor = NetworkUtils.executor;
            // The MIME type comes from the URL's extension; for an unknown extension the lookup
            // gives null and the request goes without one.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType;
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            } else {
                mimeType = null;
            }
            if (type == ArtworkManager$DownloadType.SET_AS_SPD) {
                mimeType = MimeTypes.spdMimeType;
            }
            // The file name is what URLUtil guesses from the URL and MIME type, with a fixed
            // prefix.
            String fileName = "penup_" + URLUtil.guessFileName(url, null, mimeType);
            // Below API 29 files go to a public directory named after the app_name string, from
            // API 29 up to the standard Pictures directory.
            String directory = context.getString(com.qq.e.R.string.app_name);
            if (Build.VERSION.SDK_INT >= 29) {
                directory = Environment.DIRECTORY_PICTURES;
            }
            PLog.LogCategory category = PLog.LogCategory.COMMON;
            // With a non-empty title the file goes into a subfolder named from it;
            // setNotificationVisibility(1) keeps the notification shown after completion.
            // setDestinationInExternalPublicDir throws IllegalStateException when it cannot create
            // the directory, and then nothing is queued.
            try {
                PenLog.debug("kotlin.jvm.internal.r", category, "Download request for saving artwork.");
                (title != null && !title.isEmpty()
                        ? request.setDestinationInExternalPublicDir(directory, title + " from PENUP/" + fileName)
                        : request.setDestinationInExternalPublicDir(directory, fileName)).setMimeType(mimeType)
                        .setNotificationVisibility(1);
            } catch (IllegalStateException ex) {
                PenLog.error("kotlin.jvm.internal.r", PLog.LogCategory.IO, "Can't create download directory or file!!");
                return;
            }
            PenLog.debug("kotlin.jvm.internal.r", category, "Destination filename:[" + fileName + "], mime-type:[" + mimeType + "]");
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            vellalor.appcompat.app.WeakKindHandler handler = new vellalor.appcompat.app.WeakKindHandler(context);
            // DownloadThread gets the manager, a handler built on the context, the request and the
            // type; the join makes m wait on the calling thread until that thread ends, and an
            // exception during the wait is swallowed.
            Thread thread = new DownloadThread(downloadManager, handler, request, type);
            thread.start();
            try {
                thread.join();
            } catch (Exception ignored) {
            }
        }
    }

    public static final boolean n(int flags, int mask) {
        // True when every bit of mask is set in flags; e.g. flags 0b1010 with mask 0b0010 is true,
        // with mask 0b0110 false, and mask 0 is always true.
        return (flags & mask) == mask;
    }

    /**
     * Encrypts source into target: u writes the header first, then each read from source passes
     * through the cipher, with progress from 70 to 100 broadcast.
     */
    public static void o(int mode, String password, File source, File target) {
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(target)) {
            long length = source.length();
            byte[] buffer = new byte[10240];
            OutputStream encrypted = u(mode, output, password);
            long total = 0L;
            int chunks = 0;
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                encrypted.write(buffer, 0, read);
                total += (long) read;
                // Reports on chunks 0, 1000, 2000 and so on, as bytes read over the source size
                // capped at 1.0; e.g. half the file gives (int) (0.5 × 30) + 70 = 85.
                if (chunks % 1000 == 0 && length > 0L) {
                    double ratio = (double) total / length;
                    if (ratio >= 1.0) {
                        ratio = 1.0;
                    }
                    int progress = (int) (ratio * 30.0) + 70;
                    BrushStorageUtils.sendRestoreBroadcast(progress, "com.privivik.android.intent.action.PROGRESS_BACKUP_PENUP");
                    PenLog.debug("kotlin.jvm.internal.r", PLog.LogCategory.COMMON, "ENCRYPT send Progress Intent: " + progress);
                }
                chunks++;
            }
            // NoPadding encrypts whole blocks only, so the last one is filled up with zeros before
            // the stream is closed; a partial block would otherwise be left out of the file.
            encrypted.write(new byte[(int) ((16 - total % 16) % 16)]);
            // Closing the cipher stream emits the last block and also closes output.
            encrypted.close();
        } catch (Exception ex) {
            PenLog.error("kotlin.jvm.internal.r", PLog.LogCategory.COMMON, "EncryptException");
            throw sneakyThrow(new CryptoException("Error encrypting/decrypting file", ex));
        }
    }

    public static boolean p(Object first, Object second) {
        // Null-safe equality: two nulls are equal, and a null first with a non-null second is not.
        return first == second || first != null && first.equals(second);
    }

    public static SecretKeySpec r(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        char[] chars = password.toCharArray();
        // PBKDF2-HMAC-SHA1 with 1000 iterations gives 256 bits, a 32-byte AES key; the same
        // password and salt always give the same key, which is how t rebuilds the key u used in
        // mode 1.
        Key key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(chars, salt, 1000, 256));
        return new SecretKeySpec(key.getEncoded(), "AES");
    }

    public static SecretKeySpec s(String password) throws NoSuchAlgorithmException {
        // Unsalted key for every mode other than 1: the first 16 bytes of SHA-256 over the UTF-8
        // password make a 128-bit AES key, so equal passwords always give equal keys.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(password.getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[16];
        System.arraycopy(digest.digest(), 0, keyBytes, 0, 16);
        return new SecretKeySpec(keyBytes, "AES");
    }

    // Reads the IV (and the salt in mode 1) from the stream head.
    public static CipherInputStream t(int mode, FileInputStream input, String password) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException {
        PenLog.debug("kotlin.jvm.internal.r", PLog.LogCategory.COMMON, "getDecryptStream");
        // NoPadding matches u, so the plaintext read back still carries the zero bytes o added to
        // fill the last block.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // The AES block size is 16, so the IV is the first 16 bytes of the file.
        byte[] iv = new byte[cipher.getBlockSize()];
        // A -1 from read, meaning the stream is already at its end, returns null; otherwise the
        // header must follow the layout u wrote.
        if (input.read(iv) == -1) {
            return null;
        }
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        SecretKeySpec key;
        // Mode 1 expects a 16-byte salt right after the IV and derives the key with r; any other
        // mode reads no salt and uses s, so the mode must match the one given to u.
        if (mode == 1) {
            byte[] salt = new byte[16];
            if (input.read(salt) == -1) {
                return null;
            }
            key = r(password, salt);
        } else {
            key = s(password);
        }
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        return new CipherInputStream(input, cipher);
    }

    // Writes the IV (and the salt in mode 1) at the stream head.
    public static CipherOutputStream u(int mode, FileOutputStream output, String password) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException {
        PenLog.debug("kotlin.jvm.internal.r", PLog.LogCategory.COMMON, "getEncryptStream");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        byte[] iv = new byte[cipher.getBlockSize()];
        // A fresh random IV for each file is written unencrypted as the file's first 16 bytes.
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        output.write(iv);
        SecretKeySpec key;
        // Mode 1 adds a random 16-byte salt after the IV and derives the key from it with r.
        if (mode == 1) {
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[16];
            random.nextBytes(salt);
            output.write(salt);
            key = r(password, salt);
        } else {
            key = s(password);
        }
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        // Everything written to the returned stream after the header is encrypted; close must be
        // called for the last buffered block to reach output.
        return new CipherOutputStream(output, cipher);
    }

    // Karatsuba-style carry-less multiplication of two nine-word values into eighteen words.
    public static void v(long[] x, long[] y, long[] zz) {
        // table is scratch for x; it is created zeroed, so its entry 0 stays 0 as x requires.
        long[] table = new long[16];
        // The nine diagonal products x[i]·y[i] go to words 2i and 2i + 1.
        for (int pos = 0; pos < 9; pos++) {
            x(table, x[pos], y[pos], zz, pos << 1);
        }
        // For each pair i < j, x[i]y[j] ^ x[j]y[i] = (x[i]^x[j])(y[i]^y[j]) ^ x[i]y[i] ^ x[j]y[j].
        // The running xors even and odd, with fold as their total, rewrite the diagonal products
        // in place so each word already holds the diagonal terms that identity needs, and the 36
        // pair products below are just xored in.
        long r0 = zz[0];
        long odd1 = zz[1];
        long even2 = zz[2] ^ r0;
        long r1 = zz[1] = even2 ^ odd1;
        long odd3 = odd1 ^ zz[3];
        long even4 = even2 ^ zz[4];
        long r2 = zz[2] = even4 ^ odd3;
        long odd5 = odd3 ^ zz[5];
        long even6 = even4 ^ zz[6];
        long r3 = zz[3] = even6 ^ odd5;
        long odd7 = odd5 ^ zz[7];
        long even8 = even6 ^ zz[8];
        long r4 = zz[4] = even8 ^ odd7;
        long odd9 = odd7 ^ zz[9];
        long even10 = even8 ^ zz[10];
        long r5 = zz[5] = even10 ^ odd9;
        long odd11 = odd9 ^ zz[11];
        long even12 = even10 ^ zz[12];
        long r6 = zz[6] = even12 ^ odd11;
        long odd13 = odd11 ^ zz[13];
        long even14 = even12 ^ zz[14];
        long r7 = zz[7] = even14 ^ odd13;
        long odd15 = odd13 ^ zz[15];
        long even16 = even14 ^ zz[16];
        long r8 = zz[8] = even16 ^ odd15;
        long fold = odd15 ^ zz[17] ^ even16;
        zz[9] = r0 ^ fold;
        zz[10] = r1 ^ fold;
        zz[11] = r2 ^ fold;
        zz[12] = r3 ^ fold;
        zz[13] = r4 ^ fold;
        zz[14] = r5 ^ fold;
        zz[15] = r6 ^ fold;
        zz[16] = r7 ^ fold;
        zz[17] = r8 ^ fold;
        // Pair (i, j) lands at word offset i + j: e.g. (0, 3) and (1, 2) both at 3, and (7, 8) at
        // 15, whose high half reaches word 16.
        x(table, x[0] ^ x[1], y[0] ^ y[1], zz, 1);
        x(table, x[0] ^ x[2], y[0] ^ y[2], zz, 2);
        x(table, x[0] ^ x[3], y[0] ^ y[3], zz, 3);
        x(table, x[1] ^ x[2], y[1] ^ y[2], zz, 3);
        x(table, x[0] ^ x[4], y[0] ^ y[4], zz, 4);
        x(table, x[1] ^ x[3], y[1] ^ y[3], zz, 4);
        x(table, x[0] ^ x[5], y[0] ^ y[5], zz, 5);
        x(table, x[1] ^ x[4], y[1] ^ y[4], zz, 5);
        x(table, x[2] ^ x[3], y[2] ^ y[3], zz, 5);
        x(table, x[0] ^ x[6], y[0] ^ y[6], zz, 6);
        x(table, x[1] ^ x[5], y[1] ^ y[5], zz, 6);
        x(table, x[2] ^ x[4], y[2] ^ y[4], zz, 6);
        x(table, x[0] ^ x[7], y[0] ^ y[7], zz, 7);
        x(table, x[1] ^ x[6], y[1] ^ y[6], zz, 7);
        x(table, x[2] ^ x[5], y[2] ^ y[5], zz, 7);
        x(table, x[3] ^ x[4], y[3] ^ y[4], zz, 7);
        x(table, x[0] ^ x[8], y[0] ^ y[8], zz, 8);
        x(table, x[1] ^ x[7], y[1] ^ y[7], zz, 8);
        x(table, x[2] ^ x[6], y[2] ^ y[6], zz, 8);
        x(table, x[3] ^ x[5], y[3] ^ y[5], zz, 8);
        x(table, x[1] ^ x[8], y[1] ^ y[8], zz, 9);
        x(table, x[2] ^ x[7], y[2] ^ y[7], zz, 9);
        x(table, x[3] ^ x[6], y[3] ^ y[6], zz, 9);
        x(table, x[4] ^ x[5], y[4] ^ y[5], zz, 9);
        x(table, x[2] ^ x[8], y[2] ^ y[8], zz, 10);
        x(table, x[3] ^ x[7], y[3] ^ y[7], zz, 10);
        x(table, x[4] ^ x[6], y[4] ^ y[6], zz, 10);
        x(table, x[3] ^ x[8], y[3] ^ y[8], zz, 11);
        x(table, x[4] ^ x[7], y[4] ^ y[7], zz, 11);
        x(table, x[5] ^ x[6], y[5] ^ y[6], zz, 11);
        x(table, x[4] ^ x[8], y[4] ^ y[8], zz, 12);
        x(table, x[5] ^ x[7], y[5] ^ y[7], zz, 12);
        x(table, x[5] ^ x[8], y[5] ^ y[8], zz, 13);
        x(table, x[6] ^ x[7], y[6] ^ y[7], zz, 13);
        x(table, x[6] ^ x[8], y[6] ^ y[8], zz, 14);
        x(table, x[7] ^ x[8], y[7] ^ y[8], zz, 15);
    }

    // Multiplies x by a precomputed table (see F), eight bits at a time.
    public static void w(long[] x, long[] table, long[] zz) {
        // Odd limbs 1, 3, 5 and 7 go first, each byte xored in one word below its place; the
        // shifts after every odd byte plus the seven shifts of the even pass move it up 64 bits
        // more than its byte position. Example: the byte of x[3] at shift 56 starts at word 2 and
        // moves 64 + 56 = 120 bits, ending at bit 248 = 3 × 64 + 56.
        int evenShift = 56;
        int oddShift = 56;
        while (true) {
            long carry = 0L;
            if (oddShift < 0) {
                break;
            }
            for (int limb = 1; limb < 9; limb += 2) {
                int bits = (int) (x[limb] >>> oddShift);
                // A byte b picks row b & 15 and row 16 + (b >>> 4) of F's table, whose xor is x
                // times b; e.g. 0x35 picks rows 5 and 19.
                int lowRow = (bits & 0xf) * 9;
                int highRow = ((bits >>> 4 & 0xf) + 16) * 9;
                int base = limb - 1;
                for (int pos = 0; pos < 9; pos++) {
                    zz[base + pos] ^= table[lowRow + pos] ^ table[highRow + pos];
                }
            }
            // Shifting sixteen words suffices in this pass: odd-limb rows reach no higher than
            // word 14 and move up at most 64 bits here, into word 15.
            int pos = 0;
            while (pos < 16) {
                long word = zz[pos];
                // carry >>> -8 means carry >>> 56 under Java's six-bit shift mask, so the top byte
                // of the previous word enters the bottom of this one.
                zz[pos] = carry >>> -8 | word << 8;
                pos++;
                carry = word;
            }
            oddShift -= 8;
        }
        for (; evenShift >= 0; evenShift -= 8) {
            for (int limb = 0; limb < 9; limb += 2) {
                int bits = (int) (x[limb] >>> evenShift);
                int lowRow = (bits & 0xf) * 9;
                int highRow = ((bits >>> 4 & 0xf) + 16) * 9;
                for (int pos = 0; pos < 9; pos++) {
                    zz[limb + pos] ^= table[lowRow + pos] ^ table[highRow + pos];
                }
            }
            // No shift follows the lowest even byte, so each even-limb byte at shift s is moved up
            // exactly s bits.
            if (evenShift > 0) {
                long carry = 0L;
                int pos = 0;
                while (pos < 18) {
                    long word = zz[pos];
                    zz[pos] = carry >>> -8 | word << 8;
                    pos++;
                    carry = word;
                }
            }
        }
    }

    // Carry-less 64x64-bit multiply; xors the 128-bit result into zz at offset.
    public static void x(long[] table, long x, long y, long[] zz, int offset) {
        // table[k] becomes y times the 4-bit polynomial k, kept to 64 bits, by doubling and adding
        // y; table[0] is never written and must already be 0.
        table[1] = y;
        for (int pos = 2; pos < 16; pos += 2) {
            table[pos + 1] = (table[pos] = table[pos >>> 1] << 1) ^ y;
        }
        // The low byte needs no shift; every other byte at shift s splits its product between low
        // (<< s) and high (>>> (64 − s), written >>> -shift).
        int lowByte = (int) x;
        long low = table[lowByte & 0xf] ^ table[lowByte >>> 4 & 0xf] << 4;
        long high = 0L;
        int shift = 56;
        do {
            int bits = (int) (x >>> shift);
            long product = table[bits & 0xf] ^ table[bits >>> 4 & 0xf] << 4;
            low ^= product << shift;
            high ^= product >>> -shift;
            shift -= 8;
        } while (shift > 0);
        // Table entries and the << 4 drop bits of y pushed past bit 63. For each of y's top seven
        // bits that is set, y << bit >> 63 is all ones and the loop xors that lost part back into
        // high from x shifted right by bit + 1 inside each byte, each byte's lowest bit cleared
        // first so nothing crosses into the byte below.
        for (int bit = 0; bit < 7; bit++) {
            x = (x & 0xfefefefefefefefeL) >>> 1;
            high ^= y << bit >> 63 & x;
        }
        // The 128-bit result is xored, not stored, so v can add several products at one offset.
        zz[offset] ^= low;
        zz[offset + 1] ^= high;
    }

    public static void y(long[] x, long[] zz) {
        kotlinx.coroutines.selects.NatOps.s0(9, x, zz);
    }

    public static void z(int[] x, int[] y, int[] z) {
        // NatOps.P1 fills ten words from x and y, and J reduces them to five words in z.
        int[] tt = new int[10];
        kotlinx.coroutines.selects.NatOps.P1(x, y, tt);
        J(tt, z);
    }

    // Rethrows without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erases to Throwable, so the checked CryptoException leaves l
        // and o undeclared; the RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
