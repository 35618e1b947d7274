/*
 * Acts as one holder class for many unrelated roles, chosen by the kind integer each constructor
 * sets and kept in two untyped slots, primary and secondary. Each method casts those slots to the
 * types of its own role, so it only works on a holder built for that role. Roles include a
 * SharedPreferences store (kind 16) that routes keys flagged by AppUtils.isSensitiveKey through
 * AppDataHelper, and a hex lookup table (kind 27). Others are a Gson JSON body reader, a Pair-like
 * value (kind 9), window-inset merging for a ViewPager (kind 8), sign-in callbacks, brush image
 * import and color-settings updates.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.sns.SnsController;
import com.talriren.pen.ui.artwork.ArtworkDetailBaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.OptionalPresenterConsumer;

import contract.ColorSelectionCallback;

import app.account.AuthCallback;
import app.account.GoogleAuthHandler;
import app.account.TwitterAuthHandler;
import app.brush.manager.BrushSettingsManager;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushSource;
import app.brush.settings.ShapeSliderListener;
import app.brush.settings2.ImageSourceView;
import app.brush.state.BrushSettingsState;
import app.drawing.storage.FileDeleter;
import app.prefs.AppDataHelper;
import app.prefs.PenLog;
import app.sns.SnsAccount;
import app.sns.SnsCallback;
import app.sns.SnsLoginCallback;
import app.util.Utils2;

import image.ImageImportCallback;

import androidx.core.util.Pair;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import raltatia.reflect.AppUtils;

import retrofit2.n_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Optional;
import java.util.Set;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public final class TypedHolder implements OnApplyWindowInsetsListener, SnsCallback, SnsLoginCallback, BrushSource, ImageImportCallback, vellalor.slidingpanelayout.widget.SimplePanelSlideListener, n_2 {
    /**
     * Selects the role; methods that depend on it switch on it, and the rest assume the holder was
     * built for their role.
     */
    public int kind;
    /**
     * Role-specific data; methods cast it to the type their role expects and throw
     * ClassCastException when it holds another type.
     */
    public Object primary;
    /**
     * Second role-specific slot, cast the same way as primary.
     */
    public Object secondary;
    /** Kind 16: the store's SharedPreferences (the same object as primary). */
    public SharedPreferences preferences;

    /**
     * The no-argument form builds kind 26, which holds two empty int[16] arrays.
     */
    public TypedHolder() {
        this(26);
    }

    public TypedHolder(int i) {
        this.kind = i;
        if (i != 26) {
            if (i != 27) {
                return;
            }
            // Hex alphabet and its reverse lookup table (-1 marks invalid characters).
            this.primary = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
            // The lookup table has 128 slots and is indexed by char, so only characters below 128
            // can be looked up.
            this.secondary = new byte[128];
            int index = 0;
            for (int i3 = 0; i3 < ((byte[]) this.secondary).length; i3++) {
                ((byte[]) this.secondary)[i3] = -1;
            }
            while (true) {
                byte[] alphabet = (byte[]) this.primary;
                // Each alphabet byte's slot receives its position in the alphabet, so the
                // character at position n decodes to n.
                if (index < alphabet.length) {
                    ((byte[]) this.secondary)[alphabet[index]] = (byte) index;
                    index++;
                } else {
                    // Upper-case letters decode like their lower-case forms.
                    byte[] table = (byte[]) this.secondary;
                    table[65] = table[97];
                    table[66] = table[98];
                    table[67] = table[99];
                    table[68] = table[100];
                    table[69] = table[101];
                    table[70] = table[102];
                    return;
                }
            }
        } else {
            this.primary = new int[16];
            this.secondary = new int[16];
        }
    }

    /**
     * Two ints paired with the floats 0 and 1, stored as kind 2.
     */
    public TypedHolder(int i, int i2) {
        this.kind = 2;
        this.primary = new int[]{i, i2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three ints paired with the floats 0, 0.5 and 1, also kind 2.
     */
    public TypedHolder(int i, int i2, int i3) {
        this.kind = 2;
        this.primary = new int[]{i, i2, i3};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * General form, used for example by ResultObserver with kind 0 to carry either a response or
     * an error.
     */
    public TypedHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 22: primary is the callback and secondary a new ColorPaletteModel; both are used by
     * notifyColorSettingsChanged and onPendingResultsCleared.
     */
    public TypedHolder(ColorSelectionCallback colorSelectionCallback) {
        this.kind = 22;
        this.primary = colorSelectionCallback;
        this.secondary = new ColorPaletteModel(PenUpApp.instance.getApplicationContext());
    }

    /**
     * Kind 16 store opened on the named file in private mode (0). The AppDataHelper in secondary
     * handles the keys that AppUtils.isSensitiveKey flags.
     */
    public TypedHolder(Context context, String str) {
        this.kind = 16;
        this.secondary = AppDataHelper.getInstance(context);
        this.primary = this.preferences = context.getSharedPreferences(str, 0);
    }

    /**
     * Kind 4: primary is the layout and secondary starts as an empty LinkedList.
     */
    public TypedHolder(LinearLayout linearLayout) {
        this.kind = 4;
        this.secondary = new LinkedList<>();
        this.primary = linearLayout;
    }

    /**
     * Kind 8: the Rect in primary is reused by onApplyWindowInsets as scratch on every pass.
     */
    public TypedHolder(ViewPager viewPager) {
        this.kind = 8;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Unlike the (kind, primary, secondary) form, this one stores its first argument as secondary
     * and its second as primary.
     */
    public TypedHolder(Object obj, Object other, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = other;
    }

    /**
     * Kind 6 requires a non-null id; the bundle may be null.
     */
    public TypedHolder(String str, Bundle bundle) {
        this.kind = 6;
        if (str != null) {
            this.primary = str;
            this.secondary = bundle;
            return;
        }
        throw new IllegalArgumentException("The root id in BrowserRoot cannot be null. Use null for BrowserRoot instead");
    }

    /**
     * Both arrays are sized from arrayList, so floatList must have at least as many entries. A
     * null element in either list throws when unboxed.
     */
    public TypedHolder(ArrayList<Integer> arrayList, ArrayList<Float> floatList) {
        this.kind = 2;
        int size = arrayList.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = arrayList.get(i);
            ((float[]) this.secondary)[i] = floatList.get(i);
        }
    }

    /**
     * writeHexString uses this to skip whitespace. Any other whitespace character, such as form
     * feed, is looked up like a digit instead.
     */
    public static boolean isJsonWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    /**
     * Builds a kind-10 holder: primary is a copy of the names and secondary an okio Options
     * holding each name in JSON-escaped form.
     */
    public static TypedHolder ofJsonStrings(String... strArr) {
        try {
            ByteString[] byteStrings = new ByteString[strArr.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strArr.length; i++) {
                String value = strArr[i];
                String[] replacements = com.airbnb.lottie.parser.moshi.JsonEscapes.REPLACEMENT_CHARS;
                // Write the string as a quoted JSON literal, escaping where needed.
                buffer.writeByte(34);
                int length = value.length();
                int last = 0;
                for (int j = 0; j < length; j++) {
                    char ch = value.charAt(j);
                    String replacement;
                    // Characters below 0x80 use REPLACEMENT_CHARS, where null means keep as is.
                    // U+2028 and U+2029 are escaped, and all other characters pass through.
                    if (ch < '\u0080') {
                        replacement = replacements[ch];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (ch == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (ch != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Flushes the unescaped run before j, then the escape, and restarts the run
                    // after j, so plain stretches are copied in one write.
                    if (last < j) {
                        buffer.writeUtf8(value, last, j);
                    }
                    buffer.writeUtf8(replacement);
                    last = j + 1;
                }
                if (last < length) {
                    buffer.writeUtf8(value, last, length);
                }
                buffer.writeByte(34);
                // Drops the opening quote, so each entry is the escaped text followed by the
                // closing quote. For the name id, the entry is the three bytes i, d and a quote.
                buffer.readByte();
                byteStrings[i] = buffer.readByteString();
            }
            return new TypedHolder(10, (String[]) strArr.clone(), Options.of(byteStrings));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public final void putStringSet(String str, Set<String> set) {
        ((SharedPreferences) this.primary).edit().putStringSet(str, set).apply();
    }

    /**
     * Keys for which AppUtils.isSensitiveKey is true also have a companion key+"IV" removed. Failures on that path
     * are printed and swallowed.
     */
    public final void remove(String str) {
        // Flagged keys take the guarded path; all others are removed directly.
        if (AppUtils.isSensitiveKey(str)) {
            try {
                AppDataHelper appDataHelper = (AppDataHelper) this.secondary;
                SharedPreferences sharedPreferences = (SharedPreferences) this.primary;
                // getClass() throws when secondary is null; the catch turns that into a printed
                // trace, with nothing removed.
                appDataHelper.getClass();
                // The key and its IV companion are removed through separate editors, each applied
                // on its own.
                sharedPreferences.edit().remove(str).apply();
                sharedPreferences.edit().remove(str.concat("IV")).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((SharedPreferences) this.primary).edit().remove(str).apply();
        }
    }

    public final void notifyColorSettingsChanged() {
        // Passes the kind-22 palette model, if present, to OptionalPresenterConsumer in mode 1
        // together with this holder.
        Optional.ofNullable((ColorPaletteModel) this.secondary).ifPresent(new OptionalPresenterConsumer(this, 1));
    }

    @Override
    public final void onImportFailed() {
        // Logs the failure, then calls c_2.U0 with the view's activity and false, as onBitmapReady
        // also does first.
        PenLog.logError("BrushSettingsEditSourceLayout", PLog.LogCategory.COMMON, "fail import");
        org.slf4j.helpers.c_2.U0(((ImageSourceView) this.secondary).activity, false);
    }

    @Override
    public final void onSnsError(SnsController.SnsError error, String str) {
    }

    @Override
    public final void onStateChanged(SnsController.SnsState state) {
        // Kind 11 only logs, and reports to the AuthCallback in primary. Kind 13 and every other
        // kind ask the TwitterAuthHandler in secondary for an access token on OPENED and report
        // FAIL on OPEN_FAILED. Those two branches differ only in casting primary to Activity or to
        // Context.
        switch (this.kind) {
            case 11:
                if (state == SnsController.SnsState.SNS_STATE_OPENING) {
                    PenLog.logInfoStack("e2.m", PLog.LogCategory.SSO_AUTH, "opening and try connection", new Throwable());
                } else if (state == SnsController.SnsState.SNS_STATE_OPENED) {
                    PenLog.logInfoStack("e2.m", PLog.LogCategory.SSO_AUTH, "signed in", new Throwable());
                    // Even on OPENED, kind 11 reports GOOGLE_SDK_ERROR to the callback when one is
                    // set.
                    PenLog.logFlagged("e2.m", PLog.LogCategory.SSO_AUTH, "Need to retry sign-in: sdk version - " + Build.VERSION.SDK_INT);
                    AuthCallback accountCallback = (AuthCallback) this.primary;
                    if (accountCallback != null) {
                        accountCallback.onResult(Enums.AccountProcessStatus.GOOGLE_SDK_ERROR);
                    }
                } else if (state == SnsController.SnsState.SNS_STATE_CLOSED) {
                    PenLog.logInfoStack("e2.m", PLog.LogCategory.SSO_AUTH, "Closed", new Throwable());
                } else if (state == SnsController.SnsState.SNS_STATE_OPEN_FAILED) {
                    PenLog.logErrorTrace("e2.m", PLog.LogCategory.SSO_AUTH, "open failed.", new Throwable());
                }
                return;
            case 13:
                if (state == SnsController.SnsState.SNS_STATE_OPENED) {
                    TwitterAuthHandler twitterAuthHandler = (TwitterAuthHandler) this.secondary;
                    twitterAuthHandler.requestAccessToken((Activity) this.primary, twitterAuthHandler.callback, Boolean.FALSE);
                    return;
                } else if (state == SnsController.SnsState.SNS_STATE_OPEN_FAILED) {
                    AuthCallback failCallback = ((TwitterAuthHandler) this.secondary).callback;
                    if (failCallback != null) {
                        failCallback.onResult(Enums.AccountProcessStatus.FAIL);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                if (state == SnsController.SnsState.SNS_STATE_OPENED) {
                    TwitterAuthHandler authHandler = (TwitterAuthHandler) this.secondary;
                    authHandler.requestAccessToken((Context) this.primary, authHandler.callback, Boolean.FALSE);
                    return;
                } else if (state == SnsController.SnsState.SNS_STATE_OPEN_FAILED) {
                    AuthCallback resultCallback = ((TwitterAuthHandler) this.secondary).callback;
                    if (resultCallback != null) {
                        resultCallback.onResult(Enums.AccountProcessStatus.FAIL);
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final Object d(Object obj) throws IOException {
        // Every kind reads the body as JSON through readResponseBody.
        switch (this.kind) {
            case 24:
                return readResponseBody((ResponseBody) obj);
            default:
                return readResponseBody((ResponseBody) obj);
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        org.slf4j.helpers.c_2.U0(((ImageSourceView) this.secondary).activity, false);
        ((ImageSourceView) this.secondary).helper.getClass();
        BrushSettingsState.getInstance().getClass();
        String str = BrushRepository.penFolderName;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Worked case: 200x100 gives max 200, left 0, top 50; 100x200 gives left 50, top 0; a
        // square image gets zero offsets.
        int max = Math.max(width, height);
        int top = 0;
        int left = width < height ? (max - width) / 2 : 0;
        if (width >= height) {
            top = (max - height) / 2;
        }
        // Center the image on a transparent square canvas, then turn it grayscale.
        Bitmap squareBitmap = Bitmap.createBitmap(max, max, bitmap.getConfig());
        Canvas canvas = new Canvas(squareBitmap);
        // Color 0 leaves the padding transparent.
        canvas.drawColor(0);
        canvas.drawBitmap(bitmap, left, top, null);
        if (squareBitmap != null) {
            // The gray copy is always ARGB_8888, whatever the input config. Saturation 0 removes
            // color, and the intermediate square is recycled once drawn.
            Bitmap grayBitmap = Bitmap.createBitmap(squareBitmap.getWidth(), squareBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas grayCanvas = new Canvas(grayBitmap);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            grayCanvas.drawBitmap(squareBitmap, 0.0f, 0.0f, paint);
            squareBitmap.recycle();
            squareBitmap = grayBitmap;
        }
        ((ShapeSliderListener) ((ImageSourceView) this.secondary).listener).applyBitmap(squareBitmap);
        if (squareBitmap != null) {
            ((ImageSourceView) this.secondary).helper.getClass();
            ((ImageSourceView) this.secondary).previewView.setImageBitmap(BrushSettingsManager.createPreview(squareBitmap));
        }
        // The file named by primary is deleted once the bitmap has been processed.
        Utils2.deleteFile((String) this.primary);
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 9:
                // A kind-9 holder compares equal only to a Pair whose first and second match primary and
                // secondary, null-safe. It never equals another TypedHolder.
                if (!(obj instanceof Pair)) {
                    return false;
                }
                Pair pair = (Pair) obj;
                Object first = pair.first;
                Object ownFirst = this.primary;
                if (!(first == ownFirst || (first != null && first.equals(ownFirst)))) {
                    return false;
                }
                Object second = pair.second;
                Object ownSecond = this.secondary;
                if (!(second == ownSecond || (second != null && second.equals(ownSecond)))) {
                    return false;
                }
                return true;
            default:
                // Kinds other than 9 use identity equality.
                return super.equals(obj);
        }
    }

    @Override
    public final void onLoggedIn(SnsAccount snsAccount) {
        // primary is the Activity; with none set, the email is not updated.
        if (((Activity) this.primary) != null) {
            ((GoogleAuthHandler) this.secondary).updateEmail(((Activity) this.primary).getApplicationContext(), snsAccount.email);
        }
    }

    /**
     * Removes every key in the store file, sensitive ones and their IV companions included.
     */
    public final void clear() {
        ((SharedPreferences) this.primary).edit().clear().apply();
    }

    /** The linked-account store: records again whether the device holds the maker's account. */
    public final void refresh() {
        putBoolean("KEY_CHECK_HAS_SAMSUNG_ACCOUNT_IN_DEVICE", raltatia.jvm.internal.m_2.s0());
    }

    public final boolean contains(String str) {
        // Checks the raw key only; the IV companion of a sensitive key is not consulted.
        return ((SharedPreferences) this.primary).contains(str);
    }

    @Override
    public final int hashCode() {
        // Kind 9 uses the XOR of the null-safe hash codes, with 0 for null; for example, hashes 5
        // and 3 give 6.
        switch (this.kind) {
            case 9:
                Object first = this.primary;
                int i = 0;
                int hashCode = first == null ? 0 : first.hashCode();
                Object second = this.secondary;
                if (second != null) {
                    i = second.hashCode();
                }
                return hashCode ^ i;
            default:
                return super.hashCode();
        }
    }

    public final Object readResponseBody(ResponseBody responseBody) throws IOException {
        switch (this.kind) {
            default:
                // Gson is in primary and the TypeAdapter in secondary; the whole body must be a
                // single JSON value.
                JsonReader jsonReader = ((Gson) this.primary).newJsonReader(responseBody.charStream());
                try {
                    TypeAdapter typeAdapter = (TypeAdapter) this.secondary;
                    Object read = typeAdapter.read(jsonReader);
                    // Any content after the value, other than the end of the document, fails the
                    // read.
                    if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                        return read;
                    }
                    throw new JsonIOException("JSON document was not fully consumed.");
                } finally {
                    // The body is closed whether reading succeeds or throws.
                    responseBody.close();
                }
        }
    }

    /**
     * Kind-27 decoding that tolerates whitespace: it trims trailing whitespace, skips whitespace
     * before each digit, and writes the decoded bytes in 36-byte chunks.
     */
    public final void writeHexString(ByteArrayOutputStream byteArrayOutputStream, String str) throws IOException {
        byte[] chunk = new byte[36];
        int length = str.length();
        // Ignore trailing whitespace.
        while (length > 0 && isJsonWhitespace(str.charAt(length - 1))) {
            length--;
        }
        int i = 0;
        int count = 0;
        while (i < length) {
            while (i < length && isJsonWhitespace(str.charAt(i))) {
                i++;
            }
            // For a pair of digits whose table values are h and l, the byte is (h << 4) | l;
            // values 3 and 15 give 63.
            byte high = ((byte[]) this.secondary)[str.charAt(i)];
            int next = i + 1;
            while (next < length && isJsonWhitespace(str.charAt(next))) {
                next++;
            }
            byte low = ((byte[]) this.secondary)[str.charAt(next)];
            i = next + 1;
            // A -1 for either digit makes the OR negative, which marks an invalid character.
            if ((high | low) < 0) {
                throw new IOException("invalid characters encountered in Hex string");
            }
            chunk[count] = (byte) (high << 4 | low);
            count++;
            // Writes a full chunk; for example, 80 digits give 40 bytes, written as 36 and then 4.
            if (count == 36) {
                byteArrayOutputStream.write(chunk);
                count = 0;
            }
        }
        if (count > 0) {
            byteArrayOutputStream.write(chunk, 0, count);
        }
    }

    /**
     * Decodes i2 characters starting at offset i, with no whitespace allowed; odd lengths fail
     * after the bounds checks.
     */
    public final byte[] decodeHex(int i, int i2, String str) throws IOException {
        if (str == null) {
            throw new NullPointerException("'str' cannot be null");
        } else if (i < 0 || i2 < 0 || i > str.length() - i2) {
            throw new IndexOutOfBoundsException("invalid offset and/or length specified");
        } else if ((i2 & 1) == 0) {
            // For example, length 6 gives 3 bytes, and length 0 gives an empty array.
            int byteCount = i2 >>> 1;
            byte[] bytes = new byte[byteCount];
            for (int index = 0; index < byteCount; index++) {
                int lowPos = i + 1;
                int nextPos = lowPos + 1;
                int value = (((byte[]) this.secondary)[str.charAt(i)] << 4) | ((byte[]) this.secondary)[str.charAt(lowPos)];
                // A -1 in either half makes value negative, since shifting -1 left keeps the sign.
                if (value >= 0) {
                    bytes[index] = (byte) value;
                    i = nextPos;
                } else {
                    throw new IOException("invalid characters encountered in Hex string");
                }
            }
            return bytes;
        } else {
            throw new IOException("a hexadecimal encoding must have an even number of characters");
        }
    }

    public final void onPendingResultsCleared() {
        // Hands the kind-22 callback, if set, to FileDeleter in mode 15, then refreshes the color
        // settings.
        Optional.ofNullable((ColorSelectionCallback) this.primary).ifPresent(new FileDeleter(15));
        notifyColorSettingsChanged();
    }

    public final boolean getBoolean(String str, boolean z) {
        // Each key read is logged at debug level; putBoolean logs writes the same way.
        Log.d("testlog_getSp", str);
        return ((SharedPreferences) this.primary).getBoolean(str, z);
    }

    public final float getFloat(String str) {
        // An absent key reads as -1.0, the same as a stored -1.0.
        return ((SharedPreferences) this.primary).getFloat(str, -1.0f);
    }

    public final int getInt(String str, int i) {
        return ((SharedPreferences) this.primary).getInt(str, i);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The pager's own handling runs first; if it consumes the insets, they are returned
        // unchanged.
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        // The shared Rect starts from the pager's insets and is lowered, side by side, to the
        // smallest value any child reports.
        Rect rect = (Rect) this.primary;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = ((ViewPager) this.secondary).getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child receives the same applied insets, not what an earlier child returned. For
            // example, top 60 with children returning 60 and 0 gives top 0.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(((ViewPager) this.secondary).getChildAt(i), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // The merged sides replace the system window insets in the result.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final void onError() {
    }

    public final String getString(String str) {
        // Missing keys read as the empty string.
        return getString(str, "");
    }

    public final String getString(String str, String defaultValue) {
        // An absent key returns defaultValue even for keys where AppUtils.isSensitiveKey is true. A failed decrypt
        // is printed and also falls through to defaultValue.
        if (((SharedPreferences) this.primary).contains(str)) {
            if (AppUtils.isSensitiveKey(str)) {
                try {
                    return ((AppDataHelper) this.secondary).getDecryptedString((SharedPreferences) this.primary, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return ((SharedPreferences) this.primary).getString(str, defaultValue);
            }
        }
        return defaultValue;
    }

    public final void onDownloadFailed() {
        // Both branches hide the progress dialog; kind 19 also logs a debug line.
        switch (this.kind) {
            case 19:
                ((ArtworkDetailBaseActivity) this.secondary).showProgressDialog(false);
                int i = ArtworkDetailBaseActivity.DEFAULT_POSITION;
                PenLog.logDebug("com.talriren.pen.ui.artwork.e", PLog.LogCategory.COMMON, "onDownloadFail");
                return;
            default:
                ((ArtworkDetailBaseActivity) this.secondary).showProgressDialog(false);
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 9:
                // Kind 9 prints its two slots as Pair{first second}.
                return "Pair{" + this.primary + " " + this.secondary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Forwards the value to the BrushInfoCallback held in primary.
     */
    public final void acceptValue(Object obj) {
        ((BrushInfoCallback) this.primary).accept(obj);
    }

    public final void putBoolean(String str, boolean z) {
        Log.d("testlog_setSp", str);
        ((SharedPreferences) this.primary).edit().putBoolean(str, z).apply();
    }

    public final void putFloat(String str, float f) {
        ((SharedPreferences) this.primary).edit().putFloat(str, f).apply();
    }

    /**
     * The value comes before the key here, unlike the other setters.
     */
    public final void putInt(int i, String str) {
        ((SharedPreferences) this.primary).edit().putInt(str, i).apply();
    }

    public final void putString(String str, String value) {
        SharedPreferences.Editor editor;
        // A null value removes only the plain key. The "IV" companion removed by remove stays.
        if (value == null) {
            editor = ((SharedPreferences) this.primary).edit().remove(str);
        } else if (AppUtils.isSensitiveKey(str)) {
            try {
                ((AppDataHelper) this.secondary).putEncryptedString((SharedPreferences) this.primary, str, value);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            editor = ((SharedPreferences) this.primary).edit().putString(str, value);
        }
        editor.apply();
    }
}
