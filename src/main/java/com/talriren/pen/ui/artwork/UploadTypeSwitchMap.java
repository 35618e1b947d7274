/*
 * Builds a lookup table from each ArtworkUploadType ordinal to a fixed case number from 1 to 4.
 * Choices made by upload type therefore do not depend on the enum's declaration order. Any entry
 * not set keeps the value 0.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.common.tools.Utility;

public abstract /* synthetic */ class UploadTypeSwitchMap {
    /**
     * Sized by values().length, giving one slot per constant.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType = new int[Utility.ArtworkUploadType.values().length];

    static {
        try {
            // Catching NoSuchFieldError lets a constant that is absent at run time leave its slot
            // at 0 instead of failing class loading.
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.ORIGINAL_ARTWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REMIX_ARTWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REPOST_ARTWORK.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$Utility$ArtworkUploadType[Utility.ArtworkUploadType.REPOST_REMIXED_ARTWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
