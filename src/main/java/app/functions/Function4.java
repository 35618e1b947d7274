/*
 * Callback contract taking four untyped arguments and returning an Object.
 */
package app.functions;

public interface Function4 extends kotlin.Function {
    Object invoke(Object p0, Object p1, Object p2, Object p3);
}
