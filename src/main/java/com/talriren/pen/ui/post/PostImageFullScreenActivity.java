/*
 * Full-screen viewer for one post image, launched with the content and its adapter index as
 * extras. The image is drawn into a zoomable view, and rotate buttons are wired only when the
 * caller marks the image editable; otherwise the button row is hidden. The done menu item returns
 * the adapter index and the accumulated rotation degree with RESULT_OK, while back or up returns
 * code 0. The degree field survives recreation through the saved instance state.
 */
package com.talriren.pen.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.home.HomeClickListener;

import app.databinding.EditImageLayoutBinding;
import mention.text.ZoomTouchListener;

public class PostImageFullScreenActivity extends BaseActivity {
    /**
     * Value 0 equals Activity.RESULT_CANCELED, so callers checking for RESULT_OK treat back as no
     * change.
     */
    public static final int RESULT_OK_CODE = 0;
    public EditImageLayoutBinding binding;
    public Contents.Content content;
    public int adapterIndex;
    /**
     * Rotation in degrees returned on done; starts at 0 and is restored from KEY_DEGREE after
     * recreation.
     */
    public int degree;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (EditImageLayoutBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_post_image_full_screen, this);
        super.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        content = (Contents.Content) getIntent().getParcelableExtra("extra_content");
        adapterIndex = getIntent().getIntExtra("extra_adapter_index", -1);
        // Both extras are required; a missing content or an index of -1 closes the screen before
        // anything is drawn.
        if(content != null && adapterIndex != -1){
            if(getIntent().getBooleanExtra("extra_editable", false)){
                binding.rotateLeftButton.setOnClickListener(new RotateClickListener(this, 0));
                binding.rotateRightButton.setOnClickListener(new RotateClickListener(this, 1));
            }else{
                binding.buttonContainer.setVisibility(View.GONE);
            }
            binding.rotateLeftButton.setContentDescription(getResources().getString(R.string.crop_image_rotate_right));
            binding.rotateRightButton.setContentDescription(getResources().getString(R.string.crop_image_rotate_left));

            content.draw(this, binding.loadingImageView);
            FrameLayout frameLayout = binding.frameLayout;
            // Touches on the frame are handled by a zoom listener that transforms the loaded image
            // view.
            frameLayout.setOnTouchListener(new ZoomTouchListener(frameLayout, binding.loadingImageView));
        }else{
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK_CODE);
        super.onBackPressed();
    }
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem accept = menu.findItem(R.id.done);
        // Only a done item with a custom action view is restyled and given its click handler; the
        // text is set from resources each time the menu is prepared.
        if(accept != null && accept.getActionView() != null) {
            TextView btn = accept.getActionView().findViewById(R.id.btnAction);
            btn.setText(getResources().getString(R.string.done));
            DrawingViewUtils.styleHighlightButton(this, btn);
            DrawingViewUtils.clearAccessibilityDelegate(btn);
            accept.getActionView().setOnClickListener(new HomeClickListener(4, this, accept));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.done_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.done) {
            // The adapter index is sent back so the caller can find which item to rotate, with
            // degree as the total rotation.
            Intent intent = new Intent();
            intent.putExtra("extra_adapter_index", adapterIndex);
            intent.putExtra("extra_degree", degree);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        degree = savedInstanceState.getInt("KEY_DEGREE");
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_DEGREE", degree);
    }
}
