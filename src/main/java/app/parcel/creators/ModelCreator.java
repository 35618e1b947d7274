/*
 * Acts as a single Parcelable.Creator for many model classes. The type number fixed at
 * construction picks which class's Parcel constructor rebuilds an object and which array type
 * newArray returns. The two switches must map each number to the same class, because Android asks
 * the same creator for both arrays and objects. If they did not match, the array's element type
 * would reject the objects stored in it.
 */
package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.model.content.dalmevia.DalmeVia;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.model.content.artist.Fanbook;
import com.talriren.pen.model.content.artist.HallOfFame;
import com.talriren.pen.model.content.artist.Relation;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.model.content.artwork.Category;
import com.talriren.pen.model.content.artwork.Challenge;
import com.talriren.pen.model.content.artwork.Collection;
import com.talriren.pen.model.content.artwork.Comment;
import com.talriren.pen.model.content.artwork.DeepLink;
import com.talriren.pen.model.content.artwork.Reply;
import com.talriren.pen.model.content.artwork.Tag;
import com.talriren.pen.model.content.banner.Banner;
import com.talriren.pen.model.content.click.Click;
import com.talriren.pen.model.content.coloring.Coloring;
import com.talriren.pen.model.content.feature.Feature;
import com.talriren.pen.model.content.home.Home;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;
import com.talriren.pen.model.content.notice.Notice;
import com.talriren.pen.model.content.noticepopup.NoticePopup;
import com.talriren.pen.model.content.remix.Remix;
import com.talriren.pen.model.content.search.Search;
import com.talriren.pen.model.content.setting.Approved;
import com.talriren.pen.model.content.version.Version;
import com.talriren.pen.ui.artwork.social.SlidingLayout$SavedState;
import com.talriren.pen.ui.post.Contents;
import com.theartofdev.edmodo.cropper.CropImageOptions;

/**
 *  A creator for parcelable objects, chosen by type
 */

public final class ModelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction and never changed; whoever builds the creator chooses the class
     * through this number, so renumbering a case changes what existing creators produce.
     */
    public final int type;

    /**
     * Any int is accepted without a range check, so numbers outside the known range fall to the
     * default cases.
     */
    public ModelCreator(final int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each constructor reads the parcel in the order its class wrote it, so the parcel must
        // come from the matching class; for example, ModelCreator(5) rebuilds an Artwork.
        switch(this.type) {
            case 0: return new DalmeVia(parcel);
            case 1: return new Artist(parcel);
            case 2: return new Fanbook(parcel);
            case 3: return new HallOfFame(parcel);
            case 4: return new Relation(parcel);
            case 5: return new Artwork(parcel);
            case 6: return new Category(parcel);
            case 7: return new Challenge(parcel);
            case 8: return new Collection(((parcel)));
            case 9: return new Comment(parcel);
            case 10: return new DeepLink(parcel);
            case 11: return new Reply(((parcel)));
            case 12: return new Tag(parcel);
            case 13: return new Banner(parcel);
            case 14: return new Click(parcel);
            case 15: return new Coloring(parcel);
            case 16: return new Feature(parcel);
            case 17: return new Home(parcel);
            case 18: return new LiveDrawing(parcel);
            case 19: return new Notice(parcel);
            case 20: return new NoticePopup(parcel);
            case 21: return new Remix(parcel);
            case 22: return new Search(parcel);
            case 23: return new Approved(parcel);
            case 24: return new Version(parcel);
            case 25: return new SlidingLayout$SavedState(parcel);
            // Contents is the only class that takes a second argument, which is passed as 0 here.
            case 26: return new Contents(parcel, 0);
            // Every number outside 0 to 26, negatives included, ends up here and builds
            // CropImageOptions.
            default: return new CropImageOptions(parcel);
        }
    }

    /**
     * Returns a typed array so that callers storing the results of createFromParcel get the right
     * element type; a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // Must mirror the createFromParcel switch: with type 5, newArray(3) returns an Artwork[3]
        // with three null slots.
        switch(this.type) {
            case 0: return new DalmeVia[size];
            case 1: return new Artist[size];
            case 2: return new Fanbook[size];
            case 3: return new HallOfFame[size];
            case 4: return new Relation[size];
            case 5: return new Artwork[size];
            case 6: return new Category[size];
            case 7: return new Challenge[size];
            case 8: return new Collection[size];
            case 9: return new Comment[size];
            case 10: return new DeepLink[size];
            case 11: return new Reply[size];
            case 12: return new Tag[size];
            case 13: return new Banner[size];
            case 14: return new Click[size];
            case 15: return new Coloring[size];
            case 16: return new Feature[size];
            case 17: return new Home[size];
            case 18: return new LiveDrawing[size];
            case 19: return new Notice[size];
            case 20: return new NoticePopup[size];
            case 21: return new Remix[size];
            case 22: return new Search[size];
            case 23: return new Approved[size];
            case 24: return new Version[size];
            case 25: return new SlidingLayout$SavedState[size];
            case 26: return new Contents[size];
            // Matches the default in createFromParcel, so an unknown number still gets
            // CropImageOptions arrays.
            default: return new CropImageOptions[size];
        }
    }
}
