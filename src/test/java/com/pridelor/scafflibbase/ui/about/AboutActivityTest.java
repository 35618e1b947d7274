package com.pridelor.scafflibbase.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.R;

import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutPageShowsTheVersion() throws Exception {
        // The main screen's settings icon opens the about page.
        com.talriren.pen.ui.main.MainActivity main = AppStart.mainScreen();
        AppStart.tap(main.findViewById(com.privivik.pen.R.id.iv_setting));
        AboutActivity activity = AppStart.follow(main, AboutActivity.class);

        RecyclerView entries = activity.findViewById(R.id.rv_about_entries);
        View versionRow = entries.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.about_fragment_text_current_version),
                ((TextView) versionRow.findViewById(R.id.tv_title)).getText().toString());
        TextView version = versionRow.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, version.getVisibility());
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(version.isShown() && version.getGlobalVisibleRect(shown) && shown.width() > 0);
        // The version and the build's channel key, not the key's resource name.
        assertEquals("1.0.0_official", version.getText().toString());
        // No ICP number is known (the server's config has none), so no ICP row shows a blank value.
        assertFalse(((androidx.recyclerview.widget.ListAdapter<?, ?>) entries.getAdapter()).getCurrentList()
                .contains(activity.getString(R.string.about_fragment_text_icp)));
    }
}
