/*
 * Shows a row of six color swatches, inflated by data binding, and marks the selected one with a
 * check image. The selected position lives in selectedIndex, which setChecked moves. It is saved
 * to and restored from a Bundle so it survives recreation. On a configuration change every swatch
 * is resized to the drawing_comment_color_size dimension.
 */
package com.talriren.pen.ui.comment.drawing;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;

import app.databinding.DrawingCommentColorViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.prefs.PenLog;

public class DrawingCommentColorView extends LinearLayout {
    private static final String TAG = "com.talriren.pen.ui.comment.drawing.DrawingCommentColorView";

    public DrawingCommentColorViewBinding binding;
    /**
     * Child position in paintLayout of the checked swatch; starts at 0.
     */
    public int selectedIndex;

    public DrawingCommentColorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        PenLog.logDevelopment(TAG, PLog.LogCategory.UI, "on init DrawColorView");
        DrawingCommentColorViewBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.drawing_comment_color_view, this, true);
        binding = inflated;

        selectedIndex = 0;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.drawing_comment_color_size);
        binding.redColorView.getLayoutParams().height = size;
        binding.redColorView.getLayoutParams().width = size;
        binding.orangeColorView.getLayoutParams().height = size;
        binding.orangeColorView.getLayoutParams().width = size;
        binding.yellowColorView.getLayoutParams().height = size;
        binding.yellowColorView.getLayoutParams().width = size;
        binding.greenColorView.getLayoutParams().height = size;
        binding.greenColorView.getLayoutParams().width = size;
        binding.blueColorView.getLayoutParams().height = size;
        binding.blueColorView.getLayoutParams().width = size;
        binding.blackColorView.getLayoutParams().height = size;
        binding.blackColorView.getLayoutParams().width = size;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Parcelable instanceState = ((Bundle)state).getParcelable("tag_instance_state");
            // Despite its key, this value is the swatch position written by onSaveInstanceState,
            // not a color.
            int color = ((Bundle) state).getInt("tag_current_color");

            // The check mark is restored before the parent state; setChecked first clears the
            // swatch at the current selectedIndex.
            setChecked(color);
            super.onRestoreInstanceState(instanceState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        int colorIndex = selectedIndex;
        Bundle bundle = new Bundle();
        bundle.putParcelable("tag_instance_state", super.onSaveInstanceState());
        bundle.putInt("tag_current_color", colorIndex);

        return bundle;
    }

    public final ConstraintLayout getPaintLayout() {
        return binding.paintLayout;
    }

    public final void setDisable(boolean disable) {
        // INVISIBLE rather than GONE keeps the swatches' space, so the surrounding layout does not
        // shift.
        int visibility = disable ? View.INVISIBLE : View.VISIBLE;
        binding.paintLayout.setVisibility(visibility);
    }

    public final void setChecked(int newCheckedIndex) {
        int oldCheckedIndex = selectedIndex;

        // getChildAt returns null for an out-of-range position, and non-ImageView children fail
        // the instanceof test, so either index can be invalid without error.
        View oldChildView = binding.paintLayout.getChildAt(oldCheckedIndex);
        ImageView oldImageView = (oldChildView instanceof ImageView) ? (ImageView) oldChildView : null;
        if (oldImageView != null) {
            // Resource id 0 clears the image, removing the check mark from the old swatch.
            oldImageView.setImageResource(0);
        }

        // Stored even when no ImageView sits at that position.
        selectedIndex = newCheckedIndex;
        View newChildView = binding.paintLayout.getChildAt(newCheckedIndex);
        ImageView newImageView = (newChildView instanceof ImageView) ? (ImageView) newChildView : null;
        if (newImageView != null) {
            newImageView.setImageResource(R.drawable.penup_artwork_ic_color_select);
        }
    }
}
