package com.pridelor.paylibrary.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.paylibrary.R;

/**
 * Tells the user the payment went through.
 */
public class PaySuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.qnet_pay_success);
        message.setOnClickListener(view -> finish());
        setContentView(message);
    }
}
