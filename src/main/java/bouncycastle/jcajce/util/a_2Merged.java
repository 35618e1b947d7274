package bouncycastle.jcajce.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cards.CardMetrics;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.RefreshCallback;
import com.talriren.pen.internal.sns.SnsController;
import com.talriren.pen.internal.sns.SnsInfoManager;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.artwork.ArtworkItemLayout;
import com.talriren.pen.ui.artwork.social.SocialSynchronizer;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.common.HeaderVisibilityController;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;
import com.talriren.pen.ui.post.PostMarker;

import describe.Describable;
import describe.DescriptionWriter;

import encoding.DerEncoder;
import encoding.EncodableHolder;
import encoding.EncodableObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Provider;
import java.security.Security;
import java.util.Enumeration;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.PenLog;

import media.AudioAttributesBuilder;
import media.AudioAttributesWrapper;
import media.AudioAttributesWrapperImpl;

import metrics.CardMetricsSource;

import okhttp3.ResponseBody;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import androidx.appcompat.app.m0_2;
import androidx.appcompat.app.w0_2;
import vellalor.appcompat.view.menu.a0_2;
import vellalor.appcompat.view.menu.l_2;
import vellalor.appcompat.view.menu.p_2;
import vellalor.appcompat.widget.p2_2;
import androidx.cardview.widget.CardView;
import vellalor.cardview.widget.c_2;
import vellalor.cardview.widget.d_2;
import vellalor.cardview.widget.f_2;
import vellalor.core.view.a2;
import vellalor.core.view.b2_2;
import vellalor.core.view.c2_2;
import androidx.core.view.WindowInsetsCompat;
import vellalor.core.view.z1_2;
import vellalor.picker3.widget.k_2;

import retrofit2.Converter;

import search.SearchQueryListener;

import app.sns.FacebookSignInController;
import app.sns.SnsAccountStore;
import app.sns.SnsCallback;

// Bouncy Castle's provider lookup and DER/DL output stream, Hamcrest's description writer, CardView's
// pre-Lollipop shadow impl, AppCompat's menu and hover callbacks, AudioAttributesCompat's builder and
// WindowInsetsCompat's builder choice, merged by the shrinker into a_2. No app code builds or calls them
// and they do not compile against the served libraries, which hold the real code; it stays out.
abstract class a_2Merged implements d_2, CardMetricsSource, a0_2, l_2, p2_2,
        AudioAttributesBuilder {
    Object delegate;
    /**
     * Created lazily, at most once, under the class lock in the default constructor branch. Every
     * instance that needs it shares it.
     */
    public static volatile BouncyCastleProvider sharedProvider;




    /**
     * The match is exact and case-sensitive, so "der" falls through. Any other string gets a kind
     * 23 wrapper over the raw stream. A null encoding name throws NullPointerException.
     */
    public static a_2 createEncoder(ByteArrayOutputStream outputStream, String derEncoding) {
        if (derEncoding.equals("DER")) {
            return new DerEncoder(outputStream, 0);
        }

        if (derEncoding.equals("DL")) {
            return new DerEncoder(outputStream, 1);
        }

        return new a_2(outputStream, 23);
    }

    /**
     * The card delegate must be a vellalor.cardview.widget.a_2 whose a field holds an f_2, or the
     * casts throw.
     */
    public static f_2 getCardState(c_2 delegate) {
        return (f_2) ((vellalor.cardview.widget.a_2) delegate).a;
    }

    public final a_2 describeTo(Describable describable) {
        describable.describeTo(this);
        return this;
    }

    /**
     * null is written bare. Strings and chars are quoted and escaped. Short, Long and Float get a
     * type suffix inside angle brackets, e.g. 5L becomes <5L>. Arrays print as [a, b], and an
     * empty array as []. Any other value, including Integer and Double, is written as <value>.
     */
    public final a_2 writeObject(Object obj) {
        if (obj == null) {
            writeString("null");
        } else {
            if (obj instanceof String) {
                String str = (String) obj;
                writeChar('"');
                for (int i = 0; i < str.length(); i++) {
                    writeEscapedChar(str.charAt(i));
                }
                writeChar('"');

                return this;
            }

            if (obj instanceof Character) {
                writeChar('"');
                writeEscapedChar(((Character) obj).charValue());
                writeChar('"');

                return this;
            }

            if (obj instanceof Short) {
                writeChar('<');
                writeString(safeToString(obj));
                writeString("s>");

                return this;
            }

            if (obj instanceof Long) {
                writeChar('<');
                writeString(safeToString(obj));
                writeString("L>");

                return this;
            }

            if (obj instanceof Float) {
                writeChar('<');
                writeString(safeToString(obj));
                writeString("F>");

                return this;
            }

            if (obj.getClass().isArray()) {

                org.bouncycastle.util.a_2 collection = new org.bouncycastle.util.a_2(obj);
                writeString("[");
                // Set after the first element, so the separator goes before every element except
                // the first.
                boolean first = false;

                while (collection.hasNext()) {

                    if (first) {
                        this.writeString(", ");
                    }

                    this.describeTo(new SearchQueryListener(collection.next()));
                    first = true;
                }

                writeString("]");
                return this;
            }

            writeChar('<');
            writeString(safeToString(obj));
            writeChar('>');
            return this;
        }
        return this;
    }

    public final WindowInsetsCompat getViewProperties() {
        return ((c2_2) this.delegate).b();
    }

    public DerEncoder getDerStream() {
        return new DerEncoder((OutputStream) delegate, 0);
    }

    public DerEncoder getDlStream() {
        return new DerEncoder((OutputStream) delegate, 1);
    }

    /**
     * Returns this so calls can be chained. Kind 10 only.
     */
    public final AudioAttributesBuilder setLegacyStreamType2(int streamType) {
        ((AudioAttributes.Builder) this.delegate).setLegacyStreamType(streamType);
        return this;
    }

    /**
     * Only these four chars are escaped; every other char is written unchanged.
     */
    public final void writeEscapedChar(char ch) {
        switch (ch) {
            case '\t':
                writeString("\\t");
                return;
            case '\n':
                writeString("\\n");
                return;
            case '\r':
                writeString("\\r");
                return;
            case '\"':
                writeString("\\\"");
                return;
            default:
                writeChar(ch);
                return;
        }
    }

    public final void writeByte(int b) throws IOException {
        ((OutputStream) delegate).write(b);
    }

    public final void writeBytes(byte[] bytes, int offset, int length) throws IOException {
        ((OutputStream) delegate).write(bytes, offset, length);

    }

    /**
     * Every element must be an EncodableHolder. Each is written with its tag.
     */
    public final void writeEnumeration(Enumeration e) throws IOException {
        while (e.hasMoreElements()) {
            this.writeEncodable(((EncodableHolder) e.nextElement()).getEncodable(), true);
        }
    }

    /**
     * The tag byte is written only when withTag is set. A definite length always comes before the
     * content.
     */
    public final void writeOctets(byte[] bytes, int tagNo, boolean withTag) throws IOException {
        if (withTag) {
            writeByte(tagNo);
        }
        writeLength(bytes.length);
        writeBytes(bytes, 0, bytes.length);
    }

    /**
     * 0x80 as the length byte means indefinite length. The two zero bytes after the contents are
     * the end-of-contents marker.
     */
    public final void writeIndefiniteSequence(boolean withTag, int tag, EncodableHolder[] encodables) throws IOException {
        if (withTag) {
            writeByte(tag);
        }

        writeByte(0x80);

        for (EncodableHolder o : encodables) {
            this.writeEncodable(o.getEncodable(), true);
        }
        writeByte(0);
        writeByte(0);
    }

    /**
     * Up to 127 the length is one byte. Above that, the first byte is 0x80 plus the count of
     * length bytes, followed by the length big-endian. For example, 300 writes 0x82 0x01 0x2C and
     * 200 writes 0x81 0xC8.
     */
    public final void writeLength(int length) throws IOException {
        if (length > 127) {
            int size = 1;
            int i = length;

            while ((i >>>= 8) != 0) {
                size++;
            }

            writeByte((byte) (size | 0x80));

            for (int j = (size - 1) * 8; j >= 0; j -= 8) {
                writeByte((byte) (length >> j));
            }
        } else {
            writeByte((byte) length);
        }
    }

    /**
     * A null object is rejected with an IOException before anything is written.
     */
    public final void writeNullableObject(EncodableHolder object) throws IOException {
        if (object == null) {
            throw new IOException("null object detected");
        }

        this.writeEncodable(object.getEncodable(), true);
    }

    public void writeEncodable(EncodableObject encodable, boolean withTag) throws IOException {
        encodable.encodeTo(this, withTag);
    }

    /**
     * Writes only identifier bytes, and nothing at all when withTag is false. Tag numbers below 31
     * share one byte with the flags. From 31 up, the low five bits are set to 31 and the number
     * follows.
     */
    public final void writeTagAndLength(int flags, int tagNo, boolean withTag) throws IOException {

        if (!withTag) {
            return;
        }

        if (tagNo >= 31) {
            writeByte(flags | 31);
            // Numbers 31 to 127 fit in one following byte.
            if (tagNo < 128) {
                writeByte(tagNo);
            } else {
                // Base-128 with the high bit set on every byte except the last. Five bytes hold
                // any int. For example, 200 becomes 0x81 0x48.
                byte[] stack = new byte[5];

                int pos = stack.length - 1;

                stack[pos] = (byte) (tagNo & 127);

                do {

                    tagNo >>= 7;
                    stack[--pos] = (byte) (tagNo & 127 | 128);

                } while (tagNo > 127);

                this.writeBytes(stack, pos, stack.length - pos);

            }
        }

        else

            writeByte(flags | tagNo);
    }

    /**
     * Sets the corner radius, rounded to whole pixels; negative values are rejected.
     */
    @Override
    public final void a(c_2 delegate, float radius) {
        final f_2 b = getCardState(delegate);
        // Checked before any state changes, so a rejected radius leaves the card untouched.
        if (radius < 0) {
            throw new IllegalArgumentException("Invalid radius " +
                    radius + ". Must be >= 0");
        }
        // Adding 0.5 and truncating rounds half up: 2.4 gives 2 and 2.5 gives 3.
        final float roundedRadius = (float) (int) (radius + 0.5f);
        // The drawable is invalidated only when the rounded value differs, but n always runs.
        if (b.f != roundedRadius) {
            b.f = roundedRadius;
            b.l = true;
            b.invalidateSelf();
        }
        n(delegate);
    }

    @Override
    public final float b(c_2 delegate) {
        return getCardState(delegate).j;
    }

    @Override
    public AudioAttributesWrapper build() {
        return new AudioAttributesWrapperImpl(((AudioAttributes.Builder) this.delegate).build());
    }

    @Override
    public final void c(vellalor.appcompat.view.menu.n_2 menu, p_2 item) {
        android.support.v4.media.a_2.u(this.delegate);
        throw null;

    }

    @Override
    public final float e(c_2 delegate) {
        return getCardState(delegate).f;
    }

    /**
     * No op for this implementation.
     */
    @Override
    public final void f(c_2 delegate) {
    }

    /**
     * Applies a new shadow size while keeping the current maximum.
     */
    @Override
    public final void g(c_2 delegate, float elevation) {
        final f_2 background = getCardState(delegate);
        background.b(elevation, background.h);
    }

    @Override
    public final float i(c_2 delegate) {
        return getCardState(delegate).h;
    }

    @Override
    public final void j(vellalor.appcompat.view.menu.n_2 menu, MenuItem menuItem) {
        android.support.v4.media.a_2.u(this.delegate);
        throw null;

    }

    @Override
    public final ColorStateList k(c_2 delegate) {
        return getCardState(delegate).k;
    }

    /**
     * Sets the minimum size and content padding from the background's padding.
     */
    @Override
    public final void n(c_2 delegate) {
        Rect cardPadding = new Rect();
        getCardState(delegate).getPadding(cardPadding);
        // Ceil keeps fractional sizes from being cut short; 28.2 becomes 29.
        final int minWidth = (int) Math.ceil(r(delegate));
        final int minHeight = (int) Math.ceil(q(delegate));
        final vellalor.cardview.widget.a_2 host = (vellalor.cardview.widget.a_2) delegate;
        host.a(minWidth, minHeight);
        host.b(cardPadding.left, cardPadding.top, cardPadding.right, cardPadding.bottom);
    }

    @Override
    public final int getCardMargin(Object metrics) {
        return ((CardMetrics) metrics).margin;
    }

    @Override
    public final boolean isCardFlagSet(Object metrics) {
        return ((CardMetrics) metrics).flagSet;
    }

    /**
     * Minimum height the background needs for its shadow and corners.
     */
    @Override
    public final float q(c_2 delegate) {
        final f_2 state = getCardState(delegate);
        final float maxShadow = state.h;
        final float radius = state.f;
        final float inset = state.a;
        // Vertically, h counts 1.5 times. With h 4, f 8 and a 0, content is max(4, 3 + 8) * 2 = 22
        // and the result is 12 + 22 = 34.
        final float content = Math.max(maxShadow, maxShadow * 1.5f / 2.0f + (radius + inset)) * 2.0f;
        return (state.h * 1.5f + inset) * 2.0f + content;
    }

    /**
     * Minimum width the background needs for its shadow and corners.
     */
    @Override
    public final float r(c_2 delegate) {
        final f_2 state = getCardState(delegate);
        final float maxShadow = state.h;
        final float radius = state.f;
        final float inset = state.a;
        // With h 4, f 8 and a 0, content is max(4, 2 + 8) * 2 = 20 and the result is 8 + 20 = 28.
        final float content = Math.max(maxShadow, maxShadow / 2.0f + (radius + inset)) * 2.0f;
        return (state.h + inset) * 2.0f + content;
    }

    /**
     * Creates the shadow background and installs it on the card.
     */
    @Override
    public final void s(vellalor.cardview.widget.a_2 delegate, Context context, ColorStateList backgroundColor, float radius,
            float elevation, float maxElevation) {
        final f_2 background = new f_2(context.getResources(), backgroundColor, radius, elevation, maxElevation);
        final CardView cardView = delegate.b;
        background.o = cardView.getPreventCornerOverlap();
        background.invalidateSelf();
        // Must be stored before n runs, since n reads the background back through getCardState.
        delegate.a = background;
        cardView.setBackgroundDrawable(background);
        n(delegate);
    }

    @Override
    public final void onCloseMenu(vellalor.appcompat.view.menu.n_2 menu, boolean allMenusAreClosing) {
        ((m0_2) delegate).u(menu);
    }

    /**
     * Returns false, so the selection is not consumed here.
     */
    @Override
    public final boolean onMenuItemSelected(vellalor.appcompat.view.menu.n_2 menu, MenuItem menuItem) {
        return false;
    }

    /**
     * 108 is Window.FEATURE_ACTION_BAR. Returns true even when there is no window callback.
     */
    @Override
    public final boolean onOpenSubMenu(vellalor.appcompat.view.menu.n_2 menu) {
        final Window.Callback windowCallback = ((m0_2) delegate).D();
        if (windowCallback != null) {
            windowCallback.onMenuOpened(108, menu);
        }
        return true;
    }

    /**
     * If the overflow is showing, the panel is reported closed. Otherwise it is reported open only
     * when preparing panel 0 succeeds.
     */
    @Override
    public final void onMenuModeChange(vellalor.appcompat.view.menu.n_2 menu) {
        if (((w0_2) delegate).a.a.isOverflowMenuShowing()) {
            ((w0_2) delegate).b.onPanelClosed(108, menu);
        }
        else if (((w0_2) delegate).b.onPreparePanel(0, null, menu)) {
            ((w0_2) delegate).b.onMenuOpened(108, menu);
        }

    }

    /**
     * Copies the card's preventCornerOverlap setting to the background.
     *
     * @see #n(c_2)
     */
    @Override
    public final void v(c_2 delegate) {
        final f_2 backgroundDrawable = getCardState(delegate);
        final vellalor.cardview.widget.a_2 host = (vellalor.cardview.widget.a_2) delegate;
        backgroundDrawable.o = host.b.getPreventCornerOverlap();
        backgroundDrawable.invalidateSelf();
        // n recomputes size and padding now that o has changed.
        n(host);
    }

    @Override
    public final void w(c_2 delegate, ColorStateList tint) {
        final f_2 background = getCardState(delegate);
        background.a(tint);
        background.invalidateSelf();
    }

    /**
     * Applies a new maximum shadow size while keeping the current shadow size.
     */
    @Override
    public final void x(c_2 delegate, float maxElevation) {
        final f_2 background = getCardState(delegate);
        background.b(background.j, maxElevation);
        n(delegate);
    }

    /**
     * An IOException from the Appendable becomes unchecked, so describe callers need no throws
     * clause. A StringBuilder never raises one.
     */
    public final void writeChar(char c) {

        try {
            ((Appendable) delegate).append(c);
        } catch (IOException e) {

            throw new RuntimeException("Could not write description", e);
        }
    }

    public final void writeString(String str) {

        try {
            ((Appendable) delegate).append(str);
        } catch (IOException e) {

            throw new RuntimeException("Could not write description", e);
        }
    }

    // The constructors moved with these roles, under the class they build.
    static class a_2 {
        Object target;
        Object delegate;
        int kind;

        public a_2(int level) {

            kind = level;

            switch (kind) {
                case 4:
                    this.delegate = new RectF();
                    break;
                // The insets builder is picked by API level: 30 and up, then 29, else the oldest form.
                case 7:
                    // Insets builder matching the running API level
                    if (Build.VERSION.SDK_INT >= 30) {
                        this.delegate = new b2_2();
                    }
                    else if (Build.VERSION.SDK_INT >= 29) {
                        this.delegate = new a2();
                    }
                    else {
                        this.delegate = new z1_2();
                    }
                    break;
                case 10:
                    this.delegate = new AudioAttributes.Builder();
                    break;
                // Leaves delegate null.
                case 13:
                    break;
                case 24:
                    this.delegate = new StringBuilder();
                    break;
                // Covers every kind not listed above, including 0. A provider registered as "BC" is
                // used only if it really is a BouncyCastleProvider. Otherwise the shared instance is
                // used, and the lock keeps two threads from each creating one.
                default:
                    // Prefer the registered BC provider, else fall back to a shared instance
                    Provider bcProviders;
                    synchronized (a_2.class) {
                        bcProviders = Security.getProvider("BC");
                        if (!(bcProviders instanceof BouncyCastleProvider)) {
                            if (sharedProvider == null) {
                                sharedProvider = new BouncyCastleProvider();
                            }
                            bcProviders = sharedProvider;
                        }
                    }
                    delegate = bcProviders;
                    break;
            }
        }

        /**
         * Kind 11: wraps the group's overlay.
         */
        public a_2(ViewGroup group) {
            this.kind = 11;
            this.delegate = group.getOverlay();
        }

        /**
         * Kind 7, with the same API-level split as the int constructor, seeded from the given insets.
         */
        public a_2(WindowInsetsCompat insets) {
            this.kind = 7;
            if (Build.VERSION.SDK_INT >= 30) {
                this.delegate = new b2_2(insets);
            }
            else if (Build.VERSION.SDK_INT >= 29) {
                this.delegate = new a2(insets);
            }
            else {
                this.delegate = new z1_2(insets);
            }
        }
    }
}
