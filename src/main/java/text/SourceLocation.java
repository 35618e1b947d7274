// The bundled AspectJ runtime's source location of a join point.
package text;

public interface SourceLocation {
}
