/*
 * Row that lets the user pick or apply an image source for one brush type and shows a preview of
 * it. The constructor inflates the layout and sends title clicks to mode 0 of
 * ImageSourceClickListener, which opens the chooser, and label clicks to mode 1, which applies the
 * current bitmap. It also reconnects a surviving chooser to clickAction. State shared with those
 * listeners lives in the BrushSettingsState singleton: sourceType, imagePath and attributeInfo.
 * The context must be a FragmentActivity, because it is cast to one.
 */
package app.brush.settings2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;

import java.lang.ref.WeakReference;

import app.databinding.PaintColorBindingBase;
import app.brush.manager.BrushSettingsManager;
import app.brush.state.BrushSettingsState;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import raltatia.jvm.internal.m_2;

public final class ImageSourceView extends ConstraintLayout {
    public ImageChooserDialogFragment chooserFragment;
    public final WeakReference contextRef;
    public final FragmentActivity activity;
    /**
     * Passed to every chooser this view opens or reconnects.
     */
    public final com.facebook.login.DialogClickListener clickAction;
    public final int brushType;
    public final BrushSettingsManager helper;
    public ImageSourceChangeListener listener;
    public ImageView previewView;
    public TextView labelView;

    public ImageSourceView(Context context, int brushType) {
        super(context);
        this.clickAction = new com.facebook.login.DialogClickListener(this, 11);
        this.contextRef = new WeakReference<>(context);
        // Held strongly, unlike contextRef; the cast throws for a context that is not a
        // FragmentActivity.
        this.activity = (FragmentActivity) this.contextRef.get();
        this.brushType = brushType;
        this.helper = new BrushSettingsManager(18);
        PaintColorBindingBase binding = (PaintColorBindingBase) DataBindingUtil.inflate((LayoutInflater) ((Context) this.contextRef.get()).getSystemService("layout_inflater"), R.layout.brush_settings_edit_source_layout, this, true);
        this.previewView = binding.iconView;
        this.labelView = binding.subtitleView;
        View header = binding.headerView;
        binding.titleView.setOnClickListener(new ImageSourceClickListener(this, 0));
        this.labelView.setOnClickListener(new ImageSourceClickListener(this, 1));
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        ImageChooserDialogFragment fragment = (ImageChooserDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
        // Reattach the listener to a chooser that survived recreation for this source
        if (fragment != null && brushType == BrushSettingsState.getInstance().sourceType) {
            fragment.listener = this.clickAction;
        }
    }

    /**
     * A pending shared imagePath is returned and cleared only for request codes 6109 and 6110.
     * Other codes leave it in place and return the result of m_2.S on the intent's data, and a
     * null intent yields null.
     */
    public final String resolveImagePath(int requestCode, Intent data) {
        this.helper.getClass();
        String path = BrushSettingsState.getInstance().imagePath;
        if (path != null && (requestCode == 6109 || requestCode == 6110)) {
            BrushSettingsState.getInstance().imagePath = null;
        } else if (data != null) {
            path = m_2.S((Context) this.contextRef.get(), data.getData());
        } else {
            path = null;
        }

        return path;
    }

    public void setImageSourceAttributeChangeListener(ImageSourceChangeListener listener) {
        this.listener = listener;
    }

    /**
     * info and its shape bitmap must be non-null, since the shape bitmap sizes the fallback. Type
     * 6109 previews the shape bitmap and 6110 the grain bitmap; any other type shows the blank
     * bitmap without createPreview.
     */
    public void setValue(SpenSettingBrushAttributeInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.shapeAttribute.bitmap.getWidth(), info.shapeAttribute.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int brushType = this.brushType;
        if (brushType == 6109) {
            bitmap = info.shapeAttribute.bitmap;
            this.helper.getClass();
            bitmap = BrushSettingsManager.createPreview(bitmap);
        } else if (brushType == 6110) {
            bitmap = info.grainAttribute.bitmap;
            this.helper.getClass();
            bitmap = BrushSettingsManager.createPreview(bitmap);
        }

        this.previewView.setImageBitmap(bitmap);
    }
}
