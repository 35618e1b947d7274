/*
 * Callback contract taking one untyped argument and returning an Object.
 */
package app.functions;

public interface Function1 extends kotlin.Function {
    Object invoke(Object p0);
}
