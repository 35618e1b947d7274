/*
 * Loads one artwork's detail from the server and fills the header area of an artwork detail screen
 * with it: artist, title, badges, description links, counters, a shortcut to a source artwork, the
 * app it was posted with, and a remix section. requestArtwork starts the request with this object
 * as its listener. onResponse2 parses the reply, stores it in artworkItem and calls bindArtwork,
 * which calls bindArtist for whichever artist fits the upload type. Parse failures and request
 * errors both end in onError2, which may show a data-load error dialog. Observers registered with
 * the shared ObserverHub are created with this instance, so they can reach the page later.
 */
package com.talriren.pen.ui.artwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.privivik.android.sdk.scs.ai.text.entity.BasicEntity;
import com.privivik.android.sdk.scs.ai.text.entity.BasicEntityExtractor;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.Utility;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ArtworkSimpleItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.RoundedCornersImageView;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import compat.ColorUtils;
import app.databinding.AbstractArtworkDetailBinding;
import app.util.Utils2;
import app.account.DispatchListener;
import app.callback.ImageTarget;
import app.prefs.PenLog;
import mention.text.SpaceAwareLinkMovement;
import app.task.ServerResponse;

import org.json.JSONException;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Holds the binding, the hosting fragment and the request controller for one detail page, and acts
 * as that controller's RequestCallback, so replies for this page come back through onResponse2 or
 * onError2. The click listener and the observer objects are constructed with this instance and
 * work on its public fields.
 */
final public class ArtworkDetailInfo implements RequestCallback {
    public static final int DEFAULT_INDEX = 0;
    public final AbstractArtworkDetailBinding binding;
    public final Fragment fragment;
    /**
     * Set by bindArtist to the id of the artist last shown in the header; null until then.
     */
    public String artistId;

    /**
     * One listener shared by the artist row, category, remix entry, shortcut and linked-app views;
     * it receives this instance.
     */
    public final ArtworkDetailClickListener clickListener = new ArtworkDetailClickListener(this);

    /**
     * Set by onResponse2 from the parsed reply. The remix section and the shortcut click setup in
     * bindArtwork read this field, not the method's parameter, so it must hold the same item being
     * bound.
     */
    public ArtworkItem artworkItem;
    /**
     * Created by the first requestArtwork call and reused after that; onResponse2 drops replies
     * while it is null.
     */
    public ArtworkController detailRequest;

    /**
     * Copied from the artwork by bindArtwork before bindArtist runs, so the signature image is
     * shown only for artworks that allow it.
     */
    public boolean showSignature;
    /**
     * Gains one observer per bindArtist call; each of them is also registered with ObserverHub.
     */
    public final ArrayList<ArtistBlockObserver> artistObservers;

    /**
     * Registered in the constructor; onResponse2 adds each loaded artwork's id to it before
     * binding.
     */
    public ArtworkDataObserver artworkObserver;

    /**
     * Registered in the constructor, right after the artwork observer.
     */
    public ArtistDataObserver artistObserver;

    /**
     * Must be set, and be an ArtworkDetailPagerFragment, before bindArtwork runs, because its last
     * step casts this field.
     */
    public ArtworkDetailCallbacks pagerFragment;

    /**
     * Registers the artwork and artist observers with the ObserverHub registry as soon as the
     * object exists, before any request is made. pagerFragment is not set here.
     */
    public ArtworkDetailInfo(Fragment fragment, AbstractArtworkDetailBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        this.artistObservers = new ArrayList<>();

        this.artworkObserver = new ArtworkDetailInfo$2(this);
        ObserverHub.getInstance().registry.register(this.artworkObserver);

        this.artistObserver = new ArtworkDetailInfo$3(this);

        ObserverHub.getInstance().registry.register(this.artistObserver);
    }

    /**
     * Returns true only when the remix source item exists and has both a non-empty file URL and a
     * non-empty id. bindArtwork uses it to choose between a thumbnail shortcut and a placeholder,
     * and to decide whether the shortcut is clickable.
     */
    public static boolean hasRemixFile(ArtworkItem artworkItem) {
        if (artworkItem.getRemixArtworkItem() == null ||
                TextUtils.isEmpty(artworkItem.getRemixArtworkItem().getFileUrl()) ||
                TextUtils.isEmpty(artworkItem.getRemixArtworkItem().getId())) {
            return false;
        }
        return true;
    }

    /**
     * Puts the client name in place of the placeholder in the localized "posted via" string and
     * makes it bold. The span starts where the placeholder began in the unreplaced text and runs
     * for the name's length. For example, with "via %s" and "App", start is 4 and end is 7, which
     * covers "App" in "via App". The string must contain the placeholder, since the span range
     * comes from its position.
     */
    public final SpannableString createPostedVia(String clientName) {
        String content = fragment.getString(R.string.artwork_detail_posted_via);
        int start = content.indexOf("%s");
        int end = start + clientName.length();
        SpannableString span = new SpannableString(content.replace("%s", clientName));
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Only the first call creates the controller from aid. Later calls reuse it and request the id
     * it was created with, so aid is then ignored. Without an activity nothing is requested.
     */
    public final void requestArtwork(String aid) {
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        if (detailRequest == null) {
            detailRequest = new ArtworkController(activity, aid, 0);
            detailRequest.setRequestListener(this);
        }
        Intent intent = activity.getIntent();
        // Normal opens fetch the detail URL built from the controller's id, with request code 0.
        // When the launching intent has the recommend flag set to true, the controller's own
        // requestDetail path is used instead. Either way the reply arrives through this object's
        // callbacks.
        if (intent == null || !intent.getBooleanExtra("viewed_by_recommend", false)) {
            detailRequest.startRequest(0, Url.withAppendedId(Artwork.DETAIL_URL, detailRequest.getId()));
        } else {
            detailRequest.requestDetail();
        }
    }

    /**
     * Shows the given artist in the header and starts observing that artist. A null item leaves
     * the header unchanged and registers nothing.
     */
    public final void bindArtist(ArtistSimpleItem item) {
        if (item == null) return;

        // A new block observer, keyed by this artist's id, is created and registered on every call
        // and kept in artistObservers.
        ArtistBlockObserver artistDataObserver = new ArtworkDetailInfo$5(this, item.getId());

        ObserverHub.getInstance().registry.register(artistDataObserver);
        this.artistObservers.add(artistDataObserver);

        binding.userHeader.avatar.setVisibility(View.VISIBLE);
        binding.userHeader.avatar.loadAvatar(binding.userHeader.avatar.getContext(), item.getAvatarThumbnailUrl());
        View artistSignature = binding.userHeader.artistSignature;
        // The signature appears only when the layout has a signature view, the artist has a
        // signature URL and showSignature is true. Otherwise this method does not touch the view's
        // visibility.
        if (artistSignature != null && item.getSignatureUrl() != null && this.showSignature) {
            artistSignature.setVisibility(View.VISIBLE);
            Fragment fragment = this.fragment;
            // Glide needs a context. A fragment that is no longer attached to one skips the
            // signature load, while the view stays visible.
            if (fragment.getContext() != null) {
                Glide.with(fragment.getContext())
                        .asBitmap()
                        .load(item.getSignatureUrl())
                        .into(new ImageTarget(this, artistSignature, 1));
            }
        }
        binding.userHeader.mainArtist.setText(item.getName());

        // Recorded last, after the views are filled.
        this.artistId = item.getId();
    }

    /**
     * Fills every header section from one artwork. showSignature must be set first because
     * bindArtist reads it. Several sections change a view only when their condition holds, so a
     * view that no branch covers keeps whatever state it had. The method ends by enabling snapping
     * on the pager fragment's content scroll.
     */
    public final void bindArtwork(ArtworkItem artwork) {
        if (artwork == null) return;

        this.showSignature = artwork.getShowSig();
        // The upload type picks whose artist row to show: the artwork's own artist for originals
        // and remixes, the origin artist for reposts, and the remix artist for reposted remixes.
        // Any other type shows no artist.
        Utility.ArtworkUploadType uploadType = raltatia.reflect.AppUtils.getArtworkUploadType(artwork);
        ArtistSimpleItem artistSimpleItem;
        switch (uploadType) {
            case ORIGINAL_ARTWORK:
            case REMIX_ARTWORK:
                artistSimpleItem = artwork.getArtist();
                bindArtist(artistSimpleItem);
                break;
            case REPOST_ARTWORK:
                artistSimpleItem = artwork.getOriginArtist();
                bindArtist(artistSimpleItem);
                break;
            case REPOST_REMIXED_ARTWORK:
                artistSimpleItem = artwork.getRemixArtist();
                bindArtist(artistSimpleItem);
                break;
            default:
                break;
        }

        Resources resources = fragment.getResources();

        // titles
        if (artwork.getTitle(fragment.getActivity()).equals("")) {
            // getTitle is called with the activity, and an empty result hides the view. When it is
            // not empty, the title is fetched a second time to set the text.
            binding.userHeader.title.setVisibility(View.GONE);
        } else {
            binding.userHeader.title.setVisibility(View.VISIBLE);
            binding.userHeader.title.setText(artwork.getTitle(fragment.getActivity()));
        }

        binding.userHeader.badgeHof.setVisibility(artwork.isHallOfFame() ? View.VISIBLE : View.GONE);
        binding.userHeader.badgeChallenge.setVisibility(artwork.isWinner() ? View.VISIBLE : View.GONE);

        // A challenge id that is empty, or that is the literal text "null", counts as no
        // challenge, so the entry stays hidden. The click listener is attached in both cases.
        binding.userHeader.challengeEntry.setVisibility(
                !TextUtils.isEmpty(artwork.getChallengeId()) && !"null".equals(artwork.getChallengeId()) ? View.VISIBLE : View.GONE);
        binding.userHeader.challengeEntry.setOnClickListener(new ChallengeEntryClickListener(artwork));

        // description
        if (artwork.getDescription() != null) {
            // A null description leaves the description view as it was; an empty one hides it.
            String description = artwork.getDescription();
            StringBuilder descBuffer = new StringBuilder(description);
            if (TextUtils.isEmpty(descBuffer)) {
                binding.userHeader.descriptionTags.setVisibility(View.GONE);
            } else {
                binding.userHeader.descriptionTags.setVisibility(View.VISIBLE);
                // With exactly one tag, four spaces are appended to the text before it is set.
                if (artwork.getTagList() != null && artwork.getTagList().size() == 1) {
                    descBuffer.append("    ");
                }
                // Mentions are linkified twice: here, on the text the view already holds before
                // the new description is set, and again at the end, after links have been added.
                binding.userHeader.descriptionTags.linkifyMentions(
                        binding.userHeader.descriptionTags.getText(), artwork.getTagList(), true);
                binding.userHeader.descriptionTags.setText(descBuffer.toString());
                Fragment fragment = this.fragment;
                int deviceSDKVersion = Build.VERSION.SDK_INT;
                // Above API level 30, URLs are found with the entity extractor when the hosting
                // activity is an ArtworkDetailActivity that reports text-entity support.
                // Otherwise, and whenever that path throws, Linkify marks web URLs.
                if (deviceSDKVersion > 30) {
                    try {
                        if (fragment.getActivity() instanceof ArtworkDetailActivity
                                && ((ArtworkDetailActivity) fragment.getActivity()).textEntitySupported) {
                            ArtworkDetailActivity activity = (ArtworkDetailActivity) fragment.getActivity();
                            BasicEntityExtractor extractor = activity.entityExtractor;
                            String languageCode = Locale.getDefault().getLanguage();
                            String countryCode = activity.getResources().getConfiguration().locale.getCountry();
                            // Only URL entities are requested, using the default locale's language
                            // and the configuration's country.
                            HashSet<BasicEntityExtractor.EntityType> entities = new HashSet<>();
                            entities.add(BasicEntityExtractor.EntityType.URL);
                            CharSequence cs = binding.userHeader.descriptionTags.getText();
                            Spannable spannable;
                            // If the view's text is not already Spannable, the spans go on a new
                            // copy. That is why the result is set back on the view afterwards.
                            if (cs instanceof Spannable) {
                                spannable = (Spannable) cs;
                            } else {
                                spannable = new SpannableString(cs);
                            }
                            List<BasicEntity> basicEntities = extractor.extract(cs.toString(), languageCode, countryCode, entities);
                            if (basicEntities != null) {
                                for (BasicEntity entity : basicEntities) {
                                    // Each extracted entity gets a link span that runs from its
                                    // start index to its end index, excluding the end.
                                    spannable.setSpan(new ArtworkLinkSpan(entity, activity), entity.getStartIndex(),
                                            entity.getEndIndex(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                            binding.userHeader.descriptionTags.setText(spannable);
                        } else {
                            Linkify.addLinks(binding.userHeader.descriptionTags, Linkify.WEB_URLS);
                        }
                    } catch (Exception e) {
                        Linkify.addLinks(binding.userHeader.descriptionTags, Linkify.WEB_URLS);
                    }
                } else {
                    Linkify.addLinks(binding.userHeader.descriptionTags, Linkify.WEB_URLS);
                }
                // Creates the shared movement method once, using double-checked locking on the
                // class, so every description view reuses one instance.
                if (SpaceAwareLinkMovement.instance == null) {
                    synchronized (SpaceAwareLinkMovement.class) {
                        if (SpaceAwareLinkMovement.instance == null) {
                            SpaceAwareLinkMovement.instance = new SpaceAwareLinkMovement();
                        }
                    }
                }
                binding.userHeader.descriptionTags.setMovementMethod(SpaceAwareLinkMovement.instance);
                binding.userHeader.descriptionTags.linkifyMentions(
                        binding.userHeader.descriptionTags.getText(), artwork.getTagList(), true);
            }
        }
        // counters
        binding.userHeader.clickCount.setText(org.slf4j.helpers.c_2.formatCount(fragment.getActivity(), artwork.getClickCount()));
        // The visible counts come from formatCount, while the tooltip and accessibility text carry
        // the full number. Views use a plural string chosen by the count itself; reposts use a
        // plain formatted string.
        DrawingViewUtils.setTooltipAccessibility(binding.userHeader.clickCount,
                resources.getQuantityString(R.plurals.view_number,
                        artwork.getClickCount(), artwork.getClickCount()));
        binding.userHeader.shareCount.setText(org.slf4j.helpers.c_2.formatCount(fragment.getActivity(), artwork.getRepostCount()));
        DrawingViewUtils.setTooltipAccessibility(binding.userHeader.shareCount,
                resources.getString(R.string.repost_number, artwork.getRepostCount()));

        // timestamp
        binding.userHeader.timestamp.setText(Utils2.formatRelativeDate(fragment.getActivity(), new Date(artwork.getDate())));

        // categories
        if (artwork.getCategoryItem() != null) {
            // Without a category item, the category text is left unchanged, yet the view still
            // gets the click listener below.
            String categoryText = artwork.getCategoryItem().getCategoryName();
            binding.userHeader.category.setText(categoryText);
        }

        // shortcut
        boolean showShortcut = false;
        // A switch on a String throws NullPointerException when the artwork type is null, so every
        // artwork reaching this point needs a type. Live-drawing and coloring artworks get a
        // shortcut only when they have both a page id and a shortcut image; remixed artworks
        // always get one.
        String artworkType = artwork.getArtworkType();
        String originalShortcutImageUrl = artwork.getShortcutImageUrl();
        switch (artworkType) {
            case "LIVEDRAWING":
            case "COLORING":
                if (!TextUtils.isEmpty(artwork.getPageId()) &&
                        !TextUtils.isEmpty(originalShortcutImageUrl)) {
                    showShortcut = true;
                }
                break;
            case "REMIXED":
                showShortcut = true;
                break;
            default:
                break;
        }
        if (showShortcut) {
            binding.userHeader.shortcutLayout.setVisibility(View.VISIBLE);

            String shortcutImageUrl;
            switch (artwork.getArtworkType()) {
                case "LIVEDRAWING":
                    binding.userHeader.shortcutThumbnail
                            .loadImage(binding.userHeader.shortcutThumbnail.getContext(),
                                    artwork.getShortcutImageUrl(), ImageView.ScaleType.CENTER_CROP);
                    binding.userHeader.shortcutText.setText(binding.userHeader.shortcutText.getContext().getString(R.string.live_drawing));
                    break;
                case "COLORING":
                    binding.userHeader.shortcutThumbnail
                            .loadImage(binding.userHeader.shortcutThumbnail.getContext(),
                                    artwork.getShortcutImageUrl(), ImageView.ScaleType.CENTER_CROP);
                    binding.userHeader.shortcutText.setText(binding.userHeader.shortcutText.getContext().getString(R.string.coloring_page));
                    break;
                case "REMIXED":
                    // With a complete remix source, the thumbnail shows the source's file and the
                    // text has two lines: the label and the source user's name. Without one, the
                    // inner layout is hidden and a remix icon and text are shown instead.
                    if (hasRemixFile(artwork)) {
                        shortcutImageUrl = raltatia.jvm.internal.m_2.g0(artwork.getRemixArtworkItem().getFileUrl());
                        binding.userHeader.shortcutThumbnail.loadImage(
                                binding.userHeader.shortcutThumbnail.getContext(),
                                shortcutImageUrl, ImageView.ScaleType.CENTER_CROP);
                        Context context = binding.userHeader.shortcutText.getContext();
                        String userName = artwork.getRemixArtworkItem().getUserName();
                        String text = context.getString(R.string.original_artwork) + "\n"
                                + context.getString(R.string.by_s, userName);
                        // The color span and the 13sp size span start at the newline and run to
                        // the end, so only the second line, the user name, is styled.
                        // EXCLUSIVE_INCLUSIVE extends them to text added at the end. The sp size
                        // is turned into pixels from the display metrics, and the int cast drops
                        // the fraction.
                        int boundary = text.indexOf("\n");
                        Spannable span = new SpannableString(text);
                        span.setSpan(new ForegroundColorSpan(
                                ColorUtils.getColor(context, R.color.artwork_detail_shortcut_sub_text)), boundary, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        span.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP, 13,
                                context.getResources().getDisplayMetrics())), boundary, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        binding.userHeader.shortcutText.setText(span);
                    } else {
                        binding.userHeader.shortcutRemixIcon.setVisibility(View.VISIBLE);
                        binding.userHeader.shortcutRemixText.setVisibility(View.VISIBLE);
                        binding.userHeader.shortcutInnerLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }

        // client text
        if ("CLIENT".equals(artwork.getArtworkType())) {
            // Client-posted artworks show the "posted via" line with the client name, routed to
            // the shared click listener. This happens only on platform "A", or on platform "W"
            // with a store URL; every other case hides the line.
            if ("A".equals(artwork.getOsPlatform()) || ("W".equals(artwork.getOsPlatform()) && !TextUtils.isEmpty(artwork.getStoreUrl()))) {
                binding.userHeader.linkedApp.setText(createPostedVia(artwork.getClientName()));
                binding.userHeader.linkedApp.setOnClickListener(clickListener);
                binding.userHeader.linkedApp.setVisibility(View.VISIBLE);
            } else {
                binding.userHeader.linkedApp.setVisibility(View.GONE);
            }
        } else if ("INAPP".equals(artwork.getArtworkType())
                || "PHOTODRAWING".equals(artwork.getArtworkType())
                || "REMIXED".equals(artwork.getArtworkType())
                || "REMIXPAGE".equals(artwork.getArtworkType()) && artwork.isByInApp()) {
            // && binds tighter than ||, so isByInApp is checked only for REMIXPAGE. In-app,
            // photo-drawing and remixed artworks always show the app name here, with no click
            // listener. Other types leave the view as it was.
            binding.userHeader.linkedApp.setText(createPostedVia(fragment.getString(com.qq.e.R.string.app_name)));
            binding.userHeader.linkedApp.setVisibility(View.VISIBLE);
        }

        // Remix artworks.
        List<ArtworkSimpleItem> remixArts = artworkItem.getRemixArtworkList();
        // Reads the artworkItem field. The section appears only for remix pages that are remixable
        // or already have remixes. Boolean.TRUE.equals treats a null remixable flag as false.
        if ("REMIXPAGE".equals(artworkItem.getArtworkType())
                && (Boolean.TRUE.equals(artworkItem.isRemixable()) || remixArts != null && remixArts.size() > 0)) {
            binding.userHeader.remixEntry.setVisibility(View.VISIBLE);
            binding.userHeader.remixLayout.setVisibility(View.VISIBLE);
            // With no remixes, the header and thumbnails are replaced by an icon and a no-artwork
            // notice.
            if (remixArts == null || remixArts.size() == 0) {
                binding.userHeader.remixHeaderLayout.setVisibility(View.GONE);
                binding.userHeader.remixThumbnail.setVisibility(View.GONE);
                binding.userHeader.remixLayoutIcon.setVisibility(View.VISIBLE);
                binding.userHeader.remixNoArtwork.setVisibility(View.VISIBLE);
            } else {
                binding.userHeader.remixHeaderLayout.setVisibility(View.VISIBLE);
                binding.userHeader.remixThumbnail.setVisibility(View.VISIBLE);
                binding.userHeader.remixLayoutIcon.setVisibility(View.GONE);
                binding.userHeader.remixNoArtwork.setVisibility(View.GONE);
                // Fewer than three remixes hides the next icon and leaves the header without a
                // click listener. Three or more shows the icon and makes the header clickable with
                // ArtworkActionClickListener action 0.
                if (remixArts.size() < 3) {
                    binding.userHeader.remixNextIcon.setVisibility(View.GONE);
                } else {
                    binding.userHeader.remixNextIcon.setVisibility(View.VISIBLE);
                    String remixesLabel = resources.getString(R.string.remixes);
                    // The accessibility description is the "double tap to go to" string with the
                    // remixes label inserted. When it matches the helper's parenthesis pattern,
                    // the loop below replaces each particle placeholder with the form that fits
                    // the character before it.
                    String remixesDescription = resources.getString(R.string.double_tap_to_go_to,
                            resources.getString(R.string.remixes));
                    vellalor.appcompat.util.KoreanParticleMaps particleHelper = new vellalor.appcompat.util.KoreanParticleMaps();
                    // An empty description stays empty and skips the particle loop.
                    if (remixesDescription.isEmpty()) {
                        remixesDescription = "";
                    } else if (vellalor.appcompat.util.KoreanParticleMaps.PARENTHESES_PATTERN.matcher(remixesDescription).matches()) {
                        // Pick each Korean particle form that fits the syllable before it
                        StringBuilder builder = new StringBuilder(remixesDescription.length());
                        // '\0' is outside the Hangul range. A particle at the very start resolves
                        // only if the map in particleHelper.charPairs has an entry for it; otherwise it is
                        // copied as is.
                        char lastChar = '\0';
                        // Walks the description one character at a time. At each index it looks
                        // for a key of particlePairs that the rest of the string starts with. The
                        // first match in the map's iteration order wins, and a null or empty key
                        // means that no particle starts here.
                        for (int index = 0; index < remixesDescription.length(); index++) {
                            String rest = remixesDescription.substring(index);
                            HashMap particleForms = (HashMap) particleHelper.particlePairs;
                            Iterator iterator = particleForms.keySet().iterator();
                            String particle;
                            do {
                                if (!iterator.hasNext()) {
                                    particle = null;
                                    break;
                                }
                                particle = (String) iterator.next();
                            } while (!rest.startsWith(particle));
                            boolean isRoParticle;
                            String vowelForm;
                            String consonantForm;
                            if (particle != null && !particle.isEmpty()) {
                                // Pair.first is the form used after a final consonant, and
                                // Pair.second is the form used without one.
                                consonantForm = (String) ((Pair) particleForms.get(particle)).first;
                                vowelForm = (String) ((Pair) particleForms.get(particle)).second;
                                isRoParticle = particle.equals("(\uc73c)\ub85c");
                            } else {
                                vowelForm = "";
                                consonantForm = "";
                                particle = "";
                                isRoParticle = false;
                            }
                            char current = remixesDescription.charAt(index);
                            if (!consonantForm.isEmpty() || !vowelForm.isEmpty()) {
                                Boolean hasFinalConsonant;
                                // For a precomposed Hangul syllable, (code − 44032) % 28 is its
                                // final consonant index, where 0 means none. For example, U+AC00
                                // gives 0 and picks the vowel form, while U+AC01 gives 1 and picks
                                // the consonant form. For isRoParticle, index 8 is treated like 0.
                                if ('\uac00' <= lastChar && lastChar <= '\ud7a3') {
                                    int finalIndex = (lastChar - 44032) % 28;
                                    if (isRoParticle && (finalIndex == 0 || finalIndex == 8)) {
                                        finalIndex = 0;
                                    }
                                    hasFinalConsonant = finalIndex > 0;
                                } else {
                                    hasFinalConsonant = null;
                                }
                                // Outside the Hangul syllable range, the map in particleHelper.charPairs
                                // is looked up by lastChar. Pair.first is the answer, and
                                // Pair.second, when true, inverts it for the isRoParticle case. If
                                // there is no entry, the character is copied unchanged.
                                if (hasFinalConsonant == null) {
                                    Pair pair = (Pair) ((HashMap) particleHelper.charPairs).get(lastChar);
                                    if (pair != null) {
                                        boolean value = (Boolean) pair.first;
                                        if ((Boolean) pair.second && isRoParticle) {
                                            value ^= true;
                                        }
                                        hasFinalConsonant = value;
                                    }
                                }
                                // When a form was chosen, it is appended and index moves to the
                                // particle's last character, so the loop's increment steps past
                                // the particle; current becomes the form's last character. When no
                                // decision is possible, only the current character is copied, and
                                // the next index is examined on its own.
                                if (hasFinalConsonant != null) {
                                    String chosenForm = hasFinalConsonant ? consonantForm : vowelForm;
                                    builder.append(chosenForm);
                                    index += particle.length() - 1;
                                    current = chosenForm.charAt(chosenForm.length() - 1);
                                } else {
                                    builder.append(current);
                                }
                            } else {
                                builder.append(current);
                            }
                            // Characters in this set never become lastChar, so a particle that
                            // follows punctuation or a space still agrees with the last character
                            // before them. Copied characters and the last character of a chosen
                            // form can both update lastChar.
                            if ("()[]<>{};:|`'\"\\.=!?&\u3002 \u2661\u2665\u2026\u00ab\u00bb\u2018\u2019\u201a\u201b\u201c\u201d\u201e\u201f\u2039\u203a\u275b\u275c\u275d\u275e\u301d\u301e\u301f\uff02\uff07"
                                    .indexOf(current) < 0) {
                                lastChar = current;
                            }
                        }
                        remixesDescription = builder.toString();
                    }
                    DrawingViewUtils.setAccessibilityText(binding.userHeader.remixHeaderLayout,
                            remixesLabel, remixesDescription);
                    binding.userHeader.remixHeaderLayout.setOnClickListener(new ArtworkActionClickListener(
                            ArtworkDetailInfo.this, 0));
                }

                // At most three remixes are shown as thumbnails: five remixes give three, and two
                // give two.
                int artworkCount = Math.min(remixArts.size(), 3);
                for (int i = 0; i < artworkCount; ++i) {
                    ArtworkSimpleItem artworkSimpleItem = remixArts.get(i);
                    binding.userHeader.remixThumbnail.loadThumbnail(i, artworkSimpleItem.getThumbnailUrl(),
                            artworkSimpleItem.getRatio(), ImageView.ScaleType.CENTER_CROP);
                    // The thumbnail view for index i is used only if the widget's array exists and
                    // is long enough. Otherwise the accessibility call receives a null view and no
                    // click listener is added.
                    RoundedCornersImageView v = null;
                    RoundedCornersImageView[] views = binding.userHeader.remixThumbnail.thumbnailViews;
                    if (views != null && i < views.length) {
                        v = views[i];
                    }
                    DrawingViewUtils.setAccessibilityText(v, resources.getString(R.string.artwork_by_artist_name, artworkSimpleItem.getUserName()),
                            resources.getString(R.string.double_tap_to_view_details));
                    if (v != null) {
                        // Each thumbnail gets its own dispatcher, which carries the remix item
                        // that thumbnail shows.
                        v.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(3, this, artworkSimpleItem));
                    }
                }
            }
            // start button
            if (artworkItem.isRemixable()) {
                // Remixable artworks get a start button wired to action 1. Otherwise the button is
                // hidden and a not-allowed notice is shown.
                binding.userHeader.remixStartButton.setOnClickListener(new ArtworkActionClickListener(
                        ArtworkDetailInfo.this, 1));
            } else {
                binding.userHeader.remixStartButton.setVisibility(View.GONE);
                binding.userHeader.remixNotAllowed.setVisibility(View.VISIBLE);
            }
        }

        // These listeners are set on every bind, whatever the type, and all of them go to the
        // shared click listener.
        binding.userHeader.mainArtistLayout.setOnClickListener(clickListener);
        binding.userHeader.category.setOnClickListener(clickListener);
        binding.userHeader.remixEntry.setOnClickListener(clickListener);
        // Remixed artworks without a complete remix source get a disabled shortcut and no
        // listener. Every other type gets the listener, even when its shortcut stayed hidden.
        if ("REMIXED".equals(artworkItem.getArtworkType())) {
            if (!hasRemixFile(artworkItem)) {
                binding.userHeader.shortcutLayout.setEnabled(false);
            } else {
                binding.userHeader.shortcutLayout.setOnClickListener(clickListener);
            }
        } else {
            binding.userHeader.shortcutLayout.setOnClickListener(clickListener);
        }
        ((ArtworkDetailPagerFragment) this.pagerFragment).binding.contentScroll.snapEnabled = true;
    }

    /**
     * Handles request failures, and onResponse2 also calls it for replies it cannot parse. c_2.U0
     * runs with the activity before the detach check, even when the activity is null. Only request
     * code 0 reacts. An INVALID_RESPONSE whose server code is not SCOM_7050, compared ignoring
     * case, shows a data-load error dialog. A null server code, as passed from onResponse2, counts
     * as different, so it also shows the dialog. Every other error is dropped.
     */
    @Override
    public final void onError2(int requestCode, Object object, BaseController.Error error, String serverCode) {
        FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
        org.slf4j.helpers.c_2.U0(activity, false);
        if (activity == null || fragment.isDetached() || fragment.isRemoving()) return;

        switch (requestCode) {
            case 0:
                if (error == BaseController.Error.INVALID_RESPONSE && !"SCOM_7050".equalsIgnoreCase(serverCode)) {
                    // The dialog carries the request code and a DispatchListener that holds this
                    // object and the activity.
                    WinsetDialogFragment.showFragment(fragment.getActivity(),
                            ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL,
                                    requestCode,
                                    new DispatchListener(2, this, activity), null));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores replies once the fragment has no activity, is detached or is being removed. For
     * request code 0, a reply coded SCOM_4002 is skipped with no binding and no error. Any other
     * reply is parsed, stored in artworkItem, has its id added to artworkObserver, and is bound. A
     * null parse result or a JSONException goes to onError2 as INVALID_RESPONSE with no server
     * code.
     */
    @Override
    public final void onResponse2(int requestCode, Object object, Url url, ServerResponse response2) {
        Fragment f = fragment;
        boolean needForbidden = f.getActivity() == null || f.isDetached() || f.isRemoving();
        if (needForbidden) return;

        try {
            switch (requestCode) {
                case 0:
                    if (!"SCOM_4002".equals(response2.code)) {
                        // A reply that arrives while detailRequest is null is dropped.
                        if (detailRequest == null) return;
                        artworkItem = ArtworkController.parseArtwork(response2);
                        if (artworkItem == null) {
                            onError2(requestCode, object,
                                    BaseController.Error.INVALID_RESPONSE, null);
                            return;
                        }
                        // Added before binding, so the artwork observer knows this artwork's id.
                        artworkObserver.addIds(artworkItem.getId());
                        bindArtwork(artworkItem);
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException exception) {
            // The warning is logged under the IO category with a fixed tag before the error path
            // runs.
            PenLog.logWarnTrace("com.talriren.pen.ui.artwork.k", PLog.LogCategory.IO, exception.getMessage(), exception);
            onError2(requestCode, object, BaseController.Error.INVALID_RESPONSE, null);
        }
    }
}
