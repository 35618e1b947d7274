/*
 * Compound view for reposting an artwork. It inflates its layout, shows either the repost content
 * or a sign-in prompt with a clickable link, and prepares a collection request for the signed-in
 * account. The link text is cut out of a formatted string whose link part is marked with angle
 * brackets. updateSignInState switches between the two layouts and is also called from the repost
 * list's account observer. After recreation, onRestoreInstanceState finds the collection dialogs
 * by tag in the hosting activity and gives them this view's listeners again.
 */
package com.talriren.pen.ui.artwork.social;

import android.content.Context;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.StoryListController;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.CollectionChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment;

import java.util.ArrayList;

import app.account.SsoAccountManager;
import app.callback.CallbackDispatcher;
import app.databinding.ButtonLayoutBinding;
import app.drawing.storage.ArtworkSelectionListener;

public class RepostView extends RelativeLayout {
    public static final int DEFAULT_TAB = 0;
    public ButtonLayoutBinding binding;
    public Context context;
    public final ColorPaletteSelection dialogListener = new ColorPaletteSelection(this, 0);
    public StoryListController repostController;
    public ArrayList repostList;
    public ViewCallback repostListener;
    public final ArtworkSelectionListener signInListener = new ArtworkSelectionListener(this, 17);

    public RepostView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.binding = (ButtonLayoutBinding) vellalor.databinding.DataBindingUtil.d(LayoutInflater.from(context), R.layout.view_repost, this, true);
        // The resource is formatted with "<" and ">" as its two arguments, so the link words end
        // up between them. The string must contain both, in that order, or substring throws.
        String string = context.getString(R.string.sign_in_to_repost_artwork, "<", ">");
        // 60 and 62 are the char codes of '<' and '>'. For example, from "Please <sign in> to
        // repost" the link text is "sign in", and the shown text becomes "Please sign in to
        // repost".
        String substring = string.substring(string.indexOf(60) + 1, string.indexOf(62));
        String replace = string.replace("<", "").replace(">", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replace);
        // Only the marked words become clickable and styled. LinkMovementMethod is then needed so
        // that the span actually receives taps.
        org.slf4j.helpers.c_2.makeClickable(spannableStringBuilder, substring, false, new SelectionClearRunnable(this, 0));
        org.slf4j.helpers.c_2.applyTextAppearance(context, spannableStringBuilder, substring, R.style.TextAppearance_SignInLink);
        this.binding.countText.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.countText.setText(spannableStringBuilder);
        // Sets the initial layout visibility before the user can interact with the view.
        updateSignInState();
        this.binding.button.setOnClickListener(new ArtworkClickListener(this, 2));
        Context applicationContext = this.context;
        String accountId = SsoAccountManager.getInstance(applicationContext).getAccountIdOrMe();
        int i = FollowLoader.FOLLOW_TYPE;
        // The request is built for getAccountIdOrMe's id, and this view is registered as its
        // listener.
        StoryListController createCollection = ArtistController.createCollection(applicationContext, accountId, 100, false);
        this.repostController = createCollection;
        createCollection.setRequestListener(new CallbackDispatcher(this, 12));
    }

    public final void updateSignInState() {
        // Content is shown only when the login is valid and an account exists; otherwise the
        // footer with the sign-in link is shown. 0 is VISIBLE and 8 is GONE.
        if (SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isLoginValid() && SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasAccount()) {
            this.binding.contentLayout.setVisibility(0);
            this.binding.footerLayout.setVisibility(8);
            return;
        }
        this.binding.contentLayout.setVisibility(8);
        this.binding.footerLayout.setVisibility(0);
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // A height spec of 0 is MeasureSpec UNSPECIFIED, so the view takes whatever height its
        // content needs regardless of the parent's limit.
        super.onMeasure(i, 0);
    }

    @Override // android.view.View
    public final void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
        // The context is cast to BaseActivity, so this view must be hosted in one. Only dialogs
        // still shown as dialogs get listeners.
        CollectionNameDialogFragment collectionNameDialogFragment = (CollectionNameDialogFragment) ((BaseActivity) this.context).getSupportFragmentManager().findFragmentByTag(CollectionNameDialogFragment.className);
        if (collectionNameDialogFragment != null && collectionNameDialogFragment.getShowsDialog()) {
            collectionNameDialogFragment.listener = this.dialogListener;
            collectionNameDialogFragment.cancelListener = null;
        }
        CollectionChooserDialogFragment collectionChooserDialogFragment = (CollectionChooserDialogFragment) ((BaseActivity) this.context).getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.h");
        if (collectionChooserDialogFragment == null || !collectionChooserDialogFragment.getShowsDialog()) {
            return;
        }
        collectionChooserDialogFragment.collectionCreator = this.signInListener;
    }

    @Override // android.view.View
    public final Parcelable onSaveInstanceState() {
        // No view-specific state is saved; restoring only reconnects the dialogs.
        return super.onSaveInstanceState();
    }

    public void setOnRepostListener(ViewCallback viewCallback) {
        this.repostListener = viewCallback;
    }
}
