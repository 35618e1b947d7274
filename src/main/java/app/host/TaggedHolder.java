package app.host;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Holder with several uses, told apart by the constructor: a captured drawing page (document in
 * primary, view in extra, bitmap in secondary), a view model provider over a store, and the app's
 * handle on the search service.
 */
public final class TaggedHolder {
    private static TaggedHolder instance;
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    public TaggedHolder(Object doc, Object view, Object bitmap) {
        this.primary = doc;
        this.extra = view;
        this.secondary = bitmap;
    }

    /**
     * The factory builds the view models that the store does not hold yet.
     */
    public TaggedHolder(ViewModelStore store, Object factory) {
        this.primary = new ViewModelProvider(store, (ViewModelProvider.Factory) factory);
        this.secondary = null;
        this.extra = null;
    }

    public final ViewModel getViewModel(Class modelClass) {
        return ((ViewModelProvider) this.primary).get(modelClass);
    }

    /**
     * One handle for the app, holding the shared ApiClient.
     */
    public static synchronized TaggedHolder getInstance(Context context) {
        if (instance == null) {
            instance = new TaggedHolder(ApiClient.getInstance(context), null, null);
        }
        return instance;
    }

    /**
     * The search service of the shared ApiClient.
     */
    public final SearchApi getTwilightState() {
        return ((ApiClient) this.primary).getSearchService();
    }
}
