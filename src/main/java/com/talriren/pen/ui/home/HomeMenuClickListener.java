/*
 * Sends a click on a home menu entry to one MainActivity screen, chosen by the action code fixed
 * at construction: 0 opens drawing, 1 photo drawing, 2 post images and any other value drafts.
 */
package com.talriren.pen.ui.home;

import android.app.Activity;
import android.view.View;

import com.talriren.pen.ui.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

public final class HomeMenuClickListener implements View.OnClickListener  {

    public final HomeRecyclerFragment fragment;
    public final Activity activity;
    public final int action;

    public HomeMenuClickListener(HomeRecyclerFragment fragment, FragmentActivity activity, int action) {
        this.action = action;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        // When the activity is not a MainActivity, every action does nothing, so the click is
        // ignored.
        switch (action) {
            case 0:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openDrawing();
                }
                break;
            case 1:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openPhotoDrawing();
                }
                break;
            case 2:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openPostImages();
                }
                break;
            // Negative codes and codes above 2 both land here and open drafts.
            default:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openDrafts();
                }
                break;
        }
    }
}
