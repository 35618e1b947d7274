/*
 * Activity that hosts a Twitter sign-in flow. It shows the progress dialog and runs a
 * TwitterSignInTask with itself, tears down the web view on destroy, and turns off transition
 * animations on pause and resume.
 */
package com.talriren.pen.ui.common;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.privivik.pen.R;

import app.sns.TwitterSignInTask;

public class TwitterSignInActivity extends BaseActivity{

	public static final int NO_FLAGS = 0;
	public FrameLayout webContainer;
	public WebView webView;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so StrictMode no longer flags disk or network work on this
		// thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_sign_in);
		webContainer = (FrameLayout) findViewById(R.id.web_container);
		
		showProgressDialog(true);
		TwitterSignInTask twitterSignInTask = new TwitterSignInTask(this);
		twitterSignInTask.execute();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (webContainer != null) {
			webContainer.removeAllViews();
		}
		if (webView != null) {
			webView.removeAllViews();
			// The destroyed web view is set to null so nothing uses it afterwards.
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		overridePendingTransition(NO_FLAGS, NO_FLAGS);
	}

	@Override
	public final void onResume() {
		super.onResume();
		overridePendingTransition(NO_FLAGS, NO_FLAGS);
	}
}
