package com.talriren.pen.ui.common.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.talriren.pen.winset.WinsetEditTextLayout;

import androidx.fragment.app.FragmentActivity;

public final class FlagReasonAdapter2 extends ChoiceListAdapter {
    public final ArtworkFlagDialogFragment parentFragment;
    public WinsetEditTextLayout activeEditLayout;
    public boolean holderFocused;
    public final SubmitEnablingTextWatcher holderWatcher = new SubmitEnablingTextWatcher(this, 0);
    public boolean webAddressFocused;
    public final SubmitEnablingTextWatcher webAddressWatcher = new SubmitEnablingTextWatcher(this, 1);
    public final SubmitEnablingTextWatcher descriptionWatcher = new SubmitEnablingTextWatcher(this, 2);

    public FlagReasonAdapter2(ArtworkFlagDialogFragment parentFragment, FragmentActivity context) {
        super(context, 0);
        this.parentFragment = parentFragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CopyrightReasonViewHolder viewHolder;
        // New rows are inflated and their views cached in a holder stored on the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.flag_artist_chooser_item, null);
            viewHolder = new CopyrightReasonViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.flag_reason_name);
            viewHolder.radioButton = (MaterialRadioButton) convertView.findViewById(R.id.flag_reason_radio_button);
            viewHolder.reasonDetailLayout = (LinearLayout) convertView.findViewById(R.id.copyright_reason_detail_view_layout);
            viewHolder.holderNameLayout = (WinsetEditTextLayout) convertView.findViewById(R.id.copyright_holder_edit_text);
            viewHolder.webAddressLayout = (WinsetEditTextLayout) convertView.findViewById(R.id.copyright_web_address_edit_text);
            viewHolder.descriptionLayout = (WinsetEditTextLayout) convertView.findViewById(R.id.copyright_description_edit_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CopyrightReasonViewHolder) convertView.getTag();
        }
        viewHolder.label.setText((CharSequence) getItem(position));
        // The cast requires the parent to be a ListView.
        viewHolder.radioButton.setChecked(((ListView) parent).isItemChecked(position));
        // Position 4 is the copyright reason, which asks for holder, web address and description
        if (position == 4) {
            this.activeEditLayout = viewHolder.holderNameLayout;
            viewHolder.holderNameLayout.setHintText((int) R.string.name_of_holder_copyright);
            viewHolder.holderNameLayout.setMaxLength(getContext().getResources().getInteger(R.integer.flag_holder_name_max_length), false);
            viewHolder.holderNameLayout.disableEmoticonInput();
            viewHolder.holderNameLayout.setTextWatcher(this.holderWatcher);
            viewHolder.webAddressLayout.setHintText((int) R.string.web_address_copyright);
            viewHolder.webAddressLayout.setMaxLength(getContext().getResources().getInteger(R.integer.flag_web_address_max_length), false);
            viewHolder.webAddressLayout.disableEmoticonInput();
            viewHolder.webAddressLayout.setTextWatcher(this.webAddressWatcher);
            viewHolder.descriptionLayout.setHintText((int) R.string.description_copyright);
            viewHolder.descriptionLayout.setMaxLength(getContext().getResources().getInteger(R.integer.flag_description_max_length), false);
            viewHolder.descriptionLayout.disableEmoticonInput();
            viewHolder.descriptionLayout.setTextWatcher(this.descriptionWatcher);
            // Filling the fields from the fragment on each bind brings back the entered text after
            // the row is rebuilt or the state is restored.
            if (this.selectedPosition == 4) {
                viewHolder.reasonDetailLayout.setVisibility(View.VISIBLE);
                viewHolder.holderNameLayout.setText(this.parentFragment.copyrightHolder);
                viewHolder.webAddressLayout.setText(this.parentFragment.webAddress);
                viewHolder.descriptionLayout.setText(this.parentFragment.copyrightDescription);
                return convertView;
            }
        }
        viewHolder.reasonDetailLayout.setVisibility(View.GONE);
        return convertView;
    }
}
