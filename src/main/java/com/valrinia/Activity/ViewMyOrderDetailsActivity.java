/*
 * Shows the activity_view_my_order_details layout only: no views are bound, and nothing is loaded
 * or saved.
 */
package com.valrinia.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.R;

public class ViewMyOrderDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_order_details);
    }
}
