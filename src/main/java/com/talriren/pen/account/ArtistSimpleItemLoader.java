/*
 * Turns each JSON element of a server list into an ArtistSimpleItem, with the type code fixed at
 * construction choosing which object in the element describes the artist. parseItem is the
 * per-element hook of the base controller; FollowLoader's factories pass 0 for following lists and
 * 1, 3 or 4 for comment lists.
 */
package com.talriren.pen.account;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtistMentionController;
import com.talriren.pen.model.ArtistSimpleItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArtistSimpleItemLoader extends ArtistMentionController {
    public final int type;

    public ArtistSimpleItemLoader(Context context, Url url, String listKey, int type) {
        super(context, url, listKey);
        this.type = type;
    }

    @Override
    public final ArtistSimpleItem parseItem(JSONObject json) throws JSONException {
        switch (this.type) {
            case 0:
                // getString throws JSONException when "type" is missing; elements of any other
                // type give null instead of an item.
                if ("ARTIST".equals(json.getString("type"))) {
                    return new ArtistSimpleItem(json.getJSONObject("artist"));
                }
                return null;
            case 1:
                // optJSONObject gives null when "creator" is absent or not an object, so the
                // element itself is read as the artist.
                JSONObject creator = json.optJSONObject("creator");
                if (creator == null) {
                    return new ArtistSimpleItem(json);
                }
                return new ArtistSimpleItem(creator);
            case 2:
                return new ArtistSimpleItem(json);
            case 3:
                JSONObject creator2 = json.optJSONObject("creator");
                if (creator2 == null) {
                    return new ArtistSimpleItem(json);
                }
                return new ArtistSimpleItem(creator2);
            // Reached for code 4 and any unknown code, with the same rule as cases 1 and 3.
            default:
                JSONObject creator3 = json.optJSONObject("creator");
                if (creator3 == null) {
                    return new ArtistSimpleItem(json);
                }
                return new ArtistSimpleItem(creator3);
        }
    }
}
