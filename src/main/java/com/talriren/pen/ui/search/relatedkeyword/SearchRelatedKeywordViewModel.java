package com.talriren.pen.ui.search.relatedkeyword;

import android.app.Application;

import vellalor.lifecycle.BaseMutableLiveData;

import app.host.SearchApi;
import app.host.TaggedHolder;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.livedrawing.TaggedCallback;

import java.util.Locale;

import app.brush.actions.BrushCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The fields below are initialised after super() and before the constructor body. PenUpApp.instance
 * must already be set, or the repository lookup throws.
 */
public final class SearchRelatedKeywordViewModel extends vellalor.lifecycle.a_2 {
    public static final int INITIAL_STATE = 0;
    
    /**
     * The application context is used so that no activity context is held by this view model.
     */
    public final SearchApi repository = TaggedHolder.getInstance(PenUpApp.instance.getApplicationContext()).getTwilightState();
    public final io.reactivex.disposables.DisposableGroup disposables = new io.reactivex.disposables.DisposableGroup();
    
    /**
     * This is null until assigned, unlike the suggestion view model, which creates its own.
     */
    public BaseMutableLiveData relatedKeywords;

    public SearchRelatedKeywordViewModel(Application application) {
        super(application);
    }

    /**
     * Asks the server for the tags related to the keyword in the device's locale; the reply is
     * published on relatedKeywords.
     */
    public final void requestRelatedKeyword(String keyword) {
        ConsumerSingleObserver observer = new ConsumerSingleObserver(new TaggedCallback(this, 10), new BrushCallback(9));
        repository.getRelatedKeywords(android.net.Uri.encode(keyword), Locale.getDefault().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposables.b(observer);
    }
}
