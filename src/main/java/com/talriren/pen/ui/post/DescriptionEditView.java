/*
 * Builds the post description editor: it inflates a layout into itself, configures the wrapped
 * WinsetEditTextLayout with a hint, a length limit, emoji blocking, padding, a text watcher and a
 * mention tokenizer, and starts two requests during construction, one for followed accounts and
 * one for popular tags. The following-request and tag-limit listeners stay null until their
 * setters are called, and text access passes through to the layout.
 */
package com.talriren.pen.ui.post;

import android.content.Context;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import app.callback.CallbackDispatcher;
import compat.ColorUtils;
import com.privivik.pen.R;
import com.talriren.pen.account.ArtistSimpleItemLoader;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.controller.PopularTagSearchController;
import com.talriren.pen.model.content.search.Search;
import com.talriren.pen.winset.WinsetEditTextLayout;
import com.talriren.pen.winset.WinsetMentionEditText;
import mention.text.MentionAdapter;

public class DescriptionEditView extends LinearLayout {
    public static final int DEFAULT_FLAG = 0;
    public final WinsetEditTextLayout editTextLayout;
    public MentionAdapter descriptionListener;
    /**
     * Color span built in the constructor from the edit_text_error_highlight color resource.
     */
    public final ForegroundColorSpan errorHighlightSpan;
    public final ItemClickHandler focusListener = new ItemClickHandler(this, DEFAULT_FLAG);
    public boolean flag;
    public PostListener tagNameExceedsLimitListener;
    /**
     * Tag length limit read once from resources when the view is built.
     */
    public final int tagNameMaxLength;
    public final TagSuggestionAdapter tagErrorHighlighter;
    public final PopularTagSearchController popularTagRequest;
    public PostMarker requestFollowingListener;

    public DescriptionEditView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach set to true adds the layout to this view and returns this view, so
        // findViewById searches the newly added children.
        this.tagNameMaxLength = this.getResources().getInteger(R.integer.tag_name_text_max_length);
        final View view = LayoutInflater.from(context).inflate(R.layout.artwork_description, this, true);
        final int postDescriptionMax = this.getResources().getInteger(R.integer.post_description_max);
        this.editTextLayout = (WinsetEditTextLayout) view.findViewById(R.id.edit);
        this.editTextLayout.setHintText(R.string.post_artwork_add_tags_in_your_description);
        this.editTextLayout.setMaxLength(postDescriptionMax, false);
        this.editTextLayout.disableEmoticonInput();
        this.editTextLayout.applyPadding();
        this.editTextLayout.setTextWatcher(new DescriptionTextWatcher(this, 1));
        this.editTextLayout.getEditText().setTokenizer(new MentionTokenizer(this));
        // The loader is built for the account from getAccountIdOrMe and fired at once, so every
        // new instance issues this request.
        final ArtistSimpleItemLoader followingLoader = FollowLoader.newFollowingArtistLoader(context, SsoAccountManager.getInstance(context).getAccountIdOrMe());
        followingLoader.setRequestListener(new ResultCallback(this, 9, followingLoader, context));
        followingLoader.request();
        final int color = ColorUtils.getColor(context, R.color.edit_text_error_highlight);
        this.errorHighlightSpan = new ForegroundColorSpan(color);
        // Created after errorHighlightSpan is assigned; the next statement creates the popular-tag
        // controller and attaches its listener in one expression.
        this.tagErrorHighlighter = new TagSuggestionAdapter(this, context);
        (this.popularTagRequest = new PopularTagSearchController(context, Search.TAG_POPULAR_TAG_URL)).setRequestListener(new CallbackDispatcher(this, 29));
    }

    /**
     * These accessors pass straight through to editTextLayout and hold no state of their own.
     */
    public WinsetMentionEditText getEditText() {
        return this.editTextLayout.getEditText();
    }

    public WinsetEditTextLayout getEditTextLayout() {
        return this.editTextLayout;
    }

    public Editable getText() {
        return this.editTextLayout.getText();
    }

    public void setRequestFollowingListener(final PostMarker requestFollowingListener) {
        this.requestFollowingListener = requestFollowingListener;
    }

    public void setTagNameExceedsLimitListener(final PostListener tagNameExceedsLimitListener) {
        this.tagNameExceedsLimitListener = tagNameExceedsLimitListener;
    }

    public void setText(final String text) {
        this.editTextLayout.setText(text);
    }
}
