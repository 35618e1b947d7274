package media;

/**
 * MIME types the artwork download sets on its request.
 */
public final class MimeTypes {
    /**
     * The pen drawing file (".spd") an artwork is saved as when it is set as a drawing.
     */
    public static final String spdMimeType = "application/spd";
}
