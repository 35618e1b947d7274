package h0;

import java.nio.ByteOrder;

/** One EXIF tag's value, as ExifInterface reads it. */
public final class ExifValue {
    public final String value;

    public ExifValue(String value) {
        this.value = value;
    }

    /** The value as a number; throws NumberFormatException when it is none. */
    public final int getIntValue(ByteOrder byteOrder) {
        return Integer.parseInt(value.trim());
    }
}
