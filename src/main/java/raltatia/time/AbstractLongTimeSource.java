/*
 * Empty abstract base class with no members of its own.
 */
package raltatia.time;

public abstract class AbstractLongTimeSource {}
