/*
 * Holds the LottieAnimationView of the favorite icon layout; ColoringPageDetailBinding keeps a
 * binding of this type, from its favorite_icon_view include, in its favoriteIconView field.
 */
package app.databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FavoriteIconViewBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final LottieAnimationView favoriteIcon;

    public FavoriteIconViewBaseBinding(Object _bindingComponent, View _root
                , LottieAnimationView favoriteIcon
        ) {
            super(_bindingComponent, _root, 0);
        this.favoriteIcon = favoriteIcon;
    }

}
