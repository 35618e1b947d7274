/*
 * Lets the user draw, load or delete a profile signature and confirm it from a bottom navigation
 * bar. isSignatureSet tracks whether the editor currently shows a signature. It drives the editor
 * background, the delete button and, together with hasSignature, the done item at menu index 1.
 * onCreate reads its state from the launching intent or, after recreation, from an intent that
 * onSaveInstanceState packed under saved_intent. It then loads the signature and sizes the editor
 * card from the screen width, and onResume recolors strokes for the current theme.
 */
package com.talriren.pen.ui.artist;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.SignatureEditor;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDescription;

import java.io.File;

import app.databinding.AbstractSignatureBinding;
import app.prefs.PenLog;
import androidx.databinding.ViewDataBinding;
import app.util.Utils2;

public final class SignatureActivity extends BaseActivity {
    public static final int DEFAULT_SIGNATURE_ID = 0;
    public AbstractSignatureBinding binding;
    /**
     * True while the editor shows a signature. It starts true when a signature URL is present and
     * is read by handleSignature, makeDeleteButtonEnabled and onSaveInstanceState.
     */
    public boolean isSignatureSet;
    /**
     * On a fresh launch this is true when userSignUrl is non-empty. It is kept across recreation
     * and alone is enough to enable the done item in updateUI.
     */
    public boolean hasSignature;
    /**
     * Only assigned from restored state, so it stays false on a fresh launch and the done item
     * starts disabled.
     */
    public boolean isDoneEnabled;
    public String signatureUrl;

    /**
     * onSaveInstanceState uses the first entry as a file path. A null or empty result logs a
     * warning and throws IllegalArgumentException, so callers must only ask when isSignatureSet is
     * true.
     */
    public final String[] getSignatureStrokes() {
        AbstractSignatureBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        String[] strokes = binding.signatureEditor.saveSignature();
        if (strokes == null || strokes.length < 1) {
            PenLog.logWarn("com.talriren.pen.ui.artist.SignatureActivity", PLog.LogCategory.UI, "Illegal Signature!!");
            throw new IllegalArgumentException("Illegal Signature");
        }
        return strokes;
    }

    /**
     * The button is enabled, clickable and fully opaque only while a signature is set; otherwise
     * it is disabled at 0.4 alpha.
     */
    public final void makeDeleteButtonEnabled() {
        AbstractSignatureBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.deleteButton.setEnabled(isSignatureSet);
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.deleteButton.setClickable(isSignatureSet);
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        float signatureSet = isSignatureSet ? 1.0f : 0.4f;
        binding.deleteButton.setAlpha(signatureSet);
    }

    /**
     * With a signature, the editor gets the plain border. Without one, its bitmap and paths are
     * cleared, it redraws empty and the border with ghosted text is shown. The card background is
     * reset in both cases.
     */
    public final void handleSignature() {
        View editorView;
        int backgroundRes;
        if (isSignatureSet) {
            AbstractSignatureBinding binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            editorView = binding.signatureEditor;
            backgroundRes = R.drawable.border_without_ghosted_text;
        } else {
            AbstractSignatureBinding binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            // clear the current signature
            SignatureEditor signatureEditor = binding.signatureEditor;
            signatureEditor.signatureBitmap = null;
            signatureEditor.paths.clear();
            signatureEditor.invalidate();
            binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            editorView = binding.signatureEditor;
            backgroundRes = R.drawable.border_with_ghosted_text;
        }
        editorView.setBackgroundResource(backgroundRes);
        AbstractSignatureBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.editorCard.setBackgroundResource(R.drawable.signature_edit_bg);
    }

    /**
     * The done item stays enabled if the editor has a signature or the screen was opened with one,
     * so deleting an existing signature can still be confirmed.
     */
    public final void updateUI() {
        handleSignature();
        makeDeleteButtonEnabled();
        AbstractSignatureBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.bottomNavigation.getMenu().getItem(1).setEnabled(isSignatureSet || hasSignature);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent receivedIntent;
        // A fresh launch reads userSignUrl from the launching intent. A recreated activity reads
        // signature_url, has_signature and is_done_enabled from the intent saved by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            receivedIntent = getIntent();
        } else {
            receivedIntent = (Intent) savedInstanceState.getParcelable("saved_intent");
        }
        if (receivedIntent != null) {
            if (savedInstanceState == null) {
                String url = this.signatureUrl = receivedIntent.getStringExtra("userSignUrl");
                int staticValue = org.slf4j.helpers.c_2.s;
                this.hasSignature = !TextUtils.isEmpty(url);
            } else {
                // After recreation this is the file URI of the saved strokes, so a signature drawn
                // before recreation is loaded again.
                this.signatureUrl = receivedIntent.getStringExtra("signature_url");
                this.hasSignature = receivedIntent.getBooleanExtra("has_signature", false);
                this.isDoneEnabled = receivedIntent.getBooleanExtra("is_done_enabled", false);
            }
        }
        ViewDataBinding viewBinding = vellalor.databinding.DataBindingUtil.e(R.layout.signature_edit_activity, this);
        Utils2.requireNotNullMessage(viewBinding, "setContentView(...)");
        AbstractSignatureBinding binding = this.binding = (AbstractSignatureBinding) viewBinding;
        String description = getString(R.string.setup_profile_signature_phrase);
        WinsetDescription descriptionView = binding.description;
        String descriptionText = !descriptionView.emphasized ? android.support.v4.media.a_2.z("\u2022 \t", description) : description;
        descriptionView.setTextAppearance(R.style.TextAppearance_Description);
        descriptionView.setText(descriptionText);
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener touchListener = new com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener(
                this, 4);
        binding.signatureEditor.setOnTouchListener(touchListener);
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The URL must reach the editor before loadSignature. isSignatureSet is derived from the
        // same URL afterwards, and handleSignature then draws the matching background.
        binding.signatureEditor.setUserSigUrl(this.signatureUrl);
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.signatureEditor.loadSignature();
        String url = this.signatureUrl;
        int staticValue = org.slf4j.helpers.c_2.s;
        this.isSignatureSet = !TextUtils.isEmpty(url);
        handleSignature();
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        SignatureDeleteClickListener deleteClickListener = new SignatureDeleteClickListener(this);
        binding.deleteButton.setOnClickListener(deleteClickListener);
        makeDeleteButtonEnabled();
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        androidx.core.app.CallbackDispatcher itemSelectedListener = new androidx.core.app.CallbackDispatcher(this, 27);
        binding.bottomNavigation.setOnItemSelectedListener(itemSelectedListener);
        binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The initial done state comes from isDoneEnabled, not from updateUI's rule.
        binding.bottomNavigation.getMenu().getItem(1).setEnabled(this.isDoneEnabled);
        // There are three sizes, and twice the area padding is added to each width compared
        // against. A screen at least as wide as the large width plus padding gets the large info
        // width and the large card height. A screen narrower than the default width plus padding
        // gets a card as wide as the screen minus padding and width / 2.88 high; for example, a
        // 1000 px screen with 48 px padding gives 952 by 330. Anything in between gets the default
        // width and height.
        int screenWidth = DrawingViewUtils.getScreenWidthPx(this);
        int areaPadding = getResources().getDimensionPixelOffset(R.dimen.edit_signature_signature_area_padding) * 2;
        int defaultAreaWidth = getResources().getDimensionPixelOffset(R.dimen.profile_signature_area_width) + areaPadding;
        int largeAreaWidth = getResources().getDimensionPixelOffset(R.dimen.signature_area_large_width) + areaPadding;
        ViewGroup.LayoutParams editorLayoutParams;
        if (screenWidth >= largeAreaWidth) {
            binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            ViewGroup.LayoutParams signatureLayoutParams = binding.infoLayout.getLayoutParams();
            signatureLayoutParams.width = largeAreaWidth - areaPadding;
            binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding.infoLayout.setLayoutParams(signatureLayoutParams);
            binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            editorLayoutParams = binding.editorCard.getLayoutParams();
            editorLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.signature_area_large_height);
            binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
        } else {
            if (screenWidth < defaultAreaWidth) {
                binding = this.binding;
                if (binding == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                editorLayoutParams = binding.editorCard.getLayoutParams();
                editorLayoutParams.height = (int) ((editorLayoutParams.width = screenWidth - areaPadding) / 2.88F);
                binding = this.binding;
                if (binding == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding.editorCard.setLayoutParams(editorLayoutParams);
                // The params are already applied here, so this branch returns before the shared
                // setLayoutParams below.
                return;
            }
            binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            editorLayoutParams = binding.editorCard.getLayoutParams();
            editorLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.profile_signature_area_width);
            editorLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.profile_signature_area_height);
            binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
        }
        // Applies the card size for the large and default branches; in the large branch only the
        // height changes.
        binding.editorCard.setLayoutParams(editorLayoutParams);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AbstractSignatureBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        SignatureEditor signatureEditor = binding.signatureEditor;
        // white strokes in night mode, black otherwise
        int color;
        if (ViewUtils.isDarkTheme()) {
            color = -1;
        } else {
            color = -16777216;
        }
        // SRC_IN keeps the loaded bitmap's shape but fills it with the theme color, and the stroke
        // paint is recolored for new strokes. This runs on each resume, so a theme change made
        // while paused is picked up.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        signatureEditor.bitmapPaint.setColorFilter(filter);
        signatureEditor.strokePaint.setColor(color);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Utils2.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // State travels in an Intent, so onCreate reads it with the same extra getters it uses on
        // a launch intent.
        Intent intent = new Intent();
        if (isSignatureSet) {
            // When a signature is set, the first stroke entry is stored as a file URI under
            // signature_url. getSignatureStrokes throws if the editor returns nothing.
            String[] signatureStrokes = getSignatureStrokes();
            intent.putExtra("signature_url", Uri.fromFile(new File(signatureStrokes[0])).toString());
        }
        intent.putExtra("has_signature", hasSignature);
        AbstractSignatureBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The done state is read from the menu item itself, so whatever updateUI last set survives
        // recreation.
        intent.putExtra("is_done_enabled", binding.bottomNavigation.getMenu().getItem(1).isEnabled());
        outState.putParcelable("saved_intent", intent);
    }
}
