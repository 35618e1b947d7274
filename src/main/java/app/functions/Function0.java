/*
 * Callback contract taking no arguments and returning an Object result.
 */
package app.functions;

public interface Function0 extends kotlin.Function {
    Object invoke();
}
