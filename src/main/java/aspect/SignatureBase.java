// The bundled AspectJ runtime's base of the signatures (scrambled name kept).
package aspect;

public abstract class SignatureBase implements org.mp4parser.aj.lang.b_2 {
    /** The signature in its short form, as join points print it. */
    public abstract String toShortString();
}
