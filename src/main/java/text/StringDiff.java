// The bundled AspectJ runtime's source location of a join point (scrambled name kept).
package text;

public interface StringDiff {
}
