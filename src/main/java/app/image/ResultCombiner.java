/*
 * Combines two values in one of two ways chosen by kind, for use wherever a two-argument function
 * is expected.
 */
package app.image;

import android.graphics.Bitmap;

import com.privivik.android.sdk.scs.base.feature.FeatureStatusCache;
import com.talriren.pen.ui.common.SignatureEditor;

import java.util.function.BiFunction;

public final class ResultCombiner implements BiFunction {
    public final int kind;

    public ResultCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts its inputs to a String and an Integer; inputs of other types throw
                // ClassCastException.
                return FeatureStatusCache.a((String) first, (Integer) second);
            default:
                Bitmap bitmap = (Bitmap) first;
                Bitmap bitmap2 = (Bitmap) second;
                // With no second bitmap the first is returned unchanged; otherwise both go to
                // SignatureEditor.overlaySignature, the first bitmap and then the second.
                return bitmap2 != null ? SignatureEditor.overlaySignature((Bitmap) first, bitmap2) : bitmap;
        }
    }
}
