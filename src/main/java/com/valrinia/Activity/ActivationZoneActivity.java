/*
 * Shows the pin activation menu as a two-column staggered grid of three fixed entries that are
 * built locally, with no server call. initialization binds the grid to an ActivationZoneAdapter
 * over a shared list, and setMemberZone refills that list both at start and on each swipe refresh.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.ActivationZoneAdapter;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Model.ActivationZoneModel;
import com.valrinia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ActivationZoneActivity extends AppCompatActivity {

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * List handed to the adapter; setMemberZone refills this same instance before each
     * notifyDataSetChanged.
     */
    ArrayList<ActivationZoneModel> activationZoneModelArrayList = new ArrayList<>();
    ActivationZoneAdapter activationZoneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_zone);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pin Activation Zone");
        initialization();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void initialization()
    {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(ActivationZoneActivity.this,R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.recyclerView_activationZone);
        activationZoneAdapter = new ActivationZoneAdapter(ActivationZoneActivity.this, activationZoneModelArrayList);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered layout move items between the two columns to close gaps left when
        // items change.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        _recyclerView.setLayoutManager(staggeredGridLayoutManager);
        _recyclerView.setAdapter(activationZoneAdapter);

        sw_refresh = findViewById(R.id.sw_refresh_activationZone);
        // The refresh rebuilds the list synchronously, so the spinner can be turned off as soon as
        // setMemberZone returns.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setMemberZone();
                sw_refresh.setRefreshing(false);
            }
        });
        setMemberZone();
    }

    /**
     * Clears the list, then adds exactly three models named by index: 0 is Request Activation No,
     * 1 is Activation No Report and 2 is Active. The loop bound keeps every name non-null, and
     * repeated calls never duplicate rows.
     */
    public void setMemberZone()
    {
        activationZoneModelArrayList.clear();
        for (int i=0;i<3;i++)
        {
            ActivationZoneModel activationZoneModel = new ActivationZoneModel();
            String name =  null;
            switch (i)
            {
                case 0:
                    name = "Request Activation No";
                    break;
                case 1:
                    name = "Activation No Report";
                    break;
                case 2:
                    name = "Active";
                    break;
            }

            activationZoneModel.setName(name);
            activationZoneModelArrayList.add(activationZoneModel);
            // The adapter is notified after each add, so it is told three times per rebuild.
            activationZoneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes anything held in the composite when the screen goes away.
        mCompositeDisposable.clear();
    }
}
