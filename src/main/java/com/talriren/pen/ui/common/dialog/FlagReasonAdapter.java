package com.talriren.pen.ui.common.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetEditTextLayout;

import androidx.fragment.app.FragmentActivity;

public final class FlagReasonAdapter extends ChoiceListAdapter {
    public static final int UNKNOWN_REASON = 0;

    public boolean holderNameValid;
    public boolean webAddressValid;
    public WinsetEditTextLayout holderInput;
    public WinsetEditTextLayout ageLimitInput;
    public boolean descriptionValid;
    public boolean ageLimitValid;
    public boolean copyrightKeyboardShown;
    public boolean ageLimitedKeyboardShown;
    public final ReportProfileDialog owner;
    /**
     * The index given to each watcher picks its branch in FlagTextWatcher: 0 holder name, 1 web
     * address, 2 description, 3 age-limit text.
     */
    public final FlagTextWatcher holderWatcher = new FlagTextWatcher(this, 0);
    public final FlagTextWatcher webWatcher = new FlagTextWatcher(this, 1);
    public final FlagTextWatcher descriptionWatcher = new FlagTextWatcher(this, 2);
    public final FlagTextWatcher ageLimitWatcher = new FlagTextWatcher(this, 3);

    public FlagReasonAdapter(ReportProfileDialog dialog, FragmentActivity context) {
        super(context, 0);
        this.owner = dialog;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FlagReasonViewHolder holder;
        // Views are inflated once and their lookups cached in the tag. Because rows are recycled,
        // every branch below sets the visibility of both detail panels, so a reused row does not
        // keep another row's panel.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.flag_artist_chooser_item, null);

            holder = new FlagReasonViewHolder();
            holder.label = convertView.findViewById(R.id.flag_reason_name);
            holder.radioButton = convertView.findViewById(R.id.flag_reason_radio_button);
            holder.copyrightDetailLayout = convertView.findViewById(R.id.copyright_reason_detail_view_layout);
            holder.copyrightHolderInput = convertView.findViewById(R.id.copyright_holder_edit_text);
            holder.copyrightWebInput = convertView.findViewById(R.id.copyright_web_address_edit_text);
            holder.copyrightDescriptionInput = convertView.findViewById(R.id.copyright_description_edit_text);
            holder.ageLimitDetailLayout = convertView.findViewById(R.id.age_limit_reason_detail_view_layout);
            holder.ageLimitDescriptionInput = convertView.findViewById(R.id.age_limit_description_edit_text);

            convertView.setTag(holder);
        } else {
            holder = (FlagReasonViewHolder) convertView.getTag();
        }

        ReportProfileDialog dialog = this.owner;
        if (position == 4) {
            holder.label.setText((CharSequence) getItem(position));
            // holderInput and ageLimitInput point to the inputs of the last bound row 4 or row 7.
            holderInput = holder.copyrightHolderInput;
            holderInput.setHintText(R.string.name_of_holder_copyright);
            holder.copyrightHolderInput.setMaxLength(getContext().getResources().getInteger(R.integer.flag_holder_name_max_length), false);
            holder.copyrightHolderInput.disableEmoticonInput();
            holder.copyrightHolderInput.setTextWatcher(holderWatcher);
            holder.copyrightWebInput.setHintText(R.string.web_address_copyright);
            holder.copyrightWebInput.setMaxLength(getContext().getResources().getInteger(R.integer.flag_web_address_max_length), false);
            holder.copyrightWebInput.disableEmoticonInput();
            holder.copyrightWebInput.setTextWatcher(webWatcher);
            holder.copyrightDescriptionInput.setHintText(R.string.description_copyright);
            holder.copyrightDescriptionInput.setMaxLength(getContext().getResources().getInteger(R.integer.flag_description_max_length), false);
            holder.copyrightDescriptionInput.disableEmoticonInput();
            holder.copyrightDescriptionInput.setTextWatcher(descriptionWatcher);
            if (selectedPosition != 4) {
                holder.copyrightDetailLayout.setVisibility(View.GONE);
                holder.ageLimitDetailLayout.setVisibility(View.GONE);
            } else {
                holder.copyrightDetailLayout.setVisibility(View.VISIBLE);
                holder.ageLimitDetailLayout.setVisibility(View.GONE);
                holder.copyrightHolderInput.setText(dialog.copyrightHolder);
                holder.copyrightWebInput.setText(dialog.webAddress);
                holder.copyrightDescriptionInput.setText(dialog.description);
                holder.copyrightHolderInput.getEditText().setSelection(dialog.copyrightHolder.length());
            }
        } else if (position != 7) {
            holder.label.setText((CharSequence) getItem(position));
            holder.copyrightDetailLayout.setVisibility(View.GONE);
            holder.ageLimitDetailLayout.setVisibility(View.GONE);
        } else {
            // Row 7's label is not taken from the items but formatted with the minor age from
            // AppUtils.
            holder.label.setText(dialog.getResources().getString(R.string.reason_of_flag_array_item8
                    , Integer.valueOf(raltatia.reflect.AppUtils.getMinorAge())));
            ageLimitInput = holder.ageLimitDescriptionInput;
            ageLimitInput.setHintText(R.string.flag_reason_age_limit_edit_text_hint_text);
            holder.ageLimitDescriptionInput.setMaxLength(getContext().getResources().getInteger(R.integer.flag_description_max_length), false);
            holder.ageLimitDescriptionInput.disableEmoticonInput();
            holder.ageLimitDescriptionInput.setTextWatcher(ageLimitWatcher);
            // Same rule as row 4: the age-limit panel shows only while row 7 is selected.
            if (selectedPosition != 7) {
                holder.copyrightDetailLayout.setVisibility(View.GONE);
                holder.ageLimitDetailLayout.setVisibility(View.GONE);
            } else {
                holder.copyrightDetailLayout.setVisibility(View.GONE);
                holder.ageLimitDetailLayout.setVisibility(View.VISIBLE);
                holder.ageLimitDescriptionInput.setText(dialog.ageLimitedDescription);
                // The cursor goes to the end of the restored text, so ageLimitedDescription must
                // be non-null.
                holder.ageLimitDescriptionInput.getEditText().setSelection(dialog.ageLimitedDescription.length());
            }
        }
        // The radio mirrors the ListView's checked state, which requires parent to be a ListView.
        holder.radioButton.setChecked(((ListView) parent).isItemChecked(position));
        return convertView;
    }
}
