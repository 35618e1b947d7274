package com.pridelor.scafflibbase.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutPageShowsTheVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView entries = activity.findViewById(R.id.rv_about_entries);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 2400);
        View versionRow = entries.getChildAt(0);
        assertEquals(activity.getString(R.string.about_fragment_text_current_version),
                ((TextView) versionRow.findViewById(R.id.tv_title)).getText().toString());
        TextView version = versionRow.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, version.getVisibility());
        assertTrue(version.getText().toString(), version.getText().toString().startsWith("1.0.0"));
    }
}
