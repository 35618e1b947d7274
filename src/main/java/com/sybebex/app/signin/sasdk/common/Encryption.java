/*
 * Builds an encrypted, URL-encoded request payload and a hashed code challenge. encrypt serializes
 * a parameter object to JSON. It derives a 16-byte AES key with pbkdf2 from a SHA-256 hash of
 * chkDoNum and a fresh random salt. It then encrypts the JSON with AES-CBC under a random IV, and
 * encrypts the Base64 form of the key with an RSA public key. chkDoNum and the public key both
 * come from the entry-point response held by MetaManager. The four results are packed into a JSON
 * object, Base64-encoded and URL-encoded. Nothing is kept between calls, so each call uses a new
 * salt, key and IV.
 */
package com.sybebex.app.signin.sasdk.common;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sybebex.app.signin.sasdk.server.SvcParamVO;

import chars.CharArrays;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mac.HmacCalculator;

import org.json.JSONException;
import org.json.JSONObject;

import org.bouncycastle.crypto.digests.SHA256Digest;

import params.CipherKeyParameter;

import encoders.HexCharTable;

public class Encryption {
    private static final String TAG = "Encryption";

    private static final int KEY_SIZE = 16; // 128bit
    private static final String CHAR_SET_NAME = "UTF-8"; // Character set
    private static final String SHA_ALGORITHM = "SHA-256";

    private Encryption() {
        throw new IllegalStateException("Encryption class can not be instantiated");
    }

    /**
     * NO_WRAP keeps the output on one line, so values can be embedded in JSON or URLs without
     * stray line breaks.
     */
    private static String base64Encode(byte[] data) {
        return new String(Base64.encode(data, Base64.NO_WRAP));
    }

    /**
     * Hashes chkDoNum, then stretches the hash with a 16-byte salt drawn on each call. The salt is
     * never returned, so two calls with the same input give different keys.
     */
    private static byte[] getKey(String chkDoNum, int iterationCount) {
        String hashedData = hashData(chkDoNum);

        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[KEY_SIZE];
        random.nextBytes(salt);

        return pbkdf2(hashedData.toCharArray(), salt, iterationCount);
    }

    /**
     * Returns the Base64 text of the SHA-256 digest of the UTF-8 bytes: 32 digest bytes give 44
     * characters. On an exception it logs and returns null.
     */
    private static String hashData(String data) {
        MessageDigest digest = null;
        byte[] hash = null;
        String result = null;

        try {
            digest = MessageDigest.getInstance(SHA_ALGORITHM);
            hash = digest.digest(data.getBytes(CHAR_SET_NAME));
            result = base64Encode(hash);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            SDKLog.e(TAG, "Exception occurred during hashData", e);
        }

        return result;
    }

    // PBKDF2 over an HMAC, truncated to KEY_SIZE bytes
    private static byte[] pbkdf2(char[] password, byte[] salt, int iterationCount) {
        HmacCalculator hmac = new HmacCalculator(new SHA256Digest());
        int macSize = hmac.macSize;
        byte[] state = new byte[macSize];
        byte[] passwordBytes = CharArrays.toBytes(password);
        // The number of MAC-sized blocks needed to cover KEY_SIZE, rounded up. With a 32-byte MAC
        // this is (32 + 15) / 32 = 1, so one block is computed and its first 16 bytes are kept.
        int blockCount = (macSize + KEY_SIZE - 1) / macSize;
        byte[] blockIndex = new byte[4];
        byte[] derivedKey = new byte[blockCount * macSize];
        hmac.init(new CipherKeyParameter(passwordBytes, passwordBytes.length));
        int offset = 0;
        for (int block = 1; block <= blockCount; block++) {
            // big-endian increment of the block index
            for (int pos = 3; ++blockIndex[pos] == 0; pos--) {}
            // This check runs inside the loop, before any MAC work, so a count of zero throws
            // here. A count of 1 skips the inner loop and keeps the first MAC output unchanged.
            if (iterationCount == 0) {
                throw new IllegalArgumentException("iteration count must be at least 1.");
            }
            if (salt != null) {
                hmac.update(salt, salt.length);
            }
            hmac.update(blockIndex, 4);
            // The first round MACs the salt followed by the 4-byte block index, using the password
            // bytes set in init as the MAC key.
            hmac.doFinal(state);
            System.arraycopy(state, 0, derivedKey, offset, macSize);
            // Each later round MACs the previous output and XORs the new output into the block.
            // With iterationCount 3, the block is U1 ^ U2 ^ U3.
            for (int iteration = 1; iteration < iterationCount; iteration++) {
                hmac.update(state, macSize);
                hmac.doFinal(state);
                for (int k = 0; k != macSize; k++) {
                    derivedKey[offset + k] ^= state[k];
                }
            }
            offset += macSize;
        }
        // Only the first KEY_SIZE bytes are returned; any remaining derived bytes are dropped.
        byte[] key = new byte[KEY_SIZE];
        System.arraycopy(derivedKey, 0, key, 0, KEY_SIZE);
        return key;
    }

    /**
     * The RSA input is the Base64 text of the key, not the raw bytes. The 16 key bytes become 24
     * ASCII bytes, which are encrypted and then Base64-encoded again.
     */
    private static String getEncryptedKey(byte[] key, PublicKey pubKey) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        byte[] keyBase64 = Base64.encode(key, Base64.NO_WRAP);
        Cipher ciph = null;
        ciph = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ciph.init(Cipher.ENCRYPT_MODE, pubKey);
        String svcEncKY = new String(Base64.encode(ciph.doFinal(keyBase64), Base64.NO_WRAP), CHAR_SET_NAME);

        return svcEncKY;
    }

    /**
     * Fills the caller's iv array with random bytes before using it, so the caller reads the IV
     * from that array afterwards. A 16-byte key selects AES-128. PKCS5 padding grows the output to
     * the next multiple of 16 bytes: 20 bytes of JSON become 32.
     */
    private static String getEncryptedValue(byte[] key, byte[] iv, String params) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException {
        SecureRandom randomSecureRandom = new SecureRandom();
        randomSecureRandom.nextBytes(iv);

        Cipher ciph = null;
        ciph = Cipher.getInstance("AES/CBC/PKCS5Padding");
        ciph.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, key.length, "AES"), new IvParameterSpec(iv));
        String svcEncParam = new String(Base64.encode(ciph.doFinal(params.getBytes()), Base64.NO_WRAP), CHAR_SET_NAME);

        return svcEncParam;
    }

    public static String encrypt(SvcParamVO params, String iterationCount) throws NoSuchAlgorithmException,
            InvalidKeySpecException, IOException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException, JSONException {
        // Throws NumberFormatException if the text is not a decimal integer. A value of 0 fails
        // later, inside pbkdf2.
        int iterCount = Integer.parseInt(iterationCount);

        MetaManager metaManager = MetaManager.getInstance();
        String chkDoNum = metaManager.getEntryPointResponseData().getChkDoNum();
        String pubicKey = metaManager.getEntryPointResponseData().getPkiPublicKey();
        byte[] publicKeyBytes = null;
        KeyFactory keyFactory = null;

        // The public key is expected as Base64 of an X.509 SubjectPublicKeyInfo encoding, which
        // X509EncodedKeySpec parses.
        keyFactory = KeyFactory.getInstance("RSA");
        publicKeyBytes = Base64.decode(pubicKey, Base64.NO_WRAP);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKeyBytes);
        PublicKey pubKey = keyFactory.generatePublic(spec);

        Gson gson = new GsonBuilder().create();
        String paramsJson = gson.toJson(params);
        SDKLog.d(TAG, "SvcParamVO params length : " + paramsJson.length());

        // The same generated key is wrapped with RSA and used for AES, so both values must come
        // from this single getKey call.
        byte[] generatedKey = getKey(chkDoNum, iterCount);
        String svcEncKY = getEncryptedKey(generatedKey, pubKey); // rsa
        byte[] svcEncIVByte = new byte[16];
        String svcEncParam = getEncryptedValue(generatedKey, svcEncIVByte, paramsJson); // aes

        // This must run after getEncryptedValue, because that call fills svcEncIVByte. Each byte
        // yields two table entries, high nibble first: 0xAB gives indices 10 and 11. So 16 IV
        // bytes become 32 characters.
        char[] str2hex = HexCharTable.hexChars;
        char[] hexArray2 = new char[svcEncIVByte.length * 2];
        int j = 0;
        for (int i = 0; i < svcEncIVByte.length; i++) {
            int val2 = svcEncIVByte[i] & 0xFF;
            hexArray2[j++] = str2hex[val2 >>> 4];
            hexArray2[j++] = str2hex[val2 & 0x0F];
        }
        String svcEncIV = new String(hexArray2);
        JSONObject jo = new JSONObject();
        jo.put("chkDoNum", chkDoNum);
        jo.put("svcEncParam", svcEncParam);
        jo.put("svcEncKY", svcEncKY);
        jo.put("svcEncIV", svcEncIV);

        // Base64 output may contain '+', '/' and '=', and the URL encoding turns these into %2B,
        // %2F and %3D so they survive inside a query string.
        byte[] param = Base64.encode(jo.toString().getBytes(), Base64.NO_WRAP);
        String encodeParam = URLEncoder.encode(new String(param, "UTF-8"), "UTF-8");
        return encodeParam;
    }

    /**
     * Hashes the UTF-8 bytes with SHA-256, then rewrites the Base64 text into the URL-safe
     * alphabet without padding. The 32-byte digest gives 44 characters ending in one '=', leaving
     * 43. On an exception it logs and returns null, and the debug line then prints null.
     */
    public static String generateCodeChallenge(String s) {
        String s1 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] b1 = digest.digest(s.getBytes("UTF-8"));
            s1 = base64Encode(b1);

            s1 = s1.replaceAll("=", "");
            s1 = s1.replaceAll("\\+", "-");
            s1 = s1.replaceAll("/", "_");
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            SDKLog.e(TAG, "Exception occurred during generateCodeChallenge", e);
        }
        SDKLog.d(TAG, "code_challenge : " + s1);

        return s1;
    }
}
