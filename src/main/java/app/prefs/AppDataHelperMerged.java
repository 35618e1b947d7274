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
import app.sns.SnsCallback;
import com.talriren.pen.internal.sns.SnsController.SnsError;
import com.talriren.pen.internal.sns.SnsController.SnsState;
import com.talriren.pen.ui.artwork.social.ViewCallback;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.ui.post.PostListener;
import com.tickaroo.tikxml.TypeAdapterNotFoundException;
import com.tickaroo.tikxml.XmlDataException;


import delegate.Delegate;

import org.bouncycastle.util.Encodable;

import payload.EventPayload;

import qkio.BufferedSource;

import vellalor.appcompat.widget.b2_2;
import vellalor.recyclerview.widget.MultiSelectionListener;
import androidx.viewpager2.widget.ViewPager2;

import retrofit2.AsyncCall;
import retrofit2.h_2;

import xml.XmlConfig;
import xml.XmlReader;

import z.ArtworkCache;
import z.CommandArguments;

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

// ContentInfoCompat builder choice, ViewPager2's page-forward accessibility command, TikXml's response
// parsing and a delegate holder that the shrinker merged into AppDataHelper. No app code builds or calls
// them and they do not compile against the served libraries, which hold the real code; it stays out.
abstract class AppDataHelperMerged {
    Object target;


    public final boolean perform(View view, CommandArguments commandArguments) {
        ViewPager2 pager = (ViewPager2) view;
        vellalor.viewpager2.widget.k_2 provider = (vellalor.viewpager2.widget.k_2) this.target;
        // Targets the page after the current one. The method always returns true, even when x is
        // false and nothing is called.
        int currentItem = pager.getCurrentItem() + 1;
        ViewPager2 viewPager2 = provider.f;
        if (viewPager2.x) {
            viewPager2.c(currentItem, true);
        }
        return true;
    }

    /**
     * The root element must match cls. Its name is read, then the adapter registered for cls
     * parses it.
     */
    public final Object parseXml(BufferedSource bufferedSource, Class cls) throws TypeAdapterNotFoundException, XmlDataException {
        XmlReader xmlReader = new XmlReader(bufferedSource);
        xmlReader.beginElement();
        xmlReader.nextElementName();
        Object fromXml = ((XmlConfig) this.target).typeAdapters.get(cls).fromXml(xmlReader, (XmlConfig) this.target);
        xmlReader.endElement();
        return fromXml;
    }

    // The constructors moved with these roles, under the class they build.
    static class AppDataHelper {
        Object target;
        Object delegate;
        int kind;

        public AppDataHelper(ClipData clipData, int i) {
            this.target = Build.VERSION.SDK_INT >= 31 ? new vellalor.core.view.d_2(clipData, i) : new vellalor.core.view.f_2(clipData, i);
        }

        public AppDataHelper(Delegate delegate) {
            this.target = delegate;
        }
    }
}
