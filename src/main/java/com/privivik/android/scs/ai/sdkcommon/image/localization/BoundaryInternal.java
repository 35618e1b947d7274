/*
 * Holds one detected block as a rectangle, an integer type and a list of child blocks, forming a
 * tree that travels as a Parcel. Writing walks the tree depth-first, emitting each node's four
 * edges, its type and its child count before its children. CREATOR rebuilds the tree by reading in
 * exactly that order. A null child list comes back as an empty list.
 */
package com.privivik.android.scs.ai.sdkcommon.image.localization;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BoundaryInternal implements Parcelable {

    private Rect mBlockRect;
    private int mBlockType;
    private List<BoundaryInternal> mChildBlocks;

    public BoundaryInternal(Rect blockRect, int blockType, List<BoundaryInternal> childBlocks) {
        mBlockRect = blockRect;
        mBlockType = blockType;
        mChildBlocks = childBlocks;
    }

    /**
     * Only the parcel reader uses this constructor, and it fills every field itself.
     */
    private BoundaryInternal() {
    }

    public Rect getBlockRect() {
        return mBlockRect;
    }

    public int getBlockType() {
        return mBlockType;
    }

    public List<BoundaryInternal> getChildBlocks() {
        return mChildBlocks;
    }

    private static BoundaryInternal readBoundaryRectsFromParcel(Parcel in) {
        BoundaryInternal blockRectsInternal = new BoundaryInternal();

        // Java evaluates arguments left to right, so the four reads take left, top, right and
        // bottom in the order the writer emits them.
        blockRectsInternal.mBlockRect = new Rect(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        blockRectsInternal.mBlockType = in.readInt();

        // The count drives the recursion. For example, a root with two leaf children is read as 6
        // ints for the root (four edges, type, count 2), then 6 ints for each leaf (count 0), 18
        // in all.
        int size = in.readInt();
        ArrayList<BoundaryInternal> childBlockList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            childBlockList.add(BoundaryInternal.readBoundaryRectsFromParcel(in));
        }
        blockRectsInternal.mChildBlocks = childBlockList;

        return blockRectsInternal;
    }

    private void writeBoundaryRectsToParcel(Parcel out, BoundaryInternal blockRectsInternal) {
        // mBlockRect must be non-null on every node in the tree, since its fields are read
        // directly.
        out.writeInt(blockRectsInternal.mBlockRect.left);
        out.writeInt(blockRectsInternal.mBlockRect.top);
        out.writeInt(blockRectsInternal.mBlockRect.right);
        out.writeInt(blockRectsInternal.mBlockRect.bottom);

        out.writeInt(blockRectsInternal.mBlockType);

        if (blockRectsInternal.mChildBlocks != null) {
            out.writeInt(blockRectsInternal.mChildBlocks.size());

            if (blockRectsInternal.mChildBlocks.size() > 0) {
                for (BoundaryInternal childBlock : blockRectsInternal.mChildBlocks) {
                    writeBoundaryRectsToParcel(out, childBlock);
                }
            }
        } else {
            // A null child list is written as count 0, so the reader cannot tell it apart from an
            // empty list.
            out.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeBoundaryRectsToParcel(dest, this);
    }

    public static final Creator<BoundaryInternal> CREATOR = new Creator<BoundaryInternal>() {
        @Override
        public BoundaryInternal createFromParcel(Parcel in) {
            return BoundaryInternal.readBoundaryRectsFromParcel(in);
        }

        @Override
        public BoundaryInternal[] newArray(int size) {
            return new BoundaryInternal[size];
        }
    };
}
