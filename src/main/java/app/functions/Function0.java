package app.functions;

/**
 * Untyped function with no arguments that returns a plain Object.
 */
public interface Function0 extends raltatia.a_2 {
    Object invoke();
}
