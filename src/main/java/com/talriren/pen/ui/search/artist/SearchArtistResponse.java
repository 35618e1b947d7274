/*
 * Models an artist search reply whose result holds the matching artists, an exact-match flag, a
 * total count and next and previous paging links, each link a key and value pair. The fields are
 * private with getters only, so anything never filled stays null, 0 or false.
 */
package com.talriren.pen.ui.search.artist;

import com.talriren.pen.rest.response.BaseResponse;

import java.util.ArrayList;

public class SearchArtistResponse extends BaseResponse {

    private Response result;
    
    public Response getResult() {
        return result;
    }
    
    public static class Response {
        private boolean isExactMatch;
        private ArrayList<SearchArtistItem> artistList;

        public ArrayList<SearchArtistItem> getArtistList() {
            // On the first call with no list filled, an empty list is created and kept, so this
            // getter never returns null and later calls return the same list.
            if(artistList == null){
                artistList = new ArrayList<>();
            }
            return artistList;
        }

        private Paging paging;
        private int totalCount;

        public Paging getPaging() {
            return paging;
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
