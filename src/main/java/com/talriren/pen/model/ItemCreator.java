/*
 * One Parcelable.Creator is shared by many model classes and picks the class to build from an
 * integer code fixed at construction. createFromParcel and newArray switch on the same code, so
 * each code maps to one class in both. For example, RepostItem's CREATOR passes 23 and gets
 * RepostItem objects and RepostItem arrays back. Codes 0 through 28 each name a class, and any
 * other value falls to the default branch and produces App. The parcel goes straight to each
 * class's Parcel constructor, which must read fields in the order that class wrote them.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Utils2;

import com.talriren.pen.model.content.agreement.Agreement;
import com.talriren.pen.model.content.app.App;

@SuppressWarnings({"rawtypes", "unchecked", "StaticInitializerReferencesSubClass"})
public final class ItemCreator implements Parcelable.Creator {

    // Selects the target class. It is final, so one creator instance always produces the same
    // class, and the code must mean the same class in both switches below.
    public final int type;

    public ItemCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0:
                return new CategoryItem(in);
            case 1:
                return new CategoryLanguageItem(in);
            case 2:
                return new ChallengeItem(in);
            case 3:
                return new ChallengeSimpleItem(in);
            case 4:
                // Codes 4 and 8 pass the parcel through Utils2.checkNotNullParameter before
                // constructing. The other branches call the constructor directly.
                Utils2.checkNotNullParameter(in, "source");
                return new CollectionItem(in);
            case 5:
                return new ColoringBookItem(in);
            case 6:
                return new ColoringPageItem(in);
            case 7:
                return new CommentItem(in);
            case 8:
                Utils2.checkNotNullParameter(in, "in");
                // DraftItem's constructor takes a second argument, which is passed here as null.
                return new DraftItem(in, null);
            case 9:
                return new FavoriteItem(in);
            case 10:
                return new FollowerItem(in);
            case 11:
                return new HallOfFameItem(in);
            case 12:
                return new HallOfFameSimpleItem(in);
            case 13:
                return new HomeItem(in);
            case 14:
                return new IClient(in);
            case 15:
                return new LiveDrawingBookItem(in);
            case 16:
                return new LiveDrawingPageItem(in);
            case 17:
                return new NoticeItem(in);
            case 18:
                return new NoticePopupItem(in);
            case 19:
                // PostArtworkItem is built with an extra 0 argument. EditArtworkItem and
                // RepostArtworkItem have their own creator classes that pass the same 0.
                return new PostArtworkItem(in, 0);
            case 20:
                return new ProfileBlockItem(in);
            case 21:
                return new RemoveArtworkItem(in);
            case 22:
                return new ReplyItem(in);
            case 23:
                return new RepostItem(in);
            case 24:
                return new SearchSuggestionItem(in);
            case 25:
                return new SearchTrendItem(in);
            case 26:
                return new TagItem(in);
            case 27:
                return new VersionItem(in);
            case 28:
                return new Agreement(in);
            // There is no range check, so a code such as 29 or -1 lands here and builds an App
            // rather than failing.
            default:
                return new App(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must list the same codes, for the same classes, as createFromParcel so the array type
        // matches the element class. size comes from the Parcel machinery and is used as-is.
        switch (this.type) {
            case 0:
                return new CategoryItem[size];
            case 1:
                return new CategoryLanguageItem[size];
            case 2:
                return new ChallengeItem[size];
            case 3:
                return new ChallengeSimpleItem[size];
            case 4:
                return new CollectionItem[size];
            case 5:
                return new ColoringBookItem[size];
            case 6:
                return new ColoringPageItem[size];
            case 7:
                return new CommentItem[size];
            case 8:
                return new DraftItem[size];
            case 9:
                return new FavoriteItem[size];
            case 10:
                return new FollowerItem[size];
            case 11:
                return new HallOfFameItem[size];
            case 12:
                return new HallOfFameSimpleItem[size];
            case 13:
                return new HomeItem[size];
            case 14:
                return new IClient[size];
            case 15:
                return new LiveDrawingBookItem[size];
            case 16:
                return new LiveDrawingPageItem[size];
            case 17:
                return new NoticeItem[size];
            case 18:
                return new NoticePopupItem[size];
            case 19:
                return new PostArtworkItem[size];
            case 20:
                return new ProfileBlockItem[size];
            case 21:
                return new RemoveArtworkItem[size];
            case 22:
                return new ReplyItem[size];
            case 23:
                return new RepostItem[size];
            case 24:
                return new SearchSuggestionItem[size];
            case 25:
                return new SearchTrendItem[size];
            case 26:
                return new TagItem[size];
            case 27:
                return new VersionItem[size];
            case 28:
                return new Agreement[size];
            // The default branch mirrors createFromParcel, so unlisted codes yield App arrays.
            default:
                return new App[size];
        }
    }
}
