/*
 * Callback contract taking three untyped arguments and returning an Object.
 */
package app.functions;

public interface Function3 extends kotlin.Function {
    Object invoke(Object p0, Object p1, Object p2);
}
