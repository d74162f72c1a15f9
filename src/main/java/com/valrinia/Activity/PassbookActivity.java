/*
 * Fetches the transaction list for the stored "trackid" and "uid" preferences and shows it in a
 * RecyclerView through TransactionReportAdapter. The first load runs in onCreate when CheckNetwork
 * reports internet, and each pull-to-refresh runs the same request again. A reply whose status is
 * "true" and whose data is not empty replaces the backing list and installs a new adapter. An
 * empty list or a failed status only shows a toast and leaves the rows already on screen. Pending
 * requests are held in a CompositeDisposable, which is cleared in onDestroy.
 */
package com.valrinia.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinia.Adapter.TransactionReportAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.CustomProgressDialog;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.TransactionReport;
import com.valrinia.Model.TransactionReportData;
import com.valrinia.Network.CheckNetwork;
import com.valrinia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valrinia.Network.API;

public class PassbookActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout sw_refresh_passbook;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    TransactionReportAdapter transactionReportAdapter;
    ArrayList<TransactionReportData> transactionReportDataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook);
        getSupportActionBar().setTitle("Passbook");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        mRecyclerView = findViewById(R.id.recyclerView);
        // The list needs a layout manager before any adapter set later can draw rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Two separate checks gate the first load: CheckNetwork here and
        // Constant.isNetworkAvailable inside the call. This toast shows only when the first check
        // fails.
        if (CheckNetwork.isInternetAvailable(this)) {
            //Network Available Do operations
            transactionTeportNetCall();
        } else {
            Toast.makeText(this, "Failed to connect to the network.", Toast.LENGTH_SHORT).show();
        }

        sw_refresh_passbook = findViewById(R.id.sw_refresh_passbook);
        sw_refresh_passbook.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is stopped right away, so the progress dialog is the
                        // only indicator while the reload runs.
                        sw_refresh_passbook.setRefreshing(false);
                        transactionTeportNetCall();
                    }
                }
        );


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The method does nothing when Constant.isNetworkAvailable reports no network, and this is
     * also the only check a refresh gets.
     */
    private void transactionTeportNetCall() {
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            //Any Request that you call will have progress dialog showing
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            //Creating service
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The request sends the trackid and uid preferences. subscribeOn(io) keeps the call
            // off the main thread, and observeOn(mainThread) lets the handlers update views.
            mCompositeDisposable.add(requestInterface.transactionReport(QuickStartPreferences.getString(getApplicationContext(), "trackid"), QuickStartPreferences.getString(getApplicationContext(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(transactionReport -> handleResponse(transactionReport), error -> handleError(error)));

        }

    }

    private void handleResponse(TransactionReport transactionReport) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // Status is a string matched without case, so "TRUE" also counts; any other value shows
        // the server message.
        if (transactionReport.getStatus().equalsIgnoreCase("true")) {

            // An empty list leaves the current adapter untouched, so rows from an earlier load
            // stay visible.
            if (transactionReport.getData().size() == 0) {
                Toast.makeText(getApplicationContext(), "Data not Available...", Toast.LENGTH_LONG).show();

            } else {

                // Clearing before adding makes a refresh replace the rows rather than append to
                // them: 5 old rows and a reply of 3 give 3 rows.
                transactionReportDataArrayList.clear();
                transactionReportDataArrayList.addAll(transactionReport.getData());

                // A new adapter is built over the same list object each time, with the label
                // "Transaction History".
                transactionReportAdapter = new TransactionReportAdapter(PassbookActivity.this, transactionReportDataArrayList, "Transaction History");
                mRecyclerView.setAdapter(transactionReportAdapter);
                transactionReportAdapter.notifyDataSetChanged();
            }


        } else {
            Constant.toast(getApplicationContext(), transactionReport.getMessage());
        }



    }

    /**
     * Every failure gives the same generic toast and keeps the current rows.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getApplicationContext(), "Network Connection Problem!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any in-flight request so its handler does not run after the activity is gone.
        mCompositeDisposable.clear();
    }
}
