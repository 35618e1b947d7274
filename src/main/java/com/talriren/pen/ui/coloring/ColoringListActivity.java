/*
 * Lists either popular or new coloring pages, depending on the LIST_TYPE extra. onCreate picks the
 * title from that type, passes the same type to a ColoringPageListByTypeFragment and attaches it.
 * onResume later works the type back out from the title to build the analytics screen name. The up
 * action goes back through MainActivity unless MainActivity opened this screen, and destroying the
 * activity ends the app-shortcut launch mode.
 */
package com.talriren.pen.ui.coloring;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import analytics.AnalyticsTracker;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.main.MainActivity;

import androidx.fragment.app.FragmentManager;

public class ColoringListActivity extends BaseActivity {
    public ColoringPageListByTypeFragment listFragment;
    public String title;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.listFragment != null){
            this.listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list);
        Enums.ListType listType = (Enums.ListType) this.getIntent().getSerializableExtra("LIST_TYPE");
        // Only POPULAR gets the popular title. Every other value, including a missing extra, gets
        // the new-pages title.
        if (Enums.ListType.POPULAR.equals(listType)) {
            this.title = this.getResources().getString(R.string.popular_pages);
        } else {
            this.title = this.getResources().getString(R.string.new_pages);
        }

        Bundle args = new Bundle();
        // The raw extra is forwarded as it is, so the fragment receives null when the intent
        // carried no type.
        args.putSerializable("LIST_TYPE", listType);

        this.listFragment = new ColoringPageListByTypeFragment();
        this.listFragment.setArguments(args);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        fragmentManager.getClass();
        vellalor.fragment.app.FragmentTransactionWrapper ft = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
        ft.f(R.id.fragment, this.listFragment, null);
        ft.h();

        this.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.title);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Returns to GENERAL only when the app-shortcut coloring mode is active; any other launch
        // mode is kept.
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.APP_SHORTCUT_START_COLORING)) {
            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this id is acted on. Any other item falls through to the final return and is
        // reported as handled without any action.
        if (item.getItemId() == 16908332) {
            String canonicalName = MainActivity.class.getCanonicalName();
            String from = this.getIntent().getStringExtra("from");
            // When MainActivity opened this screen, the default handling applies. From anywhere
            // else, including a missing from extra, MainActivity is started with CLEAR_TOP and
            // this activity finishes.
            if (canonicalName.equals(from)) {
                return super.onOptionsItemSelected(item);
            }

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        StringBuilder name = new StringBuilder();
        name.append(this.getClass().getName().trim()).append('_');
        // The type is rebuilt from the title, not from the intent. A POPULAR launch gets the
        // popular title and so reports POPULAR, while any other type, such as BOOK, reports
        // NEWEST. The final name is the trimmed class name, an underscore, then the type.
        Enums.ListType listType = this.getResources().getString(R.string.new_pages).equals(this.title) ? Enums.ListType.NEWEST : Enums.ListType.POPULAR;
        AnalyticsTracker.sendScreenName(this, name.append(listType).toString());
    }
}
