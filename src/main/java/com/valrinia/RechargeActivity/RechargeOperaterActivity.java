/*
 * Shows a vertical list of operators passed in by the caller so the user can pick one. onCreate
 * reads the "model" list and the "mFrom" number from the launching intent and hands both to
 * RechargeOperaterAdapter, which it attaches to the RecyclerView. Any pick is made through that
 * adapter.
 */
package com.valrinia.RechargeActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.RechargeOperaterAdapter;
import com.valrinia.Model.OperatorDataModel;
import com.valrinia.R;

import java.util.ArrayList;

public class RechargeOperaterActivity extends AppCompatActivity {
    /**
     * Starts as an empty list, so the adapter still gets a list when the intent has no "model"
     * extra.
     */
    private ArrayList<OperatorDataModel> mModelList = new ArrayList<>();
    RechargeOperaterAdapter rechargeOperaterAdapter;
    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    private int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_operater);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Operator");

        // Both extras are read only when "model" is present, so mFrom stays 0 without it.
        // TelephoneRechargeActivity sends "model" with "mFrom" set to 6.
        if (getIntent().hasExtra("model")) {
            mModelList = getIntent().getParcelableArrayListExtra("model");
            mFrom = getIntent().getIntExtra("mFrom", 0);
        }
        rechargeOperaterAdapter = new RechargeOperaterAdapter(RechargeOperaterActivity.this, mModelList,mFrom);
        _recyclerView = findViewById(R.id.recyclerView_rechargeOperater);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(rechargeOperaterAdapter);

        sw_refresh = findViewById(R.id.sw_refresh_rechargeOperater);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                sw_refresh.setRefreshing(false);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The action-bar up arrow behaves like the back key, which closes this screen.
        if (id == android.R.id.home) onBackPressed();

        return super.onOptionsItemSelected(item);
    }
}
