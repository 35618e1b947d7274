/*
 * Models a saved drawing draft: its id, file path, posting path, timestamp, selection state,
 * drawing mode, canvas width, height and size option, and a tool mode. Drafts are created from
 * their saved attributes or restored from a parcel. writeToParcel writes the base fields and then
 * these, in the same order the private parcel constructor reads them. For drawing modes 3 and 6
 * the posting path is derived from the draft path; for all other modes the two paths are equal.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import raltatia.text.q_2;

public final class DraftItem extends BaseItem {

    public static final DraftItemCompanion Companion = new DraftItemCompanion();
    public static final Parcelable.Creator<DraftItem> CREATOR = new ItemCreator(8);

    private final String draftPath;
    private String postingFilePath;
    private long timeStamp;
    private boolean isSelected;
    private final int drawingMode;
    private final int width;
    private final int height;
    private final int canvasSizeOption;

    /**
     * Stays 0 unless the eight-argument constructor or a parcel supplies a value.
     */
    private int toolMode = 0;

    public final int getToolMode() {
        return toolMode;
    }

    /**
     * Private; outside code reaches it through the public overload that takes a
     * DefaultConstructorMarker.
     */
    private DraftItem(Parcel source) {
        super(source);
        this.draftPath = source.readString();
        this.postingFilePath = source.readString();
        this.timeStamp = source.readLong();
        // Any int other than 1 reads as unselected.
        this.isSelected = source.readInt() == 1;
        this.drawingMode = source.readInt();
        this.width = source.readInt();
        this.height = source.readInt();
        this.canvasSizeOption = source.readInt();
        this.toolMode = source.readInt();
    }

    public DraftItem(Parcel source, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The marker is ignored; this only forwards to the private parcel constructor.
        this(source);
    }

    public DraftItem(String draftId, long timeStamp, int drawingMode, String path,
                     int width, int height, int canvasSizeOption) {
        super(draftId);
        this.timeStamp = timeStamp;
        this.drawingMode = drawingMode;
        this.draftPath = path;
        // The posting path starts equal to the draft path and is replaced below only for some
        // drawing modes.
        this.postingFilePath = path;
        this.width = width;
        this.height = height;
        this.canvasSizeOption = canvasSizeOption;

        // Only modes 3 and 6 with a non-null path get a separate posting path, computed by q_2.h1
        // from the path and the two given strings. A null path leaves both paths null.
        if ((drawingMode == 3 || drawingMode == 6) && path != null) {
            this.postingFilePath = q_2.h1(path,"_draft_","_post_");
        }

    }

    public DraftItem(String draftId, long timeStamp, int drawingMode, String path,
                     int width, int height, int canvasSizeOption, int toolMode) {
        this(draftId, timeStamp, drawingMode, path,  width, height, canvasSizeOption);
        // toolMode is assigned after delegation because the seven-argument constructor leaves it
        // at 0.
        this.toolMode = toolMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCanvasSizeOption() {
        return this.canvasSizeOption;
    }

    public final String getDraftPath() {
        return this.draftPath;
    }

    public final int getDrawingMode() {
        return this.drawingMode;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getPostingFilePath() {
        return this.postingFilePath;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final int getWidth() {
        return this.width;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Has the same effect as setSelected.
     */
    public final void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        o5.NullChecks.checkNotNullParameter(dest, "dest");
        super.writeToParcel(dest, flags);
        dest.writeString(this.draftPath);
        dest.writeString(this.postingFilePath);
        dest.writeLong(this.timeStamp);
        dest.writeInt(this.isSelected ? 1 : 0);
        dest.writeInt(this.drawingMode);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.canvasSizeOption);
        dest.writeInt(this.toolMode);
    }
}
