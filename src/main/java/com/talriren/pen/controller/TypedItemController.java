/*
 * Parses list entries into a model class chosen by itemType, a code fixed at construction. Code 0
 * means apps, codes 1 to 6 and 8 to 10 each map to one model, 7 dispatches on the entry's own type
 * field, and any other value falls back to RepostItem. The app case also filters entries by
 * whether the device reports a fixed system feature, using the context the base class holds
 * weakly. Returning null drops an entry, and checked exceptions from the model constructors are
 * rethrown as they are.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.AppItem;
import com.talriren.pen.model.DalmeViaItem;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkSimpleItem;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.model.ColoringBookItem;
import com.talriren.pen.model.FavoriteItem;
import com.talriren.pen.model.HallOfFameSimpleItem;
import com.talriren.pen.model.LiveDrawingBookItem;
import com.talriren.pen.model.NoticeItem;
import com.talriren.pen.model.RepostItem;
import com.talriren.pen.model.TagItem;

import java.lang.ref.Reference;

import org.json.JSONObject;

import androidx.fragment.app.FragmentActivity;

public final class TypedItemController extends BaseListController {
    public final int itemType;

    /**
     * Passes false as the base flag. The FragmentActivity overload lets the caller choose the
     * flag, and the five-argument one uses the base constructor that takes no flag.
     */
    public TypedItemController(Context context, Url url, String itemCategory, int itemType) {
        super(context, url, itemCategory, false);
        this.itemType = itemType;
    }

    // The last argument only selects this overload.
    public TypedItemController(Context context, Url url, String itemCategory, int itemType, int unused) {
        super(context, url, itemCategory);
        this.itemType = itemType;
    }

    public TypedItemController(FragmentActivity activity, Url url, String str, boolean z, int itemType) {
        super(activity, url, str, z);
        this.itemType = itemType;
    }

    @Override
    public final Parcelable getItem(JSONObject jSONObject) {
        try {
            switch (this.itemType) {
                case 0:
                    AppItem appItem = new AppItem(jSONObject);
                    // There are three outcomes. An entry with the fixed client name and no lite
                    // flag goes to the first branch, an entry with the lite flag goes to the
                    // second branch even if its name matches, and any other app entry is kept
                    // without a check.
                    if ("Samsung Notes".equals(appItem.getClientName()) && !appItem.isForSepLite()) {
                        // The regular entry is hidden on lite devices.
                        Reference weakReference = this.mContextWeakReference;
                        // A missing reference drops the entry. However, a cleared reference or a
                        // null PackageManager counts as the feature being absent, so in that case
                        // the entry is kept.
                        if (weakReference == null) {
                            return null;
                        }
                        Context context = (Context) weakReference.get();
                        PackageManager packageManager;
                        boolean isSepLite = context != null && (packageManager = context.getPackageManager()) != null
                                && packageManager.hasSystemFeature("com.privivik.feature.samsung_experience_mobile_lite");
                        if (isSepLite) {
                            return null;
                        }
                    } else if (appItem.isForSepLite()) {
                        // Lite-only entries are shown on lite devices only.
                        Reference weakReference2 = this.mContextWeakReference;
                        if (weakReference2 == null) {
                            return null;
                        }
                        Context context2 = (Context) weakReference2.get();
                        PackageManager packageManager2;
                        // Here a cleared reference or a null PackageManager also counts as the
                        // feature being absent, so the lite entry is dropped.
                        boolean isSepLite2 = context2 != null && (packageManager2 = context2.getPackageManager()) != null
                                && packageManager2.hasSystemFeature("com.privivik.feature.samsung_experience_mobile_lite");
                        if (!isSepLite2) {
                            return null;
                        }
                    }
                    return appItem;
                case 1:
                    return new DalmeViaItem(jSONObject);
                case 2:
                    return new ArtistItem(jSONObject);
                case 3:
                    return new ArtworkSimpleItem(jSONObject);
                case 4:
                    return new CategoryItem(jSONObject);
                case 5:
                    return new ColoringBookItem(jSONObject);
                case 6:
                    return new FavoriteItem(jSONObject);
                case 7:
                    // A missing type field throws JSONException, which escapes through sneakyThrow
                    // instead of skipping the entry. Only the exact, case-sensitive strings
                    // "ARTIST" and "TAG" produce items, built from the nested artist or tag
                    // object. Any other value, including "artist", drops the entry.
                    String string = jSONObject.getString("type");
                    if ("ARTIST".equals(string)) {
                        return new ArtistItem(jSONObject.getJSONObject("artist"));
                    }
                    if ("TAG".equals(string)) {
                        return new TagItem(jSONObject.getJSONObject("tag"));
                    }
                    return null;
                case 8:
                    return new HallOfFameSimpleItem(jSONObject);
                case 9:
                    return new LiveDrawingBookItem(jSONObject);
                case 10:
                    return new NoticeItem(jSONObject);
                default:
                    // Also reached for codes above 10 and for negative codes, so a wrong itemType
                    // parses every entry as a repost.
                    return new RepostItem(jSONObject);
            }
        } catch (Throwable throwable) {
            // Catching Throwable also catches runtime exceptions and errors. All of them are
            // rethrown unchanged, and nothing is wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked parsing exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
