/*
 * The static initializer sets the constant a to 0 and creates four ThreadLocal instances.
 */
package raltatia.time;

public abstract class c_2 {
    public static final int a;

    static {
        a = 0;
        var SIZE = 4;
        var calloc = new ThreadLocal[SIZE];
        for (var i = 0; i < SIZE; i++) {
            calloc[i] = new ThreadLocal<>();
        }
    }
}
