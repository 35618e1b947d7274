package com.pridelor.libbase.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelor.libbase.R;

/**
 * The note at the top of the screen that tells why a permission is being asked for, shown while
 * the system's permission prompt is up.
 */
public class StorageFloatingView {

    private LinearLayout panel;

    public void showCameraView(Activity activity) {
        show(activity, R.string.text_permission_camera, R.string.text_permission_camera_desc);
    }

    public void showPhoneStateView(Activity activity) {
        show(activity, R.string.text_permission_phone_state, R.string.text_permission_phone_state_desc);
    }

    public void showAudioView(Activity activity) {
        show(activity, R.string.text_permission_record_audio, R.string.text_permission_record_audio_desc);
    }

    public void showStorageView(Activity activity) {
        show(activity, R.string.text_permission_storage_use, R.string.text_permission_storage_desc);
    }

    private void show(Activity activity, int title, int description) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (panel == null) {
            panel = new LinearLayout(activity);
            panel.setOrientation(LinearLayout.VERTICAL);
            // A card of its own at the screen's top, below the screen's toolbar when it has one there,
            // so the toolbar stays in view and the content under the card doesn't show through.
            int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
            panel.setPadding(pad, pad, pad, pad);
            panel.setBackgroundColor(0xFFFFFFFF);
            panel.setElevation(pad);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            params.topMargin = toolbarBottom(content, content);
            content.addView(panel, params);
        }
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(0xFF202020);
        titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        TextView descriptionView = new TextView(activity);
        descriptionView.setText(description);
        descriptionView.setTextColor(0xFF505050);
        panel.addView(titleView);
        panel.addView(descriptionView);
    }

    /** The bottom of a toolbar shown in the upper half of the content, or 0 when there is none. */
    private static int toolbarBottom(ViewGroup content, View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar && view.isShown()) {
            int[] at = new int[2];
            int[] top = new int[2];
            view.getLocationInWindow(at);
            content.getLocationInWindow(top);
            int y = at[1] - top[1];
            return y < content.getHeight() / 2 ? y + view.getHeight() : 0;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int bottom = toolbarBottom(content, ((ViewGroup) view).getChildAt(i));
                if (bottom > 0) {
                    return bottom;
                }
            }
        }
        return 0;
    }

    public void hide(Activity activity) {
        if (panel != null && panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        panel = null;
    }
}
