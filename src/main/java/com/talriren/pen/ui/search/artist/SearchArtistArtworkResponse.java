/*
 * Wraps an artist's artwork list from a search reply; getResult stays null until the private field
 * is filled.
 */
package com.talriren.pen.ui.search.artist;

import com.talriren.pen.rest.response.BaseResponse;

import java.util.ArrayList;

public class SearchArtistArtworkResponse extends BaseResponse {
    
    private Response result;

    public Response getResult() {
        return result;
    }
    
    public static class Response {
        /**
         * Starts as an empty list rather than null.
         */
        private ArrayList<SearchArtistItem.ArtworkItem> artworkList = new ArrayList<>();

        public ArrayList<SearchArtistItem.ArtworkItem> getArtworkList() {
            return artworkList;
        }
        
    }
}
