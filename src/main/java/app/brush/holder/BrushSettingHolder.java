package app.brush.holder;

import android.view.View;

import app.databinding.PenSettingBinding;
import vellalor.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/** The brush settings button at the end of the brush panel strip (pro_setting_item). */
public final class BrushSettingHolder extends RecyclerView.ViewHolder {
    public final PenSettingBinding binding;

    public BrushSettingHolder(View view) {
        super(view);
        this.binding = (PenSettingBinding) DataBindingUtil.a(view);
    }
}
