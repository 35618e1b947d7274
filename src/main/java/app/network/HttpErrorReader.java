/*
 * Turns an HTTP response into a readable error message. readErrorBody returns null for any 2xx
 * status. Otherwise it returns a header line naming the URL and status, followed by every line of
 * the error stream. close disconnects the wrapped connection, so readErrorBody must be called
 * before close.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public final String readErrorBody() {
        // If reading the status throws, code stays 0, which is not 2xx, so the error path is
        // taken.
        int code = 0;
        try {
            code = connection.getResponseCode();
        } catch (IOException ignored) {}
        // Integer division buckets the status: 204 / 100 == 2 returns null, while 404 / 100 == 4
        // goes on to build the message.
        if (code / 100 == 2) {
            // not an error
            return null;
        }

        try {
            // getResponseCode is called again here; if it throws this time, the catch below logs
            // the exception and returns its message instead.
            StringBuilder sb = new StringBuilder("Unable to fetch ")
                    .append(connection.getURL())
                    .append(". Failed with ")
                    .append(connection.getResponseCode())
                    .append("\n");
            InputStream errorStream = connection.getErrorStream();
            // With no error body, only the header line is returned.
            if (errorStream == null) {
                return sb.toString();
            }
            BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder errorMessage = new StringBuilder();
            try {
                String line;
                while ((line = errorReader.readLine()) != null) {
                    errorMessage.append(line);
                    // A newline is added back after each line because readLine strips it.
                    errorMessage.append('\n');
                }
            } finally {
                // Errors on close are swallowed so they cannot replace a body that was already
                // read.
                try {
                    errorReader.close();
                } catch (Exception ignored) {
                }
            }
            sb.append(errorMessage.toString());
            return sb.toString();
        } catch (IOException e) {
            PenLog.logErrorTrace(HttpErrorReader.class.getName(), PLog.LogCategory.NETWORK, "get error failed ", e);
            return e.getMessage();
        }
    }
}
