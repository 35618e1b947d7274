/*
 * Single-method interface returning an untyped Object, so a lambda can implement it.
 */
package util.function;

public interface Supplier {

    Object get();
}
