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

/**
 * Fields are not final because they are assigned only when the view is an ArtworkItemLayout.
 */
public final class ArtworkViewHolder extends RecyclerView.ViewHolder {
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
        // For any other view type, every field stays null. Callers must check before use.
        if(view instanceof ArtworkItemLayout) {
            this.artworkItem = (ArtworkItemLayout)view;
            this.artworkImage = (RoundedCornerImageLayout)view.findViewById(R.id.artwork);
            this.multipostView = view.findViewById(R.id.multipost);
            this.winnerView = view.findViewById(R.id.winner);
            this.favImage = (ImageView)view.findViewById(R.id.art_fav);
            this.artistInfo = (LinearLayout)view.findViewById(R.id.artist_info);
            this.feedAvatar = (RoundedAvatarImageView)view.findViewById(R.id.feed_avatar);
            // The title id comes from com.pridelor.data.R, not from the app's own R.
            this.titleText = (TextView)view.findViewById(com.pridelor.data.R.id.title);
            this.artistText = (TextView)view.findViewById(R.id.artist);
            this.socialView = (ArtworkSocialView)view.findViewById(R.id.social);
            this.favoriteIconLayout = (LinearLayout)view.findViewById(R.id.favorite_icon_layout);
            this.favoriteIcon = (ImageView)view.findViewById(R.id.favorite_icon);
            this.subArtistCard = (CardView)view.findViewById(R.id.sub_artist);
            this.informationDetail = (LinearLayout)view.findViewById(R.id.information_detail);
            this.artworkInfo = (LinearLayout)view.findViewById(R.id.artwork_info);
            this.pinIconLayout = (FrameLayout)view.findViewById(R.id.pin_icon_layout);
            this.myFeedSocial = (ArtworkMyFeedSocialView)view.findViewById(R.id.my_feed_social_function);
            this.repostArtistNameLayout = (LinearLayout)view.findViewById(R.id.repost_artist_name_layout);
            this.repostArtistName = (TextView)view.findViewById(R.id.repost_artist_name);
            ViewUtils.setTextGravity(this.titleText, Gravity.END, Gravity.START);
            // Both gravity calls need titleText and artistText, so they must stay after the
            // lookups above.
            ViewUtils.setTextGravity(this.artistText, Gravity.END, Gravity.START);
        }
    }
}
