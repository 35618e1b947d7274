package network;

import android.content.Context;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON object for the request body value.
 */
public final class JsonRequestBody implements RequestBody
{
    /** Content type for JSON request body */
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    /** JSON object for the request body */
    public final JSONObject json = new JSONObject();

    /**
     * @see network.RequestBody#toBytes(Context)
     */
    @Override
    public byte[] toBytes(Context context)
    {
        try {
            return json.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            PenLog.logErrorTrace("x2.b",
                    PLog.LogCategory.IO,
                    String.format("Unsupported Encoding while trying to get the bytes of %s using %s", json, "utf-8"), e);
        }

        // Reached only after the encoding error was logged, so callers must check for null. UTF-8
        // is required on every Java platform, so this path is not expected.
        return null;
    }

    /**
     *  @see network.RequestBody#getContentType()
     */
    @Override
    public String getContentType()
    {
        return CONTENT_TYPE;
    }

    /**
     * Put the key/value into the json.
     * @param value the key value to be put into the json object
     * @param key the new value's key
     * @throws JSONException A JSONException object will be thrown,
     * if the number is a non-finite number.
     */
    public void putNotNull(Object value, String key) throws JSONException
    {
        // Arguments are value first and key second, the reverse of JSONObject.put and of
        // putBoolean. A null value removes the key.
        json.put(key,value);
    }

    /**
     * Put the key/value into the json.
     * @param value the boolean value to be put into the json object
     * @param key the new value's key
     * @throws JSONException A JSONException object will be thrown
     */
    public void putBoolean(String key, boolean value) throws JSONException
    {
        json.put(key,value);
    }

    /**
     * Returns the converted json string
     * @return  the converted json object
     */
    @Override
    public String toString()
    {
        // Reflects the current content, since json is public and can still change after the
        // body is built.
        return json.toString();
    }
}
