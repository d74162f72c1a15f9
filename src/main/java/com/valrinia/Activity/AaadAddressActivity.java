/*
 * Shows the activity_aaad_address layout when the screen is created, and adds no other behaviour
 * or state.
 */
package com.valrinia.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.R;

public class AaadAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aaad_address);
    }
}
