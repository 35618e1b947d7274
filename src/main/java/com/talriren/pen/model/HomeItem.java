/*
 * Represents one home-screen card: its title, card type, element type, link URL and a list of
 * element items. The JSON constructor reads the card's elementType once and uses it to pick the
 * item class built for each entry in elementList. Entries that are not JSON objects are logged and
 * skipped, and an elementType that matches no case gives an empty list. mFileUrl is never parsed
 * or parceled; it is set only through setFileUrl.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.tools.PLog;

import java.util.ArrayList;

import app.prefs.PenLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.AppUtils;

public class HomeItem extends BaseItem {
    private static final String TAG = HomeItem.class.getName();
    private String mTitle;
    private String mCardType;
    private String mElementType;
    private String mLinkUrl;
    /**
     * Holds different BaseItem subclasses depending on elementType. Under CLRAW the list mixes two
     * classes.
     */
    private ArrayList<BaseItem> mElementList;
    private String mFileUrl;
    public static final Parcelable.Creator<HomeItem> CREATOR;

    /**
     * toString returns the code string, and the JSON constructor compares that string with
     * mElementType to choose the item class.
     */
    public enum HomeElementType {
        AW(0, "AW"),
        AT(1, "AT"),
        CLR(2, "CLR"), // Coloring
        LVD(3, "LVD"), // Livedrawing
        CLRAW(4, "CLRAW"), // Coloring or Artwork
        HOF(5, "HOF"),
        BAN(6, "BAN");

        private final int index;
        private final String type;

        HomeElementType(int index, String type) {
            this.index = index;
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * Each constant's toString returns its code string, which is the same as its name.
     */
    public enum HomeCardType {
        MYCLR("MYCLR"),
        MYLVD("MYLVD"),
        MYAW("MYAW"),
        BAN("BAN"),
        DPAW("DPAW"),
        DPRMX("DPRMX"),
        LTCLR("LTCLR"),
        LTLVD("LTLVD"),
        STPF("STPF"),
        MYFWN("MYFWN"),
        WPCAT("WPCAT"),
        DPAT("DPAT"),
        WPAW("WPAW"),
        DPCLR("DPCLR"),
        DPLVD("DPLVD"),
        YML("YML"),
        HOF("HOF"),    //hall of fame
        LTCLRBK("LTCLRBK"),
        LTLVDBK("LTLVDBK"),
        DPCHG("DPCHG"),
        WNCHG("WNCHG");

        private final String type;

        HomeCardType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    public HomeItem(Parcel in) {
        super(in);
        this.mTitle = in.readString();
        this.mCardType = in.readString();
        this.mElementType = in.readString();
        this.mLinkUrl = in.readString();
        // Rebuilt through BaseItem.CREATOR, the counterpart of writeTypedList in writeToParcel.
        this.mElementList = in.createTypedArrayList(BaseItem.CREATOR);
    }

    public HomeItem(JSONObject homeJSONObject) throws JSONException {
        // The card number becomes the item id.
        super(homeJSONObject.getString("cardNo"));

        // getString throws JSONException when a key is missing, so all four of these keys plus
        // elementList are required.
        this.mTitle = homeJSONObject.getString("cardName");
        this.mCardType = homeJSONObject.getString("cardType");
        this.mElementType = homeJSONObject.getString("elementType");
        this.mLinkUrl = homeJSONObject.getString("cardLinkUrl");
        this.mElementList = new ArrayList();

        JSONArray elementArray = homeJSONObject.getJSONArray("elementList");
        for (int i = 0; i < elementArray.length(); i++) {
            JSONObject elementObject = null;

            // A non-object entry, such as a bare string or number, leaves elementObject null, so
            // no item is built for that index.
            if (elementArray.get(i) instanceof JSONObject) {
                elementObject = (JSONObject) elementArray.get(i);
            } else {
                PenLog.logError(TAG, PLog.LogCategory.COMMON, "JSONObject, array.get is not JSONObject");
            }

            BaseItem item = null;
            if (elementObject != null) {
                if (HomeElementType.AW.toString().equals(this.mElementType)) {
                    item = new ArtworkItem(elementObject);
                } else if (HomeElementType.CLR.toString().equals(this.mElementType)) {
                    item = new ColoringPageItem((JSONObject) elementObject);
                } else if (HomeElementType.LVD.toString().equals(this.mElementType)) {
                    item = new LiveDrawingPageItem((JSONObject) elementObject);
                } else if (HomeElementType.AT.toString().equals(this.mElementType)) {
                    item = new ArtistItem((JSONObject) elementObject);
                } else if (HomeElementType.CLRAW.toString().equals(this.mElementType)) {

                    // The choice depends on the raw array index. Three object entries give
                    // coloring, artwork, artwork. If entry 0 is not an object, no coloring item is
                    // built and the list starts with an artwork.
                    if (i == 0) {
                        item = new ColoringPageItem((JSONObject) elementObject);
                    } else {
                        item = new ArtworkItem(elementObject);
                    }

                } else if (HomeElementType.HOF.toString().equals(this.mElementType)) {
                    item = new HallOfFameSimpleItem(elementObject);
                } else if (HomeElementType.BAN.toString().equals(this.mElementType)) {
                    item = new BannerItem(elementObject);
                }
            }

            // A null item comes from a skipped entry or an unmatched type, and it is not added.
            // For example, elementType "XYZ" with five entries leaves the list empty.
            if (item != null) {
                this.mElementList.add(item);
            }
        }

    }

    public String getCardType() {
        return this.mCardType;
    }

    public void setCardType(String cardType) {
        this.mCardType = cardType;
    }

    public ArrayList<BaseItem> getElementList() {
        return this.mElementList;
    }

    public void setElementList(ArrayList<BaseItem> elementList) {
        this.mElementList = elementList;
    }

    public String getElementType() {
        return this.mElementType;
    }

    public void setElementType(String elementType) {
        this.mElementType = elementType;
    }

    public String getLinkUrl() {
        return this.mLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.mLinkUrl = linkUrl;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getFileUrl() {
        return this.mFileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.mFileUrl = fileUrl;
    }

    /**
     * Recomputed on each call from mFileUrl, which only setFileUrl assigns.
     */
    public String getThumbnailUrl() {
        return AppUtils.toMediumImageUrl(this.mFileUrl);
    }

    /**
     * Writes the inherited mId field directly.
     */
    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public String getId() {
        return this.mId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first, then the fields in the order the Parcel constructor reads them
        // after super(in). mFileUrl is not written, so it does not survive parceling.
        dest.writeString(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mCardType);
        dest.writeString(this.mElementType);
        dest.writeString(this.mLinkUrl);
        // Pairs with createTypedArrayList(BaseItem.CREATOR) in the Parcel constructor.
        dest.writeTypedList(this.mElementList);
    }

    static {
        // CREATOR is final, so it is assigned once in this static initializer.
        CREATOR = new ItemCreator(13);
    }
}
