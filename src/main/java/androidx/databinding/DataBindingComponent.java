package androidx.databinding;

/**
 * The component the data binding compiler writes for an app: it names the instance binding
 * adapters, and this app has none.
 */
public interface DataBindingComponent {
}
