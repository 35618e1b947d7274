/*
 * Draws a colour ring made of arc segments, each with its own paint, framed by two pairs of
 * concentric circles. An outer-stroke colour marks the band's edges, and an inside-stroke colour
 * is drawn one border width within them. setArcValues builds a two-segment list from two colours
 * and stores it. onDraw sizes every circle from dimension resources rather than from the view's
 * measured size, and draws nothing beyond the superclass while no segments are stored.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import compat.ColorUtils;
import com.privivik.pen.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CustomMultiColorRing extends View {
    /**
     * Also used as the stroke width of every segment's paint, reset on each draw, so the band has
     * this thickness whatever the segment paint held before.
     */
    public int ringThickness = getResources().getDimensionPixelOffset(R.dimen
            .color_eyedropper_ring_thickness);
    public List arcObjects = new ArrayList();
    public RectF outerRect,innerRect,rect;
    /**
     * Shared by all four frame circles; onDraw recolours it between the outer pair and the inner
     * pair.
     */
    public Paint strokePaint;

    public CustomMultiColorRing(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        outerRect = new RectF();
        innerRect = new RectF();
        rect = new RectF();
        Paint paint = new Paint();
        paint.setStrokeWidth((float)this.getResources().getDimensionPixelOffset(R.dimen
                .color_eyedropper_ring_stroke));
        Object ignored = vellalor.core.app.ThemeHelper.a;
        paint.setColor(ColorUtils.getColor(this.getContext(), R.color
                .color_eyedropper_ring_outside_stroke));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint;
    }

    // Shows the two given colors as ring segments
    public final void setArcValues(int colorCode1, int colorCode2) {
        ArrayList<ColorRingSegment> list = new ArrayList<>();
        list.add(new ColorRingSegment(50f,colorCode1));
        // The float and colour go to ColorRingSegment's constructor, whose paint and angles onDraw
        // reads.
        list.add(new ColorRingSegment(0f,colorCode2));

        this.setArcObjects(list);
    }

    private final void setArcObjects(List<ColorRingSegment> arcObjects){

        // An empty list is ignored, which keeps the previous segments and skips the redraw.
        if (!arcObjects.isEmpty()){
            this.arcObjects = arcObjects;
            this.invalidate();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        android.view.ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // The dimension is read again because resources may resolve differently after a
        // configuration change. Width and height both take the ring radius value.
        layoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.color_eyedropper_ring_radius);
        layoutParams = this.getLayoutParams();
        layoutParams.height = this.getResources().getDimensionPixelSize(R.dimen.color_eyedropper_ring_radius);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = this.getResources().getDimensionPixelOffset(R.dimen
                .color_eyedropper_ring_radius);
        int ringOffsetX = 0;
        int ringOffsetY = 0;
        int halfRingWidth = (ringThickness + this.getResources().getDimensionPixelOffset(R
                .dimen.color_eyedropper_ring_margin)) / 2;
         int startX = ringOffsetX + halfRingWidth;
         int startY = ringOffsetY + halfRingWidth;
         // innerRadius and outerRadius are equal, and they serve as the right and bottom edges of
         // the box rather than as radii. For example, a thickness of 20, a margin of 10 and a
         // radius of 100 give halfRingWidth 15 and a box from 15 to 85.
         int innerRadius = radius - halfRingWidth;
         int outerRadius = radius - halfRingWidth;

        rect.set((float)startX, (float)startY, (float)innerRadius, (float)outerRadius);
//      Arc drawing
        if(!arcObjects.isEmpty()){

            Iterator iterator = ((Iterable)arcObjects).iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                ColorRingSegment arc = (ColorRingSegment) element;
                arc.paint.setStrokeWidth((float)this.ringThickness);


                 // Each arc's stroke is centred on the box outline, so the band reaches half a
                 // thickness either side of it. In the example above it spans 5 to 25 on the left.
                 canvas.drawArc(rect,arc.startAngle,arc.sweepAngle,false,arc.paint);
            }

//            Outer stroke drawing
            outerRect.set((float)(startX - ringThickness / 2), (float)(startX -ringThickness / 2),
                    (float)(outerRadius + ringThickness / 2), (float)(outerRadius + ringThickness
                            / 2));
            // Both frame boxes sit on the band's edges: in the example the outer one runs from 5
            // to 95 and the inner one from 25 to 75. startX also serves as the top, since both
            // offsets are zero.
            innerRect.set((float)(startX+ringThickness/2),(float)(startX+ringThickness/2),
                    (float)(outerRadius-ringThickness/2), (float)(outerRadius-ringThickness/2));
            Object ignored = vellalor.core.app.ThemeHelper.a;
            strokePaint.setColor(ColorUtils.getColor(this.getContext(),R.color.color_eyedropper_ring_outside_stroke));
            canvas.drawArc(outerRect,0f,360f,false,strokePaint);
            canvas.drawArc(innerRect,0f,360f,false,strokePaint);

            float borderWidth =  getResources().getDimension(R.dimen.color_eyedropper_ring_stroke);
            final float ringOuterBorderWidth = borderWidth;
            final float ringInnerBorderWidth = borderWidth;
//          Border drawing
            outerRect.set((float)(startX - ringThickness / 2+ringOuterBorderWidth), (float)
                    (startX -ringThickness / 2+ ringOuterBorderWidth),
                    (float)(outerRadius + ringThickness / 2-ringOuterBorderWidth), (float)
                            (outerRadius + ringThickness / 2-ringOuterBorderWidth));
            // Moving each box one border width toward the band puts the inside-stroke circles just
            // within the outer ones. With a border of 2, the example gives 7 to 93 and 23 to 77.
            innerRect.set((float)(startX+ringThickness/2-ringInnerBorderWidth),(float)
                            (startX+ringThickness/2-ringInnerBorderWidth),
                    (float)(outerRadius-ringThickness/2+ringInnerBorderWidth), (float)
                            (outerRadius-ringThickness/2+ringInnerBorderWidth));

            strokePaint.setColor(ColorUtils.getColor(this.getContext(),R.color.color_eyedropper_ring_inside_stroke));
            canvas.drawArc(outerRect,0f,360f,false,strokePaint);
            canvas.drawArc(innerRect,0f,360f,false,strokePaint);
        }
    }
}
