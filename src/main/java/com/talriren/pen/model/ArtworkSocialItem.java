/*
 * Holds the shared fields of a social activity entry: a date, the artist, optional artwork, and
 * artist, page and mentioned-user ids. These are filled either from a server JSON object or from a
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must change together. Subclasses supply the display text through getText.
 */
package com.talriren.pen.model;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for activity items that carry an artist and, optionally, artwork details.
 */
public abstract class ArtworkSocialItem extends BaseItem implements IActivity {

  private final long mDate;
  private final ArtworkSimpleItem mArtwork;
  private final ArtistSimpleItem mArtist;
  private final String mArtistId;
  private final String mPageId;
  private final String mMentionedUserId;

  /**
   * Empty instance: the id is the empty string, the date is 0 and every reference field is null.
   */
  public ArtworkSocialItem() {
    super("");
    mDate = 0;
    mArtwork = null;
    mArtist = null;
    mArtistId = null;
    mPageId = null;
    mMentionedUserId = null;
  }

  public ArtworkSocialItem(Parcel in) {
    super(in.readString());

    // After the id, this order must mirror writeToParcel: date, artist, artwork, then the three id
    // strings.
    mDate = in.readLong();
    mArtist = in.readParcelable(ArtistSimpleItem.class.getClassLoader());
    mArtwork = in.readParcelable(ArtworkSimpleItem.class.getClassLoader());
    mArtistId = in.readString();
    mPageId = in.readString();
    mMentionedUserId = in.readString();
  }

  public ArtworkSocialItem(String artworkId, JSONObject json) throws JSONException {
    super(artworkId);
    mDate = json.optLong("regDate");

    // When there is no nested creator object, the artist is built from the top-level JSON itself.
    JSONObject jsonArtist = json.optJSONObject("creator");
    if (jsonArtist == null) {
      mArtist = new ArtistSimpleItem(json);
    } else {
      mArtist = new ArtistSimpleItem(jsonArtist);
    }
    JSONObject jsonArtwork = json.optJSONObject("artwork");
    if (jsonArtwork == null) {
      mArtwork = null;
    } else {
      mArtwork = new ArtworkSimpleItem(jsonArtwork);
    }
    // optString yields an empty string rather than null for absent keys, so these ids are never
    // null on this path.
    mArtistId = json.optString("artistId");
    mPageId = json.optString("pageId");
    mMentionedUserId = json.optString("mentionedUserId");
  }

  @Override
  public ArtistSimpleItem getArtist() {
    return mArtist;
  }

  public String getArtistId() {
    return mArtistId;
  }

  @Override
  public ArtworkSimpleItem getArtwork() {
    return mArtwork;
  }

  @Override
  public long getDate() {
    return mDate;
  }

  public String getPageId() {
    return mPageId;
  }

  @Override
  public abstract String getText();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mId);
    dest.writeLong(mDate);
    dest.writeParcelable(mArtist, flags);
    dest.writeParcelable(mArtwork, flags);
    dest.writeString(mArtistId);
    dest.writeString(mPageId);
    dest.writeString(mMentionedUserId);
  }

}
