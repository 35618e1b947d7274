/*
 * Connects the drawing settings screen to the settings store. onViewCreated looks up each
 * preference by key and reads its saved value from PreferenceStores.settingPreferences with a
 * default for each key. It hides the preferences that don't apply to the host's drawing mode, S
 * Pen support or Android version. Only the preferences left visible get this fragment as a
 * listener. Later value changes go to c, which writes each new value back under its store key, and
 * clicks go to g, which can open the gesture screen. Palm rejection also depends on the system
 * write-settings permission, which is checked both on load and when the switch is turned on.
 */
package drawing.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.PalmRejectionSettingsDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivity;
import com.talriren.pen.ui.drawing.activity.settings.gesture.SettingGestureActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.prefs.PreferenceStores;

import java.io.Serializable;

import androidx.fragment.app.FragmentActivity;
import vellalor.preference.DropDownPreference;
import androidx.preference.Preference;
import vellalor.preference.SeslSwitchPreferenceScreen;
import vellalor.preference.SwitchPreferenceCompat;
import vellalor.preference.PreferenceChangeListener;
import vellalor.preference.PreferenceClickListener;
import vellalor.preference.BasePreferenceFragment;

/**
 * Drawing settings screen. onViewCreated loads stored values into the preferences and picks which
 * apply to the current drawing mode. c and g handle the keys read from preference.getKey(), which match
 * the keys passed to p(...).
 */
public class DrawingSettingsFragment extends BasePreferenceFragment implements PreferenceClickListener, PreferenceChangeListener {

    /**
     * Each of these fields is assigned in onViewCreated from p with its key. c uses them without
     * null checks, which works because a preference only gets this fragment as a listener inside a
     * non-null check.
     */
    public SwitchPreferenceCompat showingBrushOnPointerPreference;

    public SwitchPreferenceCompat autoFixShapesPreference;

    public SwitchPreferenceCompat saveInGalleryPreference;

    public SwitchPreferenceCompat autoPenPreference;

    public SwitchPreferenceCompat autoStopPreference;

    public SwitchPreferenceCompat palmRejectionPreference;

    public SwitchPreferenceCompat brushRemembersColorPreference;

    public SwitchPreferenceCompat smartColoringPreference;

    public DropDownPreference brushOptionsPreference;

    public SwitchPreferenceCompat fingerDrawingPreference;

    public SwitchPreferenceCompat rotateCanvasPreference;

    public SeslSwitchPreferenceScreen gesturePreference;

    /**
     * Handles a value change for any preference that has this fragment as a listener. The new
     * value becomes a boolean through Boolean.parseBoolean(String.valueOf(obj)), so only text
     * equal to "true" in any letter case gives true, and null gives false. Each switch case passes
     * the value to the switch's C and then writes to the store. Most cases store the switch's M0
     * afterwards, while smart coloring and brush-remembers-color store the parsed value directly.
     */
    @Override
    public final boolean c(Preference preference, Serializable obj) {
        boolean booleanValue = Boolean.parseBoolean(String.valueOf(obj));
        String key = preference.getKey();
        // The key must be non-null, since a switch on a null String throws NullPointerException.
        // An unknown key falls to default and returns false.
        switch (key) {
            case "autoFixShapes":
                autoFixShapesPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("drawing_auto_fix_shapes", autoFixShapesPreference.M0);
                return false;
            case "rotateCanvas":
                rotateCanvasPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("drawing_rotate_canvas", rotateCanvasPreference.M0);
                return false;
            case "showingBrushOnPointer":
                showingBrushOnPointerPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("drawing_showing_brush_on_pointer", showingBrushOnPointerPreference.M0);
                return false;
            case "smartColoring":
                smartColoringPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("key_settings_smart_coloring", booleanValue);
                return false;
            case "brushRemembersColor":
                brushRemembersColorPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("key_brush_remembers_color", booleanValue);
                return false;
            case "gestureSettings":
                gesturePreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("key_gesture", gesturePreference.M0);
                return false;
            case "fingerDrawing":
                fingerDrawingPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("drawing_finger_drawing", fingerDrawingPreference.M0);
                return false;
            case "autoPenSettings":
                autoPenPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("live_drawing_auto_pen_settings", autoPenPreference.M0);
                return false;
            case "autoStopSettings":
                autoStopPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("live_drawing_auto_stop_settings", autoStopPreference.M0);
                return false;
            // Palm rejection is not written here. setPalmRejectionEnabled decides, because turning
            // it on needs the system write-settings permission.
            case "palmRejectionSettings":
                setPalmRejectionEnabled(booleanValue);
                return false;
            // This is the only case that returns true and the only one that never calls C. The
            // summary uses the same mapping as onViewCreated: in a left-to-right locale true shows
            // the left string and false the right one. A right-to-left locale swaps them, so true
            // shows the right string there.
            case "brushOptionsSettings":
                PreferenceStores.settingPreferences.putBoolean("key_brush_options", booleanValue);
                brushOptionsPreference.setSummary(DrawingViewUtils.isRtlLocale()?(booleanValue?getString(R.string.right):getString(R.string.left)):(booleanValue?getString(R.string.left):getString(R.string.right)));
                return true;
            case "saveInGallerySettings":
                saveInGalleryPreference.C(booleanValue);
                PreferenceStores.settingPreferences.putBoolean("drawing_coloring_settings_save_in_gallery", saveInGalleryPreference.M0);
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void q(String str) {
        // Passes the drawing settings preference XML resource and str on to r.
        r(R.xml.drawing_settings_preference, str);
    }

    /**
     * Handles clicks from preferences that registered this fragment as a click listener, which
     * onViewCreated does only for the gesture and brush options entries. Gesture opens its own
     * screen and returns false, brush options returns true, and any other key returns false.
     */
    @Override
    public final boolean g(Preference preference) {
        String key = preference.getKey();
        switch (key) {
            case "gestureSettings":
                FragmentActivity activity = getActivity();
                // The screen is launched only through BaseActivity.launchActivity. With any other
                // host, or with no activity, the click does nothing.
                if(activity instanceof BaseActivity){
                    Intent intent = new Intent();
                    intent.addFlags(0x20000000); // Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.setClass(activity, SettingGestureActivity.class);
                    ((BaseActivity)activity).launchActivity(intent, false);
                }
                return false;
            case "brushOptionsSettings":
                return true;
        }
        return false;
    }

    /**
     * Loads each preference's state and visibility. The host must be a DrawingSettingsActivity,
     * because its drawingMode and isSpenSupported fields are read through a cast.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The lookups run before the activity check, so the fields are set even when no activity
        // is attached. In that case nothing is loaded or hidden and no listener is set.
        fingerDrawingPreference = (SwitchPreferenceCompat)p("fingerDrawing");
        rotateCanvasPreference = (SwitchPreferenceCompat)p("rotateCanvas");
        gesturePreference = (SeslSwitchPreferenceScreen)p("gestureSettings");
        showingBrushOnPointerPreference = (SwitchPreferenceCompat)p("showingBrushOnPointer");
        autoFixShapesPreference = (SwitchPreferenceCompat)p("autoFixShapes");
        saveInGalleryPreference = (SwitchPreferenceCompat)p("saveInGallerySettings");
        autoPenPreference = (SwitchPreferenceCompat)p("autoPenSettings");
        autoStopPreference = (SwitchPreferenceCompat)p("autoStopSettings");
        palmRejectionPreference = (SwitchPreferenceCompat)p("palmRejectionSettings");
        brushRemembersColorPreference = (SwitchPreferenceCompat)p("brushRemembersColor");
        smartColoringPreference = (SwitchPreferenceCompat)p("smartColoring");
        brushOptionsPreference = (DropDownPreference)p("brushOptionsSettings");
        if (getActivity() == null) {
            return;
        }
        final int currentDrawingMode = ((DrawingSettingsActivity)getActivity()).drawingMode;
        // useSPen is true only when the activity reports S Pen support and the configuration is
        // not a cover display. For example, support on a cover display gives false, which hides
        // finger drawing, palm rejection, auto-fix shapes and the brush pointer.
        boolean useSPen = !(!((DrawingSettingsActivity)getActivity()).isSpenSupported || DrawingViewUtils.isCoverDisplay(getResources().getConfiguration()));
        if (fingerDrawingPreference != null) {
            if(useSPen){
                boolean z = true;
                // The finger drawing default depends on S Pen only mode: a stored true there makes
                // the default false, and otherwise the default is true. A value already saved
                // under drawing_finger_drawing wins either way.
                boolean drawingColoringSPenOnlyMode = PreferenceStores.settingPreferences.getBoolean("drawing_coloring_s_pen_only_mode", false);
                String str = "drawing_finger_drawing";
                if (drawingColoringSPenOnlyMode) {
                    z = false;
                }
                fingerDrawingPreference.C((PreferenceStores.settingPreferences.getBoolean(str, z)));
                fingerDrawingPreference.setOnPreferenceChangeListener(this);
            }else{
                fingerDrawingPreference.setVisible(false);
            }
        }
        if (saveInGalleryPreference != null) {
            // Save in gallery has no mode or hardware condition and defaults to on.
            saveInGalleryPreference.C(PreferenceStores.settingPreferences.getBoolean("drawing_coloring_settings_save_in_gallery", true));
            saveInGalleryPreference.setOnPreferenceChangeListener(this);
        }
        if (palmRejectionPreference != null) {
            // Palm rejection is offered only on API 31 or higher with S Pen in use.
            if(Build.VERSION.SDK_INT >= 31 && useSPen) {
                boolean mSystemSetting = PreferenceStores.settingPreferences.getBoolean("drawing_palm_rejection_settings", false);
                boolean settingsCanWrite = Settings.System.canWrite(getContext());
                // A stored true without write permission is reset in the store. For example,
                // stored true with canWrite false writes false and shows the switch off. The
                // switch is on only when both values are true.
                if (mSystemSetting && !settingsCanWrite) {
                    PreferenceStores.settingPreferences.putBoolean("drawing_palm_rejection_settings", false);
                }

                palmRejectionPreference.C((mSystemSetting && settingsCanWrite));
                palmRejectionPreference.setOnPreferenceChangeListener(this);
            }else{
                palmRejectionPreference.setVisible(false);
            }
        }

        // These two names refer to the same objects as autoFixShapesPreference and
        // showingBrushOnPointerPreference, and the branches below use both names for them.
        final SwitchPreferenceCompat preferenceImplyingDrawingMode1 = autoFixShapesPreference,
            preferenceImplyingDrawingMode2 = showingBrushOnPointerPreference;
        // Modes 1, 4 and 6 show rotate canvas (default on), auto-fix shapes (default on), the
        // brush pointer (default off) and brush options. Auto-fix shapes and the brush pointer
        // appear only with S Pen. Every other mode hides all four.
        if (currentDrawingMode == 1 || currentDrawingMode == 4 || currentDrawingMode == 6) {
            if (rotateCanvasPreference != null) {
                rotateCanvasPreference.C(PreferenceStores.settingPreferences
                    .getBoolean("drawing_rotate_canvas", true));
                rotateCanvasPreference.setOnPreferenceChangeListener(this);
            }
            if (preferenceImplyingDrawingMode1 != null) {
                if(useSPen){
                    ((SwitchPreferenceCompat)(autoFixShapesPreference)).C((PreferenceStores.settingPreferences
                        .getBoolean("drawing_auto_fix_shapes", true)));
                    autoFixShapesPreference.setOnPreferenceChangeListener(this);
                }else{
                    autoFixShapesPreference.setVisible(false);
                }
            }
            if (preferenceImplyingDrawingMode2 != null) {
                if(useSPen){
                    ((SwitchPreferenceCompat)(showingBrushOnPointerPreference)).C((PreferenceStores.settingPreferences
                        .getBoolean("drawing_showing_brush_on_pointer", false)));
                    showingBrushOnPointerPreference.setOnPreferenceChangeListener(this);
                }else{
                    showingBrushOnPointerPreference.setVisible(false);
                }
            }
            if (brushOptionsPreference != null) {
                // shouldShowBrushOptions repeats the mode check and adds floating window support,
                // so inside this branch the result depends only on that support.
                if(shouldShowBrushOptions()){
                    brushOptionsPreference.K0 = getContext().getColor(R.color.settings_position_brush_options_text_color);
                    brushOptionsPreference.J0 = true;
                    // The stored flag defaults to true. In a left-to-right locale true shows the
                    // left title and selects the first value, while false shows the right title
                    // and selects the second value.
                    boolean isLeftPosition = PreferenceStores.settingPreferences
                        .getBoolean("key_brush_options", true);
                    String title;
                    if(DrawingViewUtils.isRtlLocale()){
                        // Right-to-left locales use a separate title array. S0 is replaced, and X0
                        // is cleared and refilled from it, so the adapter holds only the strings
                        // now in S0.
                        brushOptionsPreference.S0 = getContext().getResources().getStringArray(R.array.brush_options_array_titles_rtl);
                        ArrayAdapter<CharSequence> adapter = brushOptionsPreference.X0;
                        adapter.clear();
                        if (brushOptionsPreference.S0 != null) {
                            for (CharSequence charSequence : brushOptionsPreference.S0) {
                                adapter.add(charSequence.toString());
                            }
                        }
                        // In a right-to-left locale a stored true shows the right string, the
                        // mirror of the left-to-right branch below.
                        title = isLeftPosition?getString(R.string.right):getString(R.string.left);
                    }else{
                        brushOptionsPreference.S0 = getContext().getResources().getStringArray(R.array.brush_options_array_titles);
                        ArrayAdapter<CharSequence> adapter = brushOptionsPreference.X0;
                        adapter.clear();
                        if (brushOptionsPreference.S0 != null) {
                            for (CharSequence charSequence : brushOptionsPreference.S0) {
                                adapter.add(charSequence.toString());
                            }
                        }
                        title = isLeftPosition?getString(R.string.left):getString(R.string.right);
                    }
                    brushOptionsPreference.setSummary(title);
                    // T0 is indexed by the flag, with true selecting entry 0 and false selecting
                    // entry 1, so the values array needs at least two entries.
                    brushOptionsPreference.T0 = getContext().getResources().getStringArray(R.array.brush_options_array_values);
                    brushOptionsPreference.E(brushOptionsPreference.T0[(isLeftPosition?0:1)].toString());
                    // Both listeners are set: a click reaches g, which returns true, and a chosen
                    // value reaches c, which stores it and updates the summary.
                    brushOptionsPreference.setOnPreferenceClickListener(this);
                    brushOptionsPreference.setOnPreferenceChangeListener(this);
                }else{
                    brushOptionsPreference.setVisible(false);
                }
            }
        } else {
            if (rotateCanvasPreference != null) {
                rotateCanvasPreference.setVisible(false);
            }
            if (preferenceImplyingDrawingMode1 != null) {
                preferenceImplyingDrawingMode1.setVisible(false);
            }
            if (preferenceImplyingDrawingMode2 != null) {
                preferenceImplyingDrawingMode2.setVisible(false);
            }
            if (brushOptionsPreference != null) {
                brushOptionsPreference.setVisible(false);
            }
        }
        // Gesture is shown in every mode and defaults to off. Its switch changes go through c, and
        // clicks go through g, which opens the gesture screen.
        if (gesturePreference != null) {
            gesturePreference.C((PreferenceStores.settingPreferences
                    .getBoolean("key_gesture", false)));
            gesturePreference.setOnPreferenceChangeListener(this);
            gesturePreference.setOnPreferenceClickListener(this);
        }
        // Auto pen and auto stop belong to mode 3 only and default to on there.
        if (currentDrawingMode == 3) {
            if (autoPenPreference != null) {
                autoPenPreference.C((PreferenceStores.settingPreferences.getBoolean("live_drawing_auto_pen_settings", true)));
                autoPenPreference.setOnPreferenceChangeListener(this);
            }
            if (autoStopPreference != null) {
                autoStopPreference.C((PreferenceStores.settingPreferences.getBoolean("live_drawing_auto_stop_settings", true)));
                autoStopPreference.setOnPreferenceChangeListener(this);
            }
        } else {
            if (autoPenPreference != null) {
                autoPenPreference.setVisible(false);
            }
            if (autoStopPreference != null) {
                autoStopPreference.setVisible(false);
            }
        }
        if (brushRemembersColorPreference != null) {
            // Brush remembers color is shown in every mode. Its state comes from DrawingViewUtils
            // rather than a direct store read, while c writes key_brush_remembers_color.
            brushRemembersColorPreference.C(DrawingViewUtils.isBrushRememberColor());
            brushRemembersColorPreference.setOnPreferenceChangeListener(this);
        }
        if (smartColoringPreference != null) {
            // Smart coloring appears only in mode 2, and its state is read through
            // DrawingViewUtils.
            if(currentDrawingMode == 2) {
                smartColoringPreference.C(DrawingViewUtils.isSmartColoringEnabled());
                smartColoringPreference.setOnPreferenceChangeListener(this);
            } else {
                smartColoringPreference.setVisible(false);
            }
        }
    }

    /**
     * Returns true only when an activity is attached, its drawingMode is 1, 4 or 6, and
     * DrawingViewUtils reports floating window support. With no activity it returns false before
     * any cast.
     */
    public final boolean shouldShowBrushOptions() {
        final FragmentActivity mContext = getActivity();
        return mContext != null && (getActivity() != null && (((DrawingSettingsActivity)getActivity()).drawingMode == 1 || ((DrawingSettingsActivity)getActivity()).drawingMode == 4 || ((DrawingSettingsActivity)getActivity()).drawingMode == 6)) && DrawingViewUtils.hasFloatingWindowSupport(mContext);
    }

    /**
     * Turning the switch on without the system write-settings permission only shows
     * PalmRejectionSettingsDialog and leaves the switch and the stored flag unchanged. With the
     * permission, both become true. Turning it off always sets both to false, with no permission
     * check.
     */
    public final void setPalmRejectionEnabled(boolean z) {
        if (z) {
            if (!Settings.System.canWrite(getContext())) {
                WinsetDialogFragment.showFragment(getActivity(), new PalmRejectionSettingsDialog());
                return;
            }
            palmRejectionPreference.C(true);
            PreferenceStores.settingPreferences.putBoolean("drawing_palm_rejection_settings", true);
            return;
        }
        palmRejectionPreference.C(false);
        PreferenceStores.settingPreferences.putBoolean("drawing_palm_rejection_settings", false);
    }
}
