package network;

import android.content.Context;

import java.io.IOException;

/**
 * The interface for the request body
 */
public interface RequestBody {

    /**
     * Returns the converted value of this object.
     *
     * @param context the current application context
     * @return byte[] the converted value of this object
     * @throws java.io.IOException if an I/O Error occurs
     */
    byte[] toBytes(Context context) throws IOException;

    /**
     * Returns the content type
     *
     * @return the content type
     */
    String getContentType();
}
