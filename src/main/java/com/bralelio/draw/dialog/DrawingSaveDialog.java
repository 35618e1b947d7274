package com.bralelio.draw.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privivik.pen.R;

import listener.DialogListener;

import androidx.appcompat.app.AppCompatDialog;

public class DrawingSaveDialog extends AppCompatDialog {

    private final DialogListener listener;

    public DrawingSaveDialog(Context context, DialogListener dialogListener) {
        super(context, R.style.DialogTheme);
        this.listener = dialogListener;
    }

    @Override
    public void show() {
        super.show();
        // The layout is set only after super.show(), and bindClickListeners needs its views, so it
        // must follow.
        setContentView(R.layout.dialog_drawing_save);
        bindClickListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if(window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // Anchored to the bottom with a 16dp lift. Density is truncated to int first, so
            // density 2.75 gives 2 * 16 = 32px.
            attributes.gravity = Gravity.BOTTOM;
            attributes.y = (int)getContext().getResources().getDisplayMetrics().density * 16;
            // Screen width minus 16dp on each side, e.g. 1080px at density 3 gives 1080 - 96 =
            // 984px.
            attributes.width = getContext().getResources().getDisplayMetrics().widthPixels - ((int)getContext().getResources().getDisplayMetrics().density * 16 * 2);
            window.setAttributes(attributes);
            window.setLayout(attributes.width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void bindClickListeners() {
        findViewById(com.pridelor.data.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  dismiss();
            }
        });

        // -2: delete the drawing
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoiceSelected(-2);
            }
        });

        // -1: save the drawing
        findViewById(com.pridelor.data.R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onChoiceSelected(-1);
                }
            }
        });

    }

}
