/*
 * Custom view that draws a hue ring around a square of saturation and brightness and turns touches
 * into an HSV color. A touch on the ring sets the hue from its angle. A touch in the square sets
 * saturation from x and brightness from y, measured from the bottom. Each change builds the color
 * in notifyColorChanged and routes it, by the listener's dispatcher kind, to either a ColorPopup
 * or a ColorWheelFragment. The hue is shared with the ColorModel singleton, and setPositionByColor
 * seeds every field from a given color.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import compat.ColorUtils;
import app.drawing.actions.ViewUpdateConsumer;
import contract.BrushPreviewViewBase;
import app.prefs.AppDataHelper;
import app.prefs.PenLog;
import styleable.AppViewAttrs;
import app.util.Utils2;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;

import java.util.Optional;

public final class CustomColorPickerView extends View {
    public static final String TAG = CustomColorPickerView.class.getCanonicalName();

    /**
     * The indicator radii come from layout attributes and stay 0 when no attributes are given or
     * reading them fails.
     */
    public float wheelIndicatorRadius;
    public float wheelIndicatorPressedRadius;
    public float rectIndicatorRadius;
    public float rectIndicatorSmallRadius;
    public float rectIndicatorLargeRadius;

    /**
     * maxSize caps the diameter used for the ring; strokeWidth is the ring's thickness.
     */
    public float maxSize;
    public float strokeWidth;

    public float wheelRadius;
    public float centerX;
    public float centerY;
    public Paint wheelPaint;
    public Paint rectPaint;
    public Paint wheelIndicatorPaint;
    public Paint rectIndicatorPaint;

    /**
     * hue is in degrees from 0 to 360; saturation and brightness run from 0 to 1.
     */
    public float hue;
    public float saturation;
    public float brightness;
    /**
     * pickedColor is the full HSV result. selectedColor is the hue alone at full saturation and
     * value, used for the ring indicator and the square's tint.
     */
    public int pickedColor;
    /**
     * Taken from atan2 after a touch, so it ranges from -180 to 180 degrees; hueToColor normalizes
     * it.
     */
    public float hueAngle;

    /**
     * Square bounds in pixels, set by computeLayout.
     */
    public int squareSize;
    public int rectLeft;
    public int rectTop;
    public int rectRight;
    public int rectBottom;
    public float indicatorX;
    public float indicatorY;

    /**
     * Set on ACTION_DOWN by hit testing and cleared on ACTION_UP or ACTION_CANCEL; only one of
     * them is set per gesture.
     */
    public boolean draggingWheel;
    public boolean draggingRect;
    public int selectedColor;
    /**
     * Inverted color of selectedColor, used to fill the marker opposite the hue indicator.
     */
    public int contrastColor;

    public PaletteChangeListener colorChangeListener;

    public CustomColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Reads indices of AppViewAttrs.colorPickerView; any exception leaves the fields at 0,
            // and the array is always recycled.
            TypedArray attributes = getResources().obtainAttributes(attrs, AppViewAttrs.colorPickerView);
            try {
                maxSize = attributes.getDimensionPixelOffset(3, 0);
                strokeWidth = attributes.getDimensionPixelSize(6, 0);
                wheelIndicatorRadius = attributes.getDimensionPixelOffset(1, 0);
                rectIndicatorRadius = attributes.getDimensionPixelOffset(0, 0);
                rectIndicatorSmallRadius = attributes.getDimensionPixelOffset(4, 0);
                wheelIndicatorPressedRadius = attributes.getDimensionPixelOffset(2, 0);
                rectIndicatorLargeRadius = attributes.getDimensionPixelOffset(5, 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (attributes != null) {
                    attributes.recycle();
                }
            }
        }

        // The ring is stroked with round caps; its sweep shader is attached on every draw.
        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(strokeWidth);
        wheelPaint.setStrokeCap(Paint.Cap.ROUND);

        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.FILL);

        wheelIndicatorPaint = new Paint();
        applyShadow(wheelIndicatorPaint);

        rectIndicatorPaint = new Paint();
        applyShadow(rectIndicatorPaint);

        Paint arrowPaint = new Paint();
        applyShadow(arrowPaint);
    }

    /**
     * Needs the view size and the current saturation and brightness. Example: width 600, maxSize
     * 500, strokeWidth 40 gives availableSize 500 and wheelRadius 230. The square is 420 / 1.414 =
     * 296.98, cut to 296, minus 10, giving 286, so it fits inside the ring's inner edge. Only the
     * width is compared with maxSize; the centre uses both dimensions.
     */
    public final void computeLayout() {
        float availableSize = (getWidth() > maxSize) ? (int) maxSize : getWidth();
        wheelRadius = (availableSize - strokeWidth) / 2;
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;

        squareSize = (int) ((availableSize - 2 * strokeWidth) / Math.sqrt(2)) - 10;
        rectLeft = (int) (centerX - squareSize / 2f);
        rectTop = (int) (centerY - squareSize / 2f);
        rectRight = rectLeft + squareSize;
        rectBottom = rectTop + squareSize;

        indicatorX = rectLeft + squareSize * saturation;
        indicatorY = rectBottom - squareSize * brightness;
    }

    /**
     * Places the hue indicator on the ring's centre line at hueAngle and enlarges it while the
     * ring is dragged.
     */
    public final void drawWheelIndicator(Canvas canvas) {
        float indicatorX = (float) Math.cos(Math.toRadians(hueAngle)) * wheelRadius + centerX;
        float indicatorY = (float) Math.sin(Math.toRadians(hueAngle)) * wheelRadius + centerY;
        drawIndicator(canvas, wheelIndicatorPaint, selectedColor, indicatorX, indicatorY, draggingWheel ? wheelIndicatorPressedRadius : wheelIndicatorRadius);
    }

    /**
     * Draws a filled circle and then its outline with the same paint, so the shared paint is left
     * in stroke style with the outline color.
     */
    public final void drawIndicator(Canvas canvas, Paint indicatorPaint, int color, float indicatorX, float indicatorY, float indicatorRadius) {
        Utils2.checkNotNull(indicatorPaint);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(color);
        canvas.drawCircle(indicatorX, indicatorY, indicatorRadius, indicatorPaint);

        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.color_wheel_indicator_stroke_width));
        indicatorPaint.setColor(ColorUtils.getColor(getContext(), R.color.color_wheel_indicator_stroke_color));
        canvas.drawCircle(indicatorX, indicatorY, indicatorRadius, indicatorPaint);
    }

    /**
     * Normalizes the angle, so -90 becomes 270, stores it in hue and in the ColorModel singleton
     * as a side effect, and returns the pure, fully bright color for that hue.
     */
    public final int hueToColor(float hueAngle) {
        hue = (hueAngle + 360) % 360;
        ColorModel.getInstance().hue = hue;
        return Color.HSVToColor(new float[]{hue, 1, 1});
    }

    public final void applyShadow(Paint paint) {
        paint.setAntiAlias(true);
        float shadowElevation = getResources().getDimension(R.dimen.color_wheel_indicator_shadow_elevation);
        paint.setShadowLayer(shadowElevation, 0, 0, ColorUtils.getColor(getContext(), R.color.color_wheel_indicator_shadow_color));
    }

    /**
     * Inverts each RGB channel and rebuilds the color through HSV, so the result is opaque.
     * Example: red 0xFFFF0000 becomes cyan (0, 255, 255).
     */
    public final void updateContrastColor() {
        float[] hsv = new float[3];
        Color.RGBToHSV(255 - Color.red(selectedColor), 255 - Color.green(selectedColor), 255 - Color.blue(selectedColor), hsv);
        contrastColor = Color.HSVToColor(hsv);
    }

    /**
     * Builds the color from the current hue, saturation and brightness; the cast assumes the
     * listener is a SocialActionDispatcher.
     */
    public final void notifyColorChanged() {
        int color = Color.HSVToColor(new float[]{hue, saturation, brightness});
        pickedColor = color;
        if (colorChangeListener != null) {
            // The dispatcher's id tells which owner receives the picked color.
            SocialActionDispatcher dispatcher = (SocialActionDispatcher) colorChangeListener;
            Object target = dispatcher.target;
            switch (dispatcher.kind) {
                // Kind 19 is a popup: the model color is written, the popup's listener is told,
                // and its info swatch is updated.
                case 19: {
                    ColorPopup popup = (ColorPopup) target;
                    ColorModel.getInstance().color = color;
                    ColorPickerMarker popupListener = popup.listener;
                    if (popupListener != null) {
                        popupListener.onValueChanged(color);
                    }
                    popup.setSelectedColorInfoView(color);
                    break;
                }
                // Any other kind is treated as a wheel fragment. View type 1 writes the model
                // color and updates the brush preview with code 11. View type 2 updates it with
                // code 12 without touching the model, and any other view type updates no preview.
                default: {
                    ColorWheelFragment wheelFragment = (ColorWheelFragment) target;
                    wheelFragment.selectedColor = color;
                    AppDataHelper dataHelper = wheelFragment.colorWheelPresenter;
                    if (dataHelper != null) {
                        int viewType = wheelFragment.viewType;
                        if (viewType == 1) {
                            ColorModel.getInstance().color = color;
                            Optional.ofNullable((BrushPreviewViewBase) dataHelper.target).ifPresent(new ViewUpdateConsumer(color, 11));
                        } else if (viewType == 2) {
                            Optional.ofNullable((BrushPreviewViewBase) dataHelper.target).ifPresent(new ViewUpdateConsumer(color, 12));
                        }
                    }
                    raltatia.jvm.internal.m_2.u0(wheelFragment.getContext(), wheelFragment.binding.colorPicker);
                    break;
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (wheelPaint == null) {
            PenLog.logError(TAG, PLog.LogCategory.UI, "colorWheelPaint is null !!!");
            return;
        }

        // The sweep starts at 3 o'clock and runs clockwise on screen, just as atan2 does with y
        // pointing down, so the hue under the finger matches the stored angle. Example: at 60° the
        // ring shows yellow, and hue 60 is yellow.
        int[] hueColors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
        SweepGradient colorWheel = new SweepGradient(centerX, centerY, hueColors, null);
        Utils2.checkNotNull(wheelPaint);
        wheelPaint.setShader(colorWheel);
        canvas.drawCircle(centerX, centerY, wheelRadius, wheelPaint);

        // A second marker sits diametrically opposite the hue indicator and is filled with
        // contrastColor.
        float rectIndicatorX = (float) Math.cos(Math.toRadians(hueAngle + 180)) * wheelRadius + centerX;
        float rectIndicatorY = (float) Math.sin(Math.toRadians(hueAngle + 180)) * wheelRadius + centerY;
        Utils2.checkNotNull(rectIndicatorPaint);
        canvas.drawCircle(rectIndicatorX, rectIndicatorY, rectIndicatorRadius, rectIndicatorPaint);
        drawIndicator(canvas, rectIndicatorPaint, contrastColor, rectIndicatorX, rectIndicatorY, rectIndicatorRadius);

        float[] colorHsv = new float[3];
        Color.colorToHSV(selectedColor, colorHsv);
        float hue = colorHsv[0];
        // Derives the tint from selectedColor's hue, so the square always shows the currently
        // selected hue.
        int shadeColor = Color.HSVToColor(new float[]{hue, 0f, 1f});
        int tintColor = Color.HSVToColor(new float[]{hue, 1f, 1f});

        LinearGradient shadeGradient = new LinearGradient(rectLeft, rectTop, rectLeft, rectBottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        LinearGradient tintGradient = new LinearGradient(rectLeft, rectTop, rectRight, rectTop, shadeColor, tintColor, Shader.TileMode.CLAMP);
        // Multiplying a vertical white-to-black ramp by a horizontal white-to-hue ramp gives white
        // at top left, the pure hue at top right and black along the bottom, matching saturation
        // on x and brightness rising upward.
        ComposeShader composeShader = new ComposeShader(shadeGradient, tintGradient, PorterDuff.Mode.MULTIPLY);
        rectPaint.setShader(composeShader);

        int rectRadius = getResources().getDimensionPixelOffset(R.dimen.color_wheel_rectangle_radius);
        canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, rectRadius, rectRadius, rectPaint);

        Paint rectStrokePaint = new Paint();
        rectStrokePaint.setStyle(Paint.Style.STROKE);
        rectStrokePaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.color_wheel_rectangle_stroke_width));
        rectStrokePaint.setColor(ColorUtils.getColor(getContext(), R.color.color_wheel_rectangle_stroke_color));
        canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, rectRadius, rectRadius, rectStrokePaint);

        // Whichever indicator is being dragged is drawn last, so it sits on top.
        if (draggingRect) {
            drawWheelIndicator(canvas);
            drawIndicator(canvas, wheelIndicatorPaint, pickedColor, indicatorX, indicatorY, draggingRect ? rectIndicatorLargeRadius : rectIndicatorSmallRadius);
        } else {
            drawIndicator(canvas, wheelIndicatorPaint, pickedColor, indicatorX, indicatorY, draggingRect ? rectIndicatorLargeRadius : rectIndicatorSmallRadius);
            drawWheelIndicator(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout fields stay 0 until the first size change.
        computeLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        int action = event.getAction();

        // Example with wheelRadius 230 and strokeWidth 40: the ring counts as hit from 210 to 280
        // pixels from the centre, which is 30 pixels of slack outside the outer edge. The square
        // is tested only when the ring was not hit.
        if (action == MotionEvent.ACTION_DOWN) {
            if (!draggingRect) {
                double distanceFromCenter = Math.sqrt(Math.pow(touchX - centerX, 2) + Math.pow(touchY - centerY, 2));
                if (wheelRadius - strokeWidth / 2 <= distanceFromCenter && distanceFromCenter <= wheelRadius + strokeWidth / 2 + 30) {
                    draggingWheel = true;
                }
            }
            if (!draggingWheel) {
                if (centerX - (float) squareSize / 2 <= touchX && touchX <= centerX + (float) squareSize / 2) {
                    if (centerY - (float) squareSize / 2 <= touchY && touchY <= centerY + (float) squareSize / 2) {
                        draggingRect = true;
                    }
                }
            }
        }

        if (action == MotionEvent.ACTION_CANCEL) {
            draggingWheel = false;
            draggingRect = false;
            invalidate();
        }

        // ACTION_UP clears the drag flag but still applies the final touch position before
        // returning.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            if (draggingWheel) {
                if (action == MotionEvent.ACTION_UP) {
                    draggingWheel = false;
                }
                // The angle from the centre to the touch becomes the hue, which updates the
                // indicator, the listener and the contrast color.
                hueAngle = (float) Math.toDegrees(Math.atan2(touchY - centerY, touchX - centerX));
                selectedColor = hueToColor(hueAngle);
                notifyColorChanged();
                updateContrastColor();
                invalidate();
                return true;
            }
            if (draggingRect) {
                if (action == MotionEvent.ACTION_UP) {
                    draggingRect = false;
                }
                // The touch is clamped into the square. Example: rectLeft 100, squareSize 286 and
                // touchX 243 give saturation 0.5, while a touchX of 50 clamps to 100 and gives 0.
                indicatorX = touchX < rectLeft ? rectLeft : Math.min(touchX, rectRight);
                indicatorY = touchY < rectTop ? rectTop : Math.min(touchY, rectBottom);
                saturation = (indicatorX - rectLeft) / (float) squareSize;
                brightness = (rectBottom - indicatorY) / (float) squareSize;
                notifyColorChanged();
                invalidate();
                return true;
            }
        }

        // Touches outside both regions, and any action other than down, up, move and cancel, fall
        // through to the default handling.
        return super.onTouchEvent(event);
    }

    public final void setOnColorChangeListener(PaletteChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    /**
     * Seeds the state from a color without notifying the listener. For grays (saturation 0) the
     * remembered model hue is kept, so the ring does not jump to red at hue 0. computeLayout then
     * moves the square indicator to the new saturation and brightness.
     */
    public final void setPositionByColor(int selectedColor) {
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor), hsv);

        this.saturation = hsv[1];
        if (saturation == 0) {
            this.hue = ColorModel.getInstance().hue;
        } else {
            this.hue = hsv[0];
            ColorModel.getInstance().hue = hue;
        }
        this.brightness = hsv[2];

        this.pickedColor = selectedColor;
        this.hueAngle = hue % 360;
        this.selectedColor = hueToColor(hueAngle);
        updateContrastColor();

        computeLayout();
        invalidate();
    }
}
