/*
 * Declares three GET search endpoints, which Retrofit turns into calls through the proxy that
 * ApiClient creates.
 */
package app.host;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.talriren.pen.ui.search.SearchSpellingCorrectionResponse;
import com.talriren.pen.ui.search.relatedkeyword.SearchRelatedKeywordResponse;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionResponse;

/**
 * Search endpoints, relative to the base URL chosen by ApiClient, each returning a Single.
 */
public interface SearchApi {
    /**
     * With encoded set, q is sent exactly as given, so callers must percent-encode it themselves;
     * locale is encoded by Retrofit.
     */
    @GET("search/tag/relevance")
    Single<SearchRelatedKeywordResponse> getRelatedKeywords(@Query(encoded = true, value = "q") String query, @Query("locale") String locale);

    /**
     * Here q is percent-encoded by Retrofit.
     */
    @GET("search/suggestion/spellcheck")
    Single<SearchSpellingCorrectionResponse> checkSpelling(@Query("q") String query);

    @GET("search/suggestion")
    Single<SearchSuggestionResponse> getSuggestions(@Query(encoded = true, value = "q") String query);
}
