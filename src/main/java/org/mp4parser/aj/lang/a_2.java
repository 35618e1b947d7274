// The bundled AspectJ runtime's static part of a join point (scrambled name kept).
package org.mp4parser.aj.lang;

public interface a_2 {
}
