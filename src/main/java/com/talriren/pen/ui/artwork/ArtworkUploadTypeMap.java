/*
 * Maps each upload type's ordinal to a case number: REPOST_ARTWORK to 1, REMIX_ARTWORK to 2,
 * REPOST_REMIXED_ARTWORK to 3, and every other type to the default 0.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.common.tools.Utility;

/**
 * Ordinal lookup table used by switch statements over the artwork upload types.
 */
public abstract class ArtworkUploadTypeMap {
    public static final int[] $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType = new int[Utility.ArtworkUploadType.values().length];

    static {
        // Each entry is filled in its own try, so a constant absent from the enum at run time
        // leaves only its own slot at 0.
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REPOST_ARTWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REMIX_ARTWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REPOST_REMIXED_ARTWORK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
