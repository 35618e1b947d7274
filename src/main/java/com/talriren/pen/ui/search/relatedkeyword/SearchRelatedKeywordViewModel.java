package com.talriren.pen.ui.search.relatedkeyword;

import android.app.Application;

import vellalor.lifecycle.b0_2;

import app.host.SearchApi;
import app.host.TaggedHolder;

import com.talriren.pen.common.tools.PenUpApp;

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
    public final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    
    /**
     * This is null until assigned, unlike the suggestion view model, which creates its own.
     */
    public b0_2 liveData;

    public SearchRelatedKeywordViewModel(Application application) {
        super(application);
    }
}
