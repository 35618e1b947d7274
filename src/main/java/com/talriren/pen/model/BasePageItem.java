/*
 * Stores common state for a page entry: file URL and type, image ratio, open and new time windows
 * as strings, flags, counters, dates, orientation and description. Classes in the package set the
 * package-private fields directly or through the setters. The Parcel constructor reads them in the
 * same order writeToParcel writes them, after BaseItem's id. Thumbnail URLs are derived from the
 * file URL on each call rather than stored.
 */
package com.talriren.pen.model;

import android.os.Parcel;

import raltatia.jvm.internal.m_2;

public abstract class BasePageItem extends BaseItem {

  /**
   * Package-private so classes in this package can fill these fields without going through
   * setters.
   */
  String mFileUrl;
  String mFileType;
  double mImageRatio;
  String mPageOpenStart;
  String mPageOpenClose;
  String mPageNewStart;
  String mPageNewClose;
  boolean mIsNew;
  boolean mIsFavorite;
  int mClickCount;
  int mFavoriteCount;
  int mCommentCount;
  int mUsageCount;
  String mRegDate;
  String mModDate;
  String mOrientation;
  String mDescription;

  public BasePageItem(Parcel in) {
    // Reads the id first, matching the super.writeToParcel call at the start of writeToParcel.
    super(in);

    mFileUrl = in.readString();
    mFileType = in.readString();
    mImageRatio = in.readDouble();
    mPageOpenStart = in.readString();
    mPageOpenClose = in.readString();
    mPageNewStart = in.readString();
    mPageNewClose = in.readString();
    // Booleans travel as ints: 1 means true, and any other value means false.
    mIsNew = in.readInt() == 1;
    mIsFavorite = in.readInt() == 1;
    mClickCount = in.readInt();
    mFavoriteCount = in.readInt();
    mCommentCount = in.readInt();
    mUsageCount = in.readInt();
    mRegDate = in.readString();
    mModDate = in.readString();
    mOrientation = in.readString();
    mDescription = in.readString();
  }

  /**
   * Leaves every other field at its Java default: null strings, zero counts, a ratio of 0.0 and
   * false flags.
   */
  public BasePageItem(String id) {
    super(id);
  }

  public int getClickCount() {
    return mClickCount;
  }

  public int getCommentCount() {
    return mCommentCount;
  }

  public String getDescription() {
    return mDescription;
  }

  public int getFavoriteCount() {
    return mFavoriteCount;
  }

  public String getFileType() {
    return mFileType;
  }

  public String getFileUrl() {
    return mFileUrl;
  }

  /**
   * Boxes the primitive ratio, so the result is never null.
   */
  public Double getImageRatio() {
    return mImageRatio;
  }

  /**
   * Derived on each call from the current file URL via m_2.X, so it follows any later setFileUrl
   * change.
   */
  public String getLargeThumbnailUrl() {
    return m_2.X(mFileUrl);
  }

  public String getModDate() {
    return mModDate;
  }

  public String getOrientation() {
    return mOrientation;
  }

  public String getPageNewClose() {
    return mPageNewClose;
  }

  public String getPageNewStart() {
    return mPageNewStart;
  }

  public String getPageOpenClose() {
    return mPageOpenClose;
  }

  public String getPageOpenStart() {
    return mPageOpenStart;
  }

  public String getRegDate() {
    return mRegDate;
  }

  public String getThumbnailUrl() {
    return m_2.l0(mFileUrl);
  }

  public int getUsageCount() {
    return mUsageCount;
  }

  public boolean isFavorite() {
    return mIsFavorite;
  }

  public boolean isNew() {
    return mIsNew;
  }

  public void setClickCount(int clickCount) {
    this.mClickCount = clickCount;
  }

  public void setCommentCount(int commentCount) {
    this.mCommentCount = commentCount;
  }

  public void setDescription(String description) {
    this.mDescription = description;
  }

  public void setFavoriteCount(int favoriteCount) {
    this.mFavoriteCount = favoriteCount;
  }

  public void setFileType(String fileType) {
    this.mFileType = fileType;
  }

  public void setFileUrl(String fileUrl) {
    this.mFileUrl = fileUrl;
  }

  /**
   * Unboxes the argument, so passing null throws NullPointerException.
   */
  public void setImageRatio(Double imageRatio) { mImageRatio = imageRatio; }

  public void setIsFavorite(boolean isFavorite) {
    this.mIsFavorite = isFavorite;
  }

  public void setIsNew(boolean isNew) {
    this.mIsNew = isNew;
  }

  public void setModDate(String modDate) {
    this.mModDate = modDate;
  }

  /**
   * Zero maps to null and any other value to its decimal text; for example, 90 becomes "90".
   */
  public void setOrientation(int orientation) {
    this.mOrientation = orientation == 0 ? null : String.valueOf(orientation);
  }

  public void setPageNewClose(String pageNewClose) {
    this.mPageNewClose = pageNewClose;
  }

  public void setPageNewStart(String pageNewStart) {
    this.mPageNewStart = pageNewStart;
  }

  public void setPageOpenClose(String pageOpenClose) {
    this.mPageOpenClose = pageOpenClose;
  }

  public void setPageOpenStart(String pageOpenStart) {
    this.mPageOpenStart = pageOpenStart;
  }

  public void setRegDate(String regDate) {
    this.mRegDate = regDate;
  }

  public void setUsageCount(int usageCount) {
    this.mUsageCount = usageCount;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(mFileUrl);
    dest.writeString(mFileType);
    dest.writeDouble(mImageRatio);
    dest.writeString(mPageOpenStart);
    dest.writeString(mPageOpenClose);
    dest.writeString(mPageNewStart);
    dest.writeString(mPageNewClose);
    // Written as 1 or 0 to match the int read in the Parcel constructor.
    dest.writeInt(mIsNew ? 1 : 0);
    dest.writeInt(mIsFavorite ? 1 : 0);
    dest.writeInt(mClickCount);
    dest.writeInt(mFavoriteCount);
    dest.writeInt(mCommentCount);
    dest.writeInt(mUsageCount);
    dest.writeString(mRegDate);
    dest.writeString(mModDate);
    dest.writeString(mOrientation);
    dest.writeString(mDescription);
  }
}
