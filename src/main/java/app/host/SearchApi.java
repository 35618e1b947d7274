package app.host;

import app.http.Endpoint;
import app.http.QueryParam;
import app.net.ApiCall;

import com.talriren.pen.ui.search.SearchSpellingCorrectionResponse;
import com.talriren.pen.ui.search.relatedkeyword.SearchRelatedKeywordResponse;
import com.talriren.pen.ui.search.suggestion.SearchSuggestionResponse;

/**
 * Search endpoints, relative to the base URL chosen by ApiClient, each returning an ApiCall.
 */
public interface SearchApi {
    /**
     * Unlike spellcheck, q is marked encoded here and in getSuggestions.
     */
    @Endpoint("search/tag/relevance")
    ApiCall<SearchRelatedKeywordResponse> getRelatedKeywords(@QueryParam(encoded = true, value = "q") String query, @QueryParam("locale") String locale);

    @Endpoint("search/suggestion/spellcheck")
    ApiCall<SearchSpellingCorrectionResponse> getSpellingCorrection(@QueryParam("q") String query);

    @Endpoint("search/suggestion")
    ApiCall<SearchSuggestionResponse> getSuggestions(@QueryParam(encoded = true, value = "q") String query);
}
