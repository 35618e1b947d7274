/*
 * Select-all bar made of a check box, a tappable check-all row and a selected-count label, all
 * inflated in the constructor. Tapping the row toggles the check box and announces the result.
 * Taps on the row or the check box are passed on to the listener given to setOnClickListener. The
 * owner calls updateAccessibilityState with selected and total counts to keep the row's spoken
 * description current.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import raltatia.reflect.AppUtils;

import app.prefs.ActionAccessibilityDelegate;

public class WinsetMultipleSelection extends RelativeLayout implements View.OnClickListener {
    public final WinsetAnimatedCheckBox checkBox;
    public final RelativeLayout checkAllLayout;
    public OnClickListener clickListener;
    public final TextView selectedItemCountTextView;

    public WinsetMultipleSelection(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addView(((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.winset_multiple_selection_action_bar_layout, this, false));
        this.checkBox = (WinsetAnimatedCheckBox) findViewById(R.id.checkBox);
        this.checkAllLayout = (RelativeLayout) findViewById(R.id.check_all_layout);
        this.selectedItemCountTextView = (TextView) findViewById(R.id.selected_item_count_textview);
        AppUtils.limitFontScale(context, this.selectedItemCountTextView);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.MULTIPLE_SELECTION_ATTRS);
        // Index 0 of MULTIPLE_SELECTION_ATTRS, defaulting to true, decides whether the count label
        // is shown.
        if (!obtainStyledAttributes.getBoolean(0, true)) {
            this.selectedItemCountTextView.setVisibility(View.GONE);
        }
        obtainStyledAttributes.recycle();
        this.checkBox.setOnClickListener(this);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility focus goes to the row rather than
        // the check box.
        this.checkBox.setImportantForAccessibility(2);
        this.checkAllLayout.setOnClickListener(this);
    }

    public final void updateAccessibilityState(int i, int i2) {
        String str;
        String str2;
        // Examples: with 0 of 5 selected the row reads as not checked and nothing selected. With 5
        // of 5 it reads as all checked with count 5, and with 2 of 5 as not checked with count 2.
        // Zero of zero takes the first branch.
        if (i == 0) {
            str = getResources().getString(R.string.draft_not_checked_all_button) + ", " + getResources().getString(R.string.draft_nothing_select);
            str2 = getResources().getString(R.string.draft_select_all_button) + ", " + getResources().getString(R.string.draft_check_box);
        } else if (i == i2) {
            str = getResources().getString(R.string.draft_checked_all_button) + ", " + String.format(getResources().getString(R.string.draft_count_selected), new Object[]{Integer.valueOf(i)});
            str2 = getResources().getString(R.string.draft_deselect_all_button) + ", " + getResources().getString(R.string.draft_check_box);
        } else {
            str = getResources().getString(R.string.draft_not_checked_all_button) + ", " + String.format(getResources().getString(R.string.draft_count_selected), new Object[]{Integer.valueOf(i)});
            str2 = getResources().getString(R.string.draft_select_all_button) + ", " + getResources().getString(R.string.draft_check_box);
        }
        View view = this.checkAllLayout;
        if (view != null) {
            view.setAccessibilityDelegate(new ActionAccessibilityDelegate(str, str2, 1));
        }
    }

    public TextView getTextView() {
        return this.selectedItemCountTextView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.check_all_layout) {
            // The text is chosen from the state before toggling, so it names the state after the
            // toggle.
            String s = this.checkBox.isChecked() ? getResources().getString(R.string.draft_not_checked_all_button) : getResources().getString(R.string.draft_checked_all_button);
            this.checkAllLayout.announceForAccessibility(getResources().getString(R.string.all) + ", " + s);
            setChecked(this.checkBox.isChecked() ^ true);
        }
        // Clicks on the check box also arrive here and are forwarded without toggling.
        OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public void setChecked(boolean z) {
        this.checkBox.setChecked(z);
    }

    @Override
    public void setEnabled(boolean z) {
        this.checkAllLayout.setEnabled(z);
        this.checkBox.setEnabled(z);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setText(CharSequence charSequence) {
        this.selectedItemCountTextView.setText(charSequence);
    }
}
