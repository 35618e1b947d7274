/*
 * Keeps references to the sub-views of an artwork card, so an adapter can bind data without
 * repeated lookups. Every lookup happens once, in the constructor, and only when the item view is
 * an ArtworkItemLayout. For any other view, each field stays null, so callers must check before
 * use. The fields are public and not final, so other code may replace them after construction.
 */
package app.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkItemLayout;
import com.talriren.pen.ui.artwork.ArtworkMyFeedSocialView;
import com.talriren.pen.ui.artwork.ArtworkSocialView;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ArtworkViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set to the item view itself, cast once, so callers can use the ArtworkItemLayout API without
     * casting again.
     */
    public ArtworkItemLayout artworkItem;
    public RoundedCornerImageLayout artworkImage;
    public View multipostView;
    public View winnerView;
    public ImageView favImage;
    public LinearLayout artistInfo;
    public RoundedAvatarImageView feedAvatar;
    public TextView titleText;
    public TextView artistText;
    public ArtworkSocialView socialView;
    public LinearLayout favoriteIconLayout;
    public ImageView favoriteIcon;
    public CardView subArtistCard;
    public LinearLayout artworkInfo;
    public LinearLayout informationDetail;
    public FrameLayout pinIconLayout;
    public ArtworkMyFeedSocialView myFeedSocial;
    public LinearLayout repostArtistNameLayout;
    public TextView repostArtistName;
    public LottieAnimationView animationView;
    public ArtworkViewHolder(View view) {
        super(view);
        // This instanceof check gates every lookup. A plain View gives a holder whose fields are
        // all null, instead of a ClassCastException.
        if(view instanceof ArtworkItemLayout) {
            this.artworkItem = (ArtworkItemLayout)view;
            this.artworkImage = view.findViewById(R.id.artwork);
            this.multipostView = view.findViewById(R.id.multipost);
            this.winnerView = view.findViewById(R.id.winner);
            this.favImage = view.findViewById(R.id.art_fav);
            this.artistInfo = view.findViewById(R.id.artist_info);
            this.feedAvatar = view.findViewById(R.id.feed_avatar);
            // The title id comes from com.pridelor.data.R, not from the app's own R.
            this.titleText = view.findViewById(com.pridelor.data.R.id.title);
            this.artistText = view.findViewById(R.id.artist);
            this.socialView = view.findViewById(R.id.social);
            this.favoriteIconLayout = view.findViewById(R.id.favorite_icon_layout);
            this.favoriteIcon = view.findViewById(R.id.favorite_icon);
            this.subArtistCard = view.findViewById(R.id.sub_artist);
            this.informationDetail = view.findViewById(R.id.information_detail);
            this.artworkInfo = view.findViewById(R.id.artwork_info);
            this.pinIconLayout = view.findViewById(R.id.pin_icon_layout);
            this.myFeedSocial = view.findViewById(R.id.my_feed_social_function);
            this.repostArtistNameLayout = view.findViewById(R.id.repost_artist_name_layout);
            this.repostArtistName = view.findViewById(R.id.repost_artist_name);
            // These calls must come after the lookups because they read titleText and artistText,
            // which are set just above. Each text view is passed to ViewUtils.setTextGravity with
            // Gravity.END and Gravity.START.
            ViewUtils.setTextGravity(this.titleText, Gravity.END, Gravity.START);
            ViewUtils.setTextGravity(this.artistText, Gravity.END, Gravity.START);
        }
    }
}
