/*
 * Text field that suggests mentions in a dropdown and can export them as markup.
 * WinsetMentionTokenizer sets the token bounds, performFiltering anchors the dropdown near the
 * token, and replaceText inserts a chosen suggestion only while the click flag is set.
 * WinsetNoUnderlineSpan spans carry the user name and id that getTextMention reads back;
 * mentionList is a separate map filled through addMentions.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.graphics.Point;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.post.ItemClickHandler;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WinsetMentionEditText extends MultiAutoCompleteTextView {
    public ArrayAdapter adapter;
    /**
     * Gate for replaceText; while false, picking a suggestion leaves the text unchanged.
     */
    public boolean adapterClickProcessing;
    public final ItemClickHandler itemClickListener = new ItemClickHandler(this, 1);
    public HashMap mentionList;

    public WinsetMentionEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The number of typed characters before filtering starts comes from an integer resource.
        setThreshold(getResources().getInteger(R.integer.winset_auto_complete_threshold));
        setTokenizer(new WinsetMentionTokenizer());
        setOnItemClickListener(this.itemClickListener);
    }

    public final void addMentions(HashMap hashMap) {
        // A null map is ignored. The first non-null map is stored as given, even when empty, and
        // later maps are merged into it with putAll, so a repeated key takes the newer value.
        if (hashMap != null) {
            HashMap map = this.mentionList;
            if (map == null) {
                this.mentionList = hashMap;
            } else if (hashMap.size() != 0) {
                this.mentionList.putAll(hashMap);
            }
        }
    }

    public HashMap<String, String> getMentionList() {
        return this.mentionList;
    }

    @Override
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return this.itemClickListener;
    }

    // Rewrites each mention backed by a span into the "@[name|id]" markup.
    public String getTextMention() {
        Spanned text = getText();
        String editable = text.toString();
        Matcher matcher = Pattern.compile("@([^ !@]+)").matcher(editable);
        StringBuffer stringBuffer = new StringBuffer();
        // Example: for "hi @Ann," with a span whose MentionUserName is "Ann" and MentionUserId is
        // "42", the group "@Ann," gives prefix "" and suffix "," (from index 3+0+1=4), so the
        // result is "hi @[Ann|42],". A match with no span, another name, or an empty name or id is
        // skipped by appendReplacement, and its text is copied as typed by the next append.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            WinsetNoUnderlineSpan[] winsetNoUnderlineSpanArr = (WinsetNoUnderlineSpan[]) text.getSpans(start, end, WinsetNoUnderlineSpan.class);
            if (winsetNoUnderlineSpanArr.length != 0) {
                // When several spans overlap the match, the last one returned supplies both name
                // and id.
                String str = (String) winsetNoUnderlineSpanArr[winsetNoUnderlineSpanArr.length - 1].getAttributes().get("MentionUserName");
                if (group.contains("@" + str)) {
                    String substring = group.indexOf("@" + str) > 0 ? group.substring(0, group.indexOf("@" + str)) : "";
                    String str2 = (String) winsetNoUnderlineSpanArr[winsetNoUnderlineSpanArr.length - 1].getAttributes().get("MentionUserId");
                    String substring2 = (matcher.group().length() - (str.length() + substring.length() + 1)) > 0 ? matcher.group().substring(str.length() + substring.length() + 1, matcher.group().length()) : "";
                    if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str)) {
                        matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(String.format("%1$s@[%2$s|%3$s]%4$s", substring, str, str2, substring2)));
                    }
                }
            }
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    @Override
    public final void performFiltering(CharSequence charSequence, int i, int i2, int i3) {
        Point point;
        if (!isPopupShowing()) {
            Layout layout = getLayout();
            if (layout != null) {
                // Only while the popup is hidden, the dropdown is moved to the x position of the
                // character just before offset i. The vertical offset lifts it by a dimension
                // resource.
                int i4 = i - 1;
                Layout layout2 = getLayout();
                int lineForOffset = layout2.getLineForOffset(i4);
                int lineAscent = layout2.getLineAscent(layout2.getLineForOffset(i4)) + layout2.getLineBaseline(lineForOffset);
                float primaryHorizontal = layout2.getPrimaryHorizontal(i4);
                point = new Point((int) primaryHorizontal, lineAscent);
                setDropDownHorizontalOffset(point.x);
                setDropDownVerticalOffset(0 - getResources().getDimensionPixelOffset(R.dimen.winset_mention_dropdown_margin_bottom));
            }
        }
        // Filtering always runs, whether or not the offsets were updated.
        super.performFiltering(charSequence, i, i2, i3);
    }

    @Override
    public final void replaceText(CharSequence charSequence) {
        if (this.adapterClickProcessing) {
            super.replaceText(charSequence);
        }
    }

    public <T extends ArrayAdapter> void setAdapter(T t) {
        this.adapter = t;
        super.setAdapter(t);
        this.adapter.notifyDataSetChanged();
    }

    public void setAdapterClickProcessing(boolean z) {
        this.adapterClickProcessing = z;
    }
}
