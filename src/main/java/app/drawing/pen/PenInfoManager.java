/*
 * Keeps the in-memory list of pen settings, one entry per brush class name loaded from PenPresets
 * in array order, along with the selected index and the color palette. Lookups go by class name:
 * findPenInfo returns a match, selectPen moves the index, and updatePenInfo copies size and color
 * values from an incoming info into the selected entry. Fields are typed Object and cast at each
 * use. Two static helpers turn char arrays into big-endian or UTF-8 bytes.
 */
package app.drawing.pen;

import android.content.SharedPreferences;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;

import org.bouncycastle.util.Strings;

import app.prefs.PreferenceStores;
import app.util.Utils2;
import image.PenPresets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class PenInfoManager {

    public final Object penInfoRepository;

    public Object penInfoList = new ArrayList<SpenSettingUIPenInfo>();

    public int selectedPenIndex;

    public Object colorPalette;

    public Object savedPalette;

    public PenInfoManager(PenPresets presets) {
        this.penInfoRepository = presets;
        selectedPenIndex = presets.restoreSelectedPenIndex();

        // Load PenInfo
        String[] className = (presets.useExtendedPenList) ? Utils2.BRUSH_CLASS_NAMES : Utils2.BRUSH_CLASS_NAMES_ALT;
        int penClassNameLength = className.length;
        // Entry i corresponds to className[i], which the index-based getters rely on.
        for (int i = 0; i < penClassNameLength; ++i) {
            SpenSettingUIPenInfo penInfo = PenPresets.loadPenInfo(className[i]);
            ((List) penInfoList).add(penInfo);
        }

        loadColorPalette();
    }

    public static byte[] charsToBigEndianBytes(char[] chars) {
        int i = 0;
        // Null or empty input returns an empty array with no terminator. Example: {'A'} yields the
        // 4 bytes 0x00 0x41 0x00 0x00, where the last two stay zero from array initialization.
        if (chars != null && chars.length > 0) {
            // Two bytes per char plus a two-byte zero terminator
            byte[] bytes = new byte[(chars.length + 1) * 2];
            for (; i != chars.length; i++) {
                int index = i * 2;
                char c = chars[i];
                bytes[index] = (byte) (c >>> 8);
                bytes[index + 1] = (byte) c;
            }
            return bytes;
        }
        return new byte[0];
    }

    public static byte[] charsToUtf8Bytes(char[] chars) {
        // Null input returns an empty array; an IOException from the stream write is rethrown as
        // IllegalStateException.
        if (chars != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                Strings.toUTF8ByteArray(chars, stream);
            } catch (IOException e) {
                throw new IllegalStateException("cannot encode string to byte array!");
            }
            return stream.toByteArray();
        }
        return new byte[0];
    }

    public final SpenSettingUIPenInfo getEraserPenInfo() {
        PenPresets presets = (PenPresets) penInfoRepository;
        try {
            // On any exception, such as a list too short for the index, a freshly loaded eraser
            // entry is returned instead.
            return (SpenSettingUIPenInfo) ((List) penInfoList).get((presets.useExtendedPenList) ? 11 : 10);
        } catch (Exception e) {
            e.printStackTrace();
            return PenPresets.loadPenInfo("com.samsung.android.sdk.pen.pen.preload.Eraser");
        }
    }

    public final SpenSettingUIPenInfo findPenInfo(String penClassName) {
        List penInfoList = (List) this.penInfoList;
        int i = 0;
        // Returns the first entry whose name equals the argument, or null if none does; an entry
        // with a null name throws.
        for (; i < penInfoList.size(); i++) {
            SpenSettingUIPenInfo penInfo = (SpenSettingUIPenInfo) penInfoList.get(i);
            if (penInfo.name.equals(penClassName)) {
                return penInfo;
            }
        }
        return null;
    }

    public final List copyPenInfoList() {
        List penInfoList = (List) this.penInfoList;
        if (penInfoList == null) {
            return null;
        }

        // Builds a new list by mapping each entry; returns null when the list field is null.
        return (List) penInfoList.stream().map(new DispatchFunction(27)).collect(Collectors.toList());
    }

    public final void loadColorPalette() {
        this.colorPalette = new ArrayList();

        // Stored values are parsed as integers and sorted ascending because a string set has no
        // order; a non-numeric value throws NumberFormatException. savedPalette is only replaced
        // when the key exists.
        if (PreferenceStores.settingPreferences.contains("drawing_coloring_color_palette_list")) {

            this.savedPalette = new ArrayList();
            Set<String> nnColorPalette = ((SharedPreferences) PreferenceStores.settingPreferences.primary).getStringSet("drawing_coloring_color_palette_list", null);
            Iterator itString = nnColorPalette.iterator();
            while (itString.hasNext()) {
                String nnPalette = (String) itString.next();
                ((List) this.savedPalette).add(Integer.parseInt(nnPalette));
            }
            Collections.sort((List) this.savedPalette);

            ((List) this.colorPalette).addAll((List) this.savedPalette);

        } else {
            ((List) this.colorPalette).add(1);
            ((List) this.colorPalette).add(2);
            ((List) this.colorPalette).add(3);
        }

    }

    public final void selectPen(String penClassName) {
        // Scans the whole list, so the last matching entry wins; with no match selectedPenIndex
        // keeps its value.
        for (int i = 0; i < ((List) penInfoList).size(); i++) {
            SpenSettingUIPenInfo penInfo = ((SpenSettingUIPenInfo) ((List) penInfoList).get(i));
            if (penInfo.name.equals(penClassName)) {
                this.selectedPenIndex = i;
            }
        }
    }

    public final void updatePenInfo(SpenSettingUIPenInfo penInfo) {
        if (penInfo == null) {
            return;
        }

        // If no entry matches the name, the index keeps its old value and the incoming values go
        // into the previously selected entry.
        selectPen(penInfo.name);

        SpenSettingUIPenInfo uiPenInfo;
        try {
            uiPenInfo = (SpenSettingUIPenInfo) ((List) penInfoList).get(selectedPenIndex);
        } catch (Exception e) {
            e.printStackTrace();
            uiPenInfo = PenPresets.loadPenInfo("com.samsung.android.sdk.pen.pen.preload.FountainPen");
        }
        // Only size, density and color fields are copied; hsv on both sides needs at least three
        // elements.
        uiPenInfo.size = penInfo.size;
        uiPenInfo.sizeLevel = penInfo.sizeLevel;
        uiPenInfo.particleDensity = penInfo.particleDensity;
        uiPenInfo.color = penInfo.color;
        uiPenInfo.hsv[0] = penInfo.hsv[0];
        uiPenInfo.hsv[1] = penInfo.hsv[1];
        uiPenInfo.hsv[2] = penInfo.hsv[2];
        uiPenInfo.colorUIInfo = penInfo.colorUIInfo;

    }
}
