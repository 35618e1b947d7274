/*
 * Shows one image full screen with pinch zoom on a black background. onCreate binds the layout,
 * sets up a toolbar with no title, a white back arrow and black system bars, and attaches a zoom
 * listener to the content frame. It then reads the image URL from the intent, shows a progress
 * dialog, and loads the image as a bitmap with Glide. The load listener receives the same URL.
 */
package com.talriren.pen.ui.artist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.databinding.ArtworkHeaderBinding;

import compat.ColorUtils;

import mention.text.ZoomTouchListener;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;

public final class ViewFullScreenActivity extends BaseActivity {
	public static final int DEFAULT_CODE = 0;

	public ArtworkHeaderBinding binding;
	/**
	 * Set from the "view_full_screen_url" intent extra. It stays null when the activity has no
	 * intent or the extra is missing.
	 */
	public String imageUrl;

	@Override
	public final void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		binding = ( ArtworkHeaderBinding ) DataBindingUtil.e( R.layout.activity_view_full_screen, this );

		super.setupToolbar();
		final ActionBar actionBar = getSupportActionBar();
		if ( actionBar != null ) {
			actionBar.setTitle( null );
			actionBar.setDisplayHomeAsUpEnabled( true );
		}
		final Drawable drawable = binding.toolbar.getNavigationIcon();
		if ( drawable != null ) {
			// The nav icon is tinted white so it shows against the black background.
			drawable.setTint( ColorUtils.getColor( this, R.color.always_white ) );
		}

		Window window = getWindow();
		if ( window != null ) {
			window.setStatusBarColor( Color.BLACK );
			window.setNavigationBarColor( Color.BLACK );
			// 0 clears all system UI visibility flags, which resets any flags set on the decor
			// view before.
			window.getDecorView().setSystemUiVisibility( 0 );
		}

		// The listener is given the frame that receives touches and the image view it zooms.
		binding.contentFrame.setOnTouchListener( new ZoomTouchListener( binding.contentFrame, binding.artworkImage ) );

		Intent intent = getIntent();
		if ( intent != null ) {
			imageUrl = intent.getStringExtra( "view_full_screen_url" );
		}
		// Progress is shown before loading starts, and the listener passed to the request gets the
		// URL together with this activity.
		showProgressDialog( true );
		// AT_LEAST downsampling keeps the decoded bitmap at or above the target size, so the image
		// has enough pixels to zoom.
		Glide.with( this ).asBitmap().load( imageUrl ).downsample( DownsampleStrategy.AT_LEAST ).listener( new ArtworkLoadListener( this, imageUrl ) ).into( new ArtworkBitmapTarget() );
	}
}
