package com.pridelor.paylibrary.net.data;

/**
 * The pay page's bottom banner: its image and the link it opens.
 */
public class BannerData {
    public String imageUrl;
    public String adLink;
}
