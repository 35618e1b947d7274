/*
 * Holds one draft's settings, filled from name/value text pairs and later turned into
 * ContentValues by BrushStorageUtils.toContentValues. assignFromString parses each named column
 * and falls back to a default for that field when the text doesn't parse, and reset sets every
 * field to zero or null so the record can be reused. The draft_type branch fills in a canvas size
 * only while width or height is still zero, so the order in which the pairs arrive changes the
 * result.
 */
package app.drawing.storage;

import com.talriren.pen.common.Enums;

public final class DraftRecord {
    public String artistId;
    public String draftPageId;
    public int draftType;
    public long draftTimeStamp;
    public int backgroundOpacity;
    public int replayLastFrame;
    public int backgroundVisibility;
    public float cropOverlayRectLeft;
    public float cropOverlayRectRight;
    public float cropOverlayRectTop;
    public float cropOverlayRectBottom;
    /**
     * Zero means not yet set; the draft_type branch of assignFromString replaces a zero with a
     * preset size.
     */
    public int canvasWidth = 0;
    public int canvasHeight = 0;
    public int liveDrawingIsMyArtworkVisible;
    public int liveDrawingIsOriginalVisible;
    public int liveDrawingMyArtworkOpacity;
    public int liveDrawingOriginalOpacity;
    public String remixDrawingOriginalArtworkId;
    public int canvasSizeOption;
    public int toolMode;

    /**
     * Sets every field to zero or null, including the canvas size, so a later draft_type will fill
     * in preset dimensions again. The fallbacks used by assignFromString, such as 50 for
     * background opacity, are not restored here.
     */
    public final void reset() {
        this.artistId = null;
        this.draftPageId = null;
        this.draftTimeStamp = 0;
        this.draftType = 0;
        this.backgroundOpacity = 0;
        this.replayLastFrame = 0;
        this.backgroundVisibility = 0;
        this.cropOverlayRectLeft = 0f;
        this.cropOverlayRectRight = 0f;
        this.cropOverlayRectTop = 0f;
        this.cropOverlayRectBottom = 0f;
        this.canvasWidth = 0;
        this.canvasHeight = 0;
        this.liveDrawingIsMyArtworkVisible = 0;
        this.liveDrawingIsOriginalVisible = 0;
        this.liveDrawingMyArtworkOpacity = 0;
        this.liveDrawingOriginalOpacity = 0;
        this.remixDrawingOriginalArtworkId = null;
        this.canvasSizeOption = 0;
        this.toolMode = 0;
    }

    /**
     * Names match case-insensitively, and an unknown name is ignored. For a numeric field, text
     * that fails to parse gives that field's fallback rather than keeping its previous value;
     * Integer.parseInt and Long.parseLong report null as NumberFormatException, so null text takes
     * the fallback as well.
     */
    public final void assignFromString(String name, String value) {
        if (name.equalsIgnoreCase("artist_id")) {
            this.artistId = value;
        } else if (name.equalsIgnoreCase("draft_page_id")) {
            this.draftPageId = value;
        } else if (name.equalsIgnoreCase("draft_type")) {
            try {
                this.draftType = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // Unparsable type text becomes 1.
                this.draftType = 1;
            }
            // Fills only a size that is not yet set. For example, draft_type 2 arriving before
            // canvas_width sets the COLORING width, and a later canvas_width then overwrites it;
            // any type other than 2 uses STANDARD.
            if (this.canvasWidth == 0) {
                Enums.CanvasSizePresets presets = (this.draftType == 2) ? Enums.CanvasSizePresets.COLORING : Enums.CanvasSizePresets.STANDARD;
                this.canvasWidth = presets.getWidth();
            }
            if (this.canvasHeight == 0) {
                Enums.CanvasSizePresets presets = (this.draftType == 2) ? Enums.CanvasSizePresets.COLORING : Enums.CanvasSizePresets.STANDARD;
                this.canvasHeight = presets.getHeight();
            }
        } else if (name.equalsIgnoreCase("draft_time_stamp")) {
            // A missing or malformed timestamp becomes the current time.
            long timeStamp = System.currentTimeMillis();
            try {
                timeStamp = Long.parseLong(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.draftTimeStamp = timeStamp;
        } else if (name.equalsIgnoreCase("background_opacity")) {
            int alpha = 50;
            try {
                alpha = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.backgroundOpacity = alpha;
        } else if (name.equalsIgnoreCase("replay_last_frame")) {
            int lastFrame = 0;
            try {
                lastFrame = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.replayLastFrame = lastFrame;
        } else if (name.equalsIgnoreCase("background_visibility")) {
            int visibility = 0;
            try {
                visibility = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.backgroundVisibility = visibility;
        } else if (name.equalsIgnoreCase("crop_overlay_rect_left")) {
            float left = 0f;
            try {
                // Float.parseFloat throws NullPointerException for null text, hence the wider
                // catch; the crop fallbacks are 0 for left and top and 1 for right and bottom.
                left = Float.parseFloat(value);
            } catch (NumberFormatException | NullPointerException e) {
                // do nothing
            }
            this.cropOverlayRectLeft = left;
        } else if (name.equalsIgnoreCase("crop_overlay_rect_right")) {
            float right = 1f;
            try {
                right = Float.parseFloat(value);
            } catch (NumberFormatException | NullPointerException e) {
                // do nothing
            }
            this.cropOverlayRectRight = right;
        } else if (name.equalsIgnoreCase("crop_overlay_rect_top")) {
            float top = 0f;
            try {
                top = Float.parseFloat(value);
            } catch (NumberFormatException | NullPointerException e) {
                // do nothing
            }
            this.cropOverlayRectTop = top;
        } else if (name.equalsIgnoreCase("crop_overlay_rect_bottom")) {
            float bottom = 1f;
            try {
                bottom = Float.parseFloat(value);
            } catch (NumberFormatException | NullPointerException e) {
                // do nothing
            }
            this.cropOverlayRectBottom = bottom;
        } else if (name.equalsIgnoreCase("canvas_width")) {
            // Bad text falls back to the STANDARD preset width, whatever the draft type.
            int width = Enums.CanvasSizePresets.STANDARD.getWidth();
            try {
                width = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.canvasWidth = width;
        } else if (name.equalsIgnoreCase("canvas_height")) {
            int height = Enums.CanvasSizePresets.STANDARD.getHeight();
            try {
                height = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.canvasHeight = height;
        } else if (name.equalsIgnoreCase("live_drawing_is_my_artwork_visible")) {
            int value1 = 1;
            try {
                value1 = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.liveDrawingIsMyArtworkVisible = value1;
        } else if (name.equalsIgnoreCase("live_drawing_is_original_visible")) {
            int value1 = 1;
            try {
                value1 = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.liveDrawingIsOriginalVisible = value1;
        } else if (name.equalsIgnoreCase("live_drawing_my_artwork_opacity")) {
            int opacity = 100;
            try {
                opacity = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.liveDrawingMyArtworkOpacity = opacity;
        } else if (name.equalsIgnoreCase("live_drawing_original_opacity")) {
            int opacity = 50;
            try {
                opacity = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.liveDrawingOriginalOpacity = opacity;
        } else if (name.equalsIgnoreCase("remix_drawing_original_artwork_id")) {
            this.remixDrawingOriginalArtworkId = value;
        } else if (name.equalsIgnoreCase("canvas_size_option")) {
            // Unparsable text gives 9.
            int option = 9;
            try {
                option = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.canvasSizeOption = option;
        } else if (name.equalsIgnoreCase("tool_mode")) {
            int mode = 0;
            try {
                mode = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // do nothing
            }
            this.toolMode = mode;
        }
    }
}
