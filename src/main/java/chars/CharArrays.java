package chars;

import org.bouncycastle.crypto.PBEParametersGenerator;

public final class CharArrays {
    private CharArrays() {
    }

    /**
     * The password's UTF-8 bytes, as PBKDF2 takes them.
     */
    public static byte[] toBytes(char[] password) {
        return PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password);
    }
}
