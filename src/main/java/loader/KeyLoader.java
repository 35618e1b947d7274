package loader;

import vellalor.lifecycle.b0_2;

/**
 * Holds the key a banner names and the live value its loaded item is posted to.
 */
public final class KeyLoader {
    public final String key;
    public final b0_2 liveData = new b0_2();

    public KeyLoader(String key) {
        this.key = key;
    }
}
