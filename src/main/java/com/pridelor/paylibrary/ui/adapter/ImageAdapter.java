package com.pridelor.paylibrary.ui.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.paylibrary.net.data.VipFeature;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The member features on the pay page's banner: each page an icon above its description.
 */
public class ImageAdapter extends BannerAdapter<VipFeature, ImageAdapter.FeatureHolder> {

    public ImageAdapter(List<VipFeature> features) {
        super(features);
    }

    @Override
    public FeatureHolder onCreateHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView icon = new ImageView(parent.getContext());
        TextView description = new TextView(parent.getContext());
        description.setGravity(Gravity.CENTER);
        page.addView(icon);
        page.addView(description);
        return new FeatureHolder(page, icon, description);
    }

    @Override
    public void onBindView(FeatureHolder holder, VipFeature data, int position, int size) {
        holder.icon.setImageResource(data.iconRes);
        holder.description.setText(data.description);
    }

    public static class FeatureHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView description;

        FeatureHolder(LinearLayout page, ImageView icon, TextView description) {
            super(page);
            this.icon = icon;
            this.description = description;
        }
    }
}
