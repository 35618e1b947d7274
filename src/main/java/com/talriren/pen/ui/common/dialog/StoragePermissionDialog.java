/*
 * Explains that a given feature needs storage access and offers buttons to open settings or
 * cancel. The request code given to newInstance selects the feature name, which is shown bolded in
 * the title. Both buttons pass that code to ActionClickHandler with actions 0 and 1. The dialog
 * ignores outside touches, its key events go to DialogKeyListener with code 3, and the icon is
 * loaded from the system's storage permission group.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.prefs.PenLog;

import java.util.List;

import androidx.appcompat.app.AppCompatDialog;

public class StoragePermissionDialog extends WinsetDialogFragment  {

    /**
     * This is used when there are no arguments. It matches no case, so the dialog shows only its
     * title and buttons.
     */
    public static final int DEFAULT_REQUEST_CODE        = 0;

    public static StoragePermissionDialog newInstance(int requestCode) {
        StoragePermissionDialog fragment = new StoragePermissionDialog();
        Bundle args = new Bundle();
        // The code is stored only in arguments and is read again each time createBuilder runs.
        args.putInt("request_code", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (AppCompatDialog) super.onCreateDialog(savedInstanceState);
        // An outside touch does not cancel the dialog, so it closes only through its buttons or
        // the key listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener(this, 3));
        return dialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        if(getActivity() == null) return null;
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.permission_dialog_title);

        int requestCode = DEFAULT_REQUEST_CODE;
        if(getArguments() != null) {
            requestCode = getArguments().getInt("request_code");
        }


        builder.setPositiveButton(R.string.permission_settings, new ActionClickHandler(this, requestCode, 0));
        builder.setNegativeButton(R.string.dialog_cancel, new ActionClickHandler(this, requestCode, 1));
        View view = null;
        if(getActivity() != null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.permission_dialog, DrawingViewUtils.getContentView(getActivity()), false);

            TextView functionName = view.findViewById(R.id.function_name);
            TextView permissionName = view.findViewById(R.id.permission_name);
            ImageView icon = view.findViewById(R.id.permission_icon);

            // Every matching case sets the title, and unknown codes return before the title is
            // used.
            String title = "";
            // These defaults (gallery app name as the feature, storage as the permission) stay in
            // place for the cases that set only the title: 5003, 5005, 5016 and 5017.
            String functionNameText = getString(R.string.gallery_app_name);
            String permissionNameText = getString(R.string.permission_storage);
            // Each code maps to a feature string. For example, 5013 shares the save case: the
            // title is built from permission_title_2 with the save text, and that text is bolded.
            switch(requestCode) {
                case 5001:
                    title = getString(R.string.permission_title_2, getString(R.string.download));
                    functionNameText = getString(R.string.download);
                    break;
                case 5002:
                    title = getString(R.string.permission_title_2, getString(R.string.set_as_wallpaper));
                    functionNameText = getString(R.string.set_as_wallpaper);
                    break;
                case 5003:
                case 5005:
                case 5017:
                    // These three codes use permission_title_1, and the feature name stays at the
                    // gallery default.
                    title = getString(R.string.permission_title_1, getString(R.string.gallery_app_name));
                    break;
                case 5004:
                    title = getString(R.string.permission_title_2, getString(com.qq.e.R.string.app_name));
                    functionNameText = getString(com.qq.e.R.string.app_name);
                    break;
                case 5006:
                    title = getString(R.string.permission_title_2, getString(R.string.post_images));
                    functionNameText = getString(R.string.post_images);
                    permissionNameText = getString(R.string.permission_storage);
                    // The permission name is set here and set again to the same text after the
                    // switch.
                    permissionName.setText(getString(R.string.permission_storage));
                    break;
                case 5007:
                    title = getString(R.string.permission_title_2, getString(R.string.save_draft));
                    functionNameText = getString(R.string.save_draft);
                    break;
                case 5008:
                    title = getString(R.string.permission_title_2, getString(R.string.save_and_post));
                    functionNameText = getString(R.string.save_and_post);
                    break;
                case 5009:
                case 5010:
                case 5013:
                case 5014:
                    title = getString(R.string.permission_title_2, getString(R.string.save));
                    functionNameText = getString(R.string.save);
                    break;
                case 5016:
                    title = getString(R.string.permission_title_2, getString(R.string.gallery_app_name));
                    break;
                default:
                    // For an unknown code the inflated view is dropped and the builder is returned
                    // at once, so no title span or icon lookup runs.
                    builder.setView((View) null);
                    return builder;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(title);
            try {
                // If the feature name is found at index 6 with length 8, the bold span covers
                // characters 6 to 14. If it is not found, indexOf gives -1, setSpan throws, and
                // the exception is caught, so the title stays plain.
                int index = title.indexOf(functionNameText);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), index, index + functionNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            functionName.setText(ssb);
            permissionName.setText(permissionNameText);


            Drawable drawable = null;
            Context context = getActivity();
            // Lists every permission group on the device, with no extra flags.
            List<PermissionGroupInfo> permissionGroups = context.getPackageManager().getAllPermissionGroups(0);
            if(permissionGroups != null){
                for (PermissionGroupInfo i : permissionGroups) {
                    // Matches the group by name and loads its icon from the package that declares
                    // the group.
                    if ((i.name).equals("android.permission-group.STORAGE")) {
                        String pkg = i.packageName;
                        int resId = i.icon;
                        try {
                            Resources res = context.getPackageManager().getResourcesForApplication(pkg);
                            drawable = res.getDrawable(resId,context.getTheme());
                        }
                        catch (Resources.NotFoundException nfe) {
                            // On either lookup failure the error is logged and drawable stays
                            // null, so the icon ends up cleared.
                            PenLog.logError("o5.a", LogCategory.COMMON,"Failed to get the permission image resources");
                        }
                        catch (PackageManager.NameNotFoundException nfe){
                            PenLog.logError("o5.a", LogCategory.COMMON,"Failed to get the permission image resources");
                        }
                        // only the first storage group is tried
                        break;
                    }
                }
            }

            // A null drawable leaves the icon view empty.
            icon.setImageDrawable(drawable);

        }

        builder.setView(view);

        return builder;
    }

}
