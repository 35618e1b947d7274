// The bundled AspectJ runtime's formatter of signatures (scrambled name kept).
package aspect;

public final class SignatureFormatter {
    /** The short form (simple type names). */
    public static final SignatureFormatter shortFormat = new SignatureFormatter();
}
