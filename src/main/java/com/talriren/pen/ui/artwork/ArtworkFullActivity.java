/*
 * Shows one artwork full screen with pinch zoom. onCreate sets the window flags, unpacks the
 * ArtworkItem from a nested bundle, then loads the thumbnail, signature and original images with
 * Glide into three futures. The thumbnail and the original are each paired with the signature
 * through thenCombine and passed to a display consumer, so nothing is shown until the signature
 * image completes. onResume reports the screen name to analytics.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.ui.artist.ArtworkBitmapTarget;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.AppSettingUtils;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.concurrent.CompletableFuture;

import analytics.AnalyticsTracker;
import app.databinding.ArtworkImageBaseBinding;
import mention.text.ZoomTouchListener;
import app.image.ResultCombiner;
import app.prefs.PenLog;

import vellalor.databinding.DataBindingUtil;
import raltatia.jvm.internal.m_2;

public class ArtworkFullActivity extends BaseActivity {

    public static final int DEFAULT_VALUE2 = 0;

    public ArtworkItem artwork;
    public ArtworkImageBaseBinding binding;
    public boolean insetsApplied;
    /**
     * Installed on the decor view only in tablet landscape outside multi-window mode.
     */
    public final ArtworkWindowInsetsListener windowInsetsListener = new ArtworkWindowInsetsListener(0, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // FLAG_SECURE is set when the comparison yields PRD and cleared otherwise, so
            // screenshots and screen recording are blocked only in that case.
            if(m_2.k0() == AppSettingUtils.ServerType.PRD) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            // Hide the status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch(Exception e) {
            e.printStackTrace();
        }
        binding = (ArtworkImageBaseBinding) DataBindingUtil.e(R.layout.activity_artwork_full, ArtworkFullActivity.this);
        Intent intent = getIntent();
        // The artwork arrives in a nested bundle under "artwork" and is keyed inside it as
        // "artworkItemInfoFull".
        Bundle bundle = intent.getBundleExtra("artwork");
        if (bundle != null) {
            // The nested bundle needs the app's class loader to unparcel ArtworkItem; the default
            // loader may not find that class.
            bundle.setClassLoader(ArtworkItem.class.getClassLoader());
            artwork = bundle.getParcelable("artworkItemInfoFull");
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.BLACK);
                window.setNavigationBarColor(Color.BLACK);
                // Zero clears any earlier system UI visibility flags on the decor view.
                window.getDecorView().setSystemUiVisibility(0);
            }
        } else {
            artwork = null;
            PenLog.logWarn("com.talriren.pen.ui.artwork.ArtworkFullActivity", PLog.LogCategory.COMMON, "artwork is null !!!");
            // Without the bundle the activity stays open, with no zoom listener and no image
            // loads.
            return;
        }
        FrameLayout frameLayout = binding.frameLayout;
        // The zoom listener is attached even when the parcelable itself turns out to be null.
        frameLayout.setOnTouchListener(new ZoomTouchListener(frameLayout, binding.imageView));

        if (ViewUtils.isTabletLandscape(this) && !isInMultiWindowMode()) {
            if (getWindow() != null) {
                getWindow().getDecorView().setOnApplyWindowInsetsListener(windowInsetsListener);
            }
        }
        if (artwork == null) {
            PenLog.logError("com.talriren.pen.ui.artwork.ArtworkFullActivity", PLog.LogCategory.COMMON, "artwork is null !!!");
        } else {
            // These are raw futures; each one goes to an ArtworkBitmapTarget along with an index
            // of 0, 1 or 2, matching the three loads below.
            CompletableFuture thumbnailFuture = new CompletableFuture<>();
            CompletableFuture signatureFuture = new CompletableFuture<>();
            CompletableFuture originalFuture = new CompletableFuture<>();
            Glide.with(this).asBitmap().load(artwork.getThumbnailUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(new ArtworkBitmapTarget(this, thumbnailFuture, 0));
            // The signature load skips the memory cache and, unlike the other two, keeps Glide's
            // default disk strategy and downsampling.
            Glide.with(this).asBitmap().load(artwork.getSignatureUrl())
                    .skipMemoryCache(true)
                    .into(new ArtworkBitmapTarget(this, signatureFuture, 1));
            Glide.with(this).asBitmap().load(artwork.getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(new ArtworkBitmapTarget(this, originalFuture, 2));
            // Each loaded image is combined with the signature image before it is shown
            thumbnailFuture.thenCombine(signatureFuture, new BitmapCombiner(this)).thenAccept(new BitmapDisplayConsumer(this, 0));
            // Both pairings wait on signatureFuture, so if it never completes, neither combiner
            // nor consumer runs.
            originalFuture.thenCombine(signatureFuture, new ResultCombiner(1)).thenAccept(new BitmapDisplayConsumer(this, 1));
        }

    }

    @Override
    public final void onResume(){
        super.onResume();
        // Sends the fully qualified class name on every resume, including each return from another
        // screen.
        String screenName = this.getClass().getName().trim();
        AnalyticsTracker.sendScreenName(this, screenName);
    }
}
