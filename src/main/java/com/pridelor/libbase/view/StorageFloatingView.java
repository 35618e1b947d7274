package com.pridelor.libbase.view;

import android.app.Activity;
import android.view.Gravity;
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
            content.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        TextView descriptionView = new TextView(activity);
        descriptionView.setText(description);
        panel.addView(titleView);
        panel.addView(descriptionView);
    }

    public void hide(Activity activity) {
        if (panel != null && panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        panel = null;
    }
}
