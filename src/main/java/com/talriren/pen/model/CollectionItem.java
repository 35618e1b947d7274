/*
 * Models a named collection of artworks that can be built in three ways: from a JSON object, from
 * a parcel, or from a name with an optional id. For a spinner it gives its id as the identifier
 * and its name as the label. Every construction path fills the name, counts, order and creator.
 * writeToParcel writes the id, name, artwork count, order and creator in exactly the order the
 * parcel constructor reads them, so the two must change together. The artwork list is set only
 * through its setter and is not part of the parcel.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.winset.WinsetSpinnerLabelProvider;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CollectionItem
        extends BaseItem
        implements WinsetSpinnerLabelProvider {
    public static final UnusedModelHolderC Companion = new UnusedModelHolderC();
    public static Parcelable.Creator<CollectionItem> CREATOR = new ItemCreator(4);
    private int artworkCount;
    /**
     * Stays null until setArtworkList is called, since no constructor fills it and the parcel does
     * not carry it.
     */
    private ArrayList<ArtworkSimpleItem> artworkList;
    /**
     * Null when the item is built from a name, or when the JSON has no creator object.
     */
    private final ArtistSimpleItem creator;
    private String name;
    private int order;

    public CollectionItem(Parcel parcel) {
        // The id is the first string in the parcel and must be read before any other field,
        // matching the first write in writeToParcel.
        super(parcel.readString());
        o5.NullChecks.checkNotNullParameter(parcel, "source");
        String str = parcel.readString();
        o5.NullChecks.checkNotNull(str);
        this.name = str;
        this.artworkCount = parcel.readInt();
        this.order = parcel.readInt();
        this.creator = parcel.readParcelable(ArtistSimpleItem.class.getClassLoader());
    }

    public CollectionItem(String str) {
        // Delegates with a null id, so this item has a name but no id.
        this(null, str);
        o5.NullChecks.checkNotNullParameter(str, "name");
    }

    public CollectionItem(String str, String str2) {
        super(str);
        o5.NullChecks.checkNotNullParameter(str2, "name");
        this.name = str2;
        // The order field is not assigned here and keeps its default of 0.
        this.artworkCount = 0;
        this.creator = null;
    }

    public CollectionItem(JSONObject jObj) {
        // A missing storyId yields the empty string rather than an exception, because optString
        // falls back to empty.
        super(jObj.optString("storyId"));
        o5.NullChecks.checkNotNullParameter(jObj, "json");
        try {
            String d = jObj.optString("storyName");
            o5.NullChecks.checkNotNullExpressionValue(d, "optString(...)");
            this.name = d;
            // optInt returns 0 when the key is missing or not a number, so an absent order or
            // count reads as 0.
            this.order = jObj.optInt("storyOrder");
            this.artworkCount = jObj.optInt("artworkCount");
            JSONObject optJSONObject2 = jObj.optJSONObject("creator");
            // optJSONObject returns null when the key is absent or not an object, and in that case
            // no creator is built.
            this.creator = (optJSONObject2 == null) ? null : new ArtistSimpleItem(optJSONObject2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getArtworkCount() {
        return this.artworkCount;
    }

    public final ArrayList<ArtworkSimpleItem> getArtworkList() {
        return this.artworkList;
    }

    public final ArtistSimpleItem getCreator() {
        return this.creator;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOrder() {
        return this.order;
    }

    /**
     * Used together with getSingleSpinnerLabel: the id identifies the entry while the name is its
     * label.
     */
    public String getSingleLabelId() {
        String str = getId();
        o5.NullChecks.checkNotNullExpressionValue(str, "getId(...)");
        return str;
    }

    @Override
    public String getSingleSpinnerLabel() {
        return this.name;
    }

    public final void setArtworkCount(int i) {
        this.artworkCount = i;
    }

    public final void setArtworkList(ArrayList<ArtworkSimpleItem> arrayList) {
        this.artworkList = arrayList;
    }

    public final void setName(String str) {
        o5.NullChecks.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public final void setOrder(int i) {
        this.order = i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        o5.NullChecks.checkNotNullParameter(parcel, "dest");
        parcel.writeString(getId());
        parcel.writeString(this.name);
        parcel.writeInt(this.artworkCount);
        parcel.writeInt(this.order);
        // A null creator is also written, and the matching readParcelable call then returns null.
        parcel.writeParcelable(this.creator, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
