/*
 * Empty marker interface that a_2 implements; it declares no methods.
 */
package bouncycastle.jcajce.util;

public interface b_2
{

}
