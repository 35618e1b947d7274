/*
 * Callback contract taking two untyped arguments and returning an Object.
 */
package app.functions;

public interface Function2 extends kotlin.Function {
    Object invoke(Object p0, Object p1);
}
