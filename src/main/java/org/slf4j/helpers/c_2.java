package org.slf4j.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import app.callback.OpenDetailCallback;
import app.prefs.HyperLinkRange;
import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.common.BaseActivity;

import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's merged text, span and search helpers, with the byte helpers that were merged with them.
 */
public final class c_2 {

    /** Read only to have the class initialized. */
    public static int s;

    /** Search requests still running. */
    public static int h;

    /** A hashtag: '#' and the letters, digits and underscores after it. */
    public static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");

    private c_2() {
    }

    // ---- search request count

    /** One more search request is running. */
    public static void onSearchRequestStarted() {
        h++;
    }

    /** A search request ended. */
    public static void onSearchRequestEnded() {
        if (h > 0) {
            h--;
        }
    }

    // ---- text

    /** True for a string with some text in it. */
    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** A count in the number format of the context's locale. */
    public static String formatCount(Context context, int count) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return NumberFormat.getInstance(locale != null ? locale : Locale.getDefault()).format(count);
    }

    /** A name with the searched keyword in bold, for a search suggestion. */
    public static String boldKeyword(String keyword, String name) {
        if (TextUtils.isEmpty(keyword) || name == null) {
            return name;
        }
        int start = name.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return name;
        }
        int end = start + keyword.length();
        return name.substring(0, start) + "<b>" + name.substring(start, end) + "</b>" + name.substring(end);
    }

    /** Writes each mentioned name of the map (name to id) as the "@[name|id]" markup. */
    public static String addMentionMarkup(String text, Map<String, String> mentions) {
        if (text == null || mentions == null || mentions.isEmpty()) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, String> mention : mentions.entrySet()) {
            if (TextUtils.isEmpty(mention.getKey()) || TextUtils.isEmpty(mention.getValue())) {
                continue;
            }
            result = result.replaceAll(Pattern.quote("@" + mention.getKey()) + "(?![\\p{L}\\p{N}_|\\]])",
                    Matcher.quoteReplacement("@[" + mention.getKey() + "|" + mention.getValue() + "]"));
        }
        return result;
    }

    /** The hashtags of a text, without '#', each once, in order. */
    public static ArrayList<String> getHashtags(String text) {
        ArrayList<String> tags = new ArrayList<>();
        if (text == null) {
            return tags;
        }
        Matcher matcher = HASHTAG.matcher(text);
        while (matcher.find()) {
            String tag = matcher.group(1);
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /** The hashtags of a text in order, each with the offset of its '#'. */
    public static ArrayList<HyperLinkRange> getHashtagRanges(CharSequence text) {
        ArrayList<HyperLinkRange> ranges = new ArrayList<>();
        if (text == null) {
            return ranges;
        }
        Matcher matcher = HASHTAG.matcher(text);
        while (matcher.find()) {
            ranges.add(new HyperLinkRange(matcher.start(), matcher.group(1)));
        }
        return ranges;
    }

    // ---- spans

    /** Underlines a text view's text. */
    public static void underline(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /** Gives each occurrence of a text in a builder a text appearance. */
    public static void applyTextAppearance(Context context, SpannableStringBuilder builder, String text, int styleRes) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        String all = builder.toString();
        // A text marked "!" + text (a repost's collection name) shows without its mark, as the
        // search's spelling correction swaps its own.
        int marked = all.indexOf("!" + text);
        if (marked >= 0) {
            all = builder.delete(marked, marked + 1).toString();
        }
        for (int start = all.indexOf(text); start >= 0; start = all.indexOf(text, start + text.length())) {
            builder.setSpan(new TextAppearanceSpan(context, styleRes), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Makes each occurrence of a text in a builder clickable; a click runs the action. */
    public static void makeClickable(SpannableStringBuilder builder, String text, boolean underline, Runnable action) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String all = builder.toString();
        for (int start = all.indexOf(text); start >= 0; start = all.indexOf(text, start + text.length())) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    action.run();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(underline);
                }
            }, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // ---- progress dialog

    /** Shows or hides the activity's progress dialog; only the app's own activities have one. */
    public static void U0(Activity activity, boolean show) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog(show);
        }
    }

    /** As U0, in the drawing screens' style (full-screen window flags when fullScreen is set). */
    public static void V0(Activity activity, boolean show, boolean fullScreen) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).runProgressDialog(null, show, fullScreen);
        }
    }

    /** Shows the progress dialog; cancelling it (back) calls cancelListener. */
    public static void T0(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).runProgressDialog(cancelListener, true, false);
        }
    }

    // ---- detail screens, opened once the item has been read from the server

    /** The artwork's detail screen on the given panel. */
    public static void goArtworkDetail(Context context, int panel, String artworkId) {
        PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "goArtworkDetail // artworkId = " + artworkId);
        ArtworkController controller = new ArtworkController(context, artworkId);
        controller.setRequestListener(new OpenDetailCallback(context, controller, panel, 0));
        controller.requestDetail();
    }

    /** The coloring page's detail screen on the given panel. */
    public static void goColoringPageDetail(Context context, int panel, String pageId) {
        PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "goColoringPageDetail // pageId = " + pageId);
        ColoringPageController controller = new ColoringPageController(context, pageId);
        controller.setRequestListener(new OpenDetailCallback(context, controller, panel, 1));
        controller.requestDetail(0);
    }

    /** The live drawing page's detail screen on the given panel. */
    public static void goLiveDrawingPageDetail(Context context, int panel, String pageId) {
        PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "goLiveDrawingPageDetail // pageId = " + pageId);
        LiveDrawingController controller = new LiveDrawingController(context, pageId);
        controller.setRequestListener(new OpenDetailCallback(context, controller, panel, 2));
        controller.requestDetail(0);
    }

    /** The artist's profile, opened on the given tab. */
    public static void goProfile(Context context, int tab, String artistId) {
        PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "goProfile // artistId = " + artistId + ", tab = " + tab);
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("artist_id", artistId);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    // ---- device

    /** True on a shop demo device. */
    public static boolean d0(Context context) {
        return context != null && Settings.Global.getInt(context.getContentResolver(), "shopdemo", 0) == 1;
    }

    // ---- bytes

    public static byte[] l(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] m(byte[] data) {
        return l(data);
    }

    public static byte[][] n(byte[][] data) {
        if (data == null) {
            return null;
        }
        byte[][] copy = new byte[data.length][];
        for (int i = 0; i < data.length; i++) {
            copy[i] = l(data[i]);
        }
        return copy;
    }

    /** Reads an unsigned big-endian 16-bit number. */
    public static int readUInt16(ByteBuffer buffer) {
        return ((buffer.get() & 0xff) << 8) | (buffer.get() & 0xff);
    }

    /** Reads an unsigned big-endian 24-bit number. */
    public static int readUInt24(ByteBuffer buffer) {
        return (readUInt16(buffer) << 8) | (buffer.get() & 0xff);
    }

    /** Reads an unsigned big-endian 32-bit number. */
    public static long readUInt32(ByteBuffer buffer) {
        return buffer.getInt() & 0xffffffffL;
    }

    /** Reads a big-endian 64-bit number; the top bit must be clear. */
    public static long readUInt64(ByteBuffer buffer) {
        long value = buffer.getLong();
        if (value < 0) {
            throw new RuntimeException("64-bit number too large for a long: " + Long.toUnsignedString(value));
        }
        return value;
    }
}
