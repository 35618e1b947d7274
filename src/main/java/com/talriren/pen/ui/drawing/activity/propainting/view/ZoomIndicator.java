/*
 * Collects the drawing screen's zoom indicator views from the activity binding and wires the
 * container and the two buttons to ZoomClickListener ids 0, 1 and 2. Three ViewFadeRunnables with
 * ids 0, 1 and 2 are created next to three Handlers, but none is posted here. zoomStart and
 * zoomEnd start at 0, and the percent label starts at 100%.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import contract.LayerListPresenter;
import app.databinding.DrawingActivityBinding;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import java.util.Locale;

public final class ZoomIndicator {
    public final LayerListPresenter presenter;
    public ImageView zoomInIcon;
    public LinearLayout hintLayout;
    public TextView hintText;
    public TextView percentText;
    public FrameLayout zoomInButton;
    public LinearLayout zoomContainer;
    public ImageView zoomOutIcon;
    public TextView zoomLabel;
    public FrameLayout zoomOutButton;
    public ImageView zoomIcon;
    public float zoomEnd = 0.0F;
    public float zoomStart = 0.0F;
    public final Activity activity;
    /**
     * Each Handler binds to the looper of the thread that constructs the indicator.
     */
    public final Handler zoomInHandler = new Handler();
    public final Handler zoomResetHandler;
    public final Handler zoomOutHandler;
    public final ViewFadeRunnable zoomInRunnable = new ViewFadeRunnable(this, 0);
    public final ViewFadeRunnable zoomOutRunnable = new ViewFadeRunnable(this, 1);
    public final ViewFadeRunnable zoomResetRunnable;

    public ZoomIndicator(Activity activity, DrawingActivityBinding binding, ProDrawingPresenter presenter) {
        zoomResetHandler = new Handler();
        zoomOutHandler = new Handler();
        zoomResetRunnable = new ViewFadeRunnable(this, 2);
        this.activity = activity;
        this.presenter = presenter;

        zoomContainer = binding.textLayout;
        zoomIcon      = binding.closeIcon;
        zoomLabel     = binding.labelText1;

        zoomContainer.setOnClickListener(new ZoomClickListener(this, 0));
        percentText   = binding.labelText3;
        hintText      = binding.labelText2;
        hintLayout    = binding.toolLayout;

        zoomInButton  = binding.canvasFrame;
        zoomInIcon    = binding.toolIcon;

        zoomOutButton = binding.overlayFrame;
        zoomOutIcon   = binding.overlayIcon;

        zoomInButton.setOnClickListener(new ZoomClickListener(this, 1));
        zoomOutButton.setOnClickListener(new ZoomClickListener(this, 2));
        // An initial zoom of 1.0 shows as 100%.
        percentText.setText(formatPercent(1.0F));
    }

    /**
     * Rounds up to a whole percent: 1.0 gives 100%, 1.234 gives 124% and 0.5 gives 50%.
     */
    public static String formatPercent(float zoom) {
        int percent = (int) Math.ceil(zoom * 100.0F);
        // %d is formatted with the default locale, so the digits follow that locale's digit style.
        return String.format(Locale.getDefault(), "%d", Integer.valueOf(percent)) + "%";
    }
}
