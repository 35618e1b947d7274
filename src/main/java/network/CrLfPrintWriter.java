package network;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * {@link java.io.PrintWriter} adapted to output lines of text terminated by carriage-return-line-feed.
 */
public final class CrLfPrintWriter extends PrintWriter
{
    /**
     * Creates a CR/LF-terminated PrintWriter.
     * @param out The underlying writer
     */
    public CrLfPrintWriter(OutputStreamWriter out)
    {
        super(out);
    }

    /**
     * Terminates the current line by writing carriage-return and line-feed character.
     */
    @Override
    public void println()
    {
        // Every println overload ends up here, so each line ends with CR followed by the line
        // separator, which is LF on Android.
        this.append('\r');
        super.println();
    }
}
