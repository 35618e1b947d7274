/*
 * Holds a user's editable profile, adding four optional image Uris (avatar, signature, bad
 * signature, cover) to the fields ArtistItem keeps, and turns it into a multipart request body.
 * toRequestValueForm puts the profile in as a JSON part and attaches each non-null Uri as a file
 * part; the nested EditablePenUpAccount sends a variant JSON that also carries the account's
 * current image and signature URLs. writeToParcel and the Parcel constructor must stay in step:
 * base fields first, then the four Uris in one fixed order.
 */
package com.talriren.pen.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talriren.pen.model.ArtistItem;

import app.prefs.PreferenceStores;

import network.JsonRequestBody;
import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PenUpAccount extends ArtistItem implements RequestValueConvertible {
    public static Parcelable.Creator<PenUpAccount> CREATOR = new vellalor.activity.result.KindParcelableCreator(11);

    /**
     * Each Uri, when non-null, is uploaded as a file part by toRequestValueForm; null means no
     * file of that kind is attached.
     */
    protected final Uri mAvatarUri;
    protected final Uri mBadSignature;
    protected final Uri mCoverImageUri;
    protected final Uri mSignature;

    public PenUpAccount(Uri avatarUri, String userName, String birthday, String home, String description, String homepageUrl, String emailId, long facebookId, long twitterId, boolean homePublic, boolean birthdayPublic, boolean showSig, boolean emailOpt) {
        this(avatarUri, userName, birthday, home, description, homepageUrl, emailId, facebookId, twitterId, homePublic, birthdayPublic, showSig, emailOpt, null, null);
    }

    /**
     * Leaves the cover Uri null; the 13-argument form above also leaves both signature Uris null.
     */
    public PenUpAccount(Uri avatarUri, String userName, String birthday, String home, String description, String homepageUrl, String emailId, long facebookId, long twitterId, boolean homePublic, boolean birthdayPublic, boolean showSig, boolean emailOpt, Uri signature, Uri badSignature) {
        super(userName, birthday, home, description, homepageUrl, emailId, facebookId, twitterId, homePublic, birthdayPublic, showSig, emailOpt);
        this.mAvatarUri = avatarUri;
        this.mSignature = signature;
        this.mBadSignature = badSignature;
        this.mCoverImageUri = null;
    }

    public PenUpAccount(Uri avatarUri, String userName, String birthday, String home, String description,
                        String homepageUrl, String emailId, long facebookId, long twitterId,
                        boolean homePublic, boolean birthdayPublic, boolean showSig, boolean emailOpt,
                        Uri signature, Uri badSignature, Uri coverImageUri)
    {
        super(userName, birthday, home, description,
            homepageUrl, emailId, facebookId,
            twitterId, homePublic, birthdayPublic,
            showSig, emailOpt);
        mAvatarUri = avatarUri;
        mSignature = signature;
        mBadSignature = badSignature;
        mCoverImageUri = coverImageUri;
    }

    /**
     * Reads the four Uris in the order writeToParcel writes them, after the base class has read
     * its own fields; changing either order misreads the parcel.
     */
    public PenUpAccount(Parcel parcel) {
        super(parcel);
        mAvatarUri = readUri(parcel);
        mSignature = readUri(parcel);
        mBadSignature = readUri(parcel);
        mCoverImageUri = readUri(parcel);
    }

    /**
     * Copies the profile values through their getters and the four Uris as they are, through the
     * 16-argument constructor.
     */
    public PenUpAccount(PenUpAccount account) {
        this(account.mAvatarUri,
                account.getUserName(),
                account.getBirthday(),
                account.getHome(),
                account.getDescription(),
                account.getHomepageUrl(),
                account.getEmailId(),
                account.getFacebookId(),
                account.getTwitterId(),
                account.isHomePublic(),
                account.isBirthdayPublic(),
                account.getShowSig(),
                account.isEmailOpt(),
                account.mSignature,
                account.mBadSignature,
                account.mCoverImageUri);
    }

    /**
     * Only base fields come from the JSON; no Uri is read, so a request built from this object
     * attaches no files.
     */
    public PenUpAccount(JSONObject json) throws JSONException {
        super(json);
        mAvatarUri = null;
        mSignature = null;
        mBadSignature = null;
        mCoverImageUri = null;
    }

    // writeToParcel stores a missing Uri as an empty string
    private static Uri readUri(Parcel parcel) {
        String value = parcel.readString();
        // Mapping the empty string back to null keeps a missing Uri null across a parcel round
        // trip, so the null checks in toRequestValueForm still skip it.
        return TextUtils.isEmpty(value) ? null : Uri.parse(value);
    }

    public static void saveToSharedPreferences(String json) {
        // Stores the string under the "JSON" key as given, without parsing it.
        PreferenceStores.accountPreferences.putString("JSON", json);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof admits subclasses, so an EditablePenUpAccount can equal a PenUpAccount
        // holding the same values.
        if (!(obj instanceof PenUpAccount)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PenUpAccount account = (PenUpAccount) obj;
        // Objects.equals counts two null Uris as equal, so two accounts that both lack a cover
        // image still match.
        if (Objects.equals(this.mAvatarUri, account.mAvatarUri) && Objects.equals(this.mSignature, account.mSignature) && Objects.equals(this.mBadSignature, account.mBadSignature) && Objects.equals(this.mCoverImageUri, account.mCoverImageUri)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The seed is 63: with mId "abc" the result is 63 * "abc".hashCode(), and a null or empty
        // id gives 0. Only the id feeds the hash; the Uris compared in equals do not.
        int hash = 7 * 9;
        if (!TextUtils.isEmpty(this.mId)) {
            return hash * this.mId.hashCode();
        }
        return hash * 0;
    }

    public void setAvatarId(String avatarId) {
        this.mAvatarId = avatarId;
    }

    @Override
    public void setSignatureUrl(String signatureUrl) {
        this.mSignatureUrl = signatureUrl;
    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        // Read from the linked-account preferences with false as default and sent as "saExist";
        // the editable subclass's request leaves it out.
        boolean has = PreferenceStores.linkedAccount.getBoolean("KEY_CHECK_HAS_SAMSUNG_ACCOUNT_IN_DEVICE", false);
        JsonRequestBody body = new JsonRequestBody();
        JSONObject json = body.json;
        json.put("userName", getUserName());
        json.put("birthday", getBirthday());
        json.put("home", getHome());
        json.put("description", getDescription());
        json.put("homepageUrl", getHomepageUrl());
        json.put("facebookUrl", getFacebookIdAsString());
        json.put("twitterUrl", getTwitterIdAsString());
        json.put("fanbookUndisclosedType", getFanbookUndisclosedType());
        json.put("isPublic", isPublic());
        json.put("showSig", getShowSig());
        json.put("isEmailOpt", isEmailOpt());
        json.put("email", getEmailId());
        json.put("sellerId", getSellerId());
        json.put("isSeller", isSeller());
        json.put("saExist", has);
        // The JSON part goes in before any file part, and each file part is named by its role:
        // file, bgimg, sign, bsign.
        MultipartRequestBody multipart = new MultipartRequestBody();
        multipart.putJson(body);
        if (mAvatarUri != null) {
            multipart.putFile(mAvatarUri, "file");
        }
        if (mCoverImageUri != null) {
            multipart.putFile(mCoverImageUri, "bgimg");
        }
        if (mSignature != null) {
            multipart.putFile(mSignature, "sign");
        }
        if (mBadSignature != null) {
            multipart.putFile(mBadSignature, "bsign");
        }
        return multipart;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The base class writes its fields first, matching the read order of the Parcel
        // constructor.
        super.writeToParcel(parcel, i);
        Uri avatarUri = this.mAvatarUri;
        // One empty string serves as the null marker for all four Uris, and readUri turns it back
        // into null.
        String empty = "";
        parcel.writeString(avatarUri == null ? empty : avatarUri.toString());
        Uri signature = this.mSignature;
        parcel.writeString(signature == null ? empty : signature.toString());
        Uri badSignature = this.mBadSignature;
        parcel.writeString(badSignature == null ? empty : badSignature.toString());
        Uri coverImageUri = this.mCoverImageUri;
        // For the last Uri the marker variable itself is overwritten, so the following write sends
        // either the cover Uri text or the empty string.
        if (coverImageUri != null) {
            empty = coverImageUri.toString();
        }
        parcel.writeString(empty);
    }

    /**
     * Account whose request also carries the avatar id, signature URL and cover image URL it
     * already holds; EditablePenUpAccountCreator rebuilds it from a parcel.
     */
    public static class EditablePenUpAccount extends PenUpAccount {
        public static Parcelable.Creator<EditablePenUpAccount> CREATOR = new EditablePenUpAccountCreator();

        public EditablePenUpAccount(Uri avatarUri, String userName, String birthday, String home, String description, String homepageUrl, String emailId, long facebookId, long twitterId, boolean homePublic, boolean birthdayPublic, boolean showSig, boolean emailOpt, Uri signature, Uri badSignature) {
            super(avatarUri, userName, birthday, home, description, homepageUrl, emailId, facebookId, twitterId, homePublic, birthdayPublic, showSig, emailOpt, signature, badSignature);
        }

        public EditablePenUpAccount(Uri avatarUri, String userName, String birthday, String home, String description,
                                    String homepageUrl, String emailId, long facebookId, long twitterId,
                                    boolean homePublic, boolean birthdayPublic, boolean showSig, boolean emailOpt,
                                    Uri signature, Uri badSignature, Uri coverImageUri)
        {
            super(avatarUri, userName, birthday, home, description,
                homepageUrl, emailId, facebookId,
                twitterId, homePublic, birthdayPublic,
                showSig, emailOpt, signature,
                badSignature, coverImageUri);
        }

        public EditablePenUpAccount(Parcel parcel) {
            super(parcel);
        }

        public EditablePenUpAccount(PenUpAccount account) {
            super(account);
        }

        public EditablePenUpAccount(JSONObject json) throws JSONException {
            super(json);
        }

        @Override
        public RequestBody toRequestValueForm() throws JSONException {
            // A null signature URL is sent as empty; one ending in ".png" has every ".png"
            // removed, since String.replace replaces all matches, so "s/sig.png" becomes "s/sig";
            // any other URL passes unchanged.
            String str;
            String signatureUrl = getSignatureUrl();
            if (signatureUrl == null) {
                str = "";
            } else if (signatureUrl.endsWith(".png")) {
                str = signatureUrl.replace(".png", "");
            } else {
                str = signatureUrl;
            }
            // Unlike the base request, this JSON adds userImageUrl, userSignUrl and bgImageUrl and
            // omits saExist; file parts are attached the same way.
            JsonRequestBody body = new JsonRequestBody();
            JSONObject json = body.json;
            json.put("userName", getUserName());
            json.put("home", getHome());
            json.put("birthday", getBirthday());
            json.put("description", getDescription());
            json.put("homepageUrl", getHomepageUrl());
            json.put("facebookUrl", getFacebookIdAsString());
            json.put("twitterUrl", getTwitterIdAsString());
            json.put("fanbookUndisclosedType", getFanbookUndisclosedType());
            json.put("isPublic", isPublic());
            json.put("userImageUrl", getAvatarId());
            json.put("userSignUrl", str);
            json.put("showSig", getShowSig());
            json.put("isEmailOpt", isEmailOpt());
            json.put("email", getEmailId());
            json.put("bgImageUrl", getCoverImageUrl());
            json.put("sellerId", getSellerId());
            json.put("isSeller", isSeller());
            MultipartRequestBody multipart = new MultipartRequestBody();
            multipart.putJson(body);
            if (mAvatarUri != null) {
                multipart.putFile(mAvatarUri, "file");
            }
            if (mCoverImageUri != null) {
                multipart.putFile(mCoverImageUri, "bgimg");
            }
            if (mSignature != null) {
                multipart.putFile(mSignature, "sign");
            }
            if (mBadSignature != null) {
                multipart.putFile(mBadSignature, "bsign");
            }
            return multipart;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Delegates wholly, so the parcel layout is PenUpAccount's and the Parcel constructor
            // reads it back.
            super.writeToParcel(parcel, i);
        }
    }
}
