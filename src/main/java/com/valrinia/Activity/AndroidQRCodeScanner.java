/*
 * Shows the QR code scanner screen by inflating its layout and adds no behaviour of its own.
 */
package com.valrinia.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.R;

public class AndroidQRCodeScanner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_q_r_code_scanner);
    }
}
