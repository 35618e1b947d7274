// Stands in for the pen SDK's SpenFavoritePenLayout: the favourite-pen row, which the stand-in settings do not show.
package com.privivik.android.sdk.pen.setting.favoritepen;

import android.view.View;

public class SpenFavoritePenLayout {
    public static void onPrimaryClick(SpenFavoritePenLayout layout, View view) {
    }

    public static void onSecondaryClick(SpenFavoritePenLayout layout, View view) {
    }
}
