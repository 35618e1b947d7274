package retrofit2;

import java.io.IOException;

/**
 * Retrofit's converter under its short name: d(value) converts one value.
 */
public interface n_2 {
    Object d(Object value) throws IOException;
}
