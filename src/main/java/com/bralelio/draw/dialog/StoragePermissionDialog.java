package com.bralelio.draw.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privivik.pen.R;
import com.bralelio.draw.permission.PermissionStore;
import com.bralelio.draw.proxy.SupportProxy;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Asks the user to agree to storage access and persists the agreement through PermissionStore.
 */
public class StoragePermissionDialog extends AppCompatDialog {

    private AgreeListener listener;
    private Activity activity;

    public StoragePermissionDialog(Activity activity, AgreeListener listener) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.listener = listener;
        // The floating view appears when the dialog is constructed, not when it is shown, and
        // dismiss hides it.
        SupportProxy.showStorageFloatingView(activity);
    }

    @Override
    public void show() {
        super.show();
        setContentView(R.layout.dialog_storage_permission);
        bindViews();
    }

    private void bindViews() {
        final TextView contentView = findViewById(com.pridelor.data.R.id.tv_content);
        final String appName  = getContext().getResources().getString(com.qq.e.R.string.app_name);
        // The app name fills the placeholder in the permission text.
        final String content = getContext().getResources().getString(R.string.storage_permission_content, appName);
        contentView.setText(content);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(com.pridelor.data.R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.agree();
                }
                // The flag is stored after the listener runs, so a listener that reads it still
                // sees the earlier value.
                PermissionStore.getInstance().setPermissionAgreed(true);
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Skips hiding while the activity is finishing. Clearing the activity afterwards makes
        // later dismiss calls leave the view alone.
        if(activity != null && !activity.isFinishing()) {
            SupportProxy.hideStorageFloatingView(activity);
        }
        activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if(window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // Leaves 25dp on each side, e.g. a 1080px screen at density 3 gives 1080 - 150 =
            // 930px.
            attributes.width = getContext().getResources().getDisplayMetrics().widthPixels - ((int)getContext().getResources().getDisplayMetrics().density * 25 * 2);
            window.setAttributes(attributes);
            window.setLayout(attributes.width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface AgreeListener {
        void agree();
    }

}
