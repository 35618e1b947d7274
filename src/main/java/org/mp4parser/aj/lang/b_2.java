// The bundled AspectJ runtime's signature of a join point (scrambled name kept).
package org.mp4parser.aj.lang;

public interface b_2 {
}
