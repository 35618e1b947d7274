/*
 * No methods are declared; it serves only to tag a type.
 */
package contract;

public interface ViewContextHolder {
}
