/*
 * Shows the add-address screen and wires the back button found inside the included header view to
 * the activity's normal back navigation, so tapping it behaves like the system back key.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.valrinia.R;

public class AddAddressActivity extends AppCompatActivity {

    ImageButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        View header=findViewById(R.id.inHeader);
        back=header.findViewById(R.id.btnBack);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
