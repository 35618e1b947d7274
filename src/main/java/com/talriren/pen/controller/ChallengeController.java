/*
 * Builds controllers for challenges: a detail controller for one challenge, artwork list
 * controllers for a challenge's artworks filtered by type, and a list controller for all
 * challenges. It reuses ArtworkListController's parceling. Its own getItem parses each entry as a
 * bare artwork without looking for a nested "artwork" object.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artwork.Challenge;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeController extends ArtworkListController
{

    /**
     * Rebuilds ChallengeController instances from parcels.
     */
    public static Parcelable.Creator<ChallengeController> CREATOR = new vellalor.activity.result.KindParcelableCreator(14);

    public ChallengeController(Context context, Url url, String arrayName)
    {
        // Challenges keep no artwork list id, so null is passed.
        super(context, null, url, arrayName);
    }

    public ArtworkListController createArtworkListController()
    {
        // Uses this controller's context and id with a null type.
        return createArtworkListController(getContext(), getId(), null);
    }

    public ChallengeController(Parcel parcel)
    {
        super(parcel);
    }

    public static ArtworkListController createArtworkListController(Context context, String challengeId, String type)
    {
        // The URL is the challenge artwork URL with the id appended, plus a "type" parameter.
        // Results are read from the "artworkList" array.
        return new ArtworkListController(context, null, Url.appendParameters(Url.withAppendedId(Challenge.ARTWORK_URL, challengeId), new Url.Parameter[] {
            new Url.Parameter("type", type)
        }), "artworkList");
    }

    @Override
    public ArtworkItem getItem(JSONObject json)
    throws JSONException
    {
        // Every entry is parsed whole; a nested "artwork" key is not unwrapped here.
        return new ArtworkItem(json);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public void requestDetail(int token, String challengeId)
    {
        // Requests one challenge's detail, tagged with the caller's token.
        startRequest(token, Url.withAppendedId(Challenge.DETAIL_URL, challengeId));
    }

    public static ArtworkListController createArtworkListController(Context context, String challengeId, String type, boolean needPaging)
    {
        // Same URL as the three-argument form, but needPaging is passed on as the fifth
        // constructor argument.
        return new ArtworkListController(context, null, Url.appendParameters(Url.withAppendedId(Challenge.ARTWORK_URL, challengeId), new Url.Parameter[] {
            new Url.Parameter("type", type)
        }), "artworkList", needPaging);
    }

    public static ChallengeController createDetailChallengeController(Context context, String challengeId)
    {
        // The detail URL is the challenge detail URL with the id appended, and entries are read
        // from "artworkList".
        return new ChallengeController(context, Url.withAppendedId(Challenge.DETAIL_URL, challengeId), "artworkList");
    }

    public static ChallengeListController createListController(Context context, int limit, String include, int artworkLimit)
    {
        // Example: limit 10 and artworkLimit 3 put limit, includeArtwork and artworkLimit
        // parameters on the all-challenges URL.
        return new ChallengeListController(context, Url.appendParameters(Challenge.ALL_URL, new Url.Parameter[] {
            new Url.Parameter("limit", limit), new Url.Parameter("includeArtwork", include), new Url.Parameter("artworkLimit", artworkLimit)
        }));
    }
}
