// The bundled AspectJ runtime's method signature (scrambled name kept).
package aspect;

public interface MethodSignature extends org.mp4parser.aj.lang.b_2 {
}
