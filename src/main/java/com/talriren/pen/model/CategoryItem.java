/*
 * Represents a category with an id, a default name, an image URL and an optional list of localized
 * names. It is built from JSON, from a Parcel, or from an id and name, and serves as a spinner
 * label. The displayed name is the first localized entry when one exists, otherwise the default
 * name.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.winset.WinsetSpinnerLabelProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItem extends BaseItem implements WinsetSpinnerLabelProvider {

  private final String mCategoryName;
  private String mCategoryImageUrl;
  private ArrayList<CategoryLanguageItem> mLanguageLists;

  public static Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {
    @Override
    public CategoryItem createFromParcel(Parcel in) {
      return new CategoryItem(in);
    }

    @Override
    public CategoryItem[] newArray(int size) {
      return new CategoryItem[size];
    }
  };

  /**
   * Reads fields in writeToParcel's order; the language list is read into a fresh list.
   */
  public CategoryItem(Parcel in) {
    super(in.readString());

    mCategoryName = in.readString();
    mCategoryImageUrl = in.readString();
    mLanguageLists = new ArrayList<>();
    in.readTypedList(mLanguageLists, CategoryLanguageItem.CREATOR);
  }

  /**
   * The image URL and language list stay null here, so getCategoryName returns the given name.
   */
  public CategoryItem(String id, String categoryName) {
    super(id);
    mCategoryName = categoryName;
  }

  public CategoryItem(JSONObject json) throws JSONException {
    // categoryId, categoryName and categoryImageUrl are required; getString throws JSONException
    // when any of them is absent.
    super(json.getString("categoryId"));
    mCategoryName = json.getString("categoryName");
    mCategoryImageUrl = json.getString("categoryImageUrl");
    JSONArray jsonLanguageList = json.optJSONArray("languageList");
    if (jsonLanguageList == null) {
      mLanguageLists = null;
    } else {
      mLanguageLists = new ArrayList<>();
      int listLength = jsonLanguageList.length();
      for (int position = 0; position < listLength; position++) {
        // Each element must be a JSON object, or the cast throws ClassCastException.
        mLanguageLists.add(new CategoryLanguageItem((JSONObject) jsonLanguageList.get(position)));
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getCategoryDefaultName() {
    return mCategoryName;
  }

  public String getCategoryImageUrl() {
    return mCategoryImageUrl;
  }

  public String getCategoryName() {
    if(mLanguageLists == null || (mLanguageLists != null && mLanguageLists.isEmpty())) {
      return mCategoryName;
    }
    // Takes the first entry regardless of the device locale; for example, a list ordered ko, en
    // yields the ko entry's name.
    return mLanguageLists.get(0).getLocaleName();
  }

  public ArrayList<CategoryLanguageItem> getLanguageLists() {
    return mLanguageLists;
  }

  public String getSingleLabelId() {
    return getId();
  }

  @Override
  public String getSingleSpinnerLabel() {
    return getCategoryName();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getId());
    dest.writeString(mCategoryName);
    dest.writeString(mCategoryImageUrl);
    // The list goes last, matching readTypedList at the end of the Parcel constructor.
    dest.writeTypedList(mLanguageLists);
  }
}
