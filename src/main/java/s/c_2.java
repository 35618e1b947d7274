package s;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The resource helper under its short name: a drawable by id, vector drawables included, handed on
 * to AppCompat.
 */
public final class c_2 {
    private c_2() {
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
