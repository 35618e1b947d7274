/*
 * Hosts a PostSelectFragment as a collection picker, with a create-collection button beside it.
 * onCreate sets up the toolbar and wires the button to a ClickDispatcher. It passes feed_type
 * post_select_collection and the caller's current collection to the fragment. The fragment goes
 * into the fragment container, and the whole container layout is centered. Pressing back reports
 * DEFAULT_RESULT.
 */
package com.talriren.pen.ui.post;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.artwork.social.ColorPaletteSelection;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetIconTextButton;

import app.clicks.ClickDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.prefs.PenLog;

public class PostSelectCollectionActivity extends BaseActivity {

    public final String tag = PostSelectCollectionActivity.class.getCanonicalName();

    public final ColorPaletteSelection clickHandler = new ColorPaletteSelection(this, 1);

    /**
     * Result sent when the user backs out; it equals RESULT_CANCELED, the same result the category
     * picker sends.
     */
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no intent, nothing is inflated and the button is never wired.
        if (getIntent() == null) {
            return;
        }

        setContentView(R.layout.activity_post_select_collection);

        super.setupToolbar();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.select_collection);
        }

        findViewById(R.id.appbar_layout).setPadding(0, 0, 0, 0);

        // Activity Buttons
        WinsetIconTextButton createCollectionButton = findViewById(R.id.create_collection_button);
        createCollectionButton.setOnClickListener(new ClickDispatcher(this, 13));

        // Set Fragment
        Bundle args = new Bundle();
        args.putString("feed_type", "post_select_collection");

        // The outer and inner keys match what PostClickListener mode 2 writes.
        Bundle bundle = getIntent().getBundleExtra("collection_item");
        if (bundle != null) {
            // The class loader is set before getParcelable so the bundle can unmarshal the
            // CollectionItem.
            bundle.setClassLoader(CollectionItem.class.getClassLoader());
            CollectionItem collection = bundle.getParcelable("collectionItemInfo");
            args.putParcelable("collection_item", collection);
        } else {
            // A missing bundle is logged as an error, while the category picker only logs a
            // warning; either way the fragment starts without the argument.
            PenLog.e(tag, PLog.LogCategory.COMMON, "collection is null !!!");
        }

        Fragment fragment = new PostSelectFragment();
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper ft = new vellalor.fragment.app.FragmentTransactionWrapper(fm);
        ft.f(R.id.fragment, fragment, null);
        ft.h();

        // Centers the container that holds the button and the fragment, not only the fragment
        // frame.
        DrawingViewUtils.centerView(this, (LinearLayout) findViewById(R.id.post_select_collection_container));
    }

    @Override
    public final void onBackPressed() {
        setResult(DEFAULT_RESULT);
        super.onBackPressed();
    }
}
