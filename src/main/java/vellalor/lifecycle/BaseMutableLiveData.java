package vellalor.lifecycle;

/**
 * A live value that its holder sets, as AndroidX's MutableLiveData.
 */
public class BaseMutableLiveData extends BaseLiveData {

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }

    /** Sets the value (main thread). */
    public final void i(Object value) {
        setValue(value);
    }

    @Override
    public void postValue(Object value) {
        super.postValue(value);
    }
}
