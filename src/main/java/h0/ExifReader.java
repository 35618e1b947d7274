package h0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

import androidx.exifinterface.media.ExifInterface;

/**
 * The EXIF reader under its short name, handing on to AndroidX's ExifInterface: c(tag) gives a
 * tag's value, f the byte order its values are read in.
 */
public final class ExifReader {
    public final ExifInterface exif;
    public final ByteOrder f = ByteOrder.BIG_ENDIAN;

    public ExifReader(InputStream stream) throws IOException {
        this.exif = new ExifInterface(stream);
    }

    /** The tag's value, or null when the image does not carry it. */
    public final ExifValue c(String tag) {
        String value = exif.getAttribute(tag);
        return value == null ? null : new ExifValue(value);
    }
}
