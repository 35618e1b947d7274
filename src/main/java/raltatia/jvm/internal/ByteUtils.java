package raltatia.jvm.internal;

import com.talriren.pen.internal.smartswitch.CryptoException;

import java.io.File;

/**
 * The backup file's encryption under the names the backup task uses: password first, then the
 * key mode (1 salts the key). A failure comes as a CryptoException (r_2 throws it unchecked).
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static void encryptFile(String password, int mode, File source, File target) throws CryptoException {
        r_2.o(mode, password, source, target);
    }

    public static void decryptFile(String password, int mode, File source, File target) throws CryptoException {
        r_2.l(mode, password, source, target);
    }
}
