package loader;

import vellalor.lifecycle.BaseMutableLiveData;

/**
 * Holds the key a banner names and the live value its loaded item is posted to.
 */
public final class KeyLoader {
    public final String key;
    public final BaseMutableLiveData liveData = new BaseMutableLiveData();

    public KeyLoader(String key) {
        this.key = key;
    }
}
