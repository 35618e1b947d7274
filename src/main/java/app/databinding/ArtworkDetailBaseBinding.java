/*
 * Holds, as final public fields, the 31 views of an artwork detail layout, covering the artist
 * row, counters, badges, entry buttons, shortcut section and remix section. The constructor passes
 * the binding component and root to the ViewDataBinding constructor, then stores each argument in
 * the field of the same name. It declares no id table, no dirty flag and no f(), e() or a(). A
 * subclass such as ArtworkDetailInfoBindingImpl supplies those and chooses which slot of its view
 * array fills each field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.ArtworkDescriptionTextView;
import com.talriren.pen.ui.widget.ArtworkThumbnailListView;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ArtworkDetailBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final LoadingImageLayout artistSignature;
    /**
     * In ArtworkDetailInfoBindingImpl the avatar, signature and main artist name come from slots
     * 2, 3 and 4, next to mainArtistLayout at slot 1.
     */
    public final RoundedAvatarImageView avatar;
    public final ImageView badgeChallenge;
    public final ImageView badgeHof;
    public final Button category;
    public final Button challengeEntry;
    public final TextView clickCount;
    /**
     * ArtworkDetailInfoBindingImpl fills this from slot 0, the layout root, and clears its plain
     * tag after construction.
     */
    public final LinearLayout rootLayout;
    public final ArtworkDescriptionTextView descriptionTags;
    public final Button linkedApp;
    public final TextView mainArtist;
    public final RelativeLayout mainArtistLayout;
    public final ImageView pin;
    public final Button remixEntry;
    /**
     * This is the only ConstraintLayout parameter, just as mainArtistLayout is the only
     * RelativeLayout, so misplacing either in a subclass call fails to compile.
     */
    public final ConstraintLayout remixHeaderLayout;
    public final LinearLayout remixLayout;
    /**
     * Filled from the view whose id is remix_layout_remix_icon, a name that differs from this
     * field's.
     */
    public final ImageView remixLayoutIcon;
    public final ImageView remixNextIcon;
    public final TextView remixNoArtwork;
    public final TextView remixNotAllowed;
    public final Button remixStartButton;
    public final ArtworkThumbnailListView remixThumbnail;
    public final TextView shareCount;
    public final LinearLayout shortcutInnerLayout;
    public final LinearLayout shortcutLayout;
    public final ImageView shortcutRemixIcon;
    public final TextView shortcutRemixText;
    public final TextView shortcutText;
    public final RoundedCornerImageLayout shortcutThumbnail;
    public final TextView timestamp;
    public final TextView title;

    /**
     * Stores each view unchanged, in declaration order. Order matters because types repeat: nine
     * parameters are TextView, six ImageView, five Button and four LinearLayout. Two swapped
     * arguments of one type still compile and put the wrong view in a field.
     */
    public ArtworkDetailBaseBinding(Object _bindingComponent, View _root
                , LoadingImageLayout artistSignature
                , RoundedAvatarImageView avatar
                , ImageView badgeChallenge
                , ImageView badgeHof
                , Button category
                , Button challengeEntry
                , TextView clickCount
                , LinearLayout rootLayout
                , ArtworkDescriptionTextView descriptionTags
                , Button linkedApp
                , TextView mainArtist
                , RelativeLayout mainArtistLayout
                , ImageView pin
                , Button remixEntry
                , ConstraintLayout remixHeaderLayout
                , LinearLayout remixLayout
                , ImageView remixLayoutIcon
                , ImageView remixNextIcon
                , TextView remixNoArtwork
                , TextView remixNotAllowed
                , Button remixStartButton
                , ArtworkThumbnailListView remixThumbnail
                , TextView shareCount
                , LinearLayout shortcutInnerLayout
                , LinearLayout shortcutLayout
                , ImageView shortcutRemixIcon
                , TextView shortcutRemixText
                , TextView shortcutText
                , RoundedCornerImageLayout shortcutThumbnail
                , TextView timestamp
                , TextView title
        ) {
            super(_bindingComponent, _root, 0);
        this.artistSignature = artistSignature;
        this.avatar = avatar;
        this.badgeChallenge = badgeChallenge;
        this.badgeHof = badgeHof;
        this.category = category;
        this.challengeEntry = challengeEntry;
        this.clickCount = clickCount;
        this.rootLayout = rootLayout;
        this.descriptionTags = descriptionTags;
        this.linkedApp = linkedApp;
        this.mainArtist = mainArtist;
        this.mainArtistLayout = mainArtistLayout;
        this.pin = pin;
        this.remixEntry = remixEntry;
        this.remixHeaderLayout = remixHeaderLayout;
        this.remixLayout = remixLayout;
        this.remixLayoutIcon = remixLayoutIcon;
        this.remixNextIcon = remixNextIcon;
        this.remixNoArtwork = remixNoArtwork;
        this.remixNotAllowed = remixNotAllowed;
        this.remixStartButton = remixStartButton;
        this.remixThumbnail = remixThumbnail;
        this.shareCount = shareCount;
        this.shortcutInnerLayout = shortcutInnerLayout;
        this.shortcutLayout = shortcutLayout;
        this.shortcutRemixIcon = shortcutRemixIcon;
        this.shortcutRemixText = shortcutRemixText;
        this.shortcutText = shortcutText;
        this.shortcutThumbnail = shortcutThumbnail;
        this.timestamp = timestamp;
        this.title = title;
    }

}
