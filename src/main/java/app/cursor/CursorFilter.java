package app.cursor;

import android.database.Cursor;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.talriren.pen.ui.post.TagSuggestionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import mention.text.MentionAdapter;

/**
 * Filter whose behaviour is chosen by kind. The one-argument constructor always gives kind 0, and
 * the two-argument one takes an ArrayAdapter.
 */
public final class CursorFilter extends Filter {
    // 0: search suggestions cursor, 1: tag suggestions, otherwise: mention user names
    public final int kind;
    public final Object target;

    public CursorFilter(ArrayAdapter arrayAdapter, int kind) {
        super();
        this.kind = kind;
        this.target = arrayAdapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        switch (this.kind) {
            case 0:
                CursorFilterClient client = (CursorFilterClient) this.target;
                Cursor cursor = (Cursor) resultValue;
                return ((CursorAdapter) client).convertToString(cursor);
            default:
                return super.convertResultToString(resultValue);
        }
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        switch (this.kind) {
            case 0:
                // The suggestions query (CursorFilterMerged) is not in the tree: an empty result,
                // which publishResults answers by keeping the current cursor.
                return new Filter.FilterResults();
            case 1:
                // Suggestions are requested directly. The null result leaves nothing for
                // publishResults, which ignores kind 1.
                if (charSequence == null) {
                    return null;
                }
                ((TagSuggestionAdapter) this.target).editView.popularTagRequest.searchTags(charSequence.toString());
                return null;
            default:
                Filter.FilterResults mentionResults = new Filter.FilterResults();
                if (charSequence != null) {
                    // Case-insensitive prefix match in the US locale, so lowercasing does not
                    // depend on the device locale. For example, "Al" matches "alice".
                    String lowerCase = charSequence.toString().toLowerCase(Locale.US);
                    MentionAdapter mentionAdapter = (MentionAdapter) this.target;
                    // The matches are gathered in a list of their own on the filtering thread;
                    // publishResults hands them to the adapter on the UI thread. Entries without
                    // "MentionUserName" are skipped, and a null constraint gives count 0 and null
                    // values.
                    ArrayList filteredItems = new ArrayList();
                    Iterator it = ((ArrayList) mentionAdapter.allItems).iterator();
                    while (it.hasNext()) {
                        HashMap hashMap = (HashMap) it.next();
                        String str = (String) hashMap.get("MentionUserName");
                        if (str != null && str.toLowerCase(Locale.US).startsWith(lowerCase)) {
                            filteredItems.add(hashMap);
                        }
                    }
                    mentionResults.values = filteredItems;
                    mentionResults.count = filteredItems.size();
                }
                return mentionResults;
        }
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        switch (this.kind) {
            case 0:
                CursorFilterClient client = (CursorFilterClient) this.target;
                Object currentCursor = ((CursorAdapter) client).cursor;
                Object newValues = filterResults.values;
                // Only a different, non-null cursor is swapped in, and changeCursor closes the
                // previous one. An empty result keeps the current cursor.
                if (newValues != null && newValues != currentCursor) {
                    Cursor cursor = (Cursor) newValues;
                    ((CursorAdapter) client).changeCursor(cursor);
                    return;
                }
                return;
            case 1:
                return;
            default:
                // No matches or a null constraint invalidates the list, and filteredItems keeps
                // the last matches published.
                if (filterResults == null || filterResults.count <= 0) {
                    ((MentionAdapter) this.target).notifyDataSetInvalidated();
                    return;
                }
                MentionAdapter mentionAdapter = (MentionAdapter) this.target;
                mentionAdapter.filteredItems = (ArrayList) filterResults.values;
                mentionAdapter.notifyDataSetChanged();
                return;
        }
    }

    public CursorFilter(CursorFilterClient client) {
        super();
        this.kind = 0;
        this.target = client;
    }
}
