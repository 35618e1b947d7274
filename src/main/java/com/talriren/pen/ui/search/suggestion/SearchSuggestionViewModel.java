package com.talriren.pen.ui.search.suggestion;

import android.app.Application;

import vellalor.lifecycle.b0_2;

import app.host.SearchApi;
import app.host.TaggedHolder;

import com.talriren.pen.common.tools.PenUpApp;

/**
 * PenUpApp.instance must be set before construction, since the field initialisers read it right
 * after super().
 */
public final class SearchSuggestionViewModel extends vellalor.lifecycle.a_2 {
    public static final int INITIAL_STATE = 0;
    
    public final SearchApi repository = TaggedHolder.getInstance(PenUpApp.instance.getApplicationContext()).getTwilightState();
    public final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    /**
     * This is created with the view model, so it is never null, unlike liveData in the related
     * keyword view model.
     */
    public final b0_2 liveData = new b0_2();

    public SearchSuggestionViewModel(Application application) {
        super(application);
    }
}
