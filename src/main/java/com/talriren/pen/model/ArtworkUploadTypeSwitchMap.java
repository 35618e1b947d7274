/*
 * Maps each Utility.ArtworkUploadType constant, by its ordinal, to a fixed code: ORIGINAL_ARTWORK
 * 1, REMIX_ARTWORK 2, REPOST_ARTWORK 3, REPOST_REMIXED_ARTWORK 4. Any other constant stays 0. Each
 * store sits in its own try block that catches NoSuchFieldError, so if a constant is absent at
 * runtime its slot stays 0 instead of class initialization failing.
 */
package com.talriren.pen.model;

import com.talriren.pen.common.tools.Utility;

public abstract class ArtworkUploadTypeSwitchMap {

    public static final int[] $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType;

    static {
        // Sized to the enum's constant count, so every ordinal is a valid index.
        $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType = new int[Utility.ArtworkUploadType.values().length];
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.ORIGINAL_ARTWORK.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REMIX_ARTWORK.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REPOST_ARTWORK.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REPOST_REMIXED_ARTWORK.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}
