package network;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import raltatia.jvm.internal.AppUtils;

/**
 * The multipart object for the request body value
 */
public final class MultipartRequestBody implements RequestBody
{
    /** Boundary of this multipart request body */
    private static final String BOUNDARY = "93a453a3f54f96de22c4242f647ffc74ba6e1b63";

    /** Content type for multipart request body */
    public static final String CONTENT_TYPE = String.format("multipart/form-data; boundary=%s", BOUNDARY);

    /** The parts of this multipart request body*/
    public final HashMap<String, Object> parts = new HashMap<>();

    /**
     * Sets the given file as part with given name.
     * @param file The given file to be set to the multipart request body
     * @param name The given name to be set to the multipart request body
     */
    public void putFile(Uri file, String name)
    {
        // All parts share one name space, so a file, string or JSON under an existing name
        // replaces it. putJson always uses "json".
        parts.put(name, file);
    }

    /**
     * Sets the given string as part with given name.
     * @param string The given string to be set to the multi-part request body
     * @param name   The given name to be set to the multi-part request body
     */
    public void putString(String name, String string)
    {
        parts.put(name, string);
    }

    /**
     * Sets the given JSON object as part with name "json".
     * @param json The given JSON object to be set to the multi-part request body
     */
    public void putJson(JsonRequestBody json)
    {
        parts.put("json", json);
    }

    /**
     * @see network.RequestBody#toBytes(Context)
     * @param context the current application context
     * @return byte[] the converted value of this object
     * @throws java.io.IOException if an I/O Error occurs
     */
    @Override
    public byte[] toBytes(Context context) throws IOException
    {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final CrLfPrintWriter writer = new CrLfPrintWriter(new OutputStreamWriter(byteArrayOutputStream, "utf-8"));
        writer.println();//add CRLF
        boolean isDownloadFailed = false;
        // HashMap iteration order is unspecified, so parts may appear in any order in the body.
        final Set<Map.Entry<String, Object>> partsSet = parts.entrySet();

        for(Map.Entry<String, Object> parts : partsSet)
        {
            if (parts.getValue() instanceof JsonRequestBody)
            {
                writeFormField(writer, parts.getKey(), parts.getValue().toString());
            }
            else if (parts.getValue() instanceof Uri)
            {
                // A part that cannot be obtained aborts the whole body and toBytes returns null.
                // An unsupported scheme or a failed download throws IOException instead.
                isDownloadFailed = writeFileContent((Uri) parts.getValue(), context, writer, byteArrayOutputStream, parts.getKey());

                if (isDownloadFailed)
                {
                    break;
                }
            }
            else if (parts.getValue() instanceof String)
            {
                writeFormField(writer, parts.getKey(), (String) parts.getValue());
            }
            else if (parts.getValue() instanceof ArrayList)
            {
                // Lists are read as Uris, and each one is written as its own part under the same
                // name. Values of any other type are skipped.
                final ArrayList<Uri> pathArrayList = (ArrayList<Uri>) parts.getValue();

                for (Uri uri : pathArrayList)
                {
                    isDownloadFailed = writeFileContent(uri, context, writer, byteArrayOutputStream, parts.getKey());

                    if (isDownloadFailed)
                    {
                        break;
                    }
                }

                if (isDownloadFailed)
                {
                    break;
                }
            }
        }

        if (!isDownloadFailed)
        {
            writer.append("--").append(BOUNDARY).println("--"); // add final boundary
            // The writer buffers characters, so it must be flushed before toByteArray or the
            // trailing text would be missing.
            writer.flush();
            writer.close();
        }
        else
        {
            return null;
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * @see network.RequestBody#getContentType()
     * @return the content type
     */
    @Override
    public String getContentType()
    {
        return CONTENT_TYPE;
    }

    /**
     * Writes the given form field to the given print writer.
     * @param writer The print writer to write to
     * @param name   The name of the form field
     * @param value  The value of the form field
     */
    public static void writeFormField(CrLfPrintWriter writer, String name, String value)
    {
        writer.append("--").println(BOUNDARY);
        writer.append("Content-Disposition: form-data; name=\"").append(name).println('"');
        writer.println();
        writer.println(value);
    }

    /**
     * Writes the given file to the given print writer.
     * @param uri   The uri of the file in file system
     * @param context   the context
     * @param writer The print writer to write to
     * @param outputStream  The output stream to write to
     * @param key   The form field name of the file part
     * @return true if the file content could not be obtained
     * @throws IOException if an I/O Error occurs
     */
    public static boolean writeFileContent(Uri uri, Context context, CrLfPrintWriter writer, ByteArrayOutputStream outputStream, String key) throws IOException
    {
        final String path;
        final String scheme = uri.getScheme();

        // content URIs are resolved to a path, file URIs use their own path, and any other scheme,
        // or none, throws. The path is then handled as either an http(s) URL or a local file.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme))
        {
           path = AppUtils.getPathFromUri(context, uri);
        }
        else if (ContentResolver.SCHEME_FILE.equals(scheme))
        {
            path = uri.getPath();
        }
        else
        {
            throw new IOException(android.support.v4.media.a_2.i(scheme, "uri is unsupported"));
        }

        // A URI that resolves to no path is reported as a failure by returning true.
        if (null == path)
        {
            return true;
        }

        byte[] bytes;

        if (path.startsWith("http://") || path.startsWith("https://"))
        {
            final URL url = new URL(path);
            HttpURLConnection urlConnection = null;
            BufferedInputStream bufferedInputStream = null;
            bytes = null;
            // Up to 50 attempts are made, each with 3000 ms connect and read timeouts, so an
            // unresponsive host can block the caller for minutes. Success sets count to 0 to leave
            // the loop. Only IOException uses up an attempt, and other exceptions propagate.
            int count = 50;

            while (count > 0)
            {
                PenLog.logError("retrofit2.b", PLog.LogCategory.NETWORK, "mRetryCount : " + count);
                try
                {
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(3000);
                    urlConnection.setReadTimeout(3000);
                    final InputStream inputStream = urlConnection.getInputStream();
                    bufferedInputStream = new BufferedInputStream(inputStream, 8 * 1024);
                    bytes = AppUtils.readAllBytes(bufferedInputStream);
                    count = 0;
                }
                catch (IOException e)
                {
                    PenLog.logErrorTrace("retrofit2.b", PLog.LogCategory.NETWORK, "IOException", e);
                    count -= 1;
                }
                finally
                {
                    if (null != urlConnection)
                    {
                        urlConnection.disconnect();
                    }

                    if (null != bufferedInputStream)
                    {
                        try
                        {
                            bufferedInputStream.close();
                        }
                        catch (IOException e)
                        {
                            PenLog.logErrorTrace("retrofit2.b", PLog.LogCategory.NETWORK, "In finally, IOException", e);
                        }
                    }
                }
            }

            // Once all attempts have failed this throws rather than returning true, so the caller
            // gets an exception, not null.
            if (null == bytes)
            {
                throw new IOException("url is not downloaded");
            }
        }
        else
        {
            InputStream inputStream = null;

            try
            {
                final File file = new File(path);
                // A missing or unreadable file throws inside this block and is reported as true.
                // An empty file reads 0 bytes, which is only logged, and its part is still written
                // with no content.
                bytes = new byte[(int) file.length()];
                inputStream = new FileInputStream(file);
                final int strBytes = inputStream.read(bytes);

                if (strBytes <= 0)
                {
                    PenLog.logDebug("x2.d", PLog.LogCategory.IO, "End of the file has been reached");
                }

                inputStream.close();
            }
            catch (Exception e)
            {
                PenLog.logErrorTrace("x2.d", PLog.LogCategory.IO, e.getMessage(), e);
                if (null != inputStream)
                {
                    inputStream.close();
                }
                return true;
            }
        }

        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        final String fileName = new File(path).getName();
        final int dotIndex = fileName.lastIndexOf('.');
        // The extension is the text after the last dot of the last path segment, and a name
        // without a dot gives an empty extension.
        final String ext = (dotIndex == -1) ? "" : fileName.substring(dotIndex + 1);
        final String foundMimeType = mime.getMimeTypeFromExtension(ext);
        final String mimeType = (null == foundMimeType) ? "application/octet-stream" : foundMimeType;

        writer.append("--").println(BOUNDARY);
        writer.append("Content-Disposition: form-data; name=\"").append(key);
        // filename holds the full path or URL, not just the last segment.
        writer.append("\"; filename=\"").append(path).println('"');
        writer.append("Content-Type: ").append(mimeType).println();
        writer.println("Content-Transfer-Encoding: binary");
        writer.println();
        // The header text must reach outputStream before the raw bytes bypass the writer, or the
        // bytes would land ahead of the still-buffered headers.
        writer.flush();
        outputStream.write(bytes);
        // This CRLF after the content ends the part before the next boundary.
        writer.println();

        return false;
    }
}
