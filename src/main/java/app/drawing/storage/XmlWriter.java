package app.drawing.storage;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the draft rows of a backup as XML elements, one element per column, into the stream the
 * backup opened. The stream is written and closed by its caller.
 */
public final class XmlWriter {
    public final OutputStream stream;

    public XmlWriter(OutputStream stream, int kind) {
        this.stream = stream;
    }

    /** Writes name as an element holding value, escaped; a null value gives an empty element. */
    public final void writeElement(String name, String value) throws IOException {
        StringBuilder builder = new StringBuilder("<").append(name).append('>');
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                switch (c) {
                    case '&': builder.append("&amp;"); break;
                    case '<': builder.append("&lt;"); break;
                    case '>': builder.append("&gt;"); break;
                    case '"': builder.append("&quot;"); break;
                    case '\'': builder.append("&apos;"); break;
                    default: builder.append(c);
                }
            }
        }
        builder.append("</").append(name).append('>');
        stream.write(builder.toString().getBytes(StandardCharsets.UTF_8));
    }
}
