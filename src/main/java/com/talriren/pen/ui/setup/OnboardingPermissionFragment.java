/*
 * Shows the onboarding permission page. onCreateView inflates the binding and onViewCreated then
 * fills it, so the binding field is valid only after inflation. The view sets a title containing
 * the app name and wires the action button to ClickDispatcher. On API 33 and later it swaps in the
 * notification icon and texts. Divider heights, the button width and the side margins are then set
 * from the current screen and context.
 */
package com.talriren.pen.ui.setup;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.clicks.ClickDispatcher;
import compat.ContextCompatDrawable;
import app.databinding.PermissionBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

public class OnboardingPermissionFragment extends Fragment {
    public PermissionBinding binding;

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The title string is formatted with the app name.
        final String string = this.getString(R.string.onboarding_permission_title, this.getString(com.qq.e.R.string.app_name));
        this.binding.totalTurntableNum.setText((CharSequence) string);
        // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, which announces the title to accessibility
        // services.
        this.binding.totalTurntableNum.sendAccessibilityEvent(8);
        this.binding.actionButton.setOnClickListener(new ClickDispatcher(this, 22));
        // From API 33 the page shows the notification permission icon and texts instead of the
        // layout's defaults.
        if (Build.VERSION.SDK_INT >= 33) {
            this.binding.iconImageview.setImageDrawable(ContextCompatDrawable.getDrawable(PenUpApp.instance.getApplicationContext(), R.drawable.ic_perm_group_notifications));
            this.binding.iconImageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.binding.titleTextview.setText(R.string.permission_notification);
            this.binding.subtitleTextview.setText(R.string.permission_description_notification);
        }
        final int screenHeightPx = ViewUtils.getScreenHeightPx(this.getContext());
        final double screenHeight = screenHeightPx;
        // Each height is the returned value times the screen height, cast to int.
        this.binding.divider1.getLayoutParams().height = (int) (raltatia.jvm.internal.m_2.h0(this.getContext()) * screenHeight);
        this.binding.divider2.getLayoutParams().height = (int) (raltatia.jvm.internal.m_2.i0(this.getContext()) * screenHeight);
        // divider3 is a tenth of the screen height; for example, 2400 px gives 240 px.
        this.binding.divider3.getLayoutParams().height = (int) (screenHeight * 0.1);
        this.binding.actionButton.getLayoutParams().width = raltatia.jvm.internal.m_2.M(this.getContext());
        final LinearLayout linearLayout = this.binding.linearLayout;
        ViewUtils.setHorizontalMargin(raltatia.jvm.internal.m_2.V(this.getActivity()), linearLayout);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Kept in a field because onViewCreated reads it after this method returns.
        this.binding = (PermissionBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_permission, viewGroup, false);
        return this.binding.c;
    }
}
