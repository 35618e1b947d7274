package app.brush.state;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;

/**
 * What the brush settings screen is editing, kept in one instance so that it outlives the
 * fragments and activity that show it.
 */
public final class BrushSettingsState {
    private static BrushSettingsState instance;

    public final BrushRepository repository = new BrushRepository(PenUpApp.instance.getApplicationContext());
    /** The brush as it was loaded, for reset. */
    public SpenSettingBrushAttributeInfo defaultAttributeInfo;
    public SpenSettingBrushInfo defaultBrushInfo;
    /** A picked or cropped image waiting to be read back by the image source. */
    public String imagePath;
    public String shapePath;
    public String grainPath;
    /** The brush as it is being edited. */
    public SpenSettingBrushAttributeInfo attributeInfo;
    public SpenSettingBrushInfo brushInfo;
    public boolean modified;
    public Object previewBitmap;
    public Integer selectedIndex;
    /** The brush the screen switches to (a saved copy); null for the one it was opened with. */
    public Long newBrushId;
    /** Which image source (texture or shape) asked for the image chooser. */
    public int sourceType;

    public static BrushSettingsState getInstance() {
        if (instance == null) {
            instance = new BrushSettingsState();
        }
        return instance;
    }
}
