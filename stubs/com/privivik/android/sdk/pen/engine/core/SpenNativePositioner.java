// Stands in for the pen SDK's native positioner: how the document is scaled and moved in the view.
package com.privivik.android.sdk.pen.engine.core;

import android.graphics.PointF;
import android.graphics.RectF;

public final class SpenNativePositioner {
    public static final int MODE_NONE = 0;
    public static final int MODE_FIT_WIDTH = 1;
    public static final int MODE_FIT_HEIGHT = 2;
    public static final int MODE_FIT_OPTIMAL = 3;

    private int mViewWidth;
    private int mViewHeight;
    private int mContentWidth;
    private int mContentHeight;
    private int mMode = MODE_FIT_OPTIMAL;
    private float mScale = 1.0f;
    private float mMinScale = 0.1f;
    private float mMaxScale = 20.0f;
    private float mRotation;
    private float mTx;
    private float mTy;
    private boolean mPinContent;
    private boolean mTranslationLocked;
    private boolean mScaleLocked;
    private boolean mRotationLocked;
    /** The Java positioner the changes are reported to. */
    private Object mListener;
    /** Called after every change, so the view can draw again. */
    private Runnable mOnChange;

    public void setListener(Object listener) {
        mListener = listener;
    }

    public void setOnChange(Runnable onChange) {
        mOnChange = onChange;
    }

    public void setViewSize(int width, int height) {
        boolean first = mViewWidth == 0 || mViewHeight == 0;
        mViewWidth = width;
        mViewHeight = height;
        if (first) {
            center();
        }
        changed();
    }

    public void setContentSize(int width, int height) {
        mContentWidth = width;
        mContentHeight = height;
        center();
        changed();
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public void setContentScaleMode(int mode) {
        mMode = mode;
        center();
        changed();
    }

    public int getContentScaleMode() {
        return mMode;
    }

    /** The scale that fits the document to the view in the current mode. */
    public float getContentScale() {
        if (mContentWidth <= 0 || mContentHeight <= 0 || mViewWidth <= 0 || mViewHeight <= 0) {
            return 1.0f;
        }
        float w = (float) mViewWidth / mContentWidth;
        float h = (float) mViewHeight / mContentHeight;
        switch (mMode) {
            case MODE_FIT_WIDTH:
                return w;
            case MODE_FIT_HEIGHT:
                return h;
            case MODE_FIT_OPTIMAL:
                return Math.min(w, h);
            default:
                return 1.0f;
        }
    }

    private float total() {
        return getContentScale() * mScale;
    }

    private void center() {
        float t = total();
        mTx = (mViewWidth - mContentWidth * t) / 2;
        mTy = (mViewHeight - mContentHeight * t) / 2;
    }

    private void changed() {
        if (mListener != null) {
            SpenNativeRuntime.callBack(mListener, "onPositionChanged", mTx, mTy, mScale, mRotation);
        }
        if (mOnChange != null) {
            mOnChange.run();
        }
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale, float fx, float fy) {
        if (mScaleLocked) {
            return;
        }
        float s = Math.max(mMinScale, Math.min(mMaxScale, scale));
        float old = total();
        mScale = s;
        float now = total();
        mTx = fx - (fx - mTx) / old * now;
        mTy = fy - (fy - mTy) / old * now;
        changed();
    }

    public void scale(float factor, float fx, float fy) {
        setScale(mScale * factor, fx, fy);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float min) {
        mMinScale = min;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    public void setMaxScale(float max) {
        mMaxScale = max;
    }

    public PointF getTranslation() {
        return new PointF(mTx, mTy);
    }

    public void setTranslation(float x, float y) {
        if (mTranslationLocked) {
            return;
        }
        mTx = x;
        mTy = y;
        changed();
    }

    public void translate(float dx, float dy) {
        setTranslation(mTx + dx, mTy + dy);
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float degree) {
        if (!mRotationLocked) {
            mRotation = degree;
            changed();
        }
    }

    public void lock(boolean translation, boolean scale, boolean rotation, boolean locked) {
        if (translation) {
            mTranslationLocked = locked;
        }
        if (scale) {
            mScaleLocked = locked;
        }
        if (rotation) {
            mRotationLocked = locked;
        }
    }

    public boolean isPinContentEnabled() {
        return mPinContent;
    }

    public void setPinContentEnabled(boolean enabled) {
        mPinContent = enabled;
    }

    public void resetPosition() {
        mScale = 1.0f;
        mRotation = 0;
        center();
        changed();
    }

    public PointF viewToContent(float x, float y) {
        float t = total();
        return new PointF((x - mTx) / t, (y - mTy) / t);
    }

    public PointF contentToView(float x, float y) {
        float t = total();
        return new PointF(x * t + mTx, y * t + mTy);
    }

    public RectF viewToContent(RectF r) {
        PointF a = viewToContent(r.left, r.top);
        PointF b = viewToContent(r.right, r.bottom);
        return new RectF(a.x, a.y, b.x, b.y);
    }

    public RectF contentToView(RectF r) {
        PointF a = contentToView(r.left, r.top);
        PointF b = contentToView(r.right, r.bottom);
        return new RectF(a.x, a.y, b.x, b.y);
    }
}
