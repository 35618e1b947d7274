/*
 * Wraps the list of related tags returned for a keyword.
 */
package com.talriren.pen.ui.search.relatedkeyword;

import com.talriren.pen.rest.response.BaseResponse;

import java.util.ArrayList;

public class SearchRelatedKeywordResponse extends BaseResponse {
    private Response result;

    public Response getResult() {
        return result;
    }

    public static class Response {
        private ArrayList<SearchRelatedKeywordItem> relevanceTags;
        
        /**
         * Returns the relevanceTags field as it is, with no empty-list fallback, so callers must
         * handle null.
         */
        public ArrayList<SearchRelatedKeywordItem> getSearchRelatedKeywordList(){
            return relevanceTags;
        }
    }
}
