/*
 * Models a tag search reply shaped like the artist reply: matching tags, an exact-match flag, a
 * total count and next and previous paging links. It declares its own Paging and PagingValue
 * classes, so they cannot be used in place of the artist reply's types.
 */
package com.talriren.pen.ui.search.tag;

import com.talriren.pen.model.SearchTagItem;
import com.talriren.pen.rest.response.BaseResponse;

import java.util.ArrayList;

public class SearchTagResponse extends BaseResponse {

    private Response result;

    public Response getResult() {
        return result;
    }

    public static class Response {
        private boolean isExactMatch;
        private ArrayList<SearchTagItem> searchList;
        private int totalCount;

        private Paging paging;

        public Paging getPaging() {
            return paging;
        }

        public ArrayList<SearchTagItem> getTagList() {
            // Lazily stores an empty list when none was filled, so getTagList never returns null
            // and repeated calls return the same list.
            if (searchList == null) {
                searchList = new ArrayList<>();
            }
            return searchList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isExactMatch() {
			return isExactMatch;
		}

	}

    public static class Paging {
        private PagingValue next;
        private PagingValue previous;

        public PagingValue getNext() {
            return next;
        }

        public PagingValue getPrevious() {
            return previous;
        }
    }

    public static class PagingValue {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
