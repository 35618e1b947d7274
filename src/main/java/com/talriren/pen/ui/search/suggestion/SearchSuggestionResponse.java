/*
 * Wraps a search suggestion reply: the keyword it answers and its suggestion items. The result is
 * read through getSuggestion, not getResult.
 */
package com.talriren.pen.ui.search.suggestion;

import com.talriren.pen.model.SearchSuggestionItem;
import com.talriren.pen.rest.response.BaseResponse;

import java.util.List;

public class SearchSuggestionResponse extends BaseResponse {
    private Response result;
    
    public Response getSuggestion() {
        return result;
    }

    public static class Response {
        private String searchKeyword;
        private List<SearchSuggestionItem> suggestionList;

        public String getSearchKeyword() {
			return searchKeyword;
		}

		/**
		 * Can return null, since there is no empty-list fallback.
		 */
		public List<SearchSuggestionItem> getSuggestionList() {
            return suggestionList;
        }

    }
}
