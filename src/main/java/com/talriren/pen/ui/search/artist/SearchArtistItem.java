/*
 * Read-only model of one artist search hit: user id, name and image URL, post and repost counts,
 * and a list of artworks, each with a file URL and an image ratio. It has getters only, so every
 * value stays at its Java default (null or 0) unless the private fields are filled from outside
 * the class.
 */
package com.talriren.pen.ui.search.artist;

import java.util.List;

public class SearchArtistItem {

    private String userId;
    private String userName;
    private String userImageUrl;
    private List<ArtworkItem> artworkList;
    private int postCount;
    private int repostCount;

    public List<ArtworkItem> getArtworkList() {
        return artworkList;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public static class ArtworkItem {
        private String fileUrl;
        private double imageRatio;

        public String getFileUrl() {
            return fileUrl;
        }

        public double getImageRatio() {
            return imageRatio;
        }
    }

}
