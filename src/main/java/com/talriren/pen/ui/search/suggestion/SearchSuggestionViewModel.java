package com.talriren.pen.ui.search.suggestion;

import android.app.Application;

import vellalor.lifecycle.BaseMutableLiveData;

import app.host.SearchApi;
import app.host.TaggedHolder;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.livedrawing.TaggedCallback;

import app.brush.actions.BrushCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * PenUpApp.instance must be set before construction, since the field initialisers read it right
 * after super().
 */
public final class SearchSuggestionViewModel extends vellalor.lifecycle.a_2 {
    public static final int INITIAL_STATE = 0;
    
    public final SearchApi repository = TaggedHolder.getInstance(PenUpApp.instance.getApplicationContext()).getTwilightState();
    public final io.reactivex.disposables.DisposableGroup disposables = new io.reactivex.disposables.DisposableGroup();
    /**
     * This is created with the view model, so it is never null, unlike liveData in the related
     * keyword view model.
     */
    public final BaseMutableLiveData suggestions = new BaseMutableLiveData();

    public SearchSuggestionViewModel(Application application) {
        super(application);
    }

    /**
     * Asks the server for suggestions that start with the keyword; the reply is published on
     * suggestions. The query is sent encoded, as the service declares it.
     */
    public final void query(String keyword) {
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new TaggedCallback(this, 11), new BrushCallback(9));
        repository.getSuggestions(android.net.Uri.encode(keyword)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposables.b(observer);
    }
}
