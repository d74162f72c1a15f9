package com.valrinia.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.R;

/**
 * Shop mock-up: shows the product details layout only.
 */
public class ProductDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
    }
}
