/*
 * Holds the server's reply envelope of code, message and result object, built by parse from a
 * completed HttpURLConnection. parse picks the input or error stream by status, reads it as text,
 * unescapes &lt; and &gt;, and parses a JSON object whose fields fill the constructor. Any read or
 * parse failure becomes an IOException. isSuccess judges success from the code string alone, not
 * from the HTTP status, and toJson rebuilds the envelope.
 */
package app.task;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.request.Response$ResponseType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xmlpull.v1.XmlPullParserException;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

public final class ServerResponse {
    public static final int defaultCode = 0;
    /**
     * Returned result code.
     */
    public final String code;
    /**
     * Returned result data.
     */
    public final JSONObject result;
    /**
     * Returned message.
     */
    public final String message;

    /**
     * A missing code or message becomes an empty string, and a missing or non-object result
     * becomes null, through optString and optJSONObject.
     */
    public ServerResponse(JSONObject jsonObject) {
        this.code = jsonObject.optString("code");
        this.result = jsonObject.optJSONObject("result");
        this.message = jsonObject.optString("message");
    }

    /**
     * Values are stored as given, nulls included.
     */
    public ServerResponse(String code, String message, JSONObject result) {
        this.code = code;
        this.result = result;
        this.message = message;
    }

    /**
     * The creates response object from {@link HttpURLConnection}
     *
     * @param urlConnection the url connection. It should be completed before calling {@link #parse(HttpURLConnection)}.
     * @return the response object that has response data.
     * @throws IOException
     */
    public static ServerResponse parse(HttpURLConnection urlConnection) throws IOException {
        ServerResponse response = null;
        switch (Response$ResponseType.JSON) {
            case XML:
                InputStream xmlInputStream;
                try {
                    if (urlConnection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) { // 400
                        xmlInputStream = urlConnection.getErrorStream();
                    } else {
                        xmlInputStream = urlConnection.getInputStream();
                    }
                } catch (IOException e) {
                    throw new IOException(e);
                }

                try {
                    response = AppUtils.parseResponse(xmlInputStream);
                } catch (XmlPullParserException | IOException e) {
                    if (xmlInputStream != null) {
                        xmlInputStream.close();
                    }
                    e.printStackTrace();
                }
                if (xmlInputStream != null) {
                    xmlInputStream.close();
                }
                break;
            case JSON:
                InputStream jsonInputStream = null;
                try {
                    // Any status other than 200 is logged, but a 201 or 204 is still read from the
                    // input stream.
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK) { // 200
                        PenLog.logError("j2.l", PLog.LogCategory.NETWORK, "Connection ResponseCode: " + responseCode);
                    }
                    // Status 400 and above is read from the error stream, so a server error
                    // envelope becomes a ServerResponse instead of an exception.
                    if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) { // 400
                        jsonInputStream = urlConnection.getErrorStream();
                    } else {
                        jsonInputStream = urlConnection.getInputStream();
                    }
                } catch (IOException e) {
                    PenLog.logError("j2.l", PLog.LogCategory.IO, "Failed to get InputStream or ErrorStream. " + e.getMessage());
                    throw new IOException(e);
                }

                // A null stream is only logged, and reading continues with it.
                if (jsonInputStream == null) {
                    PenLog.logError("j2.l", PLog.LogCategory.IO, "InputStream or ErrorStream is NULL!");
                }

                String bufResponse = "";
                try {
                    bufResponse = m_2.h1(jsonInputStream);
                    // Only these two entities are unescaped before JSON parsing. For example
                    // "&lt;b&gt;" becomes "<b>"; "&amp;" is left as is.
                    bufResponse = bufResponse.replace("&lt;", "<");
                    bufResponse = bufResponse.replace("&gt;", ">");
                } catch (IOException e) {
                    PenLog.logError("j2.l", PLog.LogCategory.NETWORK, e.getMessage());
                    throw new IOException(e);
                } finally {
                    // The stream is closed whether reading succeeds or fails; a failure to close
                    // is logged, not thrown.
                    if (jsonInputStream != null) {
                        try {
                            jsonInputStream.close();
                        } catch (IOException e) {
                            PenLog.logError("j2.l", PLog.LogCategory.IO, e.getMessage());
                        }
                    }
                }

                try {
                    // The top-level value must be an object. A JSON array fails the cast and an
                    // empty body throws JSONException; both are rethrown as IOException, and so is
                    // an OutOfMemoryError on a very large body.
                    JSONObject jsonObject = (JSONObject) new JSONTokener(bufResponse).nextValue();
                    response = new ServerResponse(jsonObject);
                } catch (JSONException | ClassCastException | OutOfMemoryError e) {
                    PenLog.logError("j2.l", PLog.LogCategory.NETWORK, e.getMessage());
                    throw new IOException(e);
                }
                break;
            default:
                break;
        }
        return response;
    }

    /**
     * JSONObject.put with a null value removes the key, so a null result or code leaves that key
     * out of the output.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("result", result);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Check given response is successful or not.
     *
     * @return true if given response is successfully handled by server.
     */
    public final boolean isSuccess() {
        // Success means the code is one of eight fixed strings. A null or empty code, such as from
        // a body without "code", gives false, and so does a code like "SCOM_0002".
        return "SCOM_0000".equals(code) || "SCOM_0001".equals(code) || "SCOM_1401".equals(code) || "SCOM_4002".equals(code) || "ACC_2001".equals(code)
                || "SCOM_7032".equals(code) || "SCOM_4003".equals(code) || "SCOM_4019".equals(code);
    }

    /**
     * Neither field is set by the constructors or by parse; cached starts false and extra starts
     * null.
     */
    public boolean cached = false;
    public JSONObject extra;
}
