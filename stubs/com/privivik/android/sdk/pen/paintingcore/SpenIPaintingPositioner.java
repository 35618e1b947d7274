// Stands in for the pen SDK's SpenIPaintingPositioner: how the document is placed in the painting view.
package com.privivik.android.sdk.pen.paintingcore;

import android.graphics.PointF;
import android.graphics.RectF;

public interface SpenIPaintingPositioner {
    enum ContentScaleMode {
        NONE(0),
        FIT_WIDTH(1),
        FIT_HEIGHT(2),
        FIT_OPTIMAL(3);

        final int mValue;

        ContentScaleMode(int value) {
            mValue = value;
        }

        static ContentScaleMode valueOf(int value) {
            for (ContentScaleMode m : values()) {
                if (m.mValue == value) {
                    return m;
                }
            }
            return NONE;
        }
    }

    interface PositionChangedListener {
        void onPositionChanged(float x, float y, float scale, float rotation);
    }

    void setPositionChangedListener(PositionChangedListener listener);

    void setContentScaleMode(ContentScaleMode contentScaleMode);

    ContentScaleMode getContentScaleMode();

    void setTranslation(float x, float y);

    PointF getTranslation();

    void setMinScale(float minScale);

    float getMinScale();

    void setMaxScale(float maxScale);

    float getMaxScale();

    void setPinContentEnabled(boolean isPinContentEnabled);

    void setScale(float scale, float fX, float fY);

    float getScale();

    /** Turns the document by degree about the view point (fX, fY). */
    void setRotation(float degree, float fX, float fY);

    float getRotation();

    float getContentScale();

    void lockScale();

    void unlockScale();

    PointF convertContentPointIntoViewPoint(PointF contentPoint);

    RectF convertContentRectIntoViewRect(RectF contentRect);
}
