/*
 * Wraps one target object whose type depends on the constructor, and each method casts target to
 * the type it needs: a byte writer over a ByteArrayOutputStream, a big-endian reader over a
 * ByteBuffer, an AndroidKeyStore alias for encrypting SharedPreferences values, or a holder that
 * forwards UI and network callbacks. Static methods separately keep a Base64 AES app key in
 * preferences and decrypt "iv|ciphertext" tokens with it. putEncryptedString and
 * getDecryptedString share the alias and a value plus "IV" key pair, so a value must be written
 * before it can be read back.
 */
package app.prefs;

import android.content.ClipData;
import app.drawing.storage.FileDeleter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.View;

import app.drawing.layers.ArtworkListFragment;
import app.network.TaggedHolder;
import brush.BrushListView;
import app.sns.SnsCallback;
import com.talriren.pen.internal.sns.SnsController.SnsError;
import com.talriren.pen.internal.sns.SnsController.SnsState;
import com.talriren.pen.ui.artwork.social.ViewCallback;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.ui.post.PostListener;


import org.bouncycastle.util.Encodable;



import vellalor.recyclerview.widget.MultiSelectionListener;

import retrofit2.AsyncCall;
import retrofit2.h_2;



import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Optional;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppDataHelper implements SnsCallback, ViewCallback, MultiSelectionListener, PostListener, h_2 {
    public static volatile AppDataHelper instance;
    /**
     * Every method casts this field, so calling a method meant for another constructor throws
     * ClassCastException.
     */
    public Object target;

    public AppDataHelper() {
        this.target = new ArrayList(2);
    }

    public AppDataHelper(int i) {
        this.target = new ByteArrayOutputStream();
    }

    // Keystore alias built from the device serial and Android ID.
    public AppDataHelper(Context context) {
        // Both putEncryptedString and getDecryptedString look the key up under this string, so it
        // must be identical when a value is written and when it is read.
        this.target = "com.talriren.pen" + Build.SERIAL + Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public AppDataHelper(Context context, GestureDetector.SimpleOnGestureListener gestureListener) {
        this.target = new TaggedHolder(context, gestureListener);
    }

    public AppDataHelper(Object target) {
        this.target = target;
    }

    public AppDataHelper(ByteBuffer buffer) {
        this.target = buffer;
        // Big-endian order makes readUnsignedInt take the most significant byte first, the same
        // order writeInt produces.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public static AppDataHelper newWriter() {
        return new AppDataHelper(0);
    }

    // Decrypts an "iv|ciphertext" token (both Base64) with the app key; returns "" on failure.
    public static String decrypt(String token) {
        int i = org.slf4j.helpers.c_2.s;
        // A null or empty token, or one without a separator, comes back unchanged, as does one
        // that splits into other than two parts, e.g. "a|b|c".
        if (TextUtils.isEmpty(token) || !token.contains("|")) {
            return token;
        }
        String[] split = token.split("\\|");
        if (split.length != 2) {
            return token;
        }
        String str = split[0];
        String str2 = split[1];
        // The key is decoded with NO_WRAP (flag 2), matching how getOrCreateAppKey encodes it.
        SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(getOrCreateAppKey(), 2), "AES");
        byte[] decode = Base64.decode(str, 2);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            byte[] decode2 = Base64.decode(str2, 2);
            // Mode 2 is Cipher.DECRYPT_MODE; the first part gives the IV and the second the
            // ciphertext.
            cipher.init(2, secretKeySpec, new IvParameterSpec(decode));
            return new String(cipher.doFinal(decode2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the stored NO_WRAP Base64 256-bit AES key, generating and storing one on first use
     * so decrypt keeps seeing the same key; if generation fails, the value first read from
     * preferences is returned.
     */
    public static String getOrCreateAppKey() {
        String q = PreferenceStores.preferences.getString("KEY_APP_KEY_FOR_SERVER", null);
        int i = org.slf4j.helpers.c_2.s;
        if (TextUtils.isEmpty(q)) {
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256);
                q = Base64.encodeToString(keyGenerator.generateKey().getEncoded(), 2);
                PreferenceStores.preferences.putString("KEY_APP_KEY_FOR_SERVER", q);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return q;
    }

    public static AppDataHelper getInstance(Context context) {
        // Double-checked locking on the volatile field: only the first caller's context builds the
        // alias, and contexts passed later are ignored.
        if (instance == null) {
            synchronized (AppDataHelper.class) {
                if (instance == null) {
                    instance = new AppDataHelper(context);
                }
            }
        }
        return instance;
    }

    public final byte[] toByteArray() {
        return ((ByteArrayOutputStream) this.target).toByteArray();
    }

    @Override
    public final void onSnsError(SnsError snsError, String str) {
    }

    @Override
    public final void onStateChanged(SnsState snsState) {
    }

    @Override
    public final Type d() {
        return (Type) this.target;
    }

    /**
     * Checked failures are rethrown unchecked with the original message and cause, as in write.
     */
    public final void writeEncoded(Encodable encodable) {
        try {
            ((ByteArrayOutputStream) this.target).write(encodable.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public final void write(byte[] bArr) {
        try {
            ((ByteArrayOutputStream) this.target).write(bArr);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public final Object h(AsyncCall call) {
        // The call is wrapped in a future, a callback built from this helper and that future is
        // registered, and the future is returned without waiting.
        final retrofit2.CallCancelCompletableFuture future = new retrofit2.CallCancelCompletableFuture(call);
        call.a(new retrofit2.CompletableFutureCallback(0, this, future));
        return future;
    }

    /**
     * Reads the Base64 ciphertext under str and its IV under str + "IV", as putEncryptedString
     * stores them; a missing entry or any checked exception yields "", while runtime exceptions
     * propagate.
     */
    public final String getDecryptedString(SharedPreferences sharedPreferences, String str) {
        try {
            String string = sharedPreferences.getString(str, "");
            String string2 = sharedPreferences.getString(str + "IV", "");
            int i = org.slf4j.helpers.c_2.s;
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                SecretKey secretKey = (SecretKey) keyStore.getKey((String) this.target, null);
                byte[] decode = Base64.decode(string, 0);
                byte[] decode2 = Base64.decode(string2, 0);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(2, secretKey, new IvParameterSpec(decode2));
                return new String(cipher.doFinal(decode), "UTF-8");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
        return "";
    }

    public final void hideLoadingView() {
        PostArtworkActivity postArtworkActivity = (PostArtworkActivity) this.target;
        if (postArtworkActivity.rootView != null) {
            // 8 is View.GONE; a null rootView is skipped, here and in showLoadingView.
            postArtworkActivity.rootView.setVisibility(8);
        }
    }

    public final void handleView(View view) {
        ((ArtworkListFragment) this.target).onViewPrepared(view);
    }

    public final void dispatchMessage() {
        // Optional.of throws NullPointerException on a null primary instead of skipping it.
        Optional.of((BrushListView) ((vellalor.appcompat.util.TypedHolder) this.target).primary).ifPresent(new FileDeleter(6));
    }

    /**
     * Appends zero bytes until the stream holds i bytes, e.g. size 5 and i 8 adds three zeros; a
     * stream already at or past i is left alone.
     */
    public final void padTo(int i) {
        while (((ByteArrayOutputStream) this.target).size() < i) {
            ((ByteArrayOutputStream) this.target).write(0);
        }
    }

    public final void putEncryptedString(SharedPreferences sharedPreferences, String str, String str2) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // A null or empty value writes nothing, so whatever is stored under str stays.
        if (str2 == null || str2.length() == 0) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        SecretKey secretKey = (SecretKey) keyStore.getKey((String) this.target, null);
        // The keystore key is created on first use as AES-256, CBC with PKCS7 padding, purposes 3
        // (encrypt and decrypt), then read back under the same alias.
        if (secretKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder((String) this.target, 3).setKeySize(256).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").build());
            keyGenerator.generateKey();
            secretKey = (SecretKey) keyStore.getKey((String) this.target, null);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Mode 1 is ENCRYPT_MODE; no IV is passed, so the cipher makes a fresh one, which getIV
        // returns and which must be stored for decryption.
        cipher.init(1, secretKey);
        byte[] doFinal = cipher.doFinal(str2.getBytes("UTF-8"));
        byte[] iv = cipher.getIV();
        String encodeToString = Base64.encodeToString(doFinal, 0);
        String encodeToString2 = Base64.encodeToString(iv, 0);
        sharedPreferences.edit().putString(str, encodeToString).apply();
        // For key "token" the entries are "token" and "tokenIV".
        sharedPreferences.edit().putString(str + "IV", encodeToString2).apply();
    }

    public final long readUnsignedInt() {
        // Reads four bytes and masks off the sign, e.g. FF FF FF FF gives getInt -1 and returns
        // 4294967295.
        return ((ByteBuffer) this.target).getInt() & 4294967295L;
    }

    public final void showLoadingView() {
        PostArtworkActivity postArtworkActivity = (PostArtworkActivity) this.target;
        if (postArtworkActivity.rootView != null) {
            postArtworkActivity.rootView.setVisibility(0);
        }
    }

    /**
     * The Buffer cast binds to Buffer.position(int) rather than the covariant ByteBuffer override;
     * a position past the limit throws IllegalArgumentException.
     */
    public final void skip(int i) {
        ((Buffer) (ByteBuffer) this.target).position(((ByteBuffer) this.target).position() + i);
    }

    /**
     * Writes i as four big-endian bytes, e.g. 0x01020304 becomes 01 02 03 04; write(int) keeps
     * only the low eight bits of each shifted value.
     */
    public final void writeInt(int i) {
        ((ByteArrayOutputStream) this.target).write((byte) (i >>> 24));
        ((ByteArrayOutputStream) this.target).write((byte) (i >>> 16));
        ((ByteArrayOutputStream) this.target).write((byte) (i >>> 8));
        ((ByteArrayOutputStream) this.target).write((byte) i);
    }
}
