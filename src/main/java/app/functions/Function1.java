package app.functions;

/**
 * Untyped function with one argument. Argument and result types are unchecked.
 */
public interface Function1 extends raltatia.a_2 {
    Object invoke(Object p0);
}
