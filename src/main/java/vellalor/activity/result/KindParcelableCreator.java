/*
 * Rebuilds parcelled app models and controllers, with one creator object per class and the class
 * chosen by the kind fixed at construction. createFromParcel and newArray switch on the same kind
 * values, so each kind must name the same class in both switches. A kind added to only one switch
 * makes that class fail either to unparcel or to get its array. The kinds run from 11 to 23
 * without gaps.
 */
package vellalor.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.account.PenUpAccount;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.ChallengeController;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.controller.HomeController;
import com.talriren.pen.controller.LiveDrawingPageListController;
import com.talriren.pen.internal.fcmpush.Push;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.model.AppItem;
import com.talriren.pen.model.ArtistCountInfoItem;
import com.talriren.pen.model.DalmeViaApplyItem;
import com.talriren.pen.model.DalmeViaItem;

/**
 * One Parcelable.Creator for several classes, chosen by kind: 11 PenUpAccount, 12 Url, 13
 * ArtworkListController, 14 ChallengeController, 15 ColoringPageListController, 16
 * HomeController, 17 LiveDrawingPageListController, 18 Push, 19 AgreementItem, 20 AppItem, 21
 * DalmeViaApplyItem, 22 DalmeViaItem, 23 ArtistCountInfoItem.
 */
public final class KindParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public KindParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The kind never changes after construction, so an instance always builds the same class;
        // for example a creator made with kind 18 turns every parcel into a Push.
        switch (kind) {
            case 11: return new PenUpAccount(parcel);
            case 12: return new Url(parcel);
            case 13: return new ArtworkListController(parcel);
            case 14: return new ChallengeController(parcel);
            case 15: return new ColoringPageListController(parcel);
            case 16: return new HomeController(parcel);
            case 17: return new LiveDrawingPageListController(parcel);
            case 18: return new Push(parcel);
            case 19: return new AgreementItem(parcel);
            case 20: return new AppItem(parcel);
            // DalmeViaApplyItem is the only class here built through a two-argument constructor,
            // and the 0 is passed on as given.
            case 21: return new DalmeViaApplyItem(parcel, 0);
            case 22: return new DalmeViaItem(parcel);
            case 23: return new ArtistCountInfoItem(parcel);
            // An unknown kind throws instead of returning null, so a creator made with a wrong
            // kind fails on its first parcel.
            default: throw new IllegalStateException("No creator kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has the element class as its runtime type, for example kind 20 with size 3
        // gives an AppItem[3], so callers can cast the result to that array type.
        switch (kind) {
            case 11: return new PenUpAccount[size];
            case 12: return new Url[size];
            case 13: return new ArtworkListController[size];
            case 14: return new ChallengeController[size];
            case 15: return new ColoringPageListController[size];
            case 16: return new HomeController[size];
            case 17: return new LiveDrawingPageListController[size];
            case 18: return new Push[size];
            case 19: return new AgreementItem[size];
            case 20: return new AppItem[size];
            case 21: return new DalmeViaApplyItem[size];
            case 22: return new DalmeViaItem[size];
            case 23: return new ArtistCountInfoItem[size];
            default: throw new IllegalStateException("No creator kind " + kind);
        }
    }
}
