/*
 * Provides a comment panel where a signed-in user draws a small picture on a canvas and sends it
 * as an image comment. The constructor inflates the layout and builds a clickable sign-in prompt.
 * It then registers this view as the canvas's drawing listener, takes the starting color from the
 * first palette swatch, sets the brush to half the seek bar's range and selects the pencil.
 * isDrawn, drawingType, currentColor and checkedIndex are the shared state: updateDrawnState and
 * clearCanvas set isDrawn, updateButtonState turns it into control states, and updateToolSelection
 * applies the tool fields to the canvas and palette. Submitting saves the canvas to a Uri and
 * passes it to the comment editor, and saved instance state carries isDrawn and the tool across
 * recreation.
 */
package com.talriren.pen.ui.comment.drawing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.privivik.pen.R;
import com.privivik.android.sdk.pen.setting.colorpalette.PaletteTouchListener;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.artwork.social.CommentEditorController;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.artwork.social.SocialInputListener;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.account.SsoAccountManager;
import compat.ColorUtils;
import app.databinding.DrawingCommentColorViewBinding;
import app.databinding.CommentDrawingBaseBinding;
import app.network.TaggedHolder;
import app.prefs.NetworkUtils;
import app.util.Utils2;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.core.app.ThemeHelper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import vellalor.preference.KindListener;

import raltatia.text.r_2;

public class DrawingCommentView extends RelativeLayout implements View.OnClickListener, OnDrawingListener {
    /**
     * Inflated layout binding; each access checks it for null and throws through
     * throwUninitialized with the name "mBinding" rather than continuing.
     */
    public CommentDrawingBaseBinding binding;
    /**
     * Tag string of the selected palette swatch, passed to the canvas as its drawing color by the
     * pencil and marker tools; it starts as the first swatch's tag, or stays null if there is no
     * paint layout.
     */
    public String currentColor;
    public ConstraintLayout paintLayout;
    /**
     * True only after updateDrawnState finds the canvas differs from plain white; it drives the
     * submit, undo and thumbnail states and is saved across recreation.
     */
    public boolean isDrawn;
    /**
     * Palette position handed to the color view's setChecked; it starts at 0 in the constructor.
     */
    public int checkedIndex;
    /**
     * Active tool; when null, updateToolSelection clears all three tool highlights and returns
     * without changing the canvas.
     */
    public DrawingType drawingType;
    public static final int defaultValue;
    /**
     * One listener instance, built with argument 0, is shared by every ImageView child of the
     * paint layout; the tool buttons and title each get their own instance built with 1 to 4.
     */
    public final DrawingCommentClickListener childClickListener;
    /**
     * Receiver for a submitted drawing; onClick casts it to CommentEditorController, so anything
     * set here must be that type when submit is pressed.
     */
    public DrawingCommentListener onDrawListener;
    /**
     * Uri returned by the canvas when submit saves its bitmap; it stays null until the first
     * submit that passes the sign-in check.
     */
    public Uri drawUri;
    /**
     * Set as the touch listener of the tool scroll view found in the constructor; built with
     * argument 3.
     */
    public final PaletteTouchListener touchListener = new PaletteTouchListener(3);
    /**
     * Kept by setScrollView, which also forwards the same view to the canvas.
     */
    public ScrollView scrollView;

    /**
     * Order matters here: the binding must be assigned before updateLayoutParams or any other
     * helper runs, because each of them reads it. The palette and paint layout must also be read
     * before the starting color, brush size and tool are applied.
     */
    public DrawingCommentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Created first so it can be attached to the seek bar once the binding exists.
        KindListener seekBarListener = new KindListener(this, 1);
        this.childClickListener = new DrawingCommentClickListener(this, 0);
        // attachToRoot is true, so the inflated views become children of this RelativeLayout
        // rather than a detached tree.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.drawing_comment_view, this, true);
        Utils2.requireNotNullMessage(inflatedBinding, "inflate(...)");
        this.binding = (CommentDrawingBaseBinding) inflatedBinding;

        updateLayoutParams();

        // The template is formatted with "<" and ">" as its two arguments, so these characters
        // bracket the part of the sentence that becomes the link. The link text is cut from
        // between them, and cleanText is the template with both markers stripped, which is what
        // the user sees.
        String signInTemplate = context.getString(R.string.sign_in_to_leave_comment, "<", ">");
        Utils2.requireNotNullMessage(signInTemplate, "getString(...)");
        String title = signInTemplate.substring(r_2.p1(signInTemplate, '<', 0, false, 6) + 1, r_2.p1(signInTemplate, '>', 0, false, 6));
        Utils2.requireNotNullMessage(title, "substring(...)");
        String cleanText = raltatia.text.q_2.h1(raltatia.text.q_2.h1(signInTemplate, "<", ""), ">", "");
        SpannableStringBuilder signInBuilder = new SpannableStringBuilder(cleanText);
        DispatchRunnable clickRunnable = new DispatchRunnable(this, 15);
        // Only the bracketed title inside the full sentence is made clickable and given the
        // sign-in link text appearance; the rest of the sentence keeps the view's normal style.
        org.slf4j.helpers.c_2.makeClickable(signInBuilder, title, false, clickRunnable);
        org.slf4j.helpers.c_2.applyTextAppearance(context, signInBuilder, title, R.style.TextAppearance_SignInLink);

        CommentDrawingBaseBinding binding1 = this.binding;
        if (binding1 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // A TextView only delivers taps to clickable spans when it has a LinkMovementMethod, so
        // this must be set for the sign-in link to respond.
        binding1.countText.setMovementMethod(LinkMovementMethod.getInstance());
        CommentDrawingBaseBinding binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding2.countText.setText(signInBuilder);

        // Chooses between the drawing toolbar and the sign-in footer from the current account
        // state.
        updateSignInVisibility();

        CommentDrawingBaseBinding binding3 = this.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The canvas reports drawing events back to this view, which implements OnDrawingListener.
        binding3.canvasView.setOnDrawingListener(this);
        CommentDrawingBaseBinding binding4 = this.binding;
        if (binding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding4.seekBar.setOnSeekBarChangeListener(seekBarListener);

        CommentDrawingBaseBinding binding5 = this.binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Paint layout of the palette, reused below to pick the starting color and to attach the
        // swatch click listener.
        this.paintLayout = binding5.colorView.getPaintLayout();
        CommentDrawingBaseBinding binding6 = this.binding;
        if (binding6 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingCommentClickListener eraseListener = new DrawingCommentClickListener(this, 1);
        // The erase button and the erase container are separate views; the container is what
        // updateToolSelection highlights for the PENCIL tool.
        binding6.eraseButton.setOnClickListener(eraseListener);

        CommentDrawingBaseBinding binding7 = this.binding;
        if (binding7 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingCommentClickListener sizeListener = new DrawingCommentClickListener(this, 2);
        binding7.sizeButton.setOnClickListener(sizeListener);

        CommentDrawingBaseBinding binding8 = this.binding;
        if (binding8 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingCommentClickListener closeListener = new DrawingCommentClickListener(this, 3);
        binding8.closeButton.setOnClickListener(closeListener);

        CommentDrawingBaseBinding binding9 = this.binding;
        if (binding9 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingCommentClickListener titleListener = new DrawingCommentClickListener(this, 4);
        binding9.titleText.setOnClickListener(titleListener);

        Context context3 = getContext();
        CommentDrawingBaseBinding binding10 = this.binding;
        if (binding10 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Applies the highlight button styling to the title text, which also has a click listener.
        DrawingViewUtils.styleHighlightButton(context3, binding10.titleText);

        CommentDrawingBaseBinding binding11 = this.binding;
        if (binding11 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingCommentColorView colorPalette = binding11.colorView;
        DrawingCommentColorViewBinding paletteBinding = colorPalette.binding;
        if (paletteBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Tints each swatch: its tag is parsed as a color and multiplied into the background
        // drawable. With MULTIPLY, a white background takes exactly the tag color. A tag that
        // Color.parseColor rejects throws IllegalArgumentException, and a null tag throws on
        // toString.
        int colorCount = paletteBinding.paintLayout.getChildCount();
        for (int i = 0; i < colorCount; i++) {
            DrawingCommentColorViewBinding tempBinding = colorPalette.binding;
            if (tempBinding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            View child = tempBinding.paintLayout.getChildAt(i);
            ImageView colorView = child instanceof ImageView ? (ImageView) child : null;
            if (colorView != null) {
                Drawable background = colorView.getBackground();
                if (background != null) {
                    background.setColorFilter(Color.parseColor(colorView.getTag().toString()), PorterDuff.Mode.MULTIPLY);
                }
            }
        }
        DrawingCommentColorViewBinding paletteBinding2 = colorPalette.binding;
        if (paletteBinding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Each of the six named swatches gets its color name plus the shared double-tap hint as
        // accessibility text, read from the palette's resources.
        String redStr = colorPalette.getResources().getString(R.string.pen_palette_color_red);
        String pressToChooseStr = colorPalette.getResources().getString(R.string.double_tap_to_apply);
        DrawingViewUtils.setAccessibilityText(paletteBinding2.redColorView, redStr, pressToChooseStr);

        DrawingCommentColorViewBinding paletteBinding3 = colorPalette.binding;
        if (paletteBinding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        String orangeStr = colorPalette.getResources().getString(R.string.pen_palette_color_orange);
        String pressToChooseStr2 = colorPalette.getResources().getString(R.string.double_tap_to_apply);
        DrawingViewUtils.setAccessibilityText(paletteBinding3.orangeColorView, orangeStr, pressToChooseStr2);

        DrawingCommentColorViewBinding paletteBinding4 = colorPalette.binding;
        if (paletteBinding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        String yellowStr = colorPalette.getResources().getString(R.string.pen_palette_color_yellow);
        String pressToChooseStr3 = colorPalette.getResources().getString(R.string.double_tap_to_apply);
        DrawingViewUtils.setAccessibilityText(paletteBinding4.yellowColorView, yellowStr, pressToChooseStr3);

        DrawingCommentColorViewBinding paletteBinding5 = colorPalette.binding;
        if (paletteBinding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        String greenStr = colorPalette.getResources().getString(R.string.pen_palette_color_green);
        String pressToChooseStr4 = colorPalette.getResources().getString(R.string.double_tap_to_apply);
        DrawingViewUtils.setAccessibilityText(paletteBinding5.greenColorView, greenStr, pressToChooseStr4);

        DrawingCommentColorViewBinding paletteBinding6 = colorPalette.binding;
        if (paletteBinding6 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        String blueStr = colorPalette.getResources().getString(R.string.pen_palette_color_blue);
        String pressToChooseStr5 = colorPalette.getResources().getString(R.string.double_tap_to_apply);
        DrawingViewUtils.setAccessibilityText(paletteBinding6.blueColorView, blueStr, pressToChooseStr5);

        DrawingCommentColorViewBinding paletteBinding7 = colorPalette.binding;
        if (paletteBinding7 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        String blackStr = colorPalette.getResources().getString(R.string.pen_palette_color_black);
        String pressToChooseStr6 = colorPalette.getResources().getString(R.string.double_tap_to_apply);
        DrawingViewUtils.setAccessibilityText(paletteBinding7.blackColorView, blackStr, pressToChooseStr6);

        DrawingCommentColorViewBinding paletteBinding8 = colorPalette.binding;
        if (paletteBinding8 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Same six swatches, in the same order, passed to clearAccessibilityDelegate after their
        // text has been set.
        DrawingViewUtils.clearAccessibilityDelegate(paletteBinding8.redColorView);

        DrawingCommentColorViewBinding paletteBinding9 = colorPalette.binding;
        if (paletteBinding9 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.clearAccessibilityDelegate(paletteBinding9.orangeColorView);

        DrawingCommentColorViewBinding paletteBinding10 = colorPalette.binding;
        if (paletteBinding10 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.clearAccessibilityDelegate(paletteBinding10.yellowColorView);

        DrawingCommentColorViewBinding paletteBinding11 = colorPalette.binding;
        if (paletteBinding11 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.clearAccessibilityDelegate(paletteBinding11.greenColorView);

        DrawingCommentColorViewBinding paletteBinding12 = colorPalette.binding;
        if (paletteBinding12 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.clearAccessibilityDelegate(paletteBinding12.blueColorView);

        DrawingCommentColorViewBinding paletteBinding13 = colorPalette.binding;
        if (paletteBinding13 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.clearAccessibilityDelegate(paletteBinding13.blackColorView);

        // The first child's tag becomes the starting color, so the paint layout must have at least
        // one child with a tag; without a paint layout, currentColor stays null and null is passed
        // to setColor.
        ViewGroup pl = this.paintLayout;
        if (pl != null) {
            this.currentColor = pl.getChildAt(0).getTag().toString();
        }
        this.checkedIndex = 0;
        CommentDrawingBaseBinding binding13 = this.binding;
        if (binding13 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding13.canvasView.setColor(this.currentColor);
        CommentDrawingBaseBinding binding14 = this.binding;
        if (binding14 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Integer division sets the brush to the middle of the range, e.g. a max of 25 gives 12.
        // The same value goes to both the seek bar and the canvas, so they agree before the user
        // moves the slider.
        int initialSeekBarValue = binding14.seekBar.getMax() / 2;
        CommentDrawingBaseBinding binding15 = this.binding;
        if (binding15 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding15.seekBar.setProgress(initialSeekBarValue);
        CommentDrawingBaseBinding binding16 = this.binding;
        if (binding16 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding16.canvasView.setBrushSize(initialSeekBarValue);

        CommentDrawingBaseBinding binding17 = this.binding;
        if (binding17 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding17.colorView.setChecked(this.checkedIndex);
        // Pencil is the default. Its highlight sits on eraseContainer and the other two are
        // cleared, but the pencil alpha resource is only applied when updateToolSelection runs.
        this.drawingType = DrawingType.PENCIL;
        CommentDrawingBaseBinding binding18 = this.binding;
        if (binding18 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        FrameLayout pencilBg = binding18.eraseContainer;
        Utils2.requireNotNullMessage(pencilBg, "pencilBg");
        setSelectedBackground(pencilBg, true);
        CommentDrawingBaseBinding binding19 = this.binding;
        if (binding19 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        FrameLayout markerBg = binding19.sizeContainer;
        Utils2.requireNotNullMessage(markerBg, "markerBg");
        setSelectedBackground(markerBg, false);
        CommentDrawingBaseBinding binding20 = this.binding;
        if (binding20 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        FrameLayout eraserBg = binding20.closeContainer;
        Utils2.requireNotNullMessage(eraserBg, "eraserBg");
        setSelectedBackground(eraserBg, false);

        // Only ImageView children get the swatch listener; any other child type in the paint
        // layout is left without one.
        ViewGroup pl2 = this.paintLayout;
        if (pl2 != null) {
            int childCount = pl2.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View childView = pl2.getChildAt(i2);
                Utils2.requireNotNullMessage(childView, "getChildAt(...)");
                if (childView instanceof ImageView) {
                    childView.setOnClickListener(this.childClickListener);
                }
            }
        }

        CommentDrawingBaseBinding binding21 = this.binding;
        if (binding21 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Undo and submit are handled by this view's own onClick, unlike the other controls.
        binding21.undoButton.setOnClickListener(this);
        CommentDrawingBaseBinding binding22 = this.binding;
        if (binding22 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding22.submitButton.setOnClickListener(this);
        CommentDrawingBaseBinding binding23 = this.binding;
        if (binding23 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        String okString = getResources().getString(R.string.dialog_ok);
        DrawingViewUtils.setAccessibilityLabel(binding23.submitButton, okString);
        // With isDrawn still false, this starts submit and undo disabled and the thumbnail dimmed.
        updateButtonState();

        CommentDrawingBaseBinding binding24 = this.binding;
        if (binding24 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        Object obj = ThemeHelper.a;
        int iconColor = ColorUtils.getColor(context, R.color.send_icon_color);
        // SRC_ATOP paints the send color only where the thumbnail image already has pixels,
        // keeping its shape; 0.3 matches the not-drawn alpha that updateButtonState uses.
        binding24.thumbnailImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        CommentDrawingBaseBinding binding25 = this.binding;
        if (binding25 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding25.thumbnailImage.setAlpha(0.3f);

        // The tool layout id must exist in the inflated layout, or the cast result is null and
        // setting the listener throws.
        ScrollView scrollView = (ScrollView) findViewById(R.id.drawing_comment_tool_layout);
        scrollView.setOnTouchListener(this.touchListener);

        // Pointer icon setup is wrapped so that linkage errors such as NoSuchMethodError or
        // NoClassDefFoundError, and any exception, only print a stack trace. The rest of the
        // constructor has already finished, so the view stays usable.
        try {
            Context context2 = getContext();
            if (context2 != null) {
                CommentDrawingBaseBinding binding26 = this.binding;
                if (binding26 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding26.sizeLayout.setPointerIcon(PointerIcon.getSystemIcon(context2, 20001));
                CommentDrawingBaseBinding binding27 = this.binding;
                if (binding27 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding27.canvasView.setPointerIcon(PointerIcon.getSystemIcon(context2, 20010));
                CommentDrawingBaseBinding binding28 = this.binding;
                if (binding28 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding28.titleText.setPointerIcon(PointerIcon.getSystemIcon(context2, 20010));
            }
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * true applies the selected-state drawable; false sets the background to null, which removes
     * any background the layout gave the container, not just the highlight.
     */
    public static void setSelectedBackground(FrameLayout frameLayout, boolean isSelected) {
        if (isSelected) {
            frameLayout.setBackgroundResource(R.drawable.drawing_comment_icon_selected_bg);
        } else {
            frameLayout.setBackground(null);
        }
    }

    /**
     * On narrow screens the size layout fills the width (-1 is MATCH_PARENT), and the color
     * container fills it below 360dp screen width or is fixed at 360dp otherwise. On wide tablets
     * only the size layout is fixed at 360dp. The wide case also gets a 10dp end and bottom
     * margin, and the narrow case gets 0.
     */
    public final void updateLayoutParams() {
        boolean isNarrow = !DrawingViewUtils.isWideTablet(getContext());
        if (isNarrow) {
            CommentDrawingBaseBinding binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding.sizeLayout.getLayoutParams().width = -1;
            // e.g. a 320dp-wide phone gives the color container the full width, while a 411dp
            // phone gets a 360dp container.
            if (DrawingViewUtils.getScreenWidthDp(getContext()) < 360) {
                CommentDrawingBaseBinding binding2 = this.binding;
                if (binding2 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding2.colorContainer.getLayoutParams().width = -1;
            } else {
                CommentDrawingBaseBinding binding3 = this.binding;
                if (binding3 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding3.colorContainer.getLayoutParams().width = DrawingViewUtils.dpToPixels(getContext(), (double) 360);
            }
        } else {
            CommentDrawingBaseBinding binding4 = this.binding;
            if (binding4 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding4.sizeLayout.getLayoutParams().width = DrawingViewUtils.dpToPixels(getContext(), (double) 360);
        }
        CommentDrawingBaseBinding binding5 = this.binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        ViewGroup.LayoutParams SizeLayoutParams = binding5.sizeLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = SizeLayoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) SizeLayoutParams : null;

        if (marginParams != null) {

            // setMargins after setMarginEnd zeroes left, top and right, leaving the end and bottom
            // margins as the only nonzero values.
            int marginValue = !isNarrow ? DrawingViewUtils.dpToPixels(getContext(), 10.0d) : 0;
            marginParams.setMarginEnd(marginValue);
            marginParams.setMargins(0, 0, 0, marginValue);
        }
    }

    /**
     * Passing false marks the canvas undrawn without inspecting it. Passing true counts it as
     * drawn only if a bitmap exists and its pixels differ from white, so a null bitmap also gives
     * false. Either way the controls are refreshed.
     */
    public final void updateDrawnState(boolean isDrawn) {
        boolean isDrawnResult = false;
        if (isDrawn) {
            CommentDrawingBaseBinding binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            Bitmap canvasBitmap = binding.canvasView.getCanvasBitmap();
            boolean isBitmapClear = true;
            if (canvasBitmap != null) {
                // A canvas identical to a plain white bitmap counts as not drawn
                Bitmap whiteBitmap = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Utils2.requireNotNullMessage(whiteBitmap, "createBitmap(...)");
                // -1 is 0xFFFFFFFF, opaque white, filling the whole reference bitmap.
                new Canvas(whiteBitmap).drawColor(-1);
                // Bitmap.sameAs also compares size and config, so a canvas bitmap that is not
                // ARGB_8888 never matches and always counts as drawn.
                isBitmapClear = canvasBitmap.sameAs(whiteBitmap);
                // The reference bitmap is only needed for this comparison, so its pixel memory is
                // released right away.
                whiteBitmap.recycle();
            }
            if (!isBitmapClear) {
                isDrawnResult = true;
            }
        }
        this.isDrawn = isDrawnResult;
        updateButtonState();
    }

    /**
     * Fills the canvas bitmap with opaque white and tells the canvas's listener it is undrawn. It
     * then copies the canvas's color, alpha and stroke width into its paint and redraws. The final
     * isDrawn reset and refresh also cover a canvas with no listener set.
     */
    public final void clearCanvas() {
        CommentDrawingBaseBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingCommentCanvasView canvasView = binding.canvasView;
        Bitmap bitmap = canvasView.canvasBitmap;
        if (bitmap != null) {
            new Canvas(bitmap).drawColor(-1);
        }
        OnDrawingListener listener = canvasView.onDrawingListener;
        if (listener != null) {
            ((DrawingCommentView) listener).updateDrawnState(false);
        }
        Paint paint = canvasView.paint;
        if (paint != null) {
            paint.setColor(canvasView.currentColor);
            paint.setAlpha(canvasView.alpha);
            paint.setStrokeWidth(canvasView.strokeWidth);
        }
        canvasView.invalidate();
        this.isDrawn = false;
        updateButtonState();
    }

    /**
     * Every control state follows isDrawn: submit enabled, undo clickable, enabled and tinted with
     * the pressed color, and the thumbnail at full alpha. When not drawn they are disabled, tinted
     * normal and dimmed to 0.3.
     */
    public final void updateButtonState() {
        CommentDrawingBaseBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.submitButton.setEnabled(this.isDrawn);
        CommentDrawingBaseBinding binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding2.undoButton.setClickable(this.isDrawn);
        CommentDrawingBaseBinding binding3 = this.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding3.undoButton.setEnabled(this.isDrawn);
        // The undo tint is skipped when the view has no context; the other states are still
        // applied.
        if (getContext() != null) {
            Context context = getContext();
            int colorRes = this.isDrawn ? R.color.drawing_color_press : R.color.drawing_color_normal;
            Object obj = ThemeHelper.a;
            int undoColor = ColorUtils.getColor(context, colorRes);
            CommentDrawingBaseBinding binding4 = this.binding;
            if (binding4 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding4.undoButton.setColorFilter(undoColor, PorterDuff.Mode.SRC_ATOP);
        }
        CommentDrawingBaseBinding binding5 = this.binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        float alpha = this.isDrawn ? 1.0f : 0.3f;
        binding5.thumbnailImage.setAlpha(alpha);
    }

    /**
     * All three highlights are cleared first, then one is set for the current tool: eraseContainer
     * for PENCIL, sizeContainer for MARKER and closeContainer for ERASER. A null or unmatched tool
     * returns with no highlight.
     */
    public final void updateToolSelection() {
        CommentDrawingBaseBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        FrameLayout frameLayout;
        FrameLayout pencilBg = binding.eraseContainer;
        Utils2.requireNotNullMessage(pencilBg, "pencilBg");
        setSelectedBackground(pencilBg, false);
        CommentDrawingBaseBinding binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        FrameLayout markerBg = binding2.sizeContainer;
        Utils2.requireNotNullMessage(markerBg, "markerBg");
        setSelectedBackground(markerBg, false);
        CommentDrawingBaseBinding binding3 = this.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        FrameLayout eraserBg = binding3.closeContainer;
        Utils2.requireNotNullMessage(eraserBg, "eraserBg");
        setSelectedBackground(eraserBg, false);

        DrawingType drawingType = this.drawingType;
        if (drawingType == null) {
            return;
        }
        // Pencil and marker share the same color and palette handling and differ only in the alpha
        // integer resource passed to the canvas.
        if (drawingType == DrawingType.PENCIL) {
            CommentDrawingBaseBinding binding4 = this.binding;
            if (binding4 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding4.canvasView.setColor(this.currentColor);
            CommentDrawingBaseBinding binding5 = this.binding;
            if (binding5 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            int alpha = getResources().getInteger(R.integer.drawing_comment_pencil_alpha);
            binding5.canvasView.setAlpha(alpha);
            CommentDrawingBaseBinding binding6 = this.binding;
            if (binding6 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding6.colorView.setChecked(this.checkedIndex);
            CommentDrawingBaseBinding binding7 = this.binding;
            if (binding7 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding7.colorView.setDisable(false);
            CommentDrawingBaseBinding binding8 = this.binding;
            if (binding8 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            frameLayout = binding8.eraseContainer;
            Utils2.requireNotNullMessage(frameLayout, "pencilBg");
        } else if (drawingType == DrawingType.MARKER) {
            CommentDrawingBaseBinding binding9 = this.binding;
            if (binding9 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding9.canvasView.setColor(this.currentColor);
            CommentDrawingBaseBinding binding10 = this.binding;
            if (binding10 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            int alpha2 = getResources().getInteger(R.integer.drawing_comment_highlight_alpha);
            binding10.canvasView.setAlpha(alpha2);
            CommentDrawingBaseBinding binding11 = this.binding;
            if (binding11 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding11.colorView.setChecked(this.checkedIndex);
            CommentDrawingBaseBinding binding12 = this.binding;
            if (binding12 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding12.colorView.setDisable(false);
            CommentDrawingBaseBinding binding13 = this.binding;
            if (binding13 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            frameLayout = binding13.sizeContainer;
            Utils2.requireNotNullMessage(frameLayout, "markerBg");
        } else if (drawingType == DrawingType.ERASER) {
            CommentDrawingBaseBinding binding14 = this.binding;
            if (binding14 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding14.canvasView.setColor(R.color.color_brush_eraser);
            CommentDrawingBaseBinding binding15 = this.binding;
            if (binding15 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            int alpha3 = getResources().getInteger(R.integer.drawing_comment_eraser_alpha);
            binding15.canvasView.setAlpha(alpha3);
            CommentDrawingBaseBinding binding16 = this.binding;
            if (binding16 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding16.colorView.setDisable(true);
            CommentDrawingBaseBinding binding17 = this.binding;
            if (binding17 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            frameLayout = binding17.closeContainer;
            Utils2.requireNotNullMessage(frameLayout, "eraserBg");
        } else {
            return;
        }
        setSelectedBackground(frameLayout, true);
    }

    /**
     * The toolbar is shown only when the account manager reports both a valid login and an
     * account; otherwise the footer is shown instead. It looks this up through the application
     * instance's context, not this view's context.
     */
    public final void updateSignInVisibility() {
        if (SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isLoginValid() &&
                SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasAccount()) {
            CommentDrawingBaseBinding binding = this.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding.toolbarLayout.setVisibility(View.VISIBLE);
            CommentDrawingBaseBinding binding2 = this.binding;
            if (binding2 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding2.footerLayout.setVisibility(View.GONE);
            return;
        }
        CommentDrawingBaseBinding binding3 = this.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding3.toolbarLayout.setVisibility(View.GONE);
        CommentDrawingBaseBinding binding4 = this.binding;
        if (binding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding4.footerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Null until a submit has saved the canvas.
     */
    public final Uri getDrawUri() {
        return this.drawUri;
    }

    /**
     * Only the undo and submit ids are handled; any other view routed here is ignored.
     */
    @Override
    public void onClick(View v) {
        Utils2.checkNotNullParameter(v, "view");
        int id = v.getId();
        CommentDrawingBaseBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        if (id == binding.undoButton.getId()) {
            // The tool is reapplied first, so the selected color and alpha are handed to the
            // canvas before clearCanvas copies the canvas's values into its paint.
            updateToolSelection();
            clearCanvas();
            return;
        }
        CommentDrawingBaseBinding binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        if (id == binding2.submitButton.getId()) {
            Context context = getContext();
            // Without an account, a MessageCallback context is dismissed and nothing is saved. A
            // context of any other type falls through and the drawing is still saved.
            if (!SsoAccountManager.getInstance(context).hasAccount() && (context instanceof MessageCallback)) {
                MessageCallback signInCallback = (MessageCallback) context;
                signInCallback.dismiss();
                return;
            }
            CommentDrawingBaseBinding binding3 = this.binding;
            if (binding3 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            // The bitmap is saved before the listener and network checks, so drawUri is set even
            // when no listener exists or the device is offline.
            Uri drawingUri = binding3.canvasView.saveBitmapToFile();
            this.drawUri = drawingUri;
            DrawingCommentListener listener = this.onDrawListener;
            if (listener != null) {
                CommentEditorController commentCallback = (CommentEditorController) listener;
                // When offline, a toast is shown and the method returns before the canvas is
                // cleared, so the drawing stays for another attempt.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                Activity activity = commentCallback.activity;
                org.slf4j.helpers.c_2.U0(activity, true);
                CommentSectionController manager = commentCallback.manager;
                // The comment section's drawing view is cleared and hidden, the saved Uri is
                // passed to any pending input holder, and the list scrolls to the top only for a
                // top-level comment. Replies, marked by a non-null replyTargetId, leave the scroll
                // position alone.
                manager.binding.drawingComment.clearCanvas();
                manager.drawingCommentVisible = false;
                manager.updateVisibility();
                SocialInputListener commentInputListener = manager.pendingState;
                if (commentInputListener != null) {
                    ((TaggedHolder) commentInputListener).notifyUri(drawingUri);
                }
                boolean isReply = manager.replyTargetId != null;
                if (!isReply) {
                    commentCallback.recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Recomputes the widths after a configuration change, e.g. a rotation that moves the screen
     * width across 360dp.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Utils2.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        updateLayoutParams();
    }

    /**
     * Only a Bundle produced by onSaveInstanceState is handled. isDrawn and the tool are restored
     * and the visuals reapplied before the nested framework state goes to super. A missing tool
     * key leaves drawingType null, so no tool is highlighted.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable orientationConfig) {
        if (orientationConfig instanceof Bundle) {
            Bundle bundle = (Bundle) orientationConfig;
            Parcelable savedInstanceState = bundle.getParcelable("KEY_INSTANCE_STATE");
            this.isDrawn = bundle.getBoolean("KEY_IS_DRAWN");
            this.drawingType = (DrawingType) bundle.get("current_drawing_type");
            updateToolSelection();
            updateButtonState();
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * The framework state is nested under its own key. KEY_IS_DRAWN is read from the submit
     * button, which updateButtonState keeps equal to isDrawn. The tool is stored only when one is
     * set, as a Serializable enum.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_INSTANCE_STATE", super.onSaveInstanceState());
        CommentDrawingBaseBinding binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        bundle.putBoolean("KEY_IS_DRAWN", binding.submitButton.isEnabled());
        DrawingType drawingType = this.drawingType;
        if (drawingType != null) {
            bundle.putSerializable("current_drawing_type", drawingType);
        }
        return bundle;
    }

    /**
     * The listener is only read when submit is pressed.
     */
    public final void setOnDrawListener(DrawingCommentListener drawingCommentListener) {
        this.onDrawListener = drawingCommentListener;
    }

    /**
     * The same scroll view is given to the canvas and kept here; calling it while the binding is
     * null throws.
     */
    public final void setScrollView(ScrollView scrollView) {
        CommentDrawingBaseBinding binding = this.binding;
        if (binding != null) {
            binding.canvasView.setScrollView(scrollView);
            this.scrollView = scrollView;
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }

    static {
        // Assigned once when the class is initialised.
        defaultValue = 0;
    }

    /**
     * Tool choices stored in drawingType. They are saved in the instance-state bundle as
     * serialized enum values, so renaming a constant breaks restoring previously saved state.
     */
    public enum DrawingType {
        PENCIL,
        ERASER,
        MARKER;

        /**
         * Kotlin enum entries list built once from values(), in declaration order: PENCIL, ERASER,
         * MARKER.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
