/*
 * Shows a notice that, for popup type "1", loads a web page into a WebView sized by the item's
 * image ratio. createBuilder reads the item from the "key_popup_item" argument, inflates the bound
 * layout, stores its root in contentView and sets it as the dialog view; onCreateView returns that
 * same root, so it yields null until createBuilder has run. Dismissal marks the host
 * MainBaseActivity's notice as handled and asks it to check the sign-in dialog. "Do not show
 * again" goes to a DialogClickListener holding this fragment and 6, and close has no listener.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.NoticePopupItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.livedrawing.TaggedCallback;
import com.talriren.pen.ui.main.MainBaseActivity;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import compat.ColorUtils;
import app.databinding.WebViewBinding;

public class NoticePopupDialogFragment extends WinsetDialogFragment {
    /**
     * Any arguments bundle replaces this, even one without the key, which leaves it null.
     */
    public NoticePopupItem popupItem;
    public View contentView;
    public TaggedCallback host;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(host != null) {
            // host.target must be a MainBaseActivity or the cast fails.
            MainBaseActivity activity = (MainBaseActivity)host.target;
            // Set first, so the flag is already true when checkSignInDialog runs.
            activity.noticeHandled = true;
            activity.checkSignInDialog();
        }
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WebViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.notice_popup, null, false);
        Bundle arguments = getArguments();
        if(arguments != null)
            popupItem = arguments.getParcelable("key_popup_item");

        // Other popup types get the layout with no page loaded.
        if (popupItem != null && "1".equals(popupItem.getPopupType())){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)binding.webView.getLayoutParams();
            if(popupItem.getImageRatio() != 0) {
                // ConstraintLayout reads the ratio as width:height, so an image ratio of 2 gives
                // "1:2", a view twice as tall as it is wide; a ratio of 0 keeps the layout's own
                // setting.
                layoutParams.dimensionRatio = "1:" + popupItem.getImageRatio();
            }

            WebView web = binding.webView;
            web.getSettings().setJavaScriptEnabled(true);
            // setForceDark exists only from Android Q, so older versions skip both the theme-based
            // dark mode and the background color.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                web.getSettings().setForceDark(ViewUtils.isDarkTheme() ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
                Context applicationContext = PenUpApp.instance.getApplicationContext();
                web.setBackgroundColor(ColorUtils.getColor(applicationContext, R.color.notice_not_expand));
            }
            // Loaded after the settings above, so JavaScript and the dark mode choice apply to the
            // first load.
            web.loadUrl(popupItem.getInnerUrl());
        }

        contentView = binding.getRoot();

        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setNegativeButton(R.string.do_not_show_again, new com.facebook.login.DialogClickListener(this, 6));
        builder.setPositiveButton(R.string.dialog_close, null);
        builder.setView(contentView);
        return builder;
    };
}
