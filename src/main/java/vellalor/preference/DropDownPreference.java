package vellalor.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

/**
 * AndroidX's DropDownPreference under the short member names its callers use: S0 the entries,
 * T0 the entry values, X0 the spinner's adapter, E(value) selects a value, and K0 is the summary
 * colour used while J0 is set.
 */
public class DropDownPreference extends androidx.preference.DropDownPreference {
    public CharSequence[] S0;
    public CharSequence[] T0;
    public ArrayAdapter<CharSequence> X0;
    public int K0;
    public boolean J0;

    public DropDownPreference(Context context) {
        super(context);
    }

    public DropDownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ArrayAdapter createAdapter() {
        X0 = super.createAdapter();
        return X0;
    }

    public final void E(String value) {
        if (S0 != null) {
            setEntries(S0);
        }
        if (T0 != null) {
            setEntryValues(T0);
        }
        setValue(value);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (J0 && summary != null) {
            summary.setTextColor(K0);
        }
    }
}
