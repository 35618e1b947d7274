/*
 * Turns inline mention markup into clickable links. setText strips each @[name|id] token down to
 * its name, collects the name and id pairs, and passes the plain text to linkifyMentions.
 * linkifyMentions adds a click span and a text style to each accepted match, then calls setText
 * again with the spannable, which goes straight to TextView once it holds no more markup. Artist
 * mentions are matched in text order through the shared mentionCursor, and tags are matched only
 * at hashtag positions; openArtistProfile opens the profile screen for an artist link.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.ui.artist.ProfileActivity;

import app.prefs.PenLog;
import app.prefs.HyperLinkRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.helpers.c_2;

import mention.text.SpaceAwareLinkMovement;
import mention.text.HyperLinkTextProvider;
import mention.text.MentionClickSpan;

import styleable.AppViewAttrs;

public class MentionTextView extends TextView {
    /**
     * Read from the first attribute of the styleable; makes name matching ignore letter case.
     */
    public boolean caseInsensitive;
    /**
     * End of the last linked artist mention; the next artist name is searched from here, so
     * repeated names link successive occurrences.
     */
    public int mentionCursor;

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setMovementMethod(new SpaceAwareLinkMovement());
        
        if(attrs == null) {
            this.caseInsensitive = false;
        }
        else {
            TypedArray typedArray = getResources().obtainAttributes(attrs, AppViewAttrs.MENTION_TEXT_VIEW);
            caseInsensitive = typedArray.getBoolean(0, false);    
            typedArray.recycle();
        }
    }
    
    @Override
    public final void setText(CharSequence text, BufferType type) {
        StringBuffer stringBuffer = new StringBuffer();

        // Mentions are written as @[name|id]
        ArrayList<ArtistSimpleItem> mentions;
        if(TextUtils.isEmpty(text)) {
            mentions = null;
        }
        else {
            // Group 1 is the name up to the first '|', and group 2 is the id up to the closing
            // ']'.
            Matcher matcher = Pattern.compile("@\\[([^\\|]+)\\|([^]]+)\\]").matcher(text);
            mentions = new ArrayList<>();
            
            while(matcher.find()) {
                String artistName = matcher.group(1);
                String artistId = matcher.group(2);
                // quoteReplacement stops a dollar sign or backslash in a name from being read as a
                // group reference.
                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(artistName));
                mentions.add(new ArtistSimpleItem(artistId, artistName));
            }
    
            matcher.appendTail(stringBuffer);
        }
        
        // Text without markup is passed on unchanged, keeping its spans and the caller's buffer
        // type.
        if(mentions != null && !mentions.isEmpty()) {
            // The buffer type is not passed on; the final setText call uses TextView's current
            // one.
            linkifyMentions(stringBuffer, mentions, caseInsensitive);
        }
        else {
            super.setText(text, type);
        }
    }

    /**
     * For each provider, finds its text in the string and puts a click span plus the tag text
     * appearance over each accepted match. Empty text or an empty list falls back to a plain
     * setText.
     */
    public final void linkifyMentions(CharSequence text, ArrayList<? extends HyperLinkTextProvider> list, boolean ignoreCase) {
        if(!TextUtils.isEmpty(text)) {
            if(list == null || list.isEmpty()) {
                PenLog.logWarn("com.talriren.pen.ui.widget.MentionTextView", PLog.LogCategory.COMMON, getClass().getCanonicalName() + "hyper link list is empty");
            }
            else {
                // The StringBuffer passed from setText is not Spannable, so it is wrapped.
                Spannable spannable = text instanceof Spannable ? (Spannable)text : new SpannableString(text);
                // Reset so that every call starts artist matching at the beginning of the text.
                mentionCursor = 0;

                ArrayList<HyperLinkRange> hashTagRanges = c_2.getHashtagRanges(text);

                for(HyperLinkTextProvider hyperLink: list) {
                    String targetString = spannable.toString();
                    // Lower-casing with Locale.US keeps matching independent of the device
                    // language.
                    if(ignoreCase) {
                        targetString = targetString.toLowerCase(Locale.US);
                    }
                    String hyperLinkText = hyperLink.getHyperLinkText();
                    if(ignoreCase) {
                        hyperLinkText = hyperLinkText.toLowerCase(Locale.US);
                    }
                    
                    int offset = 0;
                    if(hyperLink instanceof ArtistSimpleItem) {
                        offset = mentionCursor;
                    }

                    // Artist mentions search from mentionCursor and link only their first hit;
                    // tags and other providers search from the start and can link every
                    // occurrence.
                    while((offset = targetString.indexOf(hyperLinkText, offset)) >= 0) {
                        boolean isHashTag = true;
                        if(hyperLink instanceof TagItem) {
                            // Tags are linked only where a parsed hashtag starts at this offset
                            isHashTag = false;
                            // Expects the ranges sorted by start: the scan stops at the first
                            // range past this offset.
                            for(Iterator<HyperLinkRange> i = hashTagRanges.iterator(); i.hasNext(); ) {
                                HyperLinkRange range = i.next();
                                if(range.start == offset && hyperLinkText.charAt(0) == '#'
                                        && range.text.equalsIgnoreCase(hyperLinkText.substring(1))) {
                                    isHashTag = true;
                                    break;
                                }
                                if(range.start > offset) {
                                    break;
                                }
                            }
                        }

                        if(isHashTag) {
                            spannable.setSpan(new MentionClickSpan(this, hyperLink),
                                              offset,
                                              offset + hyperLinkText.length(),
                                              Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            if(getContext() != null) {
                                spannable.setSpan(new TextAppearanceSpan(
                                    getContext(),
                                    R.style.TextAppearance_ArtworkDetailDescriptionTag),
                                    offset,
                                    offset + hyperLinkText.length(),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                        
                        // Advancing by one rather than by the match length also finds overlapping
                        // occurrences.
                        offset++;

                        if(hyperLink instanceof ArtistSimpleItem) {
                            // Example: in "Ann and Ann" with two Ann mentions, the first matches
                            // at 0, the cursor becomes 1 - 1 + 3 = 3, and the second search from 3
                            // matches at 8.
                            mentionCursor = offset - 1 + hyperLinkText.length();
                            break;
                        }
                    }
                }
                // Goes through the setText override again, which finds no markup and hands the
                // spannable to TextView.
                setText(spannable);
                
                return;
            }
        }

        setText(text);
    }

    /**
     * Providers that are not artists are ignored; the artist id travels in the artist_id extra.
     */
    public void openArtistProfile(HyperLinkTextProvider hyperLink) {
        if(hyperLink instanceof ArtistSimpleItem) {
            ArtistSimpleItem artistSimpleItem = (ArtistSimpleItem)hyperLink;
            Intent intent = new Intent(this.getContext(), ProfileActivity.class);
            intent.putExtra("artist_id", artistSimpleItem.getId());
            getContext().startActivity(intent);
        }
    }
}
