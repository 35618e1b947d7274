/*
 * Shows the clipboard popup menu with its paste and clear entries, plus a tip bubble, both placed
 * from an anchor view's window coordinates. showClipboardMenu inflates the menu, wires the two
 * ClipboardClickListeners made in the constructor, and places the window by device type and layout
 * direction. dismissTips closes whichever of the menu and the tip is showing. After closing the
 * tip, it posts a ClipboardPopupRunnable that reposts to the anchor view and ends in
 * showClipboardTip, which builds a new tip and clears the KEY_IS_CLIPBOARD_TIP_NEEDED preference.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import contract.LayerListPresenter;
import app.prefs.PreferenceStores;

import com.privivik.android.widget.SemTipPopup;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

public final class ClipboardPopupHelper {
    public final LayerListPresenter presenter;
    /**
     * Replaced on each showClipboardMenu call, so dismissTips closes only the most recent menu.
     */
    public PopupWindow clipboardMenu;
    public final Context context;
    /**
     * Null until the first showClipboardTip, which replaces it each time.
     */
    public SemTipPopup clipboardTip;
    public final View anchorView;
    public final ClipboardClickListener pasteListener;
    public final ClipboardClickListener clearListener;

    public ClipboardPopupHelper(SpenProDrawingActivity activity, FrameLayout anchor, ProDrawingPresenter drawingPresenter) {
        this.pasteListener = new ClipboardClickListener(this, 0);
        this.clearListener = new ClipboardClickListener(this, 1);
        this.context = activity;
        this.anchorView = anchor;
        this.presenter = drawingPresenter;
    }

    /**
     * The tip targets the anchor's window position shifted vertically: down by the sub-menu height
     * on tablets and up by the floating-button vertical margin on phones. For example, an anchor
     * at y 900 with a 60px sub menu targets 960 on a tablet.
     */
    public static void showClipboardTip(ClipboardPopupHelper popupHelper) {
        Context context = popupHelper.context;
        boolean isTablet = ViewUtils.isTablet(context);

        int[] location = new int[2];
        View anchor = popupHelper.anchorView;

        anchor.getLocationInWindow(location);

        int pointX = location[0];
        int pointY = location[1];
        byte side;
        int offsetY;

        Resources resources = context.getResources();
        int offset = isTablet ? resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_height) : -resources.getDimensionPixelSize(R.dimen.drawing_floating_button_margin_vertical);
        offsetY = pointY + offset;
        // Any error while building or showing the tip is printed and swallowed, including classes,
        // methods or fields missing at runtime.
        try {
            popupHelper.clipboardTip = new SemTipPopup(anchor.getRootView());
            SemTipPopup tip = popupHelper.clipboardTip;
            String msg = context.getString(R.string.guide_msg_for_clipboard_interaction);
            tip.setMessage(msg);
            tip.setBackgroundColor(vellalor.core.app.ThemeHelper.b(context));
            tip.setTargetPosition(pointX, offsetY);
            tip.setExpanded(true);

            boolean raiseSide;
            if (!ViewUtils.isRtlLocale()) {
                raiseSide = false;
            } else {
                raiseSide = true;
            }

            // The side passed to show depends only on tablet versus phone and on the layout
            // direction.
            if (isTablet) {
                if (!raiseSide) {
                    side = 2;
                } else {
                    side = 3;
                }
                popupHelper.clipboardTip.show(side);
            } else {
                if (!raiseSide) {
                    side = 0;
                } else {
                    side = 1;
                }
                popupHelper.clipboardTip.show(side);
            }
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            e.printStackTrace();
        }

        // This is written after the try, so the tip is marked as not needed whether or not it
        // appeared.
        PreferenceStores.settingPreferences.putBoolean("KEY_IS_CLIPBOARD_TIP_NEEDED", false);
    }

    /**
     * The menu and the tip are handled independently, so either, both or neither may be closed.
     */
    public final void dismissTips(View adjustView) {
        boolean menuDismissed;
        if (this.clipboardMenu != null && this.clipboardMenu.isShowing()) {
            this.clipboardMenu.dismiss();
            menuDismissed = true;
        } else {
            menuDismissed = false;
        }

        if (menuDismissed) {
            // The deferred action with adjustView is posted 300 ms later, and only when a showing
            // menu was actually dismissed.
            new Handler().postDelayed(new com.google.android.exoplayer2.video.DeferredActionRunnable(16, this, adjustView), 300L);
        }

        if (this.clipboardTip != null && this.clipboardTip.isShowing()) {
            this.clipboardTip.dismiss(false);
            // The Handler uses the calling thread's looper. Id 0 reposts to the anchor view, which
            // then calls showClipboardTip.
            new Handler().postDelayed(new ClipboardPopupRunnable(this, 0), 300L);
        }

    }

    public final void showClipboardMenu(View anchorView) {
        Context context = this.context;
        View menuView = View.inflate(context, R.layout.clipboard_interaction_layout, null);
        PopupWindow popupWindow;
        TextView pasteView = menuView.findViewById(R.id.clipboard_interaction_paste);
        // If an entry is missing from the inflated layout, that entry simply gets no listener.
        if (pasteView != null) {
            pasteView.setOnClickListener(this.pasteListener);
        }

        TextView clearView = menuView.findViewById(R.id.clipboard_interaction_clear_clipboard);
        if (clearView != null) {
            clearView.setOnClickListener(this.clearListener);
        }

        // -2 is WRAP_CONTENT for both width and height.
        this.clipboardMenu = new PopupWindow(menuView, -2, -2);
        popupWindow = this.clipboardMenu;
        popupWindow.setOutsideTouchable(true);
        // Measuring with UNSPECIFIED specs gives the menu's natural size, which the alignment
        // below needs before the menu is shown.
        menuView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int[] position = new int[2];
        int menuSize;
        // On tablets the menu's top matches the anchor's top, left-aligned in LTR and
        // right-edge-aligned in RTL. Phones align the bottoms and reverse the horizontal rule. For
        // example, on a phone in LTR, with the anchor at x 900 and 100 wide and the menu 300 wide,
        // x = 900 - 300 + 100 = 700.
        if (ViewUtils.isTablet(context)) {
            if (ViewUtils.isRtlLocale()) {
                int x = location[0];
                menuSize = menuView.getMeasuredWidth();
                position[0] = x - menuSize + anchorView.getMeasuredWidth();
            } else {
                position[0] = location[0];
            }

            position[1] = location[1];
        } else {
            if (ViewUtils.isRtlLocale()) {
                position[0] = location[0];
            } else {
                int x = location[0];
                menuSize = menuView.getMeasuredWidth();
                position[0] = x - menuSize + anchorView.getMeasuredWidth();
            }

            int y = location[1];
            menuSize = menuView.getMeasuredHeight();
            position[1] = y - menuSize + anchorView.getMeasuredHeight();
        }

        PopupWindow window = this.clipboardMenu;
        // Gravity 0 (Gravity.NO_GRAVITY) makes x and y absolute window coordinates.
        window.showAtLocation(anchorView, 0, position[0], position[1]);
    }
}
