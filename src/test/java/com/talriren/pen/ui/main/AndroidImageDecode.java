package com.talriren.pen.ui.main;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;
import org.robolectric.util.reflector.Static;

/**
 * Host: Robolectric's MediaStore.Images.Media.getBitmap answers a blank 100x100 bitmap for any
 * uri; this runs Android's own method, which decodes the picture the uri names. Registered for the
 * start command and every test in robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class AndroidImageDecode {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws java.io.IOException {
        return Reflector.reflector(Media.class).getBitmap(resolver, uri);
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
